/*
 * Closes its popup on any click. Case 0 and the default branch both call dismiss, so the action
 * value AttachmentItemHandler passes, 0 for the header and 1 for the bottom bar, has no effect.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final int action;

    public PopupDismissClickListener(PopupWindow popupWindow, int action) {
        this.action = action;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        PopupWindow popup = popupWindow;
        switch (action) {
            case 0:
                popup.dismiss();
                break;

            default:
                popup.dismiss();
        }
    }

}
