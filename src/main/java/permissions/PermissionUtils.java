/*
 * Answers whether the app already holds a runtime permission by comparing ContextCompat's check
 * with PERMISSION_GRANTED; any other result gives false.
 */
package permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** True when the runtime permission is granted to the app. */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
