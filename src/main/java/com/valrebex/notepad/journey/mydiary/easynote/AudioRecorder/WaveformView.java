/*
 * Draws a scrolling bar graph of loudness. Each addAmplitude call scales a sample to a bar height,
 * rebuilds rounded rectangles for the newest samples that fit, and requests a redraw; draw then
 * paints those rectangles. The bar count is set once, from the display width rather than the
 * view's own width.
 */
package com.valrebex.notepad.journey.mydiary.easynote.AudioRecorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;

public class WaveformView extends View {
    public final Paint paint = new Paint();
    public final float barRadius = 6;
    public final float barWidth = 9;
    public final float barGap = 6;
    public final ArrayList<Float> amplitudes = new ArrayList<>();
    public final ArrayList<RectF> bars = new ArrayList<>();
    public float viewWidth = 0;
    public final float maxHeight = 400f;
    public float maxBars = 0;

    public WaveformView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint.setColor(Color.rgb(244, 81, 30));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        viewWidth = displayMetrics.widthPixels;
        maxBars = viewWidth/(barWidth+barGap);
        // Truncates toward zero, so a 1080-pixel-wide screen gives 1080 / 15 = 72 bars.
        maxBars = (int) maxBars;
    }

    /**
     * Adds one loudness sample (MediaRecorder.getMaxAmplitude, 0 to 32767) and redraws: the last
     * maxBars samples become bars, centred on a line maxHeight / 2 from the top.
     */
    public final void addAmplitude(float amplitude) {
        // A sample of 16383.5 maps to 200, and the min caps anything above 32767 at 400.
        amplitudes.add(Math.min(amplitude / 32767f * maxHeight, maxHeight));
        bars.clear();
        int first = (int) Math.max(0, amplitudes.size() - maxBars);
        for (int i = first; i < amplitudes.size(); i++) {
            float left = (i - first) * (barWidth + barGap);
            // The barWidth floor keeps silence visible as a 9 by 9 bar, with its top at (400 - 9)
            // / 2 = 195.5.
            float height = Math.max(amplitudes.get(i), barWidth);
            float top = (maxHeight - height) / 2;
            bars.add(new RectF(left, top, left + barWidth, top + height));
        }
        invalidate();
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        for (RectF bar : bars) {
            canvas.drawRoundRect(bar, barRadius, barRadius, paint);
        }
    }
}
