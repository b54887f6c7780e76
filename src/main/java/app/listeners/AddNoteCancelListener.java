package app.listeners;

import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

public final class AddNoteCancelListener implements View.OnClickListener {
    public final AddNoteActivity activity;

    public AddNoteCancelListener(AddNoteActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the activity's popup window (the format popup), which must exist. Identical to AddNoteDismissListener.
     */
    @Override
    public final void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
