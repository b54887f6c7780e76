/*
 * Receives the billing library's reply after a purchase is acknowledged and writes its response
 * code to the debug log.
 */
package callbacks;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.valrebex.notepad.journey.mydiary.easynote.AppSubscription.SubscriptionHandler;

/** Hears the answer to acknowledging a purchase; the purchase flag is already set, so it only logs. */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final SubscriptionHandler handler;

    public AcknowledgeListener(SubscriptionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Only the numeric code is logged. The result's debug message is not read, and a failure
        // code changes no state here.
        Log.d("SubscriptionHandler", "acknowledge answered " + billingResult.getResponseCode());
    }
}
