/*
 * Stand-in for the ads SDK's banner helper and its ad-unit settings: no ad service is available here,
 * so a banner request loads nothing and the container stays empty.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class AdHelper {
    public static String appOpenAdUnitId;
    public static String bannerAdUnitId;
    public static String interstitialAdUnitId;
    public static String interstitialFallbackAdUnitId;
    public static String nativeAdUnitId;
    public static String nativeAdvancedAdUnitId;

    public final Activity activity;
    public FrameLayout bannerContainer;
    public AdSize bannerSize;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    /** The banner size for the activity's screen. */
    public static AdSize getAdSize(Activity activity) {
        return AdSize.BANNER;
    }

    public void setBannerContainer(FrameLayout container, AdSize size) {
        this.bannerContainer = container;
        this.bannerSize = size;
    }

    /** Requests a banner into the container; with no ad service nothing is added. */
    public void loadBanner() {
    }
}
