/*
 * Copies duration, start delay, easing, repeat and direction settings into an ObjectAnimator,
 * taking each from the transition when it is set and otherwise from data. It then attaches
 * listeners that run data's end and cancel actions.
 */
package app.animation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import e8.I3_2
import e8.i0_2
import e8.t2_2
import e8.y2

object AnimatorConfigurator {
    @JvmStatic
    fun  applyAnimatorConfig(
        animator: ObjectAnimator,
        divView: d7.l_2,
        data: y2,
        transition: i0_2,
        resolver: Q7.d_2,
    ) {
        // The direction is used twice below, for the interpolator wrap and for the repeat mode.
        val direction = transition.b?.a(resolver) ?: data.c().a(
            resolver
        )
        animator.duration =
            (transition.c ?: data.getDuration()).a(resolver)
        animator.startDelay =
            (transition.g ?: data.f()).a(resolver)

        val interpolator = Y6.e_2.b(
            transition.e?.a(resolver) ?: data.d().a(
                resolver
            )
        )
        // reversed directions wrap the interpolator
        val extendedInterpolator: Interpolator =
            when (direction) {
                t2_2.REVERSE,
                t2_2.ALTERNATE_REVERSE,
                -> B.l_2(interpolator, 1)
                else -> interpolator
            }
        animator.interpolator = extendedInterpolator
        // A count of 3 becomes repeatCount 2 because the animator plays once before it repeats; 0
        // or a negative count clamps to 0, and I3_2.b_2 maps to -1, which is
        // ValueAnimator.INFINITE.
        animator.repeatCount =
            when (val repeatCount = transition.f ?: data.b()) {
                is I3_2.a_2 -> (repeatCount.b.a
                    .a(resolver).toInt() - 1).coerceAtLeast(0)
                is I3_2.b_2 -> -1
            }
        // alternating directions play every other repeat backwards
        animator.repeatMode =
            when (direction) {
                t2_2.ALTERNATE_REVERSE,
                t2_2.ALTERNATE,
                -> ValueAnimator.REVERSE
                else -> ValueAnimator.RESTART
            }
        // Each listener is added only when its action list is non-null, so one animator can carry
        // both.
        data.a()?.let {
            animator.addListener(AnimationEndListener(it, divView, resolver))
        }
        data.e()?.let {
            animator.addListener(AnimationCancelListener(it, divView, resolver))
        }
    }
}
