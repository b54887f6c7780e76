/*
 * Holds final references to the lock settings screen's views, assigned once and never reassigned:
 * two switches, three cards, the back button, a header and the layouts around them.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the lock settings screen (PasswordOptionsActivity). */
public final class ActivityPasswordOptionsBinding {
    public final ConstraintLayout root;
    public final CardView changePasswordCard;
    public final ImageView backButton;
    public final LinearLayout changePasswordLayout;
    public final SwitchCompat fingerprintSwitch;
    public final CardView fingerprintCard;
    public final ConstraintLayout mainLayout;
    public final SwitchCompat passcodeSwitch;
    public final CardView securityQuestionCard;
    public final TextView headerText;

    /**
     * Arguments are assigned by position. fingerprintSwitch and passcodeSwitch are both
     * SwitchCompat, and the three cards are all CardView, so swapping any of them at a call site
     * compiles but wires the wrong view.
     */
    public ActivityPasswordOptionsBinding(ConstraintLayout root, CardView changePasswordCard, ImageView backButton,
            LinearLayout changePasswordLayout, SwitchCompat fingerprintSwitch, CardView fingerprintCard,
            ConstraintLayout mainLayout, SwitchCompat passcodeSwitch, CardView securityQuestionCard, TextView headerText) {
        this.root = root;
        this.changePasswordCard = changePasswordCard;
        this.backButton = backButton;
        this.changePasswordLayout = changePasswordLayout;
        this.fingerprintSwitch = fingerprintSwitch;
        this.fingerprintCard = fingerprintCard;
        this.mainLayout = mainLayout;
        this.passcodeSwitch = passcodeSwitch;
        this.securityQuestionCard = securityQuestionCard;
        this.headerText = headerText;
    }
}
