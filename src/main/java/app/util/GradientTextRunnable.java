/*
 * Builds a left-to-right LinearGradient across the laid-out text and installs it as the TextView's
 * paint shader. The line loop and getLineTop/getLineBottom need a finished layout, so this has to
 * run after the TextView is laid out, which UiUtils.applyTextGradient arranges by posting it to
 * the view.
 */
package app.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.widget.TextView;

import math.MathHelper;

/**
 * Applies a horizontal gradient to the text of a TextView.
 */
public final class GradientTextRunnable implements Runnable {
    public final TextView tv;
    public final int[] colors;

    public GradientTextRunnable(final TextView tv, final int[] colors) {
        this.tv = tv;
        this.colors = colors;
    }

    @Override
    public void run() {
        // Starts inverted, with left at MAX and right at MIN, so the first line's edges always
        // replace them; top and bottom are overwritten below.
        final Rect bounds = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);

        final Layout layout = tv.getLayout();
        for (int i = 0; i < tv.getLineCount(); i++) {
            final float left = layout.getLineLeft(i);
            final float right = layout.getLineRight(i);

            if (left < bounds.left)
                bounds.left = (int) left;
            if (right > bounds.right)
                bounds.right = (int) right;
        }
        bounds.top = layout.getLineTop(0);
        bounds.bottom = layout.getLineBottom(tv.getLineCount() - 1);

        // Font padding adds the gap between top and ascent above the first line and between
        // descent and bottom below the last; removing both fits the gradient to the glyphs.
        if (tv.getIncludeFontPadding()) {
            final Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
            bounds.top += fm.ascent - fm.top;
            bounds.bottom -= fm.bottom - fm.descent;
        }

        // An angle of zero gives cos 1 and sin 0, so both endpoints lie on the horizontal centre
        // line.
        final double angle  = Math.toRadians(0f);
        // Half the diagonal of the bounds; a 300x40 box gives sqrt(90000 + 1600) / 2, about 151.3.
        final double radius = Math.sqrt(Math.pow(bounds.bottom - bounds.top, 2) + Math.pow(bounds.right - bounds.left, 2)) / 2;

        final float centerX = MathHelper.midpoint(bounds.right, bounds.left, 2, bounds.left);
        final float centerY = MathHelper.midpoint(bounds.bottom, bounds.top, 2, bounds.top);

        // The radius exceeds half the width, so clamping matters: in the 300x40 box with its
        // centre in the middle, centerX minus 151.3 falls left of the box, so x1 becomes
        // bounds.left and x2 bounds.right.
        final float x1 = (float) Math.max(bounds.left, Math.min(bounds.right, centerX - radius * Math.cos(angle)));
        final float y1 = (float) Math.min(bounds.bottom, Math.max(bounds.top, centerY - radius * Math.sin(angle)));
        final float x2 = (float) Math.max(bounds.left, Math.min(bounds.right, centerX + radius * Math.cos(angle)));
        final float y2 = (float) Math.min(bounds.bottom, Math.max(bounds.top, centerY + radius * Math.sin(angle)));

        // A null positions array spreads the colors evenly between the endpoints, and CLAMP
        // extends the end colors beyond them.
        Shader gradient = new LinearGradient(x1, y1, x2, y2, colors, null, Shader.TileMode.CLAMP);
        // The shader supplies the colours; an opaque white text colour keeps the paint's alpha at
        // full.
        tv.setTextColor(Color.WHITE);
        // set the gradient to the textview
        tv.getPaint().setShader(gradient);
    }
}
