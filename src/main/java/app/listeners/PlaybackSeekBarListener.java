/*
 * Seeks the preview screen's media player only when the user releases the seek bar, so dragging
 * does not move playback on every progress change.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity;

public final class PlaybackSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PreviewNotesActivity activity;

    public PlaybackSeekBarListener(PreviewNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        PreviewNotesActivity previewActivity = activity;
        MediaPlayer player = previewActivity.mediaPlayer;
        // mediaPlayer is read without a null check, so the bar must be touchable only once the
        // player exists. The progress is passed to seekTo as milliseconds.
        player.seekTo(seekBar.getProgress());
    }

}
