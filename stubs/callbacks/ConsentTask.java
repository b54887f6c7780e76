/*
 * Stand-in for the ads consent flow (user-messaging SDK, not available): there is no consent form to
 * show, so the consent request (kind 0) answers at once and the splash goes on; the ads set-up that
 * follows consent (kind 1) has no ads SDK to start.
 */
package callbacks;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.SplashActivity;

public final class ConsentTask {
    public final SplashActivity activity;
    public final int kind;

    public ConsentTask(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void start(SplashActivity activity) {
        if (kind == 0) {
            activity.notifyConsentStatus();
        }
    }
}
