/*
 * Keeps SubscriptionManager.connected in step with the billing client: true only after a setup
 * result of OK, and false after any other result or a disconnect.
 */
package connection;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import subscription.SubscriptionManager;

/** Hears how the paywall's billing connection went and tells the manager. */
public final class ConnectionListener implements BillingClientStateListener {
    public final SubscriptionManager manager;

    public ConnectionListener(SubscriptionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        manager.connected = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        if (!manager.connected) {
            // The debug message is logged so failed setups can be told apart.
            Log.w("SubscriptionManager", "billing not connected: " + billingResult.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Nothing reconnects here, so connected stays false until a setup finishes with OK again.
        manager.connected = false;
    }
}
