package app.listeners;

import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

public final class AddNoteDismissListener implements View.OnClickListener {
    public final AddNoteActivity activity;

    public AddNoteDismissListener(AddNoteActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the activity's popup window (the format popup), which must exist. Identical to AddNoteCancelListener.
     */
    @Override
    public final void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
