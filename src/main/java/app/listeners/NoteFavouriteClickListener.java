/*
 * Serves two buttons on the note preview screen, chosen by the mode given at construction: mode 0
 * only dismisses the activity's dialog, and any other mode toggles the note's favourite status.
 * The toggle asks DbHandler for the favourites rows of the note. When rows exist, the first one is
 * deleted and the star is reset and tinted for the note's light or dark state. Otherwise a row
 * holding the noteId is written straight into favourites_table, the star is filled, and the add is
 * reported to PremiumManager. A toast confirms either outcome.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import models.FavouriteModel;
import app.util.PremiumManager;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.valrebex.notepad.journey.mydiary.easynote.R;

public final class NoteFavouriteClickListener implements View.OnClickListener {
    public final int mode;
    public final PreviewNotesActivity activity;

    public NoteFavouriteClickListener(PreviewNotesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.dialog.dismiss();
                return;
            default:
                PreviewNotesActivity previewActivity = activity;
                // A note counts as favourite when at least one favourites row exists for its
                // noteId.
                if (previewActivity.dbHandler.getFavouritesForNote(previewActivity.noteId).size() > 0) {
                    DbHandler dbHandler = previewActivity.dbHandler;
                    // Only the first favourites row is deleted. If a note had several rows, the
                    // rest remain, and the next click still finds it a favourite.
                    String favouriteId = String.valueOf(
                            ((FavouriteModel) dbHandler
                            .getFavouritesForNote(previewActivity.noteId)
                                    .get(0))
                                    .id
                    );
                    dbHandler.deleteFavourite(favouriteId);
                    previewActivity.binding.favouriteIv.setImageResource(R.drawable.star01_24);
                    ImageView favouriteIcon;
                    // isDark values -1 and 0 both give a black tint and 1 gives white; any other
                    // value keeps the star's previous tint.
                    switch (previewActivity.note.isDark) {
                        case -1:
                        case 0:
                            favouriteIcon = previewActivity.binding.favouriteIv;
                            ActivityInsetsMarginListener.tintImage(previewActivity, R.color.black, favouriteIcon);
                            break;
                        case 1:
                            favouriteIcon = previewActivity.binding.favouriteIv;
                            ActivityInsetsMarginListener.tintImage(previewActivity, R.color.white, favouriteIcon);
                    }

                    Toast.makeText(previewActivity, previewActivity.getResources().getString(R.string.note_removed_favourite), Toast.LENGTH_SHORT).show();
                } else {
                    FavouriteModel favourite = new FavouriteModel();
                    favourite.noteId = previewActivity.noteId;
                    // The insert writes only the noteId column through a writable database from
                    // DbHandler and closes that database right after.
                    SQLiteDatabase database = previewActivity.dbHandler.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("noteId", favourite.noteId);
                    database.insert("favourites_table", null, values);
                    database.close();
                    previewActivity.binding.favouriteIv.setImageResource(R.drawable.baseline_star_24);
                    // Clearing the tint shows the filled star in its own drawable colors, not the
                    // black or white tint set on the empty star.
                    previewActivity.binding.favouriteIv.setImageTintList(null);
                    Toast.makeText(previewActivity, previewActivity.getResources().getString(R.string.note_added_favourite), Toast.LENGTH_SHORT).show();
                    // Usage tracking and the event log run only when a favourite is added, never
                    // on removal.
                    PremiumManager.trackUsage(previewActivity);
                    PremiumManager.logEvent(previewActivity, "favourite_note");
                }
        }
    }
}
