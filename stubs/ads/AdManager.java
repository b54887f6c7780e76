/*
 * Stand-in for the ads SDK's full-screen ad loader (interstitial / app-open ad at the splash): no ad
 * service is available here. A load ends at once as failed, and an ad that would show ends at once
 * as dismissed, so the flow that waits on it goes on.
 */
package ads;

import android.app.Activity;

public class AdManager {
    /** Ad unit of the splash ad. */
    public static final String DEFAULT_UNIT = "splash";

    public final Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /** onLoadEnded runs when the load has ended, loaded or not; with no ad service it runs at once. */
    public void loadAd(Runnable onLoadEnded, String adUnit) {
        onLoadEnded.run();
    }

    /** onDismissed runs when the ad has been closed; with no ad to show it runs at once. */
    public void showAd(Runnable onDismissed) {
        onDismissed.run();
    }
}
