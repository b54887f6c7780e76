/*
 * Turns a click into a rewarded-ad flow for the theme screen, passing the activity's
 * save-and-restart step as the reward callback.
 */
package app.logs;

import android.view.View;
import android.widget.PopupWindow;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.SelectThemeActivity;

import app.util.PremiumManager;

/**
 * "Watch an ad" in the theme popup (ClickDispatcher kind 12, the only kind constructed: 4): closes
 * the popup and shows a rewarded ad; once it is watched the chosen theme is saved and applied.
 */
public final class PopupActionListener implements View.OnClickListener {
    public final SelectThemeActivity activity;
    public final PopupWindow popup;

    public PopupActionListener(int kind, SelectThemeActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // The popup is closed first, so it is gone before the ad shows; saveThemeAndRestart runs
        // only if PremiumManager calls the method reference back.
        popup.dismiss();
        PremiumManager.showRewardedAd(activity, activity::saveThemeAndRestart);
    }
}
