package adapters;

import android.view.View;

import models.Note;

/**
 * Passes its note to the owner when the row is tapped.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final NoteListAdapter owner;
    public final Note item;

    public ItemClickListener(NoteListAdapter owner, Note item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Note note = this.item;
        this.owner.onNoteLongClick(note);
    }
}
