/*
 * Closes its popup when clicked. Default is written before case 0, but Java still matches 0 first,
 * and both paths call dismiss, so every action code closes the popup.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

public final class ThemeCloseClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final int action;

    public ThemeCloseClickListener(PopupWindow popupWindow, int action) {
        this.action = action;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        PopupWindow popup = popupWindow;
        switch (action) {

            default:
                popup.dismiss();
                break;

            case 0:
                popup.dismiss();
        }
    }

}
