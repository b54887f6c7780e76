/*
 * Stand-in for the ads SDK's banner view (play-services-ads is not available): a plain empty
 * FrameLayout; with no ad service a load shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Empty body: nothing is requested or shown, unlike the ads SDK.
     */
    public void loadAd(AdRequest request) {
    }
}
