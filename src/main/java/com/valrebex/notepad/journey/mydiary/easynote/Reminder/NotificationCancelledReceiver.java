package com.valrebex.notepad.journey.mydiary.easynote.Reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public class NotificationCancelledReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        long noteId = intent.getLongExtra("noteId", -1);
        // -1 is the default for a missing extra, so a broadcast without a note id leaves playback
        // alone.
        if (noteId != -1) {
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
