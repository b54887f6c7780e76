/*
 * Base type for turning a float into display text through format.
 */
package app.format;

public abstract class ValueFormatter {

    public ValueFormatter() {}

    public abstract String format(final float value);
}
