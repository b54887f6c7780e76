/*
 * One listener class serves two editor actions, chosen by kind. Kind 0 dismisses the Balloon given
 * as payload. Any other kind treats payload as a uri string: it prepares a MediaPlayer, stores it
 * in the activity and shows a playback dialog whose seek bar matches the clip's length. The
 * completion and dismiss listeners created here then look after the icon, the seek bar and the
 * activity's player.
 */
package app.listeners;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.skydoves.balloon.Balloon;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;


/**
 * Click on a part of the editor that carries a payload: kind 0 closes the mood balloon (payload),
 * kind 2 plays a recording row (payload: its path or content uri) in a dialog.
 */
public final class EditorItemClickListener implements View.OnClickListener {
    public final AddNoteActivity activity;
    public final int kind;
    public final Object payload;

    public EditorItemClickListener(AddNoteActivity activity, int kind, Object payload) {
        this.activity = activity;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((Balloon) payload).dismiss();
            return;
        }
        // Every kind other than 0 reaches playback, not only 2, and payload must then be a String
        // or the cast throws.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(activity, Uri.parse((String) payload));
            // prepare is synchronous, so the click waits until the source is ready or fails.
            player.prepare();
        } catch (Exception e) {
            // On any failure the new player is released and activity.mediaPlayer is left as it
            // was.
            player.release();
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.mediaPlayer = player;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.playback_dialog);
        ImageView icon = dialog.findViewById(R.id.playback_icon);
        SeekBar seekBar = dialog.findViewById(R.id.playback_seek);
        // getDuration is in milliseconds, so each step of the seek bar is one millisecond; a
        // 90-second clip gives a maximum of 90000.
        seekBar.setMax(player.getDuration());
        player.setOnCompletionListener(new PlaybackCompletionListener(icon, seekBar, 0));
        // Closing the dialog stops the player and drops it.
        dialog.setOnDismissListener(new MediaPlayerDismissListener(activity, 0));
        dialog.show();
        player.start();
    }
}
