/*
 * Keeps the premium flag in a static field for quick reads and writes the same value to the
 * "purchase" preferences under "purchased", applied asynchronously.
 */
package store;

import android.content.Context;

/** Whether the user bought premium; kept in the "purchase" preferences. */
public final class PurchaseState {
    public static boolean purchased;

    private PurchaseState() {
    }

    public static void setPurchased(Context context, boolean value) {
        purchased = value;
        context.getSharedPreferences("purchase", Context.MODE_PRIVATE).edit().putBoolean("purchased", value).apply();
    }
}
