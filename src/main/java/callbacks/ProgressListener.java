/*
 * Routes the splash screen onward when its progress bar animation ends. Only the end event is
 * used; the start, cancel and repeat callbacks are left empty.
 */
package callbacks;

import android.animation.Animator;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.SplashActivity;

/**
 * End of the splash progress bar. Kind 1 is the first run of the bar (no ad, or the ad did not load
 * in time): on to the next screen without an ad. Kind 0 is the short run started once the ad load
 * ended: on to the next screen through the ad.
 */
public final class ProgressListener implements Animator.AnimatorListener {
    public final SplashActivity activity;
    public final int kind;

    public ProgressListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // kind == 0 becomes the withAd flag, so kind 0 goes on through the ad and kind 1, like any
        // other value, skips it.
        SplashActivity.routeToNextScreen(activity, kind == 0);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Under the Animator contract a cancelled animation still gets onAnimationEnd afterwards, so
     * routing happens even when the bar is cancelled.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
