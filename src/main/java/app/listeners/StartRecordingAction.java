/*
 * Starts a voice recording for the note editor. Unless a recording is already running, it creates
 * a new MediaRecorder and uses the external cache directory, or the internal files directory when
 * that is missing. It builds a hidden, timestamped file name and configures and starts the
 * recorder. Only then does it switch the editor's controls into recording mode and start the
 * recording timer. If prepare or start throws, the recorder is released and the controls stay as
 * they were.
 */
package app.listeners;

import android.media.MediaRecorder;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import callbacks.ResultAction;
import text.Strings;
import timers.RecordingTimer;

public final class StartRecordingAction implements ResultAction {
    public final AddNoteActivity activity;

    public StartRecordingAction(AddNoteActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns null. A new MediaRecorder replaces the previous one on every call made while
     * no recording runs; a call during a recording does nothing.
     */
    @Override
    public final Object invoke() {
        AddNoteActivity noteActivity = activity;
        if (activity.isRecording) return null;
        noteActivity.mediaRecorder = new MediaRecorder();
        File externalCacheDir = noteActivity.getExternalCacheDir();
        // Both branches end the directory with a slash so the file name can be appended directly;
        // getExternalCacheDir returns null when shared storage is unavailable.
        activity.recordDirectory = (externalCacheDir == null) ?
                // External cache not available
                (activity.getFilesDir().getAbsolutePath() + "/")
                :
                // External cache available
                (externalCacheDir.getAbsolutePath() + "/");
        String prefix = ".audio_record_";
        String timestamp = (new SimpleDateFormat("yyyy.MM.DD_HH_mm.ss", Locale.ENGLISH))
                .format(new Date());
        // The leading dot hides the file in Unix-style listings. recordFileName is kept without an
        // extension, and ".mp3" is added only when the output path is built.
        noteActivity.recordFileName = Strings.concat(prefix, timestamp);
        noteActivity.mediaRecorder.setAudioSource(1);
        noteActivity.mediaRecorder.setOutputFormat(2);
        noteActivity.mediaRecorder.setAudioEncoder(3);
        noteActivity.mediaRecorder.setOutputFile((noteActivity.recordDirectory + noteActivity.recordFileName) + ".mp3");
        try {
            if (!activity.isRecording) {
                activity.mediaRecorder.prepare();
                activity.mediaRecorder.start();
            }

        } catch (IOException | IllegalStateException e) {
            // Nothing is recorded: the recorder is released and the UI stays out of the
            // recording state.
            e.printStackTrace();
            activity.mediaRecorder.release();
            return null;
        }

        noteActivity.recordButton.setImageResource(2131231121);
        // isRecording becomes true only after start has succeeded, so a failed attempt leaves the
        // next invocation free to try again.
        noteActivity.isRecording = true;
        noteActivity.isPaused = false;
        RecordingTimer timer = noteActivity.recordingTimer;
        // The recording timer's first tick is posted on its handler 100 ms after recording starts.
        timer.handler.postDelayed(timer.runnable, 100L);
        noteActivity.pauseButton.setClickable(true);
        noteActivity.pauseButton.setImageResource(2131231079);
        noteActivity.recordingTimerView.setVisibility(View.VISIBLE);
        noteActivity.pauseButton.setVisibility(View.VISIBLE);
        noteActivity.recordingHintView.setVisibility(View.GONE);
        return null;
    }
}
