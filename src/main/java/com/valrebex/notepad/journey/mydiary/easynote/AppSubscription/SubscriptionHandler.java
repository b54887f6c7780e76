/*
 * Wraps a Play Billing BillingClient that reports purchase changes to this class. The constructor
 * builds the client with this object as its purchase listener and with pending purchases enabled.
 * onPurchasesUpdated goes through the purchases, acknowledges each completed one that is not yet
 * acknowledged through an AcknowledgeListener, and marks the app as purchased in PurchaseState
 * when at least one purchase is completed.
 */
package com.valrebex.notepad.journey.mydiary.easynote.AppSubscription;

import callbacks.AcknowledgeListener;

import store.PurchaseState;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public abstract class SubscriptionHandler implements PurchasesUpdatedListener {

    public final BillingClient billingClient;
    public final Context context;

    public SubscriptionHandler(Context context) {
        this.context = context;

        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.setListener(this);
        // Lets purchases arrive in the PENDING state; onPurchasesUpdated skips them until they
        // report PURCHASED.
        builder.enablePendingPurchases();

        billingClient = builder.build();
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        int responseCode = billingResult.getResponseCode();
        // Response code 0 is OK and 7 is item already owned, so both count as success; any other
        // code, or a null list, changes nothing.
        if ((responseCode == 0 || responseCode == 7) && list != null) {
            boolean hasCompletedPurchase = false;
            // Acknowledge every completed purchase that is not acknowledged yet
            for (Purchase purchase : (List<Purchase>) list) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                hasCompletedPurchase = true;
                // Purchases that are already acknowledged still set hasCompletedPurchase; only the
                // acknowledge call is skipped for them.
                if (!purchase.isAcknowledged()) {
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken == null) {
                        // An unacknowledged purchase without a token stops the loop with an
                        // exception, so later purchases are not handled and the purchased flag is
                        // not set.
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchaseToken).build();
                    AcknowledgeListener acknowledgePurchaseResponseListener = new AcknowledgeListener(SubscriptionHandler.this);
                    // Acknowledgement runs in the background; its outcome goes to the
                    // AcknowledgeListener, which holds this handler.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                }
            }
            Log.d("AppOpenAdManager_TAG", "========== updated Method called ===========");
            if (hasCompletedPurchase) {
                // This is set without waiting for any acknowledgement to finish, and nothing here
                // ever sets it back to false. For example, a list with one PENDING and one
                // PURCHASED purchase still sets it to true.
                PurchaseState.setPurchased(context, true);
            }
        }
    }
}
