/*
 * Stand-in for Google Play Billing's BillingClient (Play Billing cannot be had here). It never
 * connects: startConnection reports the billing service unavailable, and every later call answers
 * the same way, so no purchase is ever made and the app stays unpaid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface SkuType {
        String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with no checks, unlike Play Billing, whose build throws IllegalArgumentException
         * when no purchases listener was set or pending purchases were not enabled; here the
         * context is ignored and enablePendingPurchases records nothing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static final BillingResult UNAVAILABLE =
            new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play billing is not available");
    private static final BillingResult DISCONNECTED =
            new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected to Google Play billing");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Answers, as the real client does, on the main thread: the billing service is unavailable. */
    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> listener.onBillingSetupFinished(UNAVAILABLE));
    }

    public void endConnection() {
        handler.removeCallbacksAndMessages(null);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        handler.post(() -> listener.onAcknowledgePurchaseResponse(DISCONNECTED));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        handler.post(() -> listener.onSkuDetailsResponse(DISCONNECTED, null));
    }

    /** No purchase screen can open: the purchase listener hears that the flow failed, with no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> purchasesListener.onPurchasesUpdated(DISCONNECTED, null));
        return DISCONNECTED;
    }
}
