/*
 * Runs the preview screen's back navigation when an animation ends; the start and repeat callbacks
 * do nothing.
 */
package app.listeners;

import android.animation.Animator;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity;

public final class BackPressAnimatorListener implements Animator.AnimatorListener {
    public final PreviewNotesActivity activity;

    public BackPressAnimatorListener(PreviewNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android's Animator also calls onAnimationEnd after onAnimationCancel, so a cancelled
        // animation still triggers back navigation.
        activity.onBackPressed();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
