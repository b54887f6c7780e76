/*
 * Checks a drawn pattern against the stored passcode and, on a match, clears the app-open lock
 * flags and goes where the start extra says. onCreate themes the views and attaches
 * PatternListener. The listener joins the drawn dot ids into a string and calls unlock on a match,
 * and unlock always finishes this screen after acting. The static resultCallback is shared with
 * the splash and cleared when this screen finishes for good, so a later instance does not run it.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityShowPasscodeBinding;

import com.itsxtt.patternlock.PatternLockView;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;

import passcode.PasscodeUtils;

import state.AppOpenState;

import themes.Theme;
import themes.Themes;

import views.ViewFinder;

/**
 * Unlock screen: asks for the stored pattern. A right pattern does what the screen was started
 * for: "passcode" returns to the caller (running resultCallback when the splash set one), "change"
 * opens AddPasswordActivity for a new pattern, "question" opens the security question for
 * editing, and no extra (after a pattern was first set) opens the main screen. A wrong pattern is
 * refused and the screen stays. "Forgot pattern" goes through the security question.
 */
public class ShowPasscodeActivity extends AppCompatActivity {
    /** Set by the splash before it starts this screen; run once after the right pattern. */
    public static Runnable resultCallback;
    public ActivityShowPasscodeBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_show_passcode, null, false);
        // ViewFinder looks up each view by id in root; each cast has to match the type of that
        // view in the layout.
        this.binding = new ActivityShowPasscodeBinding((ConstraintLayout) root,
                (TextView) ViewFinder.findView(R.id.show_passcode_title, root),
                (PatternLockView) ViewFinder.findView(R.id.show_passcode_pattern, root),
                (TextView) ViewFinder.findView(R.id.show_passcode_forgot, root));
        setContentView(root);
        // Mode 0 is MODE_PRIVATE. Out-of-range theme numbers fall back to Themes.all[0].
        int themeNo = getSharedPreferences("theme_data", 0).getInt("themeNo", 0);
        Theme theme = (themeNo < 0 || themeNo >= 45) ? Themes.all[0] : Themes.all[themeNo];
        this.binding.root.setBackground(getDrawable(theme.backgroundRes));
        // Dark themes get white title and forgot text for contrast, while light themes keep the
        // layout's colours.
        if (theme.isDark) {
            this.binding.titleText.setTextColor(getResources().getColor(R.color.white));
            this.binding.forgotText.setTextColor(getResources().getColor(R.color.white));
        }
        this.binding.patternLockView.setOnPatternListener(new PatternListener(this));
        this.binding.forgotText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right answer leads on to editing the question when that is what this screen
                // was opened for, else to drawing a new pattern.
                String next = getIntent().getBooleanExtra("question", false) ? "question" : "change";
                // The chosen extra is set to true so the question screen can tell which path
                // follows a right answer.
                startActivity(new Intent(ShowPasscodeActivity.this, PasswordQuestionsActivity.class).putExtra(next, true));
            }
        });
    }

    /** Goes where the extra this screen was started with asks, after the right pattern. */
    public final void unlock() {
        // The lock screen that asked must not ask again when it comes back.
        AppOpenState.getInstance().askPasscode = false;
        AppOpenState.getInstance().shouldCheck = false;
        Intent intent = getIntent();
        // The extras are tested in this order, so if several are set, passcode wins over change
        // and change wins over question.
        if (intent.getBooleanExtra("passcode", false)) {
            // RESULT_OK reaches a caller that started this screen for a result; the callback
            // covers the splash, which goes on with start-up instead.
            setResult(RESULT_OK, new Intent());
            if (resultCallback != null) {
                resultCallback.run();
            }
        } else if (intent.getBooleanExtra("change", false)) {
            startActivity(new Intent(this, AddPasswordActivity.class));
        } else if (intent.getBooleanExtra("question", false)) {
            startActivity(new Intent(this, PasswordQuestionsActivity.class).putExtra("edit", true).putExtra("changeQuestion", true));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // finish runs after every branch, so back from the opened screen never returns to the
        // pattern.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A callback the splash left for this screen must not run for a later one.
        if (isFinishing()) {
            resultCallback = null;
        }
    }

    @Override
    public final void onBackPressed() {
        // Asked for on coming back to a locked screen: leaving must not show that screen.
        if (getIntent().getBooleanExtra("passcode", false)) {
            finishAffinity();
            return;
        }
        // Any other entry simply goes back, and askPasscode is cleared as in unlock.
        AppOpenState.getInstance().askPasscode = false;
        super.onBackPressed();
    }

    /** Compares each finished drawing with the stored pattern. */
    public static final class PatternListener implements PatternLockView.OnPatternListener {
        public final ShowPasscodeActivity activity;

        public PatternListener(ShowPasscodeActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onComplete(ArrayList<Integer> ids) {
            // Joined as AddPasswordActivity.patternToString joins a new pattern: [0, 4, 8] is "048".
            StringBuilder pattern = new StringBuilder();
            for (Integer id : ids) {
                // Each id is appended as its decimal digits with no separator.
                pattern.append(id);
            }
            // If getPasscode returns null, equals is false and every drawing is refused.
            if (pattern.toString().equals(PasscodeUtils.getPasscode(activity))) {
                activity.unlock();
                return true;
            }
            Toast.makeText(activity, R.string.wrong_pattern, Toast.LENGTH_SHORT).show();
            // Posted to the view's queue, so it runs only after onComplete has returned and the
            // view has finished with this drawing.
            activity.binding.patternLockView.post(new PatternFocusClearer(this));
            return false;
        }
    }
}
