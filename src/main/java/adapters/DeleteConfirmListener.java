package adapters;

import android.content.DialogInterface;

import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.model.FavouriteModel;
import app.model.Note;
import app.model.NoteItem2;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final NotesAdapter owner;
    public final AtomicInteger position;

    public DeleteConfirmListener(NotesAdapter owner, AtomicInteger position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * Steps in order: delete the note, delete each entry of owner.otherViews, delete the first
     * favourite linked to the note, then refresh the data.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DbHandler dbHandler = owner.dbHandler;
        ArrayList dataset = owner.items;
        int pos = this.position.get();
        Note item = (Note) dataset.get(pos);
        dbHandler.deleteNote(String.valueOf(item.id));

        // Loops over all of owner.otherViews, each removed by its has_id.
        for (NoteItem2 otherView : (ArrayList<NoteItem2>) owner.otherViews) {
            owner.dbHandler.deleteOtherView(String.valueOf(otherView.has_id));
        }

        ArrayList list1 = owner.dbHandler.getFavouritesForNote(String.valueOf(((Note) owner.items.get(pos)).id));
        // Only the first matching favourite is removed; an empty result skips this step.
        if (list1.size() > 0) {
            owner.dbHandler.deleteFavourite(String.valueOf(((FavouriteModel) list1.get(0)).id));
        }

        owner.refreshData();
    }
}
