/*
 * Wraps one of five deferred calls as a Runnable, picking the branch by kind when run executes and
 * casting the four captured values to what that branch needs. Kind 0 looks up a transport backend
 * by the destination's name, decorates the event, passes an EventTask to the runtime's executor
 * and reports the outcome to the ScheduleCallback. Kinds 1 to 3, and any other kind, forward the
 * four values to one static method each. A value of the wrong type is caught only when run casts
 * it, and the cast throws from run.
 */
package app.transport

import events.Destination
import events.Event

import callbacks.ScheduleCallback

import tasks.EventTask

import com.applovin.impl.a1_2
import com.vungle.ads.internal.executor.f_2
import com.vungle.ads.internal.load.BaseAdLoader
import com.yandex.mobile.ads.impl.e20

import kotlin.jvm.internal.v_2

/** Runs one of several deferred calls, chosen by [kind], on the four captured values. */
class ScheduledTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                // These casts sit outside the try, so a wrongly typed value escapes run instead of
                // reaching the callback.
                val factory = first as TransportRuntime
                val backendName = second as Destination
                val transportCallback = third as ScheduleCallback
                val transportContext = fourth as Event
                
                val LOGGER = TransportRuntime.LOGGER
                try {
                    // A null from the registry counts as an unregistered backend; the failure goes
                    // to the callback as an IllegalArgumentException rather than being thrown.
                    val backend = factory.backendRegistry.get(backendName.name)
                    if (backend == null) {
                        val message = "Transport backend '${backendName.name}' is not registered"
                        LOGGER.warning(message)
                        transportCallback.onScheduled(IllegalArgumentException(message))
                    } else {
                        // Success reported with null means only that the EventTask was handed to
                        // the executor, not that it has run.
                        val eventInternal = backend.decorate(transportContext)
                        factory.executor.execute(EventTask(factory, backendName, eventInternal, 1))
                        transportCallback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from lookup, decoration or execute is logged and passed to the
                    // callback; a Throwable that is not an Exception is not caught.
                    LOGGER.warning("Error scheduling event ${e.message}")
                    transportCallback.onScheduled(e)
                }
            }

            1 -> {
                // Kinds 1, 2, 3 and the fallback only cast and forward, in order, to the named
                // static method.
                a1_2.b(
                    first as a1_2,
                    second as com.applovin.impl.adview.a_2,
                    third as android.app.Activity,
                    fourth as String?
                )
            }

            2 -> {
                BaseAdLoader.c.a(
                    first as java.io.File,
                    second as com.vungle.ads.internal.load.BaseAdLoader.c,
                    third as com.vungle.ads.internal.downloader.c_2,
                    fourth as BaseAdLoader
                )
            }

            3 -> {
                com.vungle.ads.internal.load.d_2.a(
                    first as com.vungle.ads.internal.load.d_2.a_2,
                    second as com.vungle.ads.internal.util.PathProvider?,
                    third as com.vungle.ads.internal.downloader.d_2?,
                    fourth as f_2?
                )
            }

            else -> {
                e20.d(
                    first as v_2,
                    second as com.yandex.mobile.ads.impl.e20,
                    third as String,
                    fourth as android.widget.ImageView
                )
            }
        }
    }
}
