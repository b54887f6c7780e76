/*
 * Closes a dialog when one of its buttons is pressed; DialogInterface calls onClick with the
 * dialog and the index of the pressed button.
 */
package app.listeners;

import android.content.DialogInterface;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity;

/**
 * Both modes only call dismiss() on the dialog. The mode does not change the result, the button
 * index is ignored, and no note is touched.
 */
public final class PreviewDeleteCancelListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction: 0 takes the first branch, and any other value, negative ones
     * included, takes the default branch.
     */
    public final int mode;
    public PreviewDeleteCancelListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // Dismisses the dialog.
                dialog.dismiss();
                break;

            default:
                // Dismisses the dialog.
                int defaultValue = PreviewNotesActivity.DEFAULT_VALUE;
                dialog.dismiss();
                break;
        }
    }
}
