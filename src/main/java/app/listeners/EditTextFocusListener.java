package app.listeners;

import android.view.View;

import com.aghajari.emojiview.view.AXEmojiEditText;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

/**
 * On gaining focus, this field becomes emojiEdit (the emoji target) and the bottom tool bar is shown.
 */
public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final AddNoteActivity activity;
    public final AXEmojiEditText emojiEditText;

    public EditTextFocusListener(AddNoteActivity activity, AXEmojiEditText emojiEditText) {
        this.activity = activity;
        this.emojiEditText = emojiEditText;
    }


    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AddNoteActivity a = activity;
        if (hasFocus) {

            a.emojiEdit = emojiEditText;
            a.binding.bottomLayout.setVisibility(View.VISIBLE);
        }
        // After a gain, emojiEdit is this field, so this listener replaces itself and runs
        // only on the first gain.
        a.emojiEdit.setOnFocusChangeListener(new EmptyFocusChangeListener());
    }
}
