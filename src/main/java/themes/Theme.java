/*
 * Immutable description of one theme, filled once through the constructor and read through public
 * final fields. The four resource ids are plain ints, so the constructor's parameter order
 * (background image, main colour, accent, plain background colour, then isDark) is the only thing
 * keeping them apart. Swapped arguments compile without complaint.
 */
package themes;

/**
 * One of the 45 app themes (Themes.all), chosen in SelectThemeActivity and stored as
 * theme_data/themeNo. Every member is a resource id except isDark.
 */
public class Theme {
    /** Full-screen background image; the theme screen also shows it as the preview. */
    public final int backgroundRes;
    /** Main colour: buttons, selected items, icon tints. */
    public final int colorRes;
    /** Accent colour: tab indicator, highlights. */
    public final int accentColor;
    /** Plain colour of the background image, for screens without it. */
    public final int backgroundColor;
    /** True when the background is dark, so text and icons on it are light. */
    public final boolean isDark;

    public Theme(int backgroundRes, int colorRes, int accentColor, int backgroundColor, boolean isDark) {
        this.backgroundRes = backgroundRes;
        this.colorRes = colorRes;
        this.accentColor = accentColor;
        this.backgroundColor = backgroundColor;
        this.isDark = isDark;
    }
}
