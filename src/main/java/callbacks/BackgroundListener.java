/*
 * Lets the background picker report the chosen item and its position back to its host.
 */
package callbacks;

import models.NoteItem;

/** Receives the background the user picks in the editor's background picker. */
public interface BackgroundListener {
    void applyThemeOption(NoteItem item, int position);
}
