/*
 * Stand-in for the ads SDK's initialiser: there is no ad SDK here, so there is nothing to start.
 */
package ads;

import android.app.Activity;

public final class AdsInitializer {
    private AdsInitializer() {
    }

    public static void init(Activity activity) {
    }
}
