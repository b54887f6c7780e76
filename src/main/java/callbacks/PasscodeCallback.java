/*
 * Continues start-up after the passcode check. Both branches end by running an AdDismissCallback
 * for the splash, either directly or once the ad manager is done showing the ad.
 */
package callbacks;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.SplashActivity;

/**
 * Run by ShowPasscodeActivity (its resultCallback) once the right pattern was drawn at start: goes on
 * as SplashActivity.routeToNextScreen would after the passcode check, through the ad when
 * withAd is set, else straight to the main screen.
 */
public final class PasscodeCallback implements Runnable {
    public final SplashActivity activity;
    public final boolean withAd;

    public PasscodeCallback(SplashActivity activity, boolean withAd) {
        this.activity = activity;
        this.withAd = withAd;
    }

    @Override
    public void run() {
        if (withAd) {
            // The callback is handed to showAd, so going on waits until the ad is dismissed.
            activity.adManager.showAd(new AdDismissCallback(activity));
        } else {
            new AdDismissCallback(activity).run();
        }
    }
}
