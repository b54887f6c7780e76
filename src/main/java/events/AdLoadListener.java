/*
 * Runs on the splash activity once the ad load has ended and makes the same progress bar call with
 * 1000, whether the ad loaded or failed.
 */
package events;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.SplashActivity;

/**
 * Runs when the splash ad load has ended (loaded or failed): the progress bar finishes in a short
 * run, whose end goes on through the ad.
 */
public final class AdLoadListener implements Runnable {
    public final SplashActivity activity;

    public AdLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.animateProgressBar(1000);
    }
}
