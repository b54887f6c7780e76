/*
 * Moves from the splash screen to the main screen once the splash ad closes, passing a boolean
 * extra that marks the launch as coming from the splash.
 */
package callbacks;

import android.content.Intent;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SplashActivity;

/**
 * Runs when the splash ad has been closed: starts the main screen once and clears the splash task.
 */
public final class AdDismissCallback implements Runnable {
    public final SplashActivity activity;

    public AdDismissCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The finishing flag makes any later run do nothing, so the main screen is started at most
        // once per splash activity.
        if (activity.finishing) return;
        activity.finishing = true;
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("splash", true));
        activity.finishAffinity();
    }
}
