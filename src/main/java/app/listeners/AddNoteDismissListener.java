package app.listeners;

import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

public final class AddNoteDismissListener implements View.OnClickListener {
    public final AddNoteActivity activity;

    public AddNoteDismissListener(AddNoteActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the activity's dialog, which must exist. Identical to AddNoteCancelListener.
     */
    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
