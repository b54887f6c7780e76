/*
 * Closes the AlertDialog it was built with when the bound view is clicked; every index value leads
 * to the same dismiss call.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final int index;

    /**
     * Passed in by the caller; this listener only dismisses it and never shows it.
     */
    public final AlertDialog dialog;

    public DialogDismissListener(final AlertDialog dialog, final int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.index) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
