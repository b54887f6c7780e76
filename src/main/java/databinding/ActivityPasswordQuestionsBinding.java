/*
 * Holds the security question layout's views in final fields, all set once by the constructor. It
 * does not implement ViewBinding, so callers use root directly.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the security question screen (PasswordQuestionsActivity). */
public final class ActivityPasswordQuestionsBinding {
    public final ConstraintLayout root;
    public final LinearLayout answerContainer;
    public final EditText answerInput;
    public final ImageView backButton;
    public final ConstraintLayout container;
    public final Spinner questionSpinner;
    public final TextView questionText;
    public final AppCompatButton submitButton;
    public final TextView titleText;
    public final TextView questionLabel;
    public final TextView answerLabel;

    /**
     * Eleven positional arguments, many sharing a type: two ConstraintLayouts and four TextViews
     * (questionText, titleText, questionLabel, answerLabel). A swapped pair compiles without
     * error, so callers must pass them in the order of the fields.
     */
    public ActivityPasswordQuestionsBinding(ConstraintLayout root, LinearLayout answerContainer, EditText answerInput,
            ImageView backButton, ConstraintLayout container, Spinner questionSpinner, TextView questionText,
            AppCompatButton submitButton, TextView titleText, TextView questionLabel, TextView answerLabel) {
        this.root = root;
        this.answerContainer = answerContainer;
        this.answerInput = answerInput;
        this.backButton = backButton;
        this.container = container;
        this.questionSpinner = questionSpinner;
        this.questionText = questionText;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.questionLabel = questionLabel;
        this.answerLabel = answerLabel;
    }
}
