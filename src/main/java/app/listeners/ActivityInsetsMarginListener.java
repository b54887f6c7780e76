/*
 * Sets a view's left, bottom and right margins from the window's system bar insets and then
 * consumes the insets. The mode is fixed at construction, and every switch branch ends in the same
 * margin update. Alongside sit small static string helpers, an image tint helper, and an animator
 * callback that copies the animated Float into a view's alpha. NoteFavouriteClickListener calls
 * the tint helper to recolor the favourite star.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity;

/**
 * Applies system bar insets as view margins for several activities; also
 * updates a view's alpha from an animator.
 */
public final class ActivityInsetsMarginListener
        implements OnApplyWindowInsetsListener {

    /**
     * Plain concatenation; a null argument is rendered as "null" by Java string concatenation.
     */
    public static String concatStrings(String first, String second) {
        return (first + second);
    }

    /**
     * Both strings go onto the caller's builder, which keeps the added text, and its whole content
     * is returned: with builder "a", first "b" and second "c", the result is "abc" and the builder
     * holds "abc" afterwards.
     */
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder newBuilderWith(String text) {
        return (new StringBuilder()).append(text);
    }

    /**
     * Resolves colorRes to a color through the activity's resources and sets it as a single-state
     * tint on the image.
     */
    public static void tintImage(PreviewNotesActivity activity, int colorRes, ImageView view) {
        view.setImageTintList(
                ColorStateList.valueOf(activity.getResources().getColor(colorRes))
        );
    }

    /**
     * Selects the activity whose insets are handled
     */
    public final int mode;

    /**
     * Constructor for ActivityInsetsMarginListener with specified configuration.
     */
    public ActivityInsetsMarginListener(int mode) {
        this.mode = mode;
    }

    /**
     * The animated value is cast to Float, so the animator must produce float values; an int
     * animator makes this cast throw ClassCastException.
     */
    public void applyValue(ValueAnimator animator, View view) {
        view.setAlpha((Float) animator.getAnimatedValue());
    }

    public boolean isActive() {
        return true;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View target, WindowInsetsCompat insets) {
        // Each mode stands for one activity; the margins are applied the same way
        switch (mode) {
            case 0: {
                return updateMarginAllSides(target, insets);
            }
            case 1: {
                int defaultMode = MainActivity.DEFAULT_THEME;
                return updateMarginAllSides(target, insets);
            }
            case 6: {
                return updateMarginAllSides(target, insets);
            }
            default: {
                return updateMarginAllSides(target, insets);
            }
        }
    }

    /**
     * Applies the system bar insets as left, bottom and right margins
     */
    private WindowInsetsCompat updateMarginAllSides(View target, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(7);
        // The cast requires the target's layout params to be MarginLayoutParams; any other params
        // type throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        params.leftMargin = systemBars.left;
        params.bottomMargin = systemBars.bottom;
        params.rightMargin = systemBars.right;
        // Reassigning the params makes the view request a new layout so the margins take effect;
        // the top margin keeps whatever value it had.
        target.setLayoutParams(params);
        // Returning CONSUMED means the target's child views receive no insets from this dispatch.
        return WindowInsetsCompat.CONSUMED;
    }
}
