/*
 * Connects the paywall to the billing client inherited from SubscriptionHandler. purchase checks
 * the connected flag, asks the client asynchronously for the subscription product's details, and
 * launches the billing flow on the activity with the result. Every failure path, whether no
 * connection, a non-OK response or an empty answer, shows the activity's connection error dialog
 * instead.
 */
package subscription;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.valrebex.notepad.journey.mydiary.easynote.AppSubscription.SubscriptionActivity;
import com.valrebex.notepad.journey.mydiary.easynote.AppSubscription.SubscriptionHandler;

import java.util.Collections;

/** The paywall's billing: buys the chosen plan through the billing client. */
public class SubscriptionManager extends SubscriptionHandler {
    public final SubscriptionActivity activity;
    /** Whether the billing service accepted the connection (set by ConnectionListener). */
    public boolean connected;

    public SubscriptionManager(SubscriptionActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Looks the product up and opens the store's purchase screen for it; the purchase itself comes
     * back through onPurchasesUpdated. Without a billing connection, or when the product cannot be
     * found, the connection error dialog shows.
     */
    public void purchase(String productId) {
        // connected starts false, so any call made before the connection listener sets it only
        // shows the dialog.
        if (!connected) {
            activity.connectionErrorDialog.show();
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(productId))
                .setType(BillingClient.SkuType.SUBS)
                .build();
        billingClient.querySkuDetailsAsync(params, (result, details) -> {
            // Only an OK response with a non-null, non-empty list launches the flow; a single id
            // was asked for, so the first entry is that product.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null && !details.isEmpty()) {
                billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
            } else {
                activity.connectionErrorDialog.show();
            }
        });
    }
}
