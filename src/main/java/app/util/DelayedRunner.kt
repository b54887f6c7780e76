/*
 * Schedules a 90-minute timeout for each token through runnableScheduler. When the timeout fires,
 * a kind-0 DeferredAction stops the token on tokenTracker. cancel removes the token's task from
 * pending, which lock guards, and unschedules it.
 */
package app.util

import scheduling.RunnableScheduler

import tokens.Token
import tokens.TokenHandler

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/** Hands a token to [tokenTracker] once [timeoutMillis] have passed, unless it is cancelled first. */
class DelayedRunner(
    val runnableScheduler: RunnableScheduler,
    val tokenTracker: TokenHandler
) {
    val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
    val lock = Any()
    val pending = LinkedHashMap<Token, Runnable>()

    fun cancel(token: Token) {
        val runnable = synchronized(lock) { pending.remove(token) }
        if (runnable != null) runnableScheduler.cancel(runnable)
    }

    fun schedule(token: Token) {
        val task = DeferredAction(0, this, token)

        synchronized(lock) {
            // Scheduling the same token again replaces its entry, so cancel unschedules only the
            // newest task.
            pending.put(token, task)
        }
        runnableScheduler.schedule(task, timeoutMillis)
    }
}
