/*
 * Reads the user's security question, answer and Base64-encoded profile picture from the private
 * "user" SharedPreferences file.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

public final class UserPrefs {

    public static String[] getQuestionAndAnswer(final Activity context) {
        // Index 0 holds the question and index 1 the answer; each is an empty string when never
        // stored, so callers always get a two-element array.
        String[] securityStuff = new String[2];
        SharedPreferences sharedPre = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        securityStuff[0] = sharedPre.getString("question", "");
        securityStuff[1] = sharedPre.getString("answer", "");
        return securityStuff;
    }

    /**
     * Retrieve user's profile picture stored as Base64
     * @param context   Context
     * @return Bitmap representation of the picture
     */
    public static Bitmap getUserPicture(final FragmentActivity context) {
        final SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        final String base64pic = preferences.getString("userPic", "");
        // An absent or empty userPic skips decoding and returns null; otherwise decodeBase64
        // throws IllegalArgumentException for invalid Base64 and returns null when the bytes are
        // not an image.
        if (!base64pic.equals(""))
            return ImageUtils.decodeBase64(base64pic);
        return null;
    }
}
