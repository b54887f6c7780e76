package adapters;

import android.view.View;

import models.Note;

/**
 * Passes its folder to the owner when its more_button is tapped.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final FolderListAdapter owner;
    public final Note item;

    public ItemClickListener(FolderListAdapter owner, Note item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Note note = this.item;
        this.owner.editFolder(note);
    }
}
