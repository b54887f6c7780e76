/*
 * Turns a tap on a note item's option into a removal run through PremiumManager.runAction, then
 * closes the popup that held the option.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import java.util.ArrayList;

import models.NoteItem;
import app.util.PremiumManager;

public final class NoteOptionClickListener implements View.OnClickListener {
    public final NoteItem note;
    public final int position;
    public final PopupWindow popup;
    public final AddNoteActivity activity;

    public NoteOptionClickListener(AddNoteActivity activity, NoteItem note, int position, PopupWindow popup) {
        this.activity = activity;
        this.note = note;
        this.position = position;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<NoteItem> noteItems = AddNoteActivity.noteItems;
        AddNoteActivity activity = this.activity;
        activity.getClass();
        // The note and position are the ones captured at construction; NoteRemovalAction does the
        // removal when runAction invokes it.
        PremiumManager.runAction(activity, new NoteRemovalAction(activity, this.note, this.position));
        // The popup closes right after runAction returns, whether or not the action has run by
        // then.
        popup.dismiss();
    }
}
