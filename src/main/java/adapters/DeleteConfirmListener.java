package adapters;

import android.content.DialogInterface;

import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import models.FavouriteModel;
import models.Note;
import models.NoteAttachment;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final NotesAdapter owner;
    public final AtomicInteger position;

    public DeleteConfirmListener(NotesAdapter owner, AtomicInteger position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * Steps in order: delete the note, delete each image or recording entry of that note, delete
     * the first favourite linked to the note, then refresh the data.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DbHandler dbHandler = owner.dbHandler;
        ArrayList dataset = owner.items;
        int pos = this.position.get();
        Note item = (Note) dataset.get(pos);
        dbHandler.deleteNote(String.valueOf(item.id));

        // Loops over the deleted note's entries, each removed by its id.
        for (NoteAttachment attachment : (ArrayList<NoteAttachment>) owner.dbHandler.getOtherViewsForNote(String.valueOf(item.id))) {
            owner.dbHandler.deleteOtherView(String.valueOf(attachment.id));
        }

        ArrayList favourites = owner.dbHandler.getFavouritesForNote(String.valueOf(((Note) owner.items.get(pos)).id));
        // Only the first matching favourite is removed; an empty result skips this step.
        if (favourites.size() > 0) {
            owner.dbHandler.deleteFavourite(String.valueOf(((FavouriteModel) favourites.get(0)).id));
        }

        owner.refreshData();
    }
}
