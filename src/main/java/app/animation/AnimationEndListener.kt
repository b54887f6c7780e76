/*
 * Runs each action through divView.B, tagged "animation_end", in list order when the animator
 * ends; the other callbacks do nothing.
 */
package app.animation

import android.animation.Animator
import e8.h0_2

class AnimationEndListener(
    @JvmField val actions: List<h0_2>,
    @JvmField val divView: d7.l_2,
    @JvmField val resolver: Q7.d_2,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit
    /**
     * Android calls this after onAnimationCancel as well, so end actions also run for cancelled
     * animations.
     */
    override fun onAnimationEnd(animation: Animator) {
        actions.forEach { action ->
            divView.B(action, "animation_end", resolver)
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
