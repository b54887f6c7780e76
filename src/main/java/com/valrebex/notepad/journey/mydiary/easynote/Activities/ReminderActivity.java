/*
 * Reads the saved reminder (hour, minute, the seven day flags and the switch state) into the views
 * in onCreate, and writes it back in applyReminder. applyReminder runs from the switch listener
 * and from onPause, so toggling or leaving the screen always brings AlarmManager in line with what
 * the views show. Each weekday owns one PendingIntent, keyed by its Calendar day number, which
 * lets a later call cancel or replace exactly that day's alarm.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.chip.Chip;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.Reminder.ReminderBroadcastReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.listeners.ActivityTranslationInsetsListener;
import app.listeners.TuesdaySundayChipListener;
import app.listeners.ReminderTimeSetListener;
import app.listeners.ThursdaySaturdayChipListener;
import app.listeners.MondayFridayChipListener;
import permissions.PermissionRequester;
import permissions.PermissionUtils;
import themes.Theme;
import themes.Themes;

/**
 * The reminder screen (settings' reminder row): the time, the weekdays and a switch. While the switch
 * is on, each chosen day has a weekly alarm at that time that reaches ReminderBroadcastReceiver; off,
 * no alarm is left. The choice is kept in the "reminder" preferences and applied when the switch
 * changes and when the screen is left.
 */
public class ReminderActivity extends AppCompatActivity {

    public static int DEFAULT_VALUE;

    public Binding binding;

    /**
     * Set in onCreate; the Wednesday chip listener tints a checked chip with its colorRes.
     */
    public Theme theme;

    /** The chosen time of day (the time picker sets hour, minute and second). */
    public Calendar calendar = Calendar.getInstance();

    /**
     * The saved time in epoch milliseconds, on the date the screen was created; it is set once in
     * onCreate.
     */
    public long reminderTime;

    /**
     * Created in onCreate for POST_NOTIFICATIONS; only the switch listener uses it.
     */
    private PermissionRequester notificationPermission;

    /** The screen's views; day chips indexed like Calendar.DAY_OF_WEEK - 1 in {@link #dayChips()}. */
    public static final class Binding {
        public final View root;
        public final TextView timeText;
        public final SwitchCompat reminderSwitch;
        public final Chip chipSunday, chipMonday, chipTuesday, chipWednesday, chipThursday, chipFriday, chipSaturday;

        Binding(View root) {
            this.root = root;
            timeText = root.findViewById(R.id.time_text);
            reminderSwitch = root.findViewById(R.id.reminder_switch);
            chipSunday = root.findViewById(R.id.chip_sunday);
            chipMonday = root.findViewById(R.id.chip_monday);
            chipTuesday = root.findViewById(R.id.chip_tuesday);
            chipWednesday = root.findViewById(R.id.chip_wednesday);
            chipThursday = root.findViewById(R.id.chip_thursday);
            chipFriday = root.findViewById(R.id.chip_friday);
            chipSaturday = root.findViewById(R.id.chip_saturday);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, and setContentView then attaches its root.
        binding = new Binding(getLayoutInflater().inflate(R.layout.activity_reminder, null, false));
        setContentView(binding.root);
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new ActivityTranslationInsetsListener(0));
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        notificationPermission = new PermissionRequester(this, "android.permission.POST_NOTIFICATIONS");

        int themeNo = getSharedPreferences("theme_data", MODE_PRIVATE).getInt("themeNo", 0);
        // A stored number outside 0..44 falls back to theme 0; for example, 50 or -1 both give
        // Themes.all[0].
        theme = Themes.all[themeNo >= 0 && themeNo < 45 ? themeNo : 0];

