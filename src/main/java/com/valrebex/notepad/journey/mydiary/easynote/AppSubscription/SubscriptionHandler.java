package com.valrebex.notepad.journey.mydiary.easynote.AppSubscription;

import billing.AcknowledgeParams;
import billing.BillingConnection;
import billing.ConnectionBuilder;
import billing.PurchaseUpdateListener;
import billing.ResponseResult;

import callbacks.AcknowledgeListener;

import common.AppState;

import store.PurchaseState;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Billing base class. It builds the connection with itself as the purchase listener and
 * acknowledges completed purchases.
 */
public abstract class SubscriptionHandler implements PurchaseUpdateListener {

    public final BillingConnection billingClient;
    public final Context context;

    public SubscriptionHandler(Context context) {
        this.context = context;

        ConnectionBuilder builder = new ConnectionBuilder(context);
        builder.listener = this;
        builder.pendingPurchases = new AppState(2, false);

        billingClient = builder.build();
    }

    @Override
    public final void onPurchasesUpdated(ResponseResult billingResult, List list) {
        int responseCode = billingResult.responseCode;
        // Play Billing codes 0 (OK) and 7 (item already owned) are both handled as success. A null
        // list is ignored.
        if ((responseCode == 0 || responseCode == 7) && list != null) {
            boolean hasCompletedPurchase = false;
            // Acknowledge every completed purchase that is not acknowledged yet
            for (Purchase purchase : (List<Purchase>) list) {
                // Pending and other states are skipped and never set the purchased flag.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                hasCompletedPurchase = true;
                // A missing "acknowledged" key defaults to true, so such purchases are not
                // acknowledged.
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    String purchaseToken = purchase.getPurchaseToken();
                    // A null token throws, which stops the loop before the purchased flag is set.
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams(0);
                    acknowledgePurchaseParams.purchaseToken = purchaseToken;
                    AcknowledgeListener acknowledgePurchaseResponseListener = new AcknowledgeListener(SubscriptionHandler.this);
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                }
            }
            Log.d("AppOpenAdManager_TAG", "========== updated Method called ===========");
            // The flag is set once after the loop when any purchase completed, without waiting for
            // acknowledgement results.
            if (hasCompletedPurchase) {
                PurchaseState.setPurchased(context, true);
            }
        }
    }
}
