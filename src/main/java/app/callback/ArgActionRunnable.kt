/*
 * Packages one deferred call as a Runnable: the constructor captures an action code, a receiver
 * and one argument, and run() casts both to the types that code expects before invoking the
 * matching handler. Every cast is unchecked, so a code paired with wrongly typed values fails with
 * ClassCastException only when run() executes, not when the runnable is built. Codes 0 through 17
 * have their own branches, and any other value falls to the last handler.
 */
package app.callback

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.hardware.SensorEventListener
import android.os.StrictMode
import android.webkit.WebView
import com.applovin.impl.a7_2
import com.applovin.impl.b0_2
import com.applovin.impl.b8_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.impl.sdk.r_2
import com.applovin.impl.v1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.n_2
import com.vungle.ads.e0_2
import com.vungle.ads.internal.`b_2$a`
import io.appmetrica.analytics.impl.Dg
import io.appmetrica.analytics.impl.tg
import java.util.concurrent.Callable
import observers.StateObserver
import observing.ObservedState
import results.Outcome
import results.ResultListener
import threading.PendingCall
import threading.ThreadConfig

/**
 * Runs one of several small actions on [target] with [arg], chosen by [action].
 */
class ArgActionRunnable(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : Runnable {

    override fun run() {
        when (action) {
            // Code 0 hands a possibly null string to the host's static dispatchMessage entry
            // point.
            0 -> CallbackHost.dispatchMessage(target as CallbackHost, arg as String?)
            1 -> {
                // The cast is to a nullable type, so a null argument reaches onResult unchanged.
                val outcome = arg as Outcome?
                (target as ResultListener).onResult(outcome)
            }
            // Code 2 reports the job finished with wantsReschedule false, so the job scheduler is
            // not asked to retry it; a null argument throws at the non-null JobParameters cast.
            2 -> {
                JobInfoSchedulerService.b
                (target as JobInfoSchedulerService).jobFinished(arg as JobParameters, false)
            }
            // Codes 3 through 11 forward receiver and argument to static helpers unchanged; each
            // argument is cast to a nullable type, so null passes through while the receiver must
            // be non-null.
            3 -> a7_2.c(target as Context, arg as String?)
            4 -> b0_2.a(target as b0_2, arg as SensorEventListener?)
            5 -> b8_2.d(target as WebView, arg as String?)
            6 -> l2_2.n(target as AppLovinNativeAdEventListener, arg as AppLovinNativeAd?)
            7 -> MaxFullscreenAdImpl.h(target as MaxFullscreenAdImpl, arg as String?)
            8 -> MaxFullscreenAdImpl.b_2.e(target as MaxFullscreenAdImpl.b_2, arg as MaxAd?)
            9 -> r_2.e(target as r_2, arg as List<*>?)
            10 -> v1_2.F(target as v1_2, arg as String?)
            11 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, arg as AppLovinAd?)
            // Code 12 ignores target entirely and requires a non-null Intent.
            12 -> n_2.a(arg as Intent)
            // Codes 13 and 14 cast both values to non-null types, so a null in either slot fails
            // before the helper runs.
            13 -> `b_2$a`.e(target as com.vungle.ads.internal.b_2, arg as e0_2)
            14 -> com.vungle.ads.internal.util.a_2.b(target as Context, arg as com.vungle.ads.internal.util.a_2)
            // Code 15 gives each observer, in list order, the state's currentValue; an element
            // that is not a StateObserver throws partway through, after earlier observers were
            // already notified.
            15 -> {
                val listeners = target as List<*>
                val state = arg as ObservedState
                for (observer in listeners) {
                    (observer as StateObserver).onStateChanged(state.currentValue)
                }
            }
            16 -> {
                val config = target as ThreadConfig
                // setThreadPriority without a thread id changes the calling thread, so the wrapped
                // task below runs under this priority on whichever thread runs this runnable.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                // A null policy leaves the thread's current StrictMode policy in place.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (arg as Runnable).run()
            }
            // Code 17 completes a pending call: the callable's return value becomes the result,
            // and any Exception it throws is stored as the error instead of escaping run(); an
            // Error still propagates.
            17 -> {
                val callable = target as Callable<*>
                val future = (arg as PendingCall).`this$0`
                try {
                    future.setValue(callable.call())
                } catch (e: Exception) {
                    future.setError(e)
                }
            }
            else -> tg.b(target as Dg?, arg as Throwable?)
        }
    }
}
