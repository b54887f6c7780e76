/*
 * Draws the day cells of the calendar library's month grid using a colour taken from the app
 * theme. The constructor reads the theme number from the "theme_data" preferences once and
 * resolves it to a colour that every later draw uses. Days with a scheme get an outlined rounded
 * rectangle in that colour, and the selected day gets a filled one. Each day number is drawn in
 * black over a filled box in the calendar_day_box colour. All shapes are inset by 10 px from the
 * cell edges.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import themes.Theme;
import themes.Themes;

public class CustomMonthView extends MonthView {
    public final Context context;
    public final int themeColor;

    public CustomMonthView(Context context) {
        super(context);
        this.context = context;
        // The context is cast to Activity, so this view must be created with an Activity context;
        // any other context throws ClassCastException.
        SharedPreferences sharedPreferences = ((Activity) context).getSharedPreferences("theme_data", Context.MODE_PRIVATE);
        // With no saved value this is 0, the first theme.
        int themeNo = sharedPreferences.getInt("themeNo", 0);
        // Stored values outside 0–44 fall back to entry 0. The bound 45 has to stay in step with
        // Themes.all.
        Theme theme = themeNo < 0 || themeNo >= 45 ? Themes.all[0] : Themes.all[themeNo];
        // The colour is fixed once the view is built, so a theme change only takes effect when a
        // new view is created.
        themeColor = context.getResources().getColor(theme.colorRes);
    }

    @Override
    protected final void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        Paint rectPaint = new Paint();
        rectPaint.setColor(themeColor);
        rectPaint.setStrokeWidth(5);
        // A 5 px stroke is centred on the shape's edge, so half of it lies outside the 10 px
        // inset.
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setAntiAlias(true);

        // Add padding to x, y, mItemWidth, and mItemHeight
        int padding = 10;
        // Inset by 10 on every side: x = 0, y = 0, mItemWidth = 100 and mItemHeight = 80 draw from
        // (10, 10) to (90, 70).
        canvas.drawRoundRect(x + padding, y + padding, x + mItemWidth - padding, y + mItemHeight - padding, 10, 10, rectPaint);
    }

    @Override
    protected final boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        Paint rectPaint = new Paint();
        rectPaint.setColor(themeColor);
        rectPaint.setStrokeWidth(5);
        // Filled with the same colour and insets as the scheme outline, so a selected day appears
        // as a solid block.
        rectPaint.setStyle(Paint.Style.FILL);

        int padding = 10;
        canvas.drawRoundRect(x + padding, y + padding, x + mItemWidth - padding, y + mItemHeight - padding, 10, 10, rectPaint);
        return true;
    }

    @Override
    protected final void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint rectPaint = new Paint();
        // The box colour is looked up on every call, unlike themeColor, which is cached.
        rectPaint.setColor(context.getResources().getColor(R.color.calendar_day_box));
        rectPaint.setStrokeWidth(5);
        rectPaint.setStyle(Paint.Style.FILL);

        int padding = 10;
        canvas.drawRoundRect(x + padding, y + padding, x + mItemWidth - padding, y + mItemHeight - padding, 10, 10, rectPaint);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        // The size is in raw pixels, and the baseline below sits 10 px above mTextBaseLine, so a
        // baseline of 60 draws the number at y + 50.
        textPaint.setTextSize(25);

        // Half the measured text width is subtracted to centre it on x + mItemWidth/2, an integer
        // division. mItemWidth = 100 and a 30-pixel-wide number start at x + 35.
        canvas.drawText(
                String.valueOf(calendar.getDay()),
                x + (mItemWidth / 2) - (textPaint.measureText(String.valueOf(calendar.getDay())) / 2),
                y + mTextBaseLine - padding,
                textPaint
        );
    }
}
