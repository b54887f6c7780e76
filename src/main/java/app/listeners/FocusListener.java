/*
 * Keeps activity.emojiEdit on the last AXEmojiEditText that gained focus. Losing focus, or focus
 * on a view of another type, leaves the field unchanged, so it keeps pointing at the previous
 * emoji field.
 */
package app.listeners;

import android.view.View;

import com.aghajari.emojiview.view.AXEmojiEditText;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

/** The focused text field of the editor (title, text or a row's description) takes the emoji. */
public final class FocusListener implements View.OnFocusChangeListener {
    public final AddNoteActivity activity;

    public FocusListener(AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && view instanceof AXEmojiEditText) {
            activity.emojiEdit = (AXEmojiEditText) view;
        }
    }
}
