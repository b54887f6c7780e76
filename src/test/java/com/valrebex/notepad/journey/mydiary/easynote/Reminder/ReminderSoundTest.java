package com.valrebex.notepad.journey.mydiary.easynote.Reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The alarm sound (raw 2131886094) as the reminder plays it, and the two receivers that stop it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReminderSoundTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void startSound() {
        // Robolectric plays no audio: it needs to be told the length of any media it opens.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        MusicControl.instance = new MusicControl(context);
        MusicControl.instance.player = MediaPlayer.create(context, 2131886094);
        MusicControl.instance.player.start();
    }

    @Test
    public void snoozeStopsTheSound() {
        context.sendBroadcast(new Intent(context, SnoozeReceiver.class).setAction("com.example.SnoozeReceiver"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MusicControl.instance.player.isPlaying());
    }

    @Test
    public void swipingAwayStopsTheSoundOnlyForAReminder() {
        Intent cancelled = new Intent(context, NotificationCancelledReceiver.class)
                .setAction("com.example.diary.NOTIFICATION_CANCELLED");
        context.sendBroadcast(cancelled);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MusicControl.instance.player.isPlaying());

        context.sendBroadcast(cancelled.putExtra("noteId", 2L));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MusicControl.instance.player.isPlaying());
        assertEquals(0, MusicControl.instance.player.getCurrentPosition());
    }
}
