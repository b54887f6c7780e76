/*
 * Resets a playback row when a MediaPlayer finishes: the button icon returns to play and the seek
 * bar goes back to zero. The branches for AddNoteActivity and PreviewNotesActivity do the same
 * thing, so mode only picks which one runs.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;

import models.NoteItem;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final ImageView imageView;
    public final SeekBar seekBar;

    public PlaybackCompletionListener(ImageView imageView, SeekBar seekBar, int mode) {
        this.mode = mode;
        this.imageView = imageView;
        this.seekBar = seekBar;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // SeekBar extends ProgressBar, so setProgress through this field moves the seek bar's
        // thumb.
        ProgressBar bar = seekBar;
        ImageView imageView = this.imageView;
        switch (this.mode) {
            case 0:
                // Playback in AddNoteActivity finished: show the play icon and rewind the bar.
                ArrayList<NoteItem> noteItems = AddNoteActivity.noteItems;
                imageView.setImageResource(R.drawable.baseline_play_arrow_24);
                // Only the bar is reset; the finished player itself is not sought back to the
                // start here.
                bar.setProgress(0);
                break;
            default:
                // Playback in PreviewNotesActivity finished: show the play icon and rewind the bar.
                int defaultValue = PreviewNotesActivity.DEFAULT_VALUE;
                imageView.setImageResource(R.drawable.baseline_play_arrow_24);
                bar.setProgress(0);
                break;
        }
    }
}
