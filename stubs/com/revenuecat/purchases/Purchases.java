/*
 * Stand-in for the RevenueCat purchases SDK (not available): configuring it connects to nothing, and
 * no purchase is ever reported, so the app stays unpaid.
 */
package com.revenuecat.purchases;

public final class Purchases {
    private Purchases() {
    }

    /**
     * Sets up nothing and returns void; RevenueCat's configure returns the shared Purchases
     * instance.
     */
    public static void configure(PurchasesConfiguration configuration) {
    }
}
