package callbacks;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.SplashActivity;

/**
 * Run by ShowPasscodeActivity (its resultCallback) once the right pattern was drawn at start: goes on
 * as SplashActivity.routeToNextScreen would after the passcode check, through the ad when
 * animateProgress is set, else straight to the main screen.
 */
public final class PasscodeCallback implements Runnable {
    public final SplashActivity activity;
    public final boolean animateProgress;

    public PasscodeCallback(SplashActivity activity, boolean animateProgress) {
        this.activity = activity;
        this.animateProgress = animateProgress;
    }

    @Override
    public void run() {
        if (animateProgress) {
            activity.adManager.showAd(new AdDismissCallback(activity));
        } else {
            new AdDismissCallback(activity).run();
        }
    }
}
