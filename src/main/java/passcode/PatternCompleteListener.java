/*
 * Runs the confirm-by-repeat flow with the activity's savedPattern field as its only state, where
 * an empty string means no first drawing yet. Each call first turns the dot ids into a string
 * through AddPasswordActivity.patternToString, then compares.
 */
package passcode;

import android.content.Intent;

import com.itsxtt.patternlock.PatternLockView;
import com.valrebex.notepad.journey.mydiary.easynote.Lock.AddPasswordActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Lock.PasswordQuestionsActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;

/**
 * Pattern listener of the new-pattern screen: the first drawing is kept in savedPattern and must be
 * drawn again; when both match, the security question screen opens in edit mode with the pattern,
 * which it stores once the question is answered.
 */
public final class PatternCompleteListener implements PatternLockView.OnPatternListener {
    public final AddPasswordActivity activity;

    public PatternCompleteListener(AddPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onComplete(ArrayList<Integer> ids) {
        String pattern = AddPasswordActivity.patternToString(activity, ids);
        if (activity.savedPattern.isEmpty()) {
            // If the converted pattern is itself empty, storing it leaves savedPattern empty, so
            // the next drawing is again treated as the first.
            activity.savedPattern = pattern;
            activity.binding.promptText.setText(R.string.draw_pattern_again);
            return true;
        }
        if (!activity.savedPattern.equals(pattern)) {
            // Resetting to empty sends the next drawing back to the first step, so after a
            // mismatch both drawings must be repeated. The false return marks this drawing as not
            // accepted.
            activity.savedPattern = "";
            activity.binding.promptText.setText(R.string.patterns_do_not_match);
            return false;
        }
        Intent intent = new Intent(activity, PasswordQuestionsActivity.class);
        intent.putExtra("edit", true);
        intent.putExtra("pattern", pattern);
        activity.startActivity(intent);
        // finish removes the new-pattern screen, so going back from the question screen does not
        // return here.
        activity.finish();
        return true;
    }
}
