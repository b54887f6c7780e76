/*
 * Static readers over two separate SharedPreferences files; nothing here writes them.
 */
package passcode;

import android.content.Context;

/**
 * Reads the app lock's stored state: whether the passcode switch is on ("switch"/"passwordSwitch")
 * and the stored pattern ("passcode"/"pattern", the dot indices joined without separator).
 */
public final class PasscodeUtils {
    private PasscodeUtils() {
    }

    public static boolean isPasscodeEnabled(Context context) {
        // Returns false when the flag was never written, so a fresh install counts as having the
        // passcode off.
        return context.getSharedPreferences("switch", Context.MODE_PRIVATE).getBoolean("passwordSwitch", false);
    }

    /** The stored pattern, or "" when none is set. */
    public static String getPasscode(Context context) {
        return context.getSharedPreferences("passcode", Context.MODE_PRIVATE).getString("pattern", "");
    }
}
