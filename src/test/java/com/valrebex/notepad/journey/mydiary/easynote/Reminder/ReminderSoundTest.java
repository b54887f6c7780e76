/*
 * Sets MusicControl's shared instance to a player already playing the reminder sound, then sends
 * the dismissal broadcast with its action but no reminder id, and checks that the sound keeps
 * playing. The broadcast is delivered through the main looper, so the test idles it before the
 * check.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Reminder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The dismissal receiver's branch that ReminderTest's journeys do not reach: a broadcast without a reminder's
 * id leaves the alarm sound (R.raw.reminder_sound) playing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReminderSoundTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void startSound() {
        // Robolectric plays no audio: it needs to be told the length of any media it opens.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        // The shared instance is replaced before each test, so no player from an earlier test
        // carries over. The player is created and started by hand, standing in for a fired alarm.
        MusicControl.instance = new MusicControl(context);
        MusicControl.instance.player = MediaPlayer.create(context, R.raw.reminder_sound);
        MusicControl.instance.player.start();
    }

    @Test
    public void dismissalWithoutAReminderLeavesTheSound() {
        // Only the action is set; no id extra is put on the intent, which is the branch under
        // test.
        context.sendBroadcast(new Intent(context, NotificationCancelledReceiver.class)
                .setAction("com.example.diary.NOTIFICATION_CANCELLED"));
        // Idling the main looper runs the receiver before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MusicControl.instance.player.isPlaying());
    }
}
