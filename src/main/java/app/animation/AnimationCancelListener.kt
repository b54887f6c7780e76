/*
 * Runs each action through divView.B, tagged "animation_cancel", in list order and with the same
 * resolver when the animator is cancelled; every other callback ignores the event.
 */
package app.animation

import android.animation.Animator
import e8.h0_2

class AnimationCancelListener(
    @JvmField val actions: List<h0_2>,
    @JvmField val divView: d7.l_2,
    @JvmField val resolver: Q7.d_2,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) {
        actions.forEach { action ->
            divView.B(action, "animation_cancel", resolver)
        }
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
}
