package app.listeners;

import android.animation.Animator;
import android.content.Intent;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;

/**
 * Listener that navigates to MainActivity after animation ends
 */
public final class NavigateToMainListener implements Animator.AnimatorListener {
    public final AddNoteActivity activity;

    public NavigateToMainListener(AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // No action needed
    }

    /**
     * Also runs when the animation is cancelled, since Android calls onAnimationEnd after
     * onAnimationCancel.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Start MainActivity in a fresh task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // CLEAR_TASK drops the task's existing activities, so Back cannot return to this editor.
        activity.startActivity(intent);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // No action needed
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        // No action needed
    }
}
