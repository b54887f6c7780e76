/*
 * Deletes a previewed note and the rows that belong to it. The note id, the attachment list and
 * the database handler are all read from the activity when the click happens.
 */
package app.listeners;

import android.content.DialogInterface;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;

import java.util.ArrayList;

import models.FavouriteModel;
import models.NoteAttachment;

/**
 * Positive button of the preview's delete dialog (ClickDispatcher kind 9): deletes the previewed
 * note, its image and recording entries and its favourite rows, then leaves the preview.
 */
public final class PreviewNoteDeleteListener implements DialogInterface.OnClickListener {
    public final PreviewNotesActivity activity;

    public PreviewNoteDeleteListener(PreviewNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DbHandler dbHandler = activity.dbHandler;
        dbHandler.deleteNote(activity.noteId);
        // Each attachment row is removed by its id, converted to a string; an empty contents list
        // skips this step.
        for (NoteAttachment otherView : activity.contents) {
            dbHandler.deleteOtherView(String.valueOf(otherView.id));
        }
        // The result is cast to ArrayList, so getFavouritesForNote must return one or the loop
        // throws ClassCastException before any favourite is deleted.
        for (FavouriteModel favourite : (ArrayList<FavouriteModel>) dbHandler.getFavouritesForNote(activity.noteId)) {
            dbHandler.deleteFavourite(String.valueOf(favourite.id));
        }
        // The preview is left only after every delete call has returned.
        activity.onBackPressed();
    }
}
