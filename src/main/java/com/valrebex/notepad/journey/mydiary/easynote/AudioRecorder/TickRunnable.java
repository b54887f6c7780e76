/*
 * Advances the shared duration by 100 ms on each run, so the clock counts posted ticks instead of
 * reading real elapsed time, and any delay in delivering ticks makes it run behind.
 */
package com.valrebex.notepad.journey.mydiary.easynote.AudioRecorder;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import java.util.Locale;

/** One tick of the recording clock: shows the time, adds the loudness to the waveform, re-posts itself. */
public final class TickRunnable implements Runnable {
    public final AddNoteActivity activity;
    public final RecordTimer timer;

    public TickRunnable(AddNoteActivity activity, RecordTimer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.duration += 100L;
        long seconds = timer.duration / 1000L;
        // For example, a duration of 3,725,000 ms is 3725 s and shows as 01:02:05.
        activity.timerText.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        int amplitude = 0;
        try {
            amplitude = activity.mediaRecorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            // The recorder did not start; the waveform shows silence.
        }
        activity.waveformView.addAmplitude(amplitude);
        // The runnable re-posts itself every time, so the loop stops only when it is removed from
        // timer.handler.
        timer.handler.postDelayed(this, 100L);
    }
}
