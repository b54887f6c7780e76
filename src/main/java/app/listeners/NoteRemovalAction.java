/*
 * Removes one item from AddNoteActivity's list as a deferred action whose invoke() runs the steps.
 * It clears the selection flag on the item's entries and drops its id from the adapter's
 * selection. It then calls removeItem with the captured position.
 */
package app.listeners;

import java.util.ArrayList;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import models.NoteItem;

public final class NoteRemovalAction implements I9.a_2 {
    public final AddNoteActivity activity;
    public final NoteItem note;
    public final int position;

    public NoteRemovalAction(AddNoteActivity activity, NoteItem note, int position) {
        this.activity = activity;
        this.note = note;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        ArrayList<NoteItem> noteItems = AddNoteActivity.noteItems;
        AddNoteActivity addNoteActivity = activity;
        addNoteActivity.getClass();
        // Clears the flag on every list entry with this item's id, then removes the item.
        int i = 0;
        // The loop walks the shared static list, so every entry with a matching id is cleared,
        // duplicates included, not only the one at position.
        while (i < AddNoteActivity.noteItems.size()) {
            if (AddNoteActivity.noteItems.get(i).id == note.id) {
                AddNoteActivity.noteItems.get(i).selected = false;
            }
            i++;
        }
        addNoteActivity.noteItemAdapter.selectedIds.remove(note.id);
        addNoteActivity.removeItem(note, position);
        // invoke() has no result to hand back, so it returns null.
        return null;
    }
}
