/*
 * Closes a popup on the theme screen when the view this listener is set on is clicked.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.SelectThemeActivity;

/**
 * Closes the given popup on click. Both modes only call dismiss(), so the mode does not change the
 * result.
 */
public final class ThemeApplyDismissListener implements View.OnClickListener {
    public final int mode;
    /**
     * Holds a reference to the popup given at construction, so every click closes that same
     * window.
     */
    public final PopupWindow popup;

    public ThemeApplyDismissListener(PopupWindow popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popup = this.popup;
        // The two branches differ only in the path taken; both dismiss the popup and then return.
        switch (this.mode) {
            case 0:
                // Dismisses the popup window.
                popup.dismiss();
                return;

            default:
                // Dismisses the popup window.
                int noThemeIndex = SelectThemeActivity.NO_THEME_INDEX;
                popup.dismiss();
                return;
        }
    }
}
