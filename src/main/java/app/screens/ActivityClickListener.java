/*
 * Forwards a settings row click to PremiumManager along with the host activity and the row's
 * action number.
 */
package app.screens;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.PremiumManager;

/**
 * Settings rows A (action 0) and N (action 1). Like rows G, H and L beside them they hold only the
 * activity, the shape of the premium helper's calls; which actions they ran the code does not tell, so
 * they go to the helper's stand-in.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final FragmentActivity context;
    public final int action;

    public ActivityClickListener(FragmentActivity context, int action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Nothing is decided here: the action number is passed through unchanged, so its meaning
        // lies entirely in runSettingsAction.
        PremiumManager.runSettingsAction(context, action);
    }
}
