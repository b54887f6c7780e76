/*
 * Replacement for the itsxtt pattern-lock library (not served by the registry): a 3x3 grid of dots.
 * A finger drawn over the grid selects the dots it passes (each once; a dot skipped between two
 * selected ones in a row, column or diagonal is taken along), and the listener gets the indices
 * 0..8 (row by row) of the selected dots. When onComplete answers false the path shows in the
 * error colour for a moment; the grid then clears for the next try.
 */
package com.itsxtt.patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PatternLockView extends View {
    private static final long ERROR_DURATION = 1000;

    public interface OnPatternListener {
        default void onStarted() {
        }

        default void onProgress(ArrayList<Integer> ids) {
        }

        boolean onComplete(ArrayList<Integer> ids);
    }

    private final ArrayList<Integer> selectedIds = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener onPatternListener;
    private boolean error;
    private float touchX;
    private float touchY;
    private boolean drawing;
    private final Runnable resetRunnable = this::reset;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        // Layout attributes go only to View: the grid is always 3x3 and its colours are fixed,
        // whereas the library reads its row and column counts and its dot colours from its XML
        // attributes.
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.onPatternListener = listener;
    }

    private float cellWidth() {
        return getWidth() / 3f;
    }

    private float cellHeight() {
        return getHeight() / 3f;
    }

    private float centerX(int id) {
        return (id % 3 + 0.5f) * cellWidth();
    }

    private float centerY(int id) {
        return (id / 3 + 0.5f) * cellHeight();
    }

    /** The dot whose touch circle holds (x, y), or -1. */
    private int hitDot(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int id = 0; id < 9; id++) {
            float dx = x - centerX(id);
            float dy = y - centerY(id);
            if (dx * dx + dy * dy <= radius * radius) {
                return id;
            }
        }
        return -1;
    }

    private boolean select(float x, float y) {
        int id = hitDot(x, y);
        if (id < 0 || selectedIds.contains(id)) {
            return false;
        }
        if (!selectedIds.isEmpty()) {
            int last = selectedIds.get(selectedIds.size() - 1);
            // Two dots two steps apart in a row, column or diagonal have the middle dot between them.
            if ((last % 3 + id % 3) % 2 == 0 && (last / 3 + id / 3) % 2 == 0) {
                int middle = (last + id) / 2;
                if (!selectedIds.contains(middle)) {
                    selectedIds.add(middle);
                }
            }
        }
        selectedIds.add(id);
        return true;
    }

    private void reset() {
        removeCallbacks(resetRunnable);
        selectedIds.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                drawing = true;
                if (onPatternListener != null) {
                    onPatternListener.onStarted();
                }
                if (select(touchX, touchY) && onPatternListener != null) {
                    onPatternListener.onProgress(new ArrayList<>(selectedIds));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Every sample of the move, not only its last point, is tested against the dots.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    if (select(event.getHistoricalX(i), event.getHistoricalY(i)) && onPatternListener != null) {
                        onPatternListener.onProgress(new ArrayList<>(selectedIds));
                    }
                }
                if (select(touchX, touchY) && onPatternListener != null) {
                    onPatternListener.onProgress(new ArrayList<>(selectedIds));
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (selectedIds.isEmpty()) {
                    break;
                }
                boolean correct = onPatternListener == null || onPatternListener.onComplete(new ArrayList<>(selectedIds));
                if (correct) {
                    reset();
                } else {
                    error = true;
                    postDelayed(resetRunnable, ERROR_DURATION);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dotRadius = Math.min(cellWidth(), cellHeight()) * 0.12f;
        int pathColor = error ? Color.RED : Color.rgb(0x42, 0xA5, 0xF5);
        linePaint.setColor(pathColor);
        linePaint.setStrokeWidth(dotRadius * 0.6f);
        for (int i = 1; i < selectedIds.size(); i++) {
            int from = selectedIds.get(i - 1);
            int to = selectedIds.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        if (drawing && !selectedIds.isEmpty()) {
            int last = selectedIds.get(selectedIds.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int id = 0; id < 9; id++) {
            dotPaint.setColor(selectedIds.contains(id) ? pathColor : Color.GRAY);
            canvas.drawCircle(centerX(id), centerY(id), dotRadius, dotPaint);
        }
    }
}
