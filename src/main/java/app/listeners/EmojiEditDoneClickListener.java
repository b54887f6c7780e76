/*
 * Commits an edited label. When the emoji field holds non-empty text, that text and the target
 * view go to applyEditedText. Whether or not text was applied, the field's focus listener is
 * cleared and the target view is removed from the canvas layout.
 */
package app.listeners;

import android.view.View;

import com.aghajari.emojiview.view.AXEmojiEditText;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

public final class EmojiEditDoneClickListener implements View.OnClickListener {
    public final AddNoteActivity activity;
    public final AXEmojiEditText emojiEditText;
    public final View view;

    public EmojiEditDoneClickListener(AddNoteActivity activity, AXEmojiEditText emojiEditText, View view) {
        this.activity = activity;
        this.emojiEditText = emojiEditText;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String name = emojiEditText.getText().toString();
        if (!name.isEmpty()) {
            activity.applyEditedText(view, name);
        }
        emojiEditText.setOnFocusChangeListener(null);
        activity.binding.canvasLayout.removeView(view);
    }
}
