package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class UiUtils {

    /**
     * Call to fill dialog width with parent window's one.
     * @param dialog Dialog to resize
     */
    public static void setDialogFullWidth(final Dialog dialog) {
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The current attributes are copied first so that only width and height change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    public static void hideKeyboard(final Activity c) {
        View focusedView;
        try {
            // Does nothing when no view has focus or the focused view has no window token. A
            // NullPointerException is caught and printed instead of crashing.
            if ((focusedView = c.getWindow().getCurrentFocus()) != null && focusedView.getWindowToken() != null) {
                IBinder focusedWindow = focusedView.getWindowToken();
                ((InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedWindow, 0);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void setTransparentStatusBar(final Activity c) {
        Window window = c.getWindow();
        // setStatusBarColor only takes effect while system bar backgrounds are drawn and
        // translucent status is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // These flags let content lay out under the transparent status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void setStatusBarColor(final Activity c, int color) {
        Window window = c.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // color is a resource passed through ContextCompat.getColor, as in tintImage, rather than
        // a color value.
        window.setStatusBarColor(ContextCompat.getColor(c, color));
    }

    public static void applyTextGradient(final Context ctx, final TextView target, final int colorRes1, final int colorRes2) {
        final int[] colors = new int[2];
        // colorRes1 and colorRes2 are color resource ids, resolved here without a theme.
        colors[0] = ctx.getResources().getColor(colorRes1);
        colors[1] = ctx.getResources().getColor(colorRes2);
        // Posting defers the runnable to the view's message queue, so it runs after the current
        // pass rather than before the text layout exists.
        target.post(new GradientTextRunnable(target, colors));
    }

    /**
     * Set tint of an image by specifying target view and color.
     *
     * @param target View whose image needs to be tinted
     * @param tintColor Color resource to apply to the image
     */
    public static void tintImage(final ImageView target, int tintColor) {
        target.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(target.getContext(), tintColor)));
    }

    /**
     * Same as {@link #tintImage(ImageView, int)}, but resolves the color
     * through the given Activity.
     *
     * @param target View whose image needs to be tinted
     * @param tintColor Color resource to apply to the image
     * @param c Activity to get getColor from
     */
    public static void tintImage(final ImageView target, int tintColor, Activity c) {
        target.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(c, tintColor)));
    }
}
