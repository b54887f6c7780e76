/*
 * Writes the hour and minute picked in the time dialog into the reminder screen's shared calendar.
 * It stores the resulting epoch milliseconds as reminderTime and shows the time in 12-hour form
 * with an AM/PM marker.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.ReminderActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ReminderActivity activity;

    public ReminderTimeSetListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        Calendar calendar = activity.calendar;
        calendar.set(11, hourOfDay);
        calendar.set(12, minute);
        calendar.set(13, 0);
        ReminderActivity activity = this.activity;
        // The date fields are whatever the calendar already held, so a date chosen earlier is kept
        // and only the time of day changes.
        activity.reminderTime = activity.calendar.getTimeInMillis();
        // A picked 14:05 shows as 02:05 PM in an English locale; the marker's wording follows the
        // device locale.
        String time = (new SimpleDateFormat("hh:mm a", Locale.getDefault())).format(activity.calendar.getTime());
        activity.binding.timeText.setText(time);
    }
}
