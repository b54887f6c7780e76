package app.listeners;

import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.UserInformationActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SaveProfileListener;

import app.util.UiUtils;

/**
 * Click handler for the profile screen; {@code index} selects between dismissing the snackbar
 * and saving the profile.
 */
public final class UserInformationClickListener implements View.OnClickListener {

    public final int index;

    public final UserInformationActivity activity;

    public UserInformationClickListener(final UserInformationActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.index) {
            case 0: {
                // The null check comes first, and the snackbar is dismissed only while it is shown.
                if (activity.snackbar != null && activity.snackbar.isShown())
                    activity.snackbar.dismiss();
                break;
            }
            default: {
                UiUtils.hideKeyboard(activity);
                activity.binding.saveAnimation.setVisibility(View.VISIBLE);
                activity.binding.savingOverlay.setVisibility(View.VISIBLE);
                activity.binding.saveAnimation.playAnimation();
                // This is the same guarded snackbar dismissal as case 0, done before the save
                // starts.
                if (activity.snackbar != null && activity.snackbar.isShown())
                    activity.snackbar.dismiss();

                // SaveProfileListener saves the profile and is attached to the animation started
                // above. Nothing is saved in this method itself.
                final SaveProfileListener saveListener = new SaveProfileListener(activity);
                activity.binding.saveAnimation.addAnimatorListener(saveListener);
                break;
            }
        }
    }
}
