/*
 * Runs one of four actions picked by kind: calling c on a transient bottom bar, queueing a session
 * command, draining a task scheduler, or setting a message view's text from a resource id. The
 * scheduler branch loops, taking ready tasks one by one until none is returned. It logs start,
 * finish or failure timings only when FINE logging is enabled.
 */
package app.ui

import android.widget.TextView
import app.command.Command
import app.command.SessionCommand
import app.logging.TaskLogging
import app.session.SessionController
import app.taskrunner.TaskScheduler
import app.view.ErrorMessageTask
import com.google.android.material.snackbar.BaseTransientBottomBar
import java.util.ArrayDeque
import java.util.logging.Level

class DispatchRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as BaseTransientBottomBar).c()
            1 -> {
                val session = (target as SessionController).session
                val command: Command = SessionCommand(session)
                val queue = session.commandQueue
                command.queue = queue
                (queue.pending as ArrayDeque<Command>).add(command)
                // Start the queue only when nothing is running yet
                if (queue.active == null) {
                    queue.runNext()
                }
            }
            2 ->
                (target as TaskScheduler).let {
                    while (true) {
                        // awaitTaskToRun is called while holding the scheduler's lock. A null
                        // result ends this runnable instead of spinning.
                        val task = synchronized(it) { it.awaitTaskToRun() } ?: return
                        val logTask = task.queue!!
                        val loggingOn = TaskScheduler.logger.isLoggable(Level.FINE)
                        // When logging is off, startNanos stays -1 and is never read, because
                        // every log call is guarded by the same flag.
                        val startNanos = if (loggingOn) System.nanoTime() else -1L
                        if (loggingOn) TaskLogging.log(task, logTask, "starting")
                        try {
                            try {
                                TaskScheduler.runTask(it, task)
                            } catch (error: Throwable) {
                                // Hand this runnable back so remaining tasks keep running
                                it.backend.execute(this)
                                // After a replacement runnable has been queued, the error goes on
                                // to the outer catch. That catch logs the failure and rethrows, so
                                // the error still leaves run.
                                throw error
                            }
                        } catch (failure: Throwable) {
                            if (loggingOn)
                                TaskLogging.log(
                                    task,
                                    logTask,
                                    "failed a run in ${TaskLogging.formatDuration(System.nanoTime() - startNanos)}",
                                )
                            throw failure
                        }
                        // Both the success and failure lines report the elapsed nanoseconds,
                        // formatted by formatDuration.
                        if (loggingOn)
                            TaskLogging.log(
                                task,
                                logTask,
                                "finished run in ${TaskLogging.formatDuration(System.nanoTime() - startNanos)}",
                            )
                    }
                }
            else -> ((target as ErrorMessageTask).owner.binding.messageView as TextView).setText(2131951847)
        }
    }
}
