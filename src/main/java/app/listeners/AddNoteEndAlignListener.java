/*
 * Handles a tap on the note editor's end alignment button. It stores alignment code 2 on the
 * activity and sets one end gravity on both editors and through setNoteGravity. It then marks the
 * end button as selected with the theme's color and resets the center and start buttons to the
 * neutral styling. The steps mirror AddNoteCenterAlignListener, so a change to the button styling
 * must be made in both.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

/**
 * Aligns the note text to the end and highlights the end alignment button.
 */
public final class AddNoteEndAlignListener implements View.OnClickListener {
    public final AddNoteActivity activity;

    public AddNoteEndAlignListener(final AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddNoteActivity noteActivity = this.activity;
        // Code 2 stands for end alignment and is not the gravity passed to the views below; the
        // center listener stores 1.
        noteActivity.defaultGravity = 2;
        noteActivity.noteGravity = 2;
        // Title and content receive the same gravity, so both fields line up the same way.
        noteActivity.binding.contentEdit.setGravity(8388613);
        noteActivity.binding.titleEdit.setGravity(8388613);
        noteActivity.setNoteGravity(8388613);
        noteActivity.alignEndIcon.setImageTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131100854)));
        noteActivity.alignEndLayout.setBackgroundResource(2131231527);
        // The selected button takes the active theme's color, so currentTheme must already be set.
        noteActivity.alignEndLayout.setBackgroundTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(noteActivity.currentTheme.colorRes)));
        noteActivity.alignCenterIcon.setImageTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131099796)));
        noteActivity.alignCenterLayout.setBackgroundResource(2131230954);
        noteActivity.alignCenterLayout.setBackgroundTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131100854)));
        noteActivity.alignStartIcon.setImageTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131099796)));
        noteActivity.alignStartLayout.setBackgroundResource(2131230954);
        noteActivity.alignStartLayout.setBackgroundTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131100854)));
    }
}
