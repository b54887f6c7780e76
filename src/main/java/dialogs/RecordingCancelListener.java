/*
 * Click handler that closes the editor's recording dialog. It stops the activity's recorder when a
 * recording is running or paused, then always dismisses the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

/** Mode 2: the cancel button of the editor's recording dialog stops a running recording and closes the dialog. */
public final class RecordingCancelListener implements View.OnClickListener {
    public final int mode;
    public final AddNoteActivity activity;
    public final Dialog dialog;

    public RecordingCancelListener(int mode, AddNoteActivity activity, Dialog dialog) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Both flags are checked because a paused recording still has to be stopped. With neither
        // flag set, stopRecording is skipped and only the dialog closes.
        if (activity.isRecording || activity.isPaused) {
            activity.stopRecording();
        }
        dialog.dismiss();
    }
}
