/*
 * Mutable description of one note background. The four-argument constructor sets the fixed
 * properties, while selected and enabled start false.
 */
package models;

/**
 * One of the editor's note backgrounds (AddNoteActivity.noteItems): a drawable, whether it is
 * dark (light text and icons on it), the background tab it belongs to, and whether it is premium.
 */
public class NoteItem {
    public int imageRes;
    public boolean isDark;
    /** Title of the background tab that lists it. */
    public String category;
    public boolean premium;
    public boolean selected;
    public boolean enabled;

    /**
     * Leaves every field at its default: imageRes 0, all three flags false, category null.
     */
    public NoteItem() {
    }

    public NoteItem(int imageRes, boolean isDark, String category, boolean premium) {
        this.imageRes = imageRes;
        this.isDark = isDark;
        this.category = category;
        this.premium = premium;
    }
}
