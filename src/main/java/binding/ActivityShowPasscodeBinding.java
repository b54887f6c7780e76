/*
 * Bundles the unlock screen's root, its pattern lock view and its two text views into one object
 * with final fields.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.itsxtt.patternlock.PatternLockView;

/** Views of the unlock screen (ShowPasscodeActivity). */
public final class ActivityShowPasscodeBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final PatternLockView patternLockView;
    public final TextView forgotText;

    /**
     * titleText and forgotText are both TextViews, so the compiler does not check their order in
     * the call.
     */
    public ActivityShowPasscodeBinding(ConstraintLayout root, TextView titleText, PatternLockView patternLockView, TextView forgotText) {
        this.root = root;
        this.titleText = titleText;
        this.patternLockView = patternLockView;
        this.forgotText = forgotText;
    }
}
