/*
 * Immutable pairing of a mood set's title with its icon ids. The array is stored as given, so
 * later changes to it show through.
 */
package models;

/** One mood icon set as the moods screen lists it: its title and its icons (IconSets). */
public class MoodGroup {
    public final String name;
    public final int[] icons;

    public MoodGroup(String name, int[] icons) {
        this.name = name;
        this.icons = icons;
    }
}
