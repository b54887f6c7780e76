package app.listeners;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity;

/**
 * Stops the activity's MediaPlayer and drops it when a dialog closes. Mode 0 casts the activity to
 * AddNoteActivity and any other mode to PreviewNotesActivity. A mismatched activity throws
 * ClassCastException.
 */
public final class MediaPlayerDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final AppCompatActivity activity;

    public MediaPlayerDismissListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0:
                // Stops and releases the player when the dialog closes.
                AddNoteActivity addNoteActivity = (AddNoteActivity) activity;
                if (addNoteActivity.mediaPlayer != null) {
                    // stop() is called only while playing. release() runs either way, so a paused or
                    // prepared player also frees its resources.
                    if (addNoteActivity.mediaPlayer.isPlaying()) {
                        addNoteActivity.mediaPlayer.stop();
                    }
                    addNoteActivity.mediaPlayer.release();
                    // Clearing the field makes a second dismiss a no-op, because the null check
                    // then fails.
                    addNoteActivity.mediaPlayer = null;
                }
                break;
            default:
                // Stops and releases the player when the dialog closes.
                PreviewNotesActivity previewActivity = (PreviewNotesActivity) activity;
                if (previewActivity.mediaPlayer != null) {
                    if (previewActivity.mediaPlayer.isPlaying()) {
                        previewActivity.mediaPlayer.stop();
                    }
                    previewActivity.mediaPlayer.release();
                    previewActivity.mediaPlayer = null;
                }
                break;
        }
    }
}
