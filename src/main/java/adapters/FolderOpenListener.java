package adapters;

import android.content.Intent;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.FolderActivity;

import managers.AppManager;

import notes.Note;

public final class FolderOpenListener implements View.OnClickListener {
    public final NoteListAdapter owner;
    public final Note item;

    public FolderOpenListener(NoteListAdapter owner, Note item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.activity, FolderActivity.class);
        Note note = this.item;
        // The note's name is sent both as the name and as folderId, so the folder is identified by
        // its name.
        intent.putExtra("name", note.name);
        intent.putExtra("folderId", note.name);

        // the shared manager is created on first use
        if (AppManager.instance == null) {
            AppManager.instance = new AppManager();
        }

        // The activity is started only after the shared manager exists.
        this.owner.activity.startActivity(intent);
    }
}
