/*
 * Formats floats with a grouped integer part and a fixed number of fraction digits; the
 * constructor and setDecimals both rebuild the DecimalFormat, so format uses the latest count.
 */
package app.format;

import java.text.DecimalFormat;

public final class PrecisionFormatter extends ValueFormatter {

    public DecimalFormat formatter;

    public PrecisionFormatter(final int decimals) {
        setDecimals(decimals);
    }

    @Override
    public String format(float value) {
        return formatter.format(value);
    }

    public void setDecimals(final int decimals) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < decimals; i++) {
            if (i == 0) buf.append(".");
            buf.append("0");
        }
        // With 2 the pattern is "###,###,###,##0.00", so 1234.5 prints as 1,234.50 in an English
        // locale; with 0 or fewer no decimal point is added.
        formatter = new DecimalFormat("###,###,###,##0" + buf.toString());
    }
}
