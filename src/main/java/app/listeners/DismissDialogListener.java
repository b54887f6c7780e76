/*
 * Closes the clicked dialog on any button press; both branches dismiss it the same way, so mode
 * does not change the outcome.
 */
package app.listeners;

import android.content.DialogInterface;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import java.util.ArrayList;

import models.NoteItem;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Stored only to pick the switch branch; 0 and every other value end in the same dismiss.
     */
    public final int mode;
    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // Dismisses the dialog.
                ArrayList<NoteItem> noteItems = AddNoteActivity.noteItems;
                dialog.dismiss();
                break;

            default:
                // Dismisses the dialog.
                dialog.dismiss();
                break;
        }
    }
}
