/* Stand-in for the ads SDK's app-open ad (play-services-ads is not available): showing it ends at once as dismissed. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import adcallbacks.IndexedContentCallback;

public class AppOpenAd {
    private IndexedContentCallback callback;

    public void setFullScreenContentCallback(IndexedContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // Nothing appears; a real app-open ad reports dismissal only once closed.
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
