package adapters;

import android.content.Intent;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.FolderActivity;

import models.Note;

public final class FolderOpenListener implements View.OnClickListener {
    public final FolderListAdapter owner;
    public final Note item;

    public FolderOpenListener(FolderListAdapter owner, Note item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.activity, FolderActivity.class);
        Note note = this.item;
        // The folder's id is sent both as the name and as folderId: FolderActivity reads both as
        // longs, the notes of the folder by name and the folder of a new note by both.
        intent.putExtra("name", note.folderId);
        intent.putExtra("folderId", note.folderId);

        this.owner.activity.startActivity(intent);
    }
}
