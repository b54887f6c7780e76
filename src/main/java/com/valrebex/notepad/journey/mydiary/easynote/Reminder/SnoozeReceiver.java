package com.valrebex.notepad.journey.mydiary.easynote.Reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public class SnoozeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the action set by both reminder receivers stops the sound. The reminder is not
        // rescheduled here.
        if (intent.getAction().equalsIgnoreCase("com.example.SnoozeReceiver")) {
            // Stop music using the MusicControl class
            if (MusicControl.instance == null) {
                MusicControl.instance = new MusicControl(context);
            }
            MusicControl musicControl = MusicControl.instance;
            MediaPlayer player = musicControl.player;
            if (player != null) {
                player.stop();
                // A stopped player cannot seek or play again: it is released, and the next
                // reminder creates its own.
                player.release();
                musicControl.player = null;
            }
        }
    }
}
