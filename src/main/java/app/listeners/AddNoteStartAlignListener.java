/*
 * Applies start alignment to the note. It writes code 0 into both of the activity's gravity
 * fields, sets START gravity on the title and text fields and passes the same gravity to
 * setNoteGravity. It then restyles the three alignment buttons, giving the start button the
 * theme's colour and resetting the other two, so after each click only one button looks selected.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

/**
 * Aligns the note text to the start and highlights the start alignment button (code 0; the
 * center and end listeners use 1 and 2).
 */
public final class AddNoteStartAlignListener implements View.OnClickListener {
    public final AddNoteActivity activity;

    public AddNoteStartAlignListener(final AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddNoteActivity noteActivity = this.activity;
        // Both fields get the same code, so the default and the current alignment agree after this
        // click.
        noteActivity.defaultGravity = 0;
        noteActivity.noteGravity = 0;
        // 8388611 is Gravity.START.
        noteActivity.binding.contentEdit.setGravity(8388611);
        noteActivity.binding.titleEdit.setGravity(8388611);
        noteActivity.setNoteGravity(8388611);
        noteActivity.alignStartIcon.setImageTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131100854)));
        noteActivity.alignStartLayout.setBackgroundResource(2131231526);
        // The highlight tint comes from the current theme's colour, so the selected button follows
        // whichever theme is active.
        noteActivity.alignStartLayout.setBackgroundTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(noteActivity.currentTheme.colorRes)));
        // Center and end get identical reset styling no matter which of them was active before.
        noteActivity.alignCenterIcon.setImageTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131099796)));
        noteActivity.alignCenterLayout.setBackgroundResource(2131230954);
        noteActivity.alignCenterLayout.setBackgroundTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131100854)));
        noteActivity.alignEndIcon.setImageTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131099796)));
        noteActivity.alignEndLayout.setBackgroundResource(2131230954);
        noteActivity.alignEndLayout.setBackgroundTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131100854)));
    }
}
