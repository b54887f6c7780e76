package com.valrebex.notepad.journey.mydiary.easynote.Reminder;

import android.content.Context;
import android.media.MediaPlayer;

// Shared holder for the player of the reminder alarm sound.
public class MusicControl {

    /**
     * Created by whichever receiver runs first. The player stays null until a reminder starts the
     * sound.
     */
    public static MusicControl instance;
    public final Context context;
    public MediaPlayer player;

    public MusicControl(Context context) {
        this.context = context;
    }


}
