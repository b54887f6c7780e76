/*
 * Copies each keyboard visibility event from the keyboard visibility library into the activity's
 * keyboardOpen flag, so the flag is only as current as the last event.
 */
package app.listeners;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/** Keeps AddNoteActivity.keyboardOpen in step with the soft keyboard. */
public final class KeyboardListener implements KeyboardVisibilityEventListener {
    public final AddNoteActivity activity;

    public KeyboardListener(AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        activity.keyboardOpen = isOpen;
    }
}
