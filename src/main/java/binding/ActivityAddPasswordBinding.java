/*
 * Groups the views of a pattern-lock layout so the screen can reach them through final fields that
 * the constructor sets once.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.itsxtt.patternlock.PatternLockView;

/** Views of the new-pattern screen (AddPasswordActivity). */
public final class ActivityAddPasswordBinding {
    public final ConstraintLayout root;
    public final TextView promptText;
    public final ConstraintLayout container;
    public final PatternLockView patternLock;

    /**
     * Stores the references exactly as given; no null check is made.
     */
    public ActivityAddPasswordBinding(ConstraintLayout root, TextView promptText, ConstraintLayout container, PatternLockView patternLock) {
        this.root = root;
        this.promptText = promptText;
        this.container = container;
        this.patternLock = patternLock;
    }
}
