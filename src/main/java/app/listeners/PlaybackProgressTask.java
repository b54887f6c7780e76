/*
 * Timer task that copies the preview screen's media player position into a seek bar on each run,
 * so the bar follows playback. It skips the update while the player is null or not playing.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity;

import java.util.TimerTask;

public final class PlaybackProgressTask extends TimerTask {
    public final PreviewNotesActivity activity;
    public final SeekBar seekBar;

    public PlaybackProgressTask(PreviewNotesActivity activity, SeekBar seekBar) {
        super();
        this.activity = activity;
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        PreviewNotesActivity previewActivity = activity;
        MediaPlayer player = previewActivity.mediaPlayer;
        if (player != null && player.isPlaying()) {
            int position = previewActivity.mediaPlayer.getCurrentPosition();
            // getCurrentPosition is in milliseconds, so the bar is proportional only when its max
            // has been set to the track duration in the same unit.
            seekBar.setProgress(position);
        }
    }
}
