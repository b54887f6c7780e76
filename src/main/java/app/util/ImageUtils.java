package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Static methods used to handle/store images.
 *
 */
public final class ImageUtils {

    /**
     * Used to store an image into the internal storage.
     *
     * @param b the Bitmap to save
     * @param c the Context used to get the internal storage
     */
    public static Uri saveToInternalStorage(final Context c, final Bitmap b) {
        // A null or recycled bitmap cannot be compressed; callers get null instead of an
        // exception.
        if (b == null || b.isRecycled()) {
            Log.e("ImageUtils", "Bitmap is null or recycled");
            return null;
        }

        // Generate a unique file name for the image
        final String fileName = UUID.randomUUID() + ".png";
        // A random UUID name gives each save a new file in the app's private files directory.
        File file = new File(c.getFilesDir(), fileName);

        try (OutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return Uri.fromFile(file);
        } catch (IOException e) {
            Log.e("ImageUtils", "Error saving image to internal storage" , e);
        }
        return null;
    }

    /**
     * Used to get an image from the internal storage.
     *
     * @param c the Context used to get the internal storage
     * @param fileName the name of the file to look into
     * @return a Bitmap instance containing the image
     */
    public static Bitmap loadInternalImage(final FragmentActivity c, final String fileName) {
        // A missing file raises FileNotFoundException, which is caught here as an IOException and
        // returns null. decodeStream can also return null for data it cannot decode.
        final File file = new File(c.getFilesDir(), fileName);
        try (InputStream fis = new FileInputStream(file)){
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            Log.e("ImageUtils", "Error getting image from internal storage" , e);
            return null;
        }
    }

    /**
     * Used to check if a file name exists in the internal storage.
     *
     * @param c the Context used to get the internal storage
     * @param fileName the file to look for
     * @return true if the file exists
     */
    public static boolean fileExists(final Context c, final String fileName) {
        try {
            // A null fileName makes the File constructor throw NullPointerException, which turns
            // into false.
            final File file = new File(c.getFilesDir(), fileName);
            return file.exists();
        } catch (NullPointerException e) {
            Log.e("ImageUtils", "Error checking file existence" , e);
            return false;
        }
    }

    public static Bitmap decodeBase64(final String input) throws IllegalArgumentException {
        try {
            // Flag 0 is Base64.DEFAULT. Null input is caught and returns null. Malformed Base64
            // throws IllegalArgumentException, which is not caught. Bytes that are not an image
            // make decodeByteArray return null.
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (NullPointerException e) {
            Log.e("ImageUtils", "Error decoding base64" , e);
            return null;
        }
    }
}
