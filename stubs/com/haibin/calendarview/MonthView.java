/*
 * Replacement for the CalendarView library (com.haibin:calendarview, not served by the registry):
 * draws the month its CalendarView shows, one row per week and a column per weekday (Sunday first),
 * through the three draw methods of the subclass that CalendarView.setMonthView names (the app's
 * CustomMonthView), and passes a tapped day to the CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class MonthView extends View {
    /** Size of one day cell, and the text baseline within it, in pixels. */
    protected int mItemWidth;
    protected int mItemHeight;
    protected int mTextBaseLine;
    CalendarView calendarView;

    public MonthView(Context context) {
        super(context);
        mItemHeight = (int) (48 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = new Paint().getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2f);
    }

    /** Draws the selected day; true lets the scheme mark be drawn on it too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the mark of a day added with CalendarView.addSchemeDate. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    private java.util.Calendar firstDay() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendarView.year, calendarView.month - 1, 1);
        return c;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        java.util.Calendar first = firstDay();
        int cells = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        // Height covers only the weeks the month touches: 31 days starting on a Saturday give (6 +
        // 31 + 6) / 7 = 6 rows, and 28 days starting on a Sunday give 4, whereas the library's
        // default show mode always lays out six rows.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (cells + 6) / 7 * mItemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        java.util.Calendar first = firstDay();
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        // Only this month's days are drawn, so the cells before the 1st and after the last day
        // stay blank, where the library by default fills them with the neighbouring months' days.
        for (int d = 1; d <= first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
            Calendar day = calendarView.day(calendarView.year, calendarView.month, d);
            int x = (offset + d - 1) % 7 * mItemWidth;
            int y = (offset + d - 1) / 7 * mItemHeight;
            boolean hasScheme = calendarView.schemes.containsKey(day.toString());
            boolean isSelected = day.equals(calendarView.selected);
            boolean markToo = !isSelected || onDrawSelected(canvas, day, x, y, hasScheme);
            if (hasScheme && markToo) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            java.util.Calendar first = firstDay();
            int cell = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
            int d = cell - (first.get(java.util.Calendar.DAY_OF_WEEK) - 1) + 1;
            if (d >= 1 && d <= first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
                performClick();
                calendarView.select(calendarView.day(calendarView.year, calendarView.month, d), true);
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
