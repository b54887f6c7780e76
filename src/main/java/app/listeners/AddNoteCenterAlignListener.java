/*
 * Handles a tap on the note editor's center alignment button. It records the alignment on the
 * activity and applies the same gravity to the content editor, the title editor and
 * setNoteGravity. It then restyles all three alignment buttons so only center looks selected. The
 * selected button's background is tinted with the current theme's color, and the other two get
 * identical neutral icon and background styling.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

/**
 * Centers the note text and highlights the center alignment button.
 */
public final class AddNoteCenterAlignListener implements View.OnClickListener {
    public final AddNoteActivity activity;

    public AddNoteCenterAlignListener(final AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddNoteActivity noteActivity = this.activity;
        // defaultGravity and noteGravity hold an alignment code: 1 here, 2 in
        // AddNoteEndAlignListener. The value given to setGravity is a separate view gravity, which
        // happens to equal the code only for center.
        noteActivity.defaultGravity = 1;
        noteActivity.noteGravity = 1;
        noteActivity.binding.contentEdit.setGravity(1);
        noteActivity.binding.titleEdit.setGravity(1);
        noteActivity.setNoteGravity(1);
        noteActivity.alignCenterIcon.setImageTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131100854)));
        noteActivity.alignCenterLayout.setBackgroundResource(2131231526);
        // The highlight follows currentTheme.colorRes, so currentTheme must be set before this
        // click can run.
        noteActivity.alignCenterLayout.setBackgroundTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(noteActivity.currentTheme.colorRes)));
        noteActivity.alignStartIcon.setImageTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131099796)));
        noteActivity.alignStartLayout.setBackgroundResource(2131230954);
        noteActivity.alignStartLayout.setBackgroundTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131100854)));
        noteActivity.alignEndIcon.setImageTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131099796)));
        noteActivity.alignEndLayout.setBackgroundResource(2131230954);
        noteActivity.alignEndLayout.setBackgroundTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131100854)));
    }
}
