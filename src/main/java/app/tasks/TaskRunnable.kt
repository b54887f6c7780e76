/*
 * Runs one of many deferred actions chosen by an integer id, so a single Runnable class can carry
 * any of them to an executor or handler. The constructor fixes the id, a target and one argument.
 * run casts both to the types that id expects and calls the matching code, so a mismatched pair
 * fails with ClassCastException. Most ids forward to AppLovin, Vungle or AppMetrica helpers. The
 * rest deliver a font, finish a splash screen, fill a deferred provider, feed futures, or step a
 * serial executor.
 */
package app.tasks

import android.content.Context
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.m_2
import app.activity.ActivityContext
import app.activity.BackPressedDispatcher
import app.compat.CompatDelegate
import app.components.DeferredValueProvider
import app.concurrency.DelegatingFutureCompleter
import app.concurrent.ListenableFuture
import app.futures.AbstractResultFuture
import app.futures.SettableResultFuture
import app.inject.ValueProvider
import app.splash.ExitAnimationListener
import app.splashscreen.SplashScreenViewProvider
import app.work.ForegroundInfoTask
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.b8_2
import com.applovin.impl.d0_2
import com.applovin.impl.g4_2
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.t5_2
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinPostbackListener
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$b`
import com.vungle.ads.e0_2
import com.vungle.ads.u_2
import com.vungle.ads.`u_2$a`
import io.appmetrica.analytics.impl.G0_2
import io.appmetrica.analytics.impl.U_2
import io.appmetrica.analytics.impl.Wb
import io.appmetrica.analytics.plugins.PluginErrorDetails

class TaskRunnable(private val taskId: Int, private val target: Any?, private val argument: Any?) :
    Runnable {
    override fun run() {
        // Any id not listed below, including negative values and values above 22, falls to the
        // else branch and is treated as a ConstraintTrackingWorker result.
        when (taskId) {
            0 -> (target as FontLoader.Callback).onFontRetrieved(argument as Typeface)
            1 -> {
                val provider = target as SplashScreenViewProvider
                val listener = argument as ExitAnimationListener
                // The splash view is raised to the front of its parent before the listener runs,
                // so whatever the listener does with it is drawn over its siblings.
                provider.impl.splashScreenView.bringToFront()
                listener.onSplashScreenExit(provider)
            }
            // Ids 2 to 15 only cast and forward, passing the target and then the argument to a
            // static helper. In ids 8, 10 and 14 the target's type differs from the helper's own
            // class.
            2 ->
                AppLovinFullscreenActivity.c(
                    target as AppLovinFullscreenActivity,
                    argument as Long,
                )
            3 ->
                com.applovin.impl.adview.a_2.a(
                    target as com.applovin.impl.adview.a_2,
                    argument as MotionEvent,
                )
            4 -> b8_2.f(target as WebView, argument as String)
            5 -> d0_2.a(
                target as d0_2,
                argument as View,
            )
            6 -> g4_2.c(
                target as g4_2,
                argument as g4_2.b_2,
            )
            7 -> h2_2.a(
                target as h2_2,
                argument as Context,
            )
            8 ->
                l2_2.k(
                    target as AppLovinPostbackListener,
                    argument as String,
                )
            9 -> s3_2.f(target as s3_2, argument as String)
            10 -> AppLovinAdServiceImpl.e(
                target as AppLovinAdLoadListener,
                argument as com.applovin.impl.sdk.ad.b_2,
            )
            11 ->
                com.applovin.impl.sdk.k_2.b(
                    target as com.applovin.impl.sdk.k_2,
                    argument as String,
                )
            12 ->
                com.applovin.impl.sdk.nativeAd.b_2.e(
                    target as com.applovin.impl.sdk.nativeAd.b_2,
                    argument as AppLovinNativeAdImpl,
                )
            13 ->
                t5_2.i(
                    target as t5_2,
                    argument as MaxErrorImpl,
                )
            14 -> `u_2$a`.b(target as u_2, argument as e0_2)
            15 -> `NativeAd$b`.c(target as NativeAd, argument as e0_2)
            16 -> (target as ActivityContext).addObserverForBackInvoker(argument as BackPressedDispatcher)
            17 -> {
                val provider = target as DeferredValueProvider
                val result = argument as ValueProvider
                // A provider still holding EMPTY_PROVIDER has not been given a value yet. Any
                // other delegate means a value was already supplied, so a second delivery throws.
                if (provider.delegate !== DeferredValueProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking and clearing the handler and setting the delegate happen in one locked
                // step, for any code that locks the same provider. The handler is then called
                // outside the lock.
                val listener = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = result
                    pending
                }
                // If no handler was waiting, the !! throws NullPointerException, but only after
                // the delegate has already been set.
                listener!!.handle(result)
            }
            18 -> {
                val runnable = target as Runnable
                try {
                    runnable.run()
                } catch (error: Exception) {
                    (argument as DelegatingFutureCompleter).`this$0`.setException(error)
                    throw error
                }
            }
            19 -> {
                val closeableToken = target as CompatDelegate.SerialExecutor
                val runnable = argument as Runnable
                try {
                    runnable.run()
                } finally {
                    // Because of finally, scheduleNext runs whether or not the task threw, so one
                    // failing task does not keep the executor from advancing.
                    closeableToken.scheduleNext()
                }
            }
            20 -> {
                val workInfoFuture = target as ForegroundInfoTask
                val future = argument as SettableResultFuture
                // If the work's future already holds a cancellation, the result future is
                // cancelled too, and the worker is never asked for foreground info.
                if (workInfoFuture.future.value !is AbstractResultFuture.Cancellation) {
                    future.setFuture(workInfoFuture.worker.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
            }
            // Ids 21 and 22 forward to AppMetrica helpers in the same target-then-argument way.
            21 -> G0_2.a(target as G0_2, argument as PluginErrorDetails)
            22 ->
                Wb.a(
                    target as Wb,
                    argument as U_2,
                )
            else -> {
                val worker = target as ConstraintTrackingWorker
                val result = argument as ListenableFuture
                // Under the worker's lock c, the flag d decides the outcome. When d is set, the
                // worker future gets the fixed result of m_2.a_2.b_2(). Otherwise the worker
                // future follows the given future.
                synchronized(worker.c) {
                    if (worker.d) {
                        worker.future.set(m_2.a_2.b_2())
                    } else {
                        worker.future.setFuture(result)
                    }
                }
            }
        }
    }
}
