package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;


/**
 * Applies system bar insets as view margins for several activities; also
 * updates a view's translation from an animator.
 */
public final class ActivityTranslationInsetsListener
        implements OnApplyWindowInsetsListener {
    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends the number in decimal, then the text, to the caller's builder and returns all its
     * content. For example, an empty builder with 5 and "s" gives "5s".
     */
    public static String appendIntAndString(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    /**
     * Constructor for ActivityTranslationInsetsListener with specified configuration.
     */
    public ActivityTranslationInsetsListener(int mode) {
        this.mode = mode;
    }

    /**
     * Modes 0 to 3 are named and every other mode takes the default branch. All branches apply the
     * margins the same way.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View target, WindowInsetsCompat insets) {
        // Each mode stands for one activity; the margins are applied the same way
        switch (mode) {
            case 0: {
                return updateMarginAllSides(target, insets);
            }
            case 1: {
                return updateMarginAllSides(target, insets);
            }
            case 2: {
                return updateMarginAllSides(target, insets);
            }
            case 3: {
                return updateMarginAllSides(target, insets);
            }
            default: {
                return updateMarginAllSides(target, insets);
            }
        }
    }

    public void applyValue(ValueAnimator animation, View view) {
        // Unboxes the animated value, so the animator must produce Float values. An Integer value
        // throws ClassCastException.
        view.setTranslationX((float) animation.getAnimatedValue());
    }

    public boolean isActive() {
        // Always false. ActivityInsetsMarginListener returns true.
        return false;
    }

    /**
     * Applies the system bar insets as left, bottom and right margins
     */
    private WindowInsetsCompat updateMarginAllSides(View target, WindowInsetsCompat insets) {
        // Type mask 7 combines status bars, navigation bars and caption bar.
        Insets systemBars = insets.getInsets(7);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        // The top margin is left as it is, so the top inset is not applied.
        params.leftMargin = systemBars.left;
        params.bottomMargin = systemBars.bottom;
        params.rightMargin = systemBars.right;
        target.setLayoutParams(params);
        // CONSUMED stops these insets from reaching the view's children.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Set once in the constructor. It selects the branch in onApplyWindowInsets.
     */
    public final int mode;
}
