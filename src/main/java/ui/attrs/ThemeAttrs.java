/*
 * Holds a public static table of thirteen int values for other code to read.
 */
package ui.attrs;

public final class ThemeAttrs {
    public static final int[] themeAttrs = {16843071, 16843072, 2130968766, 2130968767, 2130968768, 2130968770, 2130968771, 2130968772, 2130968956, 2130968957, 2130968959, 2130968960, 2130968962};
}
