/*
 * Stand-in for the premium/analytics SDK wrapper (PremiumHelper): no SDK is available here.
 * It answers unpaid (premium reads store.PurchaseState, which only a test's own call sets),
 * sends no analytics, shows no ad, and opens the app's own paywall where the SDK would show its own.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import store.PurchaseState;

public final class PremiumManager {
    private static final String PAYWALL = "com.valrebex.notepad.journey.mydiary.easynote.AppSubscription.SubscriptionActivity";

    private PremiumManager() {
    }

    public static boolean isPremium() {
        return PurchaseState.purchased;
    }

    public static boolean isPurchased() {
        return PurchaseState.purchased;
    }

    /** Opens the paywall; source names the place it was opened from (analytics only). */
    public static void showPremium(Activity activity, String source) {
        if (activity != null) {
            activity.startActivity(new Intent().setClassName(activity, PAYWALL));
        }
    }

    public static void openPremium(Activity activity, String source) {
        showPremium(activity, source);
    }

    /** An interstitial would show here; with no ads it ends at once. */
    public static void showInterstitialAd(Activity activity) {
    }

    public static void logEvent(Context context, String event) {
    }

    public static void trackEvent(Context context, String event) {
    }

    public static void trackScreen(Context context, String screen) {
    }

    public static void trackUsage(Activity activity) {
    }

    public static void onUserAction(Activity activity) {
    }

    public static void onFeatureUsed(Activity activity, String feature) {
    }

    /** Before an outside screen (picker, camera, share) opens: the SDK would skip its next app-open ad. */
    public static void onExternalActivityLaunch() {
    }

    public static void beforeExternalLaunch() {
    }

    /** The SDK's rate-the-app dialog (settings row); there is no store to rate in here, so nothing shows. */
    public static void showRateDialog(androidx.fragment.app.FragmentManager fragmentManager) {
    }

    /** The SDK's ads-privacy (consent) options form (settings row); the consent stand-in has no form. */
    public static void showPrivacyOptions(Activity activity) {
    }

    /** The SDK's support page for a settings row; there is nothing to open here. */
    public static void openSupport(Activity activity) {
    }

    /** A rewarded ad would show here; there is no ad to show, so it ends at once and the reward does not run. */
    public static void showRewardedAd(Activity activity, Runnable onRewarded) {
    }

    /** Asks for the requester's permission (the SDK would first explain why); the callback gets the answer. */
    public static void requestPermissions(Activity activity, permissions.PermissionRequester requester,
                                          androidx.activity.result.ActivityResultCallback<Boolean> callback) {
        requester.request(callback);
    }

    /**
     * Whether the SDK's ads-privacy options form (settings row G, {@link #showPrivacyOptions}) is needed for
     * this user; the consent stand-in has no form, so it never is and the row stays hidden.
     */
    public static boolean isPrivacyOptionsRequired() {
        return false;
    }

    /**
     * Settings rows A (action 0) and N (action 1) call the SDK with the activity; the code does not tell
     * which actions they are, and the stand-in has nothing to do for them.
     */
    public static void runSettingsAction(Activity activity, int action) {
    }
}
