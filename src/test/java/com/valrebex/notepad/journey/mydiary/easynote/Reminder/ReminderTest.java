/*
 * Walks through setting a weekly reminder from the settings tab, then drives the alarms
 * Robolectric records. setReminder picks a time and two weekdays and switches the reminder on;
 * alarms() exposes the shadow AlarmManager; fire triggers one recorded alarm and returns the
 * notification it posted. MusicControl.instance holds the shared player that the receivers start
 * and stop, and it is cleared before each test. The sound checks read the shadow player's state,
 * where END means released.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.ReminderActivity;
import com.valrebex.notepad.journey.mydiary.easynote.AppDriver;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.screens.SettingsFragment;

/** The reminder, set from the settings tab after the app's start, and what its alarm does. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Before
    public void setUp() {
        // Robolectric plays no audio: it needs to be told the length of the media the app opens (the
        // placeholder sound lasts 0.8 s, so the checks below let no time pass while it plays).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        // each test is a fresh run of the app: no player is left from another
        MusicControl.instance = null;
        // the user has allowed the app's notifications
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void setForATimeAndTwoDaysSchedulesTheirAlarms() {
        // There is one alarm per chosen day. Each is set at 7:30 on the next occurrence of that
        // weekday, within a week of now, and repeats every seven days.
        setReminder();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms().getScheduledAlarms();
        assertEquals(2, alarms.size());
        Set<Integer> days = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, at.get(Calendar.MINUTE));
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
            assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + 7 * AlarmManager.INTERVAL_DAY);
            assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval);
            // Each alarm's PendingIntent targets ReminderBroadcastReceiver.
            assertEquals(ReminderBroadcastReceiver.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            days.add(at.get(Calendar.DAY_OF_WEEK));
        }
        // The days match the two chips clicked in setReminder.
        assertEquals(Set.of(Calendar.MONDAY, Calendar.WEDNESDAY), days);
    }

    @Test
    public void firingPostsTheNotificationAndStartsTheSound() {
        setReminder();
        // Firing alarm 0 posts the notification under the id taken from that alarm's noteId extra.
        Notification notification = fire(0);
        assertEquals(AppDriver.app().getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AppDriver.app().getString(R.string.reminder_content),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(MusicControl.instance.player.isPlaying());
    }

    @Test
    public void snoozeAndDismissStopTheSound() throws Exception {
        setReminder();
        Notification notification = fire(0);
        MediaPlayer sound = MusicControl.instance.player;
        assertTrue(sound.isPlaying());
        // actions[0] is taken as snooze. send() only queues the intent, so the looper is idled
        // before the state check.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // stopped for good: a stopped player cannot play again, so it is released
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());

        notification = fire(0);
        sound = MusicControl.instance.player;
        assertTrue(sound.isPlaying());
        // deleteIntent is what Android sends when the notification is swiped away, so it stands
        // for dismissal here.
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());

        // a second reminder firing while the first one's sound plays: that sound ends, and snooze stops the new one
        fire(0);
        sound = MusicControl.instance.player;
        // The player started by fire(0) must be released once fire(1) replaces it in MusicControl.
        notification = fire(1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        sound = MusicControl.instance.player;
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void turnedOffLeavesNoAlarm() {
        ReminderActivity reminder = setReminder();
        // A second click turns the switch off, and no alarm may remain afterwards.
        reminder.binding.reminderSwitch.performClick();
        AppDriver.idle(1_000);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /** From the app's start: settings, reminder row, 7:30 from the time picker, Monday and Wednesday, switched on. */
    private static ReminderActivity setReminder() {
        AppDriver.walkthroughSeen();
        Activity main = AppDriver.launch();
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(4).select();
        AppDriver.idle(1_000);
        // Nothing is thrown here if no SettingsFragment is found; the click is simply skipped.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) {
                ((SettingsFragment) fragment).binding.rowJ.performClick();
            }
        }
        ReminderActivity reminder = AppDriver.next(ReminderActivity.class);
        reminder.binding.timeText.performClick();
        // Clicking the time text opens a TimePickerDialog, which is read back as the latest
        // dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker, and the positive button then hands 7:30 to the app's
        // listener.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        reminder.binding.chipMonday.performClick();
        reminder.binding.chipWednesday.performClick();
        // The switch is turned on only after the time and both days have been chosen.
        reminder.binding.reminderSwitch.performClick();
        AppDriver.idle(1_000);
        return reminder;
    }

    /** Fires a scheduled alarm as Android does at its time; returns the notification it posted. */
    private static Notification fire(int index) {
        // index is the alarm's position in the shadow's list of scheduled alarms.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getScheduledAlarms().get(index);
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the alarm intent's noteId extra cast to int; it becomes -1 if
        // that extra is missing.
        return shadowOf(manager).getNotification((int) shadowOf(alarm.operation).getSavedIntent().getLongExtra("noteId", -1));
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE));
    }
}
