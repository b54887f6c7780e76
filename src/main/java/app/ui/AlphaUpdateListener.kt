/*
 * Copies each frame's Float value into an alpha: kind 0 fades SearchOverlay's iconView, and any
 * other kind fades target, which must then be a View.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View

class AlphaUpdateListener(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> (target as SearchOverlay).apply {
                val alphaValue = animation.animatedValue as Float
                iconView.alpha = alphaValue
            }
            else -> {
                val alphaValue = animation.animatedValue as Float
                (target as View).alpha = alphaValue
            }
        }
    }
}
