/*
 * Formats a float with whatever DecimalFormat has been assigned to the public formatter field
 * before format is called.
 */
package app.format;

import java.text.DecimalFormat;

public final class DecimalFormatter extends ValueFormatter {

    public DecimalFormat formatter;
    public int decimals;

    @Override
    public String format(float value) {
        return formatter.format(value);
    }

}
