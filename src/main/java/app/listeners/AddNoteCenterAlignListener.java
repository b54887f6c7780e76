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

    /**
     * Alignment code 1 means center here and 2 means end in AddNoteEndAlignListener. Both
     * alignment fields always get the same code.
     */
    @Override
    public final void onClick(View view) {
        AddNoteActivity noteActivity = this.activity;
        noteActivity.alignment = 1;
        noteActivity.savedAlignment = 1;
        // Gravity value 1 is Gravity.CENTER_HORIZONTAL. It is applied to both the body and the
        // title.
        noteActivity.binding.noteTextDetailsText.setGravity(1);
        noteActivity.binding.noteTextDetailsTitle.setGravity(1);
        noteActivity.applyGravity(1);
        // All three buttons are restyled on every click, so only the center button keeps the
        // theme-coloured selected look.
        noteActivity.centerBtn.setImageTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131100854)));
        noteActivity.centerBtnLayout.setBackgroundResource(2131231526);
        noteActivity.centerBtnLayout.setBackgroundTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(noteActivity.selectedTheme.colorRes)));
        noteActivity.startBtn.setImageTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131099796)));
        noteActivity.startBtnLayout.setBackgroundResource(2131230954);
        noteActivity.startBtnLayout.setBackgroundTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131100854)));
        noteActivity.endBtn.setImageTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131099796)));
        noteActivity.endBtnLayout.setBackgroundResource(2131230954);
        noteActivity.endBtnLayout.setBackgroundTintList(ColorStateList.valueOf(noteActivity.getResources().getColor(2131100854)));
    }
}
