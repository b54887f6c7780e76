/*
 * Replacement for the CalendarView library (com.haibin:calendarview, not served by the registry):
 * a week bar over the month grid that the MonthView subclass given to setMonthView draws. It keeps
 * the shown month, the selected day (today at first; a tap or scrollToCalendar selects another and
 * tells the OnCalendarSelectListener) and the days marked with addSchemeDate.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** The shown month, 1-based. */
    int year;
    int month;
    Calendar selected;
    final Map<String, Calendar> schemes = new HashMap<>();
    private final LinearLayout weekBar;
    private MonthView monthView;
    private OnCalendarSelectListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        year = selected.getYear();
        month = selected.getMonth();
        weekBar = new LinearLayout(context);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 1; i <= 7; i++) {
            TextView name = new TextView(context);
            name.setText(names[i]);
            name.setGravity(Gravity.CENTER);
            weekBar.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** The grid is drawn by an instance of cls, made with its (Context) constructor. */
    public void setMonthView(Class<?> cls) {
        MonthView view;
        try {
            view = (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        if (monthView != null) {
            removeView(monthView);
        }
        monthView = view;
        view.calendarView = this;
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Marks the day; a day is kept once however often it is added. */
    public void addSchemeDate(Calendar calendar) {
        if (calendar == null || !calendar.isAvailable()) {
            return;
        }
        schemes.put(calendar.toString(), calendar);
        update();
    }

    public void clearSchemeDate() {
        schemes.clear();
        update();
    }

    /**
     * smoothScroll is ignored and the grid switches at once; the library pages its month pager,
     * animating only when smoothScroll is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        showMonth(month + 1);
    }

    public void scrollToPre(boolean smoothScroll) {
        showMonth(month - 1);
    }

    /** Shows the day's month and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = day(year, month, day);
        if (calendar.isAvailable()) {
            this.year = year;
            this.month = month;
            select(calendar, false);
        }
    }

    public void setWeeColor(int weekBackground, int weekTextColor) {
        weekBar.setBackgroundColor(weekBackground);
        for (int i = 0; i < weekBar.getChildCount(); i++) {
            ((TextView) weekBar.getChildAt(i)).setTextColor(weekTextColor);
        }
    }

    void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        update();
        if (listener != null) {
            listener.onCalendarSelect(calendar, isClick);
        }
    }

    /**
     * Only the shown month changes: the selected day stays and the listener hears nothing, whereas
     * the library's default select mode selects the 1st of the new month on paging and reports it
     * with isClick false.
     */
    private void showMonth(int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        this.year = c.get(java.util.Calendar.YEAR);
        this.month = c.get(java.util.Calendar.MONTH) + 1;
        update();
    }

    private void update() {
        if (monthView != null) {
            monthView.requestLayout();
            monthView.invalidate();
        }
    }
}
