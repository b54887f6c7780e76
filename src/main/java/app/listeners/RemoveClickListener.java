/*
 * Removes an attachment row from the note editor after passing the row's caption text to the
 * activity.
 */
package app.listeners;

import android.view.View;

import com.aghajari.emojiview.view.AXEmojiEditText;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

/**
 * Remove button of an image (kind 0, 2) or recording (kind 1) row: the row's description moves
 * into the text before it, then the row leaves the note.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final AddNoteActivity activity;
    public final AXEmojiEditText description;
    public final View row;
    public final int kind;

    public RemoveClickListener(AddNoteActivity activity, AXEmojiEditText description, View row, int kind) {
        this.activity = activity;
        this.description = description;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The merge runs while the row is still attached to the container, and the row is removed
        // only after the merge returns.
        activity.mergeIntoPreviousNote(row, String.valueOf(description.getText()));
        activity.binding.attachmentContainer.removeView(row);
    }
}
