/*
 * Replacement for the ripple-pulse-background library (not served by the registry): a RelativeLayout
 * that, once started, draws a circle pulsing out from its centre behind its children.
 */
package com.gauravbhola.ripplepulsebackground;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RipplePulseLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pulse is always white and lasts 1500 ms, and the attributes are never read, where
        // the library takes its colour and duration from its XML attributes.
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    public void startRippleAnimation() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0f;
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator != null) {
            paint.setAlpha((int) (120 * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, fraction * Math.min(getWidth(), getHeight()) / 2f, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
