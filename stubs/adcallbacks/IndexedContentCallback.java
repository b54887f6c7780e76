/*
 * Stand-in for the ads SDK's full-screen content callback of the app-open ad: when the ad is closed,
 * the manager forgets it and is free to show the next one.
 */
package adcallbacks;

import android.app.Activity;

import appopen.AppOpenAdManager;

public class IndexedContentCallback {
    public final AppOpenAdManager manager;
    public final int kind;
    public final Activity activity;

    public IndexedContentCallback(AppOpenAdManager manager, int kind, Activity activity) {
        this.manager = manager;
        this.kind = kind;
        this.activity = activity;
    }

    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
    }
}