        // The listeners are attached before the saved days are restored below, because
        // setChecked(true) fires them and so gives restored chips their checked colours.
        binding.chipMonday.setOnCheckedChangeListener(new MondayFridayChipListener(this, 0));
        binding.chipTuesday.setOnCheckedChangeListener(new TuesdaySundayChipListener(this, 0));
        // A checked chip gets the theme colour with white text; an unchecked one gets the
        // unchecked colour with black text.
        binding.chipWednesday.setOnCheckedChangeListener((chip, isChecked) -> {
            binding.chipWednesday.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(isChecked ? theme.colorRes : R.color.unchecked)));
            binding.chipWednesday.setTextColor(getResources().getColor(isChecked ? R.color.textColorWhite : R.color.black));
        });
        binding.chipThursday.setOnCheckedChangeListener(new ThursdaySaturdayChipListener(this, 0));
        binding.chipFriday.setOnCheckedChangeListener(new MondayFridayChipListener(this, 1));
        binding.chipSaturday.setOnCheckedChangeListener(new ThursdaySaturdayChipListener(this, 1));
        binding.chipSunday.setOnCheckedChangeListener(new TuesdaySundayChipListener(this, 1));

        SharedPreferences prefs = getSharedPreferences("reminder", MODE_PRIVATE);
        // With nothing saved the time is 21:00. Seconds are cleared so the time is a whole minute,
        // while the date stays today.
        calendar.set(Calendar.HOUR_OF_DAY, prefs.getInt("hour", 21));
        calendar.set(Calendar.MINUTE, prefs.getInt("minute", 0));
        calendar.set(Calendar.SECOND, 0);
        reminderTime = calendar.getTimeInMillis();
        // hh:mm a gives a 12-hour display: 21:00 shows as 09:00 PM, with the AM/PM text following
        // the locale.
        binding.timeText.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.getTime()));
        Chip[] chips = dayChips();
        // The keys day1..day7 use Calendar.DAY_OF_WEEK numbers, so day1 is Sunday and is shown by
        // chips[0], chipSunday.
        for (int day = 1; day <= 7; day++) {
            chips[day - 1].setChecked(prefs.getBoolean("day" + day, false));
        }
        // The switch is restored before its listener is attached, so restoring it as on neither
        // runs applyReminder nor asks for permission.
        binding.reminderSwitch.setChecked(prefs.getBoolean("on", false));

        // The picker opens at the current calendar time, in 12-hour mode because of the false
        // argument.
        binding.timeText.setOnClickListener(v -> new TimePickerDialog(this, new ReminderTimeSetListener(this),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show());
        binding.reminderSwitch.setOnCheckedChangeListener((button, on) -> {
            // Permission is asked only when switching on, and only from API 33, where
            // POST_NOTIFICATIONS is a runtime permission. The answer is ignored, and applyReminder
            // runs at once whether or not it is granted.
            if (on && Build.VERSION.SDK_INT >= 33 && !PermissionUtils.hasPermission(this, "android.permission.POST_NOTIFICATIONS")) {
                notificationPermission.request(granted -> { });
            }
            applyReminder();
        });
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing saves and re-arms from the current views, so chip and time edits take effect
        // when the screen is left even if the switch was never touched.
        applyReminder();
    }

    /**
     * Sunday comes first, so index day - 1 matches a Calendar.DAY_OF_WEEK value.
     */
    private Chip[] dayChips() {
        return new Chip[]{binding.chipSunday, binding.chipMonday, binding.chipTuesday, binding.chipWednesday,
                binding.chipThursday, binding.chipFriday, binding.chipSaturday};
    }

    /** Saves the choice and sets one weekly alarm per chosen day while the reminder is on; cancels the others. */
    private void applyReminder() {
        boolean on = binding.reminderSwitch.isChecked();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // All keys are staged in one editor and written once by apply at the end.
        SharedPreferences.Editor editor = getSharedPreferences("reminder", MODE_PRIVATE).edit()
                .putBoolean("on", on).putInt("hour", hour).putInt("minute", minute);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Chip[] chips = dayChips();
        for (int day = 1; day <= 7; day++) {
            boolean chosen = chips[day - 1].isChecked();
            editor.putBoolean("day" + day, chosen);
            // The day is the reminder's id: the request code of its alarm and the notification's id.
            Intent intent = new Intent(this, ReminderBroadcastReceiver.class)
                    .putExtra("noteId", (long) day)
                    .putExtra("title", getString(R.string.app_name))
                    .putExtra("content", getString(R.string.reminder_content));
            // The same class, request code and flags give back the same PendingIntent on every
            // call, so the cancel below removes the alarm set for this day last time, and
            // FLAG_UPDATE_CURRENT refreshes its extras.
            PendingIntent alarm = PendingIntent.getBroadcast(this, day, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Every day is cancelled first. This way an unchosen day or a switched-off reminder
            // keeps no alarm, and a chosen day never ends up with two.
            alarmManager.cancel(alarm);
            if (on && chosen) {
                Calendar next = Calendar.getInstance();
                // Setting DAY_OF_WEEK picks that day in the current week, which may already be
                // past. For example, on a Wednesday, choosing Monday at 21:00 gives this week's
                // Monday, which the check below moves 7 days ahead.
                next.set(Calendar.DAY_OF_WEEK, day);
                next.set(Calendar.HOUR_OF_DAY, hour);
                next.set(Calendar.MINUTE, minute);
                next.set(Calendar.SECOND, 0);
                next.set(Calendar.MILLISECOND, 0);
                // The <= also sends a time equal to now to next week, while today's day with a
                // time still ahead fires today.
                if (next.getTimeInMillis() <= System.currentTimeMillis()) {
                    next.add(Calendar.DAY_OF_YEAR, 7);
                }
                // The alarm repeats every 7 days. setRepeating is inexact from API 19, so delivery
                // may come later than the set minute.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, alarm);
            }
        }
        editor.apply();
    }
}
