/*
 * Runs the pattern lock's user journeys through real screens: from the main screen into settings,
 * password options, the pattern screen, the security question, and the lock shown at the next
 * launch. draw turns dot indexes into a finger gesture on the 3x3 grid. The helpers chain screens
 * with AppDriver.next, so each step needs the previous screen to have started the next one. The
 * stored passcode is the drawn dot indexes written as digits, which PasscodeUtils reads back.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.itsxtt.patternlock.PatternLockView;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.AppDriver;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import app.screens.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import passcode.PasscodeUtils;

/** The pattern lock's jobs, run from the app's start as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {
    /**
     * Dots are numbered row by row from the top left, 0 to 8, and the passcode stored for this
     * pattern is 0125.
     */
    private static final int[] PATTERN = {0, 1, 2, 5};
    /**
     * Shares no dot with PATTERN, so drawing either one where the other is expected is always a
     * mismatch.
     */
    private static final int[] NEW_PATTERN = {3, 6, 7, 8};
    private static final String ANSWER = "Rex";

    /** Draws a pattern over the view's 3x3 dots with a finger: down on the first, moves over the others, up. */
    static void draw(PatternLockView view, int... dots) {
        // One timestamp is used for every event of the gesture.
        long now = SystemClock.uptimeMillis();
        // The loop runs dots.length + 1 times. Step 0 is DOWN on the first dot, the middle steps
        // MOVE over the rest, and the extra last step repeats the last dot as UP. For 0, 4, 8 this
        // gives DOWN 0, MOVE 4, MOVE 8, UP 8. An empty array throws, because index -1 is read.
        for (int i = 0; i < dots.length + 1; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // For dot 5: column 5 % 3 = 2 and row 5 / 3 = 1, so the touch lands at 2.5 thirds of
            // the width and 1.5 thirds of the height.
            MotionEvent event = MotionEvent.obtain(now, now, action,
                    (dot % 3 + 0.5f) * view.getWidth() / 3, (dot / 3 + 0.5f) * view.getHeight() / 3, 0);
            view.dispatchTouchEvent(event);
            // Each event is recycled once it has been dispatched, since obtain takes events from a
            // pool.
            event.recycle();
        }
    }

    static SettingsFragment settings(Activity main) {
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(4).select();
        AppDriver.idle(1000);
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) {
                return (SettingsFragment) f;
            }
        }
        throw new AssertionError("no settings tab");
    }

    /** From the main screen: settings, password options, the lock switch, which asks for a new pattern. */
    static AddPasswordActivity turnLockOn(Activity main) {
        // rowE opens PasswordOptionsActivity, and clicking the switch there opens
        // AddPasswordActivity.
        settings(main).binding.rowE.performClick();
        AppDriver.next(PasswordOptionsActivity.class).binding.passcodeSwitch.performClick();
        return AppDriver.next(AddPasswordActivity.class);
    }

    /** From the main screen: settings, password options, the lock switch, a pattern drawn twice, the question answered. */
    static ShowPasscodeActivity setLock(Activity main, int[] pattern) {
        AddPasswordActivity add = turnLockOn(main);
        // The first draw sets the pattern and the second confirms it. Only a matching second draw
        // moves on to the question.
        draw(add.binding.patternLock, pattern);
        draw(add.binding.patternLock, pattern);
        PasswordQuestionsActivity questions = AppDriver.next(PasswordQuestionsActivity.class);
        // Position 1 is the question that the forgotten-pattern test later expects to be shown.
        questions.binding.questionSpinner.setSelection(1);
        questions.binding.answerInput.setText(ANSWER);
        questions.binding.submitButton.performClick();
        return AppDriver.next(ShowPasscodeActivity.class);
    }

    @Test
    public void lockSetInSettingsIsAskedAtTheNextStart() {
        AppDriver.walkthroughSeen();
        ShowPasscodeActivity afterSetup = setLock(AppDriver.launch(), PATTERN);
        assertTrue(PasscodeUtils.isPasscodeEnabled(afterSetup));
        // The passcode is stored as the dot digits of PATTERN.
        assertEquals("0125", PasscodeUtils.getPasscode(afterSetup));
        unlock(afterSetup, PATTERN);

        Activity start = AppDriver.launch();
        assertTrue(start instanceof ShowPasscodeActivity);
        ShowPasscodeActivity lock = (ShowPasscodeActivity) start;
        // A pattern sharing only dot 0 with PATTERN is refused: a toast is shown, the lock stays
        // open and no screen is started.
        draw(lock.binding.patternLockView, 0, 4, 8);
        assertEquals(lock.getString(R.string.wrong_pattern), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());
        AppDriver.idle(2000);
        unlock(lock, PATTERN);
    }

    /** Draws the stored pattern on the screen that asks for it at start and returns the main screen. */
    private static Activity unlock(ShowPasscodeActivity lock, int[] pattern) {
        draw(lock.binding.patternLockView, pattern);
        return AppDriver.next(MainActivity.class);
    }

    @Test
    public void patternIsChangedInSettings() {
        AppDriver.walkthroughSeen();
        Activity main = unlock(setLock(AppDriver.launch(), PATTERN), PATTERN);
        // rowE again leads to the password options, where the switch now shows as on.
        settings(main).binding.rowE.performClick();
        PasswordOptionsActivity options = AppDriver.next(PasswordOptionsActivity.class);
        assertTrue(options.binding.passcodeSwitch.isChecked());
        // Changing the pattern first asks for the current one on a ShowPasscodeActivity before the
        // new one can be drawn.
        options.binding.changePasswordLayout.performClick();
        ShowPasscodeActivity lock = AppDriver.next(ShowPasscodeActivity.class);
        draw(lock.binding.patternLockView, PATTERN);
        AddPasswordActivity add = AppDriver.next(AddPasswordActivity.class);
        draw(add.binding.patternLock, NEW_PATTERN);
        draw(add.binding.patternLock, NEW_PATTERN);
        PasswordQuestionsActivity questions = AppDriver.next(PasswordQuestionsActivity.class);
        // No spinner selection is made this time; only the answer is entered.
        questions.binding.answerInput.setText(ANSWER);
        questions.binding.submitButton.performClick();
        unlock(AppDriver.next(ShowPasscodeActivity.class), NEW_PATTERN);

        // At the next launch the old pattern starts nothing, and only the new one opens the main
        // screen.
        lock = (ShowPasscodeActivity) AppDriver.launch();
        draw(lock.binding.patternLockView, PATTERN);
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());
        AppDriver.idle(2000);
        unlock(lock, NEW_PATTERN);
    }

    @Test
    public void forgottenPatternIsResetThroughTheSecurityQuestion() {
        AppDriver.walkthroughSeen();
        unlock(setLock(AppDriver.launch(), PATTERN), PATTERN);
        ShowPasscodeActivity lock = (ShowPasscodeActivity) AppDriver.launch();
        // The forgot link leads to the question chosen during setup.
        lock.binding.forgotText.performClick();
        PasswordQuestionsActivity questions = AppDriver.next(PasswordQuestionsActivity.class);
        assertEquals(questions.getString(R.string.what_was_the_name_of_your_first_pet), questions.binding.questionText.getText().toString());
        // A wrong answer shows a toast and starts no screen.
        questions.binding.answerInput.setText("Max");
        questions.binding.submitButton.performClick();
        assertEquals(questions.getString(R.string.alert_wrong_passcode), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());

        questions.binding.answerInput.setText(ANSWER);
        questions.binding.submitButton.performClick();
        AddPasswordActivity add = AppDriver.next(AddPasswordActivity.class);
        draw(add.binding.patternLock, NEW_PATTERN);
        draw(add.binding.patternLock, NEW_PATTERN);
        questions = AppDriver.next(PasswordQuestionsActivity.class);
        questions.binding.answerInput.setText(ANSWER);
        questions.binding.submitButton.performClick();
        unlock(AppDriver.next(ShowPasscodeActivity.class), NEW_PATTERN);
        // The stored passcode now holds NEW_PATTERN's digits.
        assertEquals("3678", PasscodeUtils.getPasscode(questions));
    }

    @Test
    public void lockTurnedOffIsNotAskedAtStart() {
        AppDriver.walkthroughSeen();
        Activity main = unlock(setLock(AppDriver.launch(), PATTERN), PATTERN);
        settings(main).binding.rowE.performClick();
        PasswordOptionsActivity options = AppDriver.next(PasswordOptionsActivity.class);
        // Turning the switch off is enough for the next launch to go straight to MainActivity.
        options.binding.passcodeSwitch.performClick();
        assertFalse(options.binding.passcodeSwitch.isChecked());
        assertTrue(AppDriver.launch() instanceof MainActivity);
    }

    @Test
    public void newPatternMustBeDrawnTheSameTwiceAndNeedsAnAnswer() {
        AppDriver.walkthroughSeen();
        AddPasswordActivity add = turnLockOn(AppDriver.launch());
        draw(add.binding.patternLock, PATTERN);
        // Two different patterns bring up the mismatch prompt and keep the screen open.
        draw(add.binding.patternLock, NEW_PATTERN);
        assertEquals(add.getString(R.string.patterns_do_not_match), add.binding.promptText.getText().toString());
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());
        AppDriver.idle(2000);
        draw(add.binding.patternLock, NEW_PATTERN);
        draw(add.binding.patternLock, NEW_PATTERN);
        PasswordQuestionsActivity questions = AppDriver.next(PasswordQuestionsActivity.class);

        // Submitting with no answer shows a toast and stores nothing: the lock stays disabled and
        // no passcode is saved.
        questions.binding.submitButton.performClick();
        assertEquals(questions.getString(R.string.alert_add_answer), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());
        assertFalse(PasscodeUtils.isPasscodeEnabled(questions));
        assertEquals("", PasscodeUtils.getPasscode(questions));
    }

    @Test
    public void backOnTheLockAtStartLeavesTheAppClosed() {
        AppDriver.walkthroughSeen();
        unlock(setLock(AppDriver.launch(), PATTERN), PATTERN);
        ShowPasscodeActivity lock = (ShowPasscodeActivity) AppDriver.launch();
        // Back on the start-up lock finishes it without opening the main screen.
        lock.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(lock.isFinishing());
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());
    }
}
