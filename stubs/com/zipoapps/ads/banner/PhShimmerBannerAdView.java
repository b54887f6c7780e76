/* Stand-in for the ads SDK's banner view: a plain empty FrameLayout, so the layouts that hold it inflate. */
package com.zipoapps.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PhShimmerBannerAdView extends FrameLayout {
    public PhShimmerBannerAdView(Context context) {
        super(context);
    }

    public PhShimmerBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
