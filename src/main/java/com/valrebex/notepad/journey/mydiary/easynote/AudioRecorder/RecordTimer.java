/*
 * Holds the recording clock for the note editor: a main-thread handler and one tick runnable that
 * share duration. Each tick advances duration by 100 ms and posts itself again on this handler.
 */
package com.valrebex.notepad.journey.mydiary.easynote.AudioRecorder;

import android.os.Handler;
import android.os.Looper;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

/**
 * The recording clock of the editor: while it is posted, tickRunnable runs every 100 ms on the
 * main thread. Pausing removes the tick and keeps duration; stopping also sets duration to 0.
 */
public final class RecordTimer {
    /**
     * It uses the main looper, so ticks can update the editor's views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TickRunnable tickRunnable;
    /** Recorded time in milliseconds. */
    public long duration = 0L;

    public RecordTimer(AddNoteActivity activity) {
        tickRunnable = new TickRunnable(activity, this);
    }
}
