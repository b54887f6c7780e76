/* Stand-in for the ads SDK's check whether ads can be requested: no ad service is available here. */
package utils;

import android.content.Context;

public final class MediaUtils {
    private MediaUtils() {
    }

    public static boolean canLoadAds(Context context) {
        return false;
    }
}
