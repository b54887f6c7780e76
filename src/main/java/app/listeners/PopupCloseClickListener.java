/*
 * Closes its popup on click. Action 0, action 1 and every other value each reach a branch that
 * calls dismiss, so the code passed in never changes the result.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupCloseClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final int action;

    public PopupCloseClickListener(PopupWindow popupWindow, int action) {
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

            case 1:
                popup.dismiss();
                break;

            default:
                popup.dismiss();
        }
    }

}
