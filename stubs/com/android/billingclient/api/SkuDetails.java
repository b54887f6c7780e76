/* Stand-in for Play Billing's SkuDetails (see BillingClient): the stand-in client never returns any. */
package com.android.billingclient.api;

public final class SkuDetails {
    private SkuDetails() {
    }
}
