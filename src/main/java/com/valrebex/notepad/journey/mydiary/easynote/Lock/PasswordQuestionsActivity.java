/*
 * Runs the security-question screen in one of two modes, picked by the "edit" intent extra. In
 * edit mode the user picks one of three questions and types an answer, which is saved to the
 * "user" preferences. It then either finishes (when "changeQuestion" is set) or stores the pending
 * pattern and opens ShowPasscodeActivity. Otherwise it shows the saved question and checks the
 * typed answer, sending the user to a new copy of this screen, MainActivity or
 * AddPasswordActivity. onStart and onStop share the stopped flag and AppOpenState.shouldCheck to
 * decide when to ask for the passcode again after the app returns to the foreground.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Lock;

import app.util.UiUtils;

import databinding.ActivityPasswordQuestionsBinding;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import views.ViewFinder;
import state.AppOpenState;
import passcode.PasscodeUtils;
import common.QuestionSpinnerAdapter;
import themes.Theme;
import themes.Themes;

import app.listeners.ActivityInsetsMarginListener;

public class PasswordQuestionsActivity extends AppCompatActivity {

    public ActivityPasswordQuestionsBinding binding;
    /**
     * Read from the "edit" extra in onCreate; the submit listener branches on it to either save a
     * new question and answer or verify the saved answer.
     */
    public boolean editMode = false;
    /**
     * Comes from the "pattern" extra and is null when the caller sent none; it is written to the
     * "passcode" preferences only on the first-setup path of edit mode.
     */
    public String pattern;
    /**
     * Filled in onCreate and indexed by the spinner's selected position, so its order must match
     * the adapter built from it.
     */
    public String[] questions;
    /**
     * Set by onStop and cleared at the end of onStart, so onStart can tell a return from the
     * background apart from the first start.
     */
    public boolean stopped = false;

    /**
     * Returns RESULT_OK with an empty intent and clears shouldCheck, so the next onStart that
     * reads it, such as the one below, skips the passcode prompt once.
     */
    @Override
    public final void onBackPressed() {

        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        AppOpenState.getInstance().shouldCheck = false;

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; the root is attached later by setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_password_questions, null, false);
        // Bind the views; a missing one aborts with its resource name.
        ActivityPasswordQuestionsBinding inflated = null;
        // id is reassigned before each lookup, so when binding fails it still holds the first
        // missing view; for example, if answer_input is absent, the exception names answer_input.
        int id = R.id.question_box;
        LinearLayout answerContainer = (LinearLayout) ViewFinder.findChildViewById(id, view);
        if (answerContainer != null) {
            id = R.id.question_divider;
            // question_divider and banner are only checked for presence and are not passed into
            // the binding.
            if (ViewFinder.findChildViewById(id, view) != null) {
                id = R.id.answer_input;
                EditText answerInput = (EditText) ViewFinder.findChildViewById(id, view);
                if (answerInput != null) {
                    id = R.id.questions_back;
                    ImageView backButton = (ImageView) ViewFinder.findChildViewById(id, view);
                    if (backButton != null) {
                        id = R.id.banner;
                        if (ViewFinder.findChildViewById(id, view) != null) {
                            // The inflated root is passed twice to the binding constructor, so
                            // binding.root and the themed container can be the same
                            // ConstraintLayout.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            id = R.id.question_spinner;
                            Spinner questionSpinner = (Spinner) ViewFinder.findChildViewById(id, view);
                            if (questionSpinner != null) {
                                id = R.id.saved_question_text;
                                TextView questionText = (TextView) ViewFinder.findChildViewById(id, view);
                                if (questionText != null) {
                                    id = R.id.content_view;
                                    AppCompatButton submitButton = (AppCompatButton) ViewFinder.findChildViewById(id, view);
                                    if (submitButton != null) {
                                        id = R.id.top_text;
                                        TextView titleText = (TextView) ViewFinder.findChildViewById(id, view);
                                        if (titleText != null) {
                                            id = R.id.question_label;
                                            TextView questionLabel = (TextView) ViewFinder.findChildViewById(id, view);
                                            if (questionLabel != null) {
                                                id = R.id.answer_label;
                                                TextView answerLabel = (TextView) ViewFinder.findChildViewById(id, view);
                                                if (answerLabel != null) {
                                                    inflated = new ActivityPasswordQuestionsBinding(rootLayout, answerContainer, answerInput,
                                                            backButton, rootLayout, questionSpinner, questionText, submitButton,
                                                            titleText, questionLabel, answerLabel);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = inflated;
        setContentView((ConstraintLayout) view);
                ConstraintLayout root = this.binding.root;
                // Insets listener on the root so content is offset from the system bars, which are
                // made transparent below.
                ActivityInsetsMarginListener insetsListener = new ActivityInsetsMarginListener(7);
                ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
                // The theme index is shared with the rest of the app through "theme_data"; 0 is
                // used when nothing is stored.
                int themeNo = getSharedPreferences("theme_data", 0).getInt("themeNo", 0);
                // Indices outside 0..44 fall back to the first theme; for example, a stored 45
                // yields Themes.all[0] instead of reading past the array.
                Theme theme = (themeNo < 0 || themeNo >= 45) ? Themes.all[0] : Themes.all[themeNo];
                this.binding.container.setBackground(getDrawable(theme.backgroundRes));
                this.binding.submitButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(theme.colorRes)));
                boolean isDark = theme.isDark;
                // Dark themes need white labels and a white back icon to stay readable on their
                // background.
                if (isDark) {
                this.binding.titleText.setTextColor(getResources().getColor(R.color.white));
                this.binding.questionLabel.setTextColor(getResources().getColor(R.color.white));
                this.binding.answerLabel.setTextColor(getResources().getColor(R.color.white));
                UiUtils.tintImage(this.binding.backButton, R.color.white, this);
                }
                    // Clears the status and navigation bar colours so the theme background
                    // drawable shows behind them.
                    Window window = getWindow();
                    window.addFlags(Integer.MIN_VALUE);
                    window.clearFlags(67108864);
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                    window.setFlags(512, 512);
                    this.binding.backButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            PasswordQuestionsActivity.this.onBackPressed();
                        }
                    });
                    // The order here fixes which question each spinner position saves.
                    this.questions = new String[]{getString(R.string.what_is_your_mom_s_maiden_name), getString(R.string.what_was_the_name_of_your_first_pet), getString(R.string.what_is_your_birthplace)};
                    this.pattern = getIntent().getStringExtra("pattern");
                    this.editMode = getIntent().getBooleanExtra("edit", false);
                    ArrayAdapter<String> adapter = new QuestionSpinnerAdapter(this, R.layout.layout_spinner_item, this.questions);
                    adapter.setDropDownViewResource(R.layout.layout_spinner_item);
                    this.binding.questionSpinner.setAdapter(adapter);
        // Verify mode relabels the button, shows only the stored question text and hides the
        // picker, title and labels; with nothing stored, the question text is empty.
        if (!this.editMode) {
            this.binding.submitButton.setText(R.string.forgot_pattern);
            TextView questionText = this.binding.questionText;
            String[] saved = new String[2];
            SharedPreferences userPrefs = getSharedPreferences("user", 0);
            saved[0] = userPrefs.getString("question", "");
            saved[1] = userPrefs.getString("answer", "");
            questionText.setText(saved[0]);
            this.binding.questionText.setVisibility(View.VISIBLE);
            if (isDark) {
                this.binding.questionText.setTextColor(getResources().getColor(R.color.white));
            }
            this.binding.questionSpinner.setVisibility(View.GONE);
            this.binding.answerContainer.setVisibility(View.GONE);
            this.binding.titleText.setVisibility(View.GONE);
            this.binding.questionLabel.setVisibility(View.GONE);
            this.binding.answerLabel.setVisibility(View.GONE);
        }
        this.binding.submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Edit mode: save the chosen question and its answer.
                if (PasswordQuestionsActivity.this.editMode) {
                    // Only a zero-length answer is rejected here; a toast is shown and nothing is
                    // saved.
                    if (PasswordQuestionsActivity.this.binding.answerInput.getText().toString().isEmpty()) {
                        Toast.makeText(PasswordQuestionsActivity.this, PasswordQuestionsActivity.this.getString(R.string.alert_add_answer), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String answer = PasswordQuestionsActivity.this.binding.answerInput.getText().toString();
                    // The localized question text itself is stored, not its index, so verify mode
                    // can show it directly.
                    String question = PasswordQuestionsActivity.this.questions[PasswordQuestionsActivity.this.binding.questionSpinner.getSelectedItemPosition()];
                    SharedPreferences.Editor userEditor = PasswordQuestionsActivity.this.getSharedPreferences("user", 0).edit();
                    userEditor.putString("answer", answer);
                    userEditor.putString("question", question);
                    userEditor.apply();
                    SharedPreferences.Editor switchEditor = PasswordQuestionsActivity.this.getSharedPreferences("switch", 0).edit();
                    // Marks the password feature as enabled in the "switch" preferences.
                    switchEditor.putBoolean("passwordSwitch", true);
                    switchEditor.apply();
                    // Set by the verify-mode path below; only the question is replaced and the
                    // screen closes without touching the stored pattern.
                    if (PasswordQuestionsActivity.this.getIntent().getBooleanExtra("changeQuestion", false)) {
                        Toast.makeText(PasswordQuestionsActivity.this, PasswordQuestionsActivity.this.getString(R.string.question_changed), Toast.LENGTH_SHORT).show();
                        PasswordQuestionsActivity.this.finish();
                        AppOpenState.getInstance().shouldCheck = false;
                        return;
                    }
                    // First-time setup: persist the pattern passed in, open ShowPasscodeActivity,
                    // then end every activity below this one in the task.
                    String pattern = PasswordQuestionsActivity.this.pattern;
                    SharedPreferences.Editor passcodeEditor = PasswordQuestionsActivity.this.getSharedPreferences("passcode", 0).edit();
                    passcodeEditor.putString("pattern", pattern);
                    passcodeEditor.apply();
                    PasswordQuestionsActivity.this.startActivity(new Intent(PasswordQuestionsActivity.this, ShowPasscodeActivity.class));
                    PasswordQuestionsActivity.this.finishAffinity();
                    return;
                }
                // Verify mode: the typed text must equal the stored answer exactly, using a
                // case-sensitive String.equals.
                String entered = PasswordQuestionsActivity.this.binding.answerInput.getText().toString();
                String[] saved = new String[2];
                SharedPreferences userPrefs = PasswordQuestionsActivity.this.getSharedPreferences("user", 0);
                saved[0] = userPrefs.getString("question", "");
                saved[1] = userPrefs.getString("answer", "");
                if (entered.equals(saved[1])) {
                    // With the "question" extra, a correct answer reopens this screen in edit and
                    // changeQuestion mode; that intent carries no "pattern", which that path never
                    // reads.
                    if (PasswordQuestionsActivity.this.getIntent().getBooleanExtra("question", false)) {
                        Intent intent = new Intent(PasswordQuestionsActivity.this, PasswordQuestionsActivity.class);
                        intent.putExtra("edit", true);
                        intent.putExtra("changeQuestion", true);
                        PasswordQuestionsActivity.this.startActivity(intent);
                        PasswordQuestionsActivity.this.finish();
                        return;
                    }
                    // With the "change" extra the user goes on to set a new password in
                    // AddPasswordActivity; without it, straight to MainActivity, with the task
                    // cleared in both cases.
                    if (!PasswordQuestionsActivity.this.getIntent().getBooleanExtra("change", false)) {
                        PasswordQuestionsActivity passwordQuestionsActivity = PasswordQuestionsActivity.this;
                        passwordQuestionsActivity.startActivity(new Intent(passwordQuestionsActivity, MainActivity.class));
                    } else {
                        PasswordQuestionsActivity passwordQuestionsActivity2 = PasswordQuestionsActivity.this;
                        passwordQuestionsActivity2.startActivity(new Intent(passwordQuestionsActivity2, AddPasswordActivity.class));
                    }
                    PasswordQuestionsActivity.this.finishAffinity();
                    return;
                }
                // A wrong answer only shows a toast and leaves the screen open for another try.
                Toast.makeText(PasswordQuestionsActivity.this, PasswordQuestionsActivity.this.getString(R.string.alert_wrong_passcode), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for the passcode only when one is enabled and non-empty, shouldCheck is still set and
     * the activity is restarting after onStop; request code 100 identifies the returning result.
     */
    @Override
    public final void onStart() {
        super.onStart();
        boolean z = AppOpenState.getInstance().shouldCheck;
        if (PasscodeUtils.isPasscodeEnabled(this) && !PasscodeUtils.getPasscode(this).isEmpty() && z && this.stopped) {
            Intent intent = new Intent(this, ShowPasscodeActivity.class);
            intent.putExtra("passcode", true);
            startActivityForResult(intent, 100);
        }
        // Re-armed on every start, so a single cleared shouldCheck suppresses only one prompt.
        AppOpenState.getInstance().shouldCheck = true;
        this.stopped = false;
    }

    /**
     * Records that the activity left the foreground, for onStart to check.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.stopped = true;
    }
}
