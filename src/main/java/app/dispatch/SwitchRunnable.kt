/*
 * Runs one deferred action per instance: the action code picks a branch, target is cast to the
 * type that branch needs, and one operation runs on it. Most branches forward to a single method.
 * The longer ones start an animation set, continue a drag-helper settle, emit ON_PAUSE and ON_STOP
 * events, write a joined string list through an editor, log and complete a messaging timeout, and
 * call back navigation while tolerating two framework errors. Every cast is unchecked, so a code
 * paired with the wrong target type throws ClassCastException only when run() executes.
 */
package app.dispatch

import activity.ActivityContext
import android.util.Log
import android.view.View
import androidx.appcompat.widget.W_2
import androidx.lifecycle.I_2
import androidx.lifecycle.n_2
import androidx.work.multiprocess.RemoteCoroutineWorker
import com.aghajari.emojiview.variant.AXTouchEmojiVariantPopup
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.H_2
import com.google.firebase.messaging.S_2
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.presenter.MRAIDPresenter
import com.vungle.ads.u_2
import com.vungle.ads.`u_2$a`
import futures.AsyncResult
import graphics.CallbackDrawable
import io.appmetrica.analytics.impl.j2_2
import io.appmetrica.analytics.impl.t0_2
import jobs.CancelableJob
import pending.PendingAction
import state.StateHolder
import tasks.TaskRunnable
import toggle.Switchable
import work.TaskHost

/**
 * Runs one of several small actions on [target], chosen by [action].
 */
class SwitchRunnable(@JvmField val target: Any?, @JvmField val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> (target as Switchable).switchTo(true)
            1 -> {
                val controller = target as com.google.android.material.search.e_2
                // Code 1 offsets view c downward by its own height before the set from h(true)
                // starts, and attaches the c_2 listener before start() so it is in place for the
                // first callback.
                val view = controller.c
                view.translationY = view.height.toFloat()
                val set = controller.h(true)
                set.addListener(com.google.android.material.search.c_2(controller))
                set.start()
            }
            2 -> {
                // Code 2 clears b, then, while the drag helper still reports keepSettling() as
                // true, passes settle.a back to settle.a(...); otherwise, only when behavior.i
                // equals 2, it passes settle.a to behavior.x. A null drag helper goes straight to
                // that check.
                val settle = target as SideSheetBehavior.d_2
                settle.b = false
                val behavior = settle.`this$0`
                val dragHelper = behavior.j
                if (dragHelper != null && dragHelper.keepSettling()) {
                    settle.a(settle.a)
                } else if (behavior.i == 2) {
                    behavior.x(settle.a)
                }
            }
            3 -> (target as StateHolder).update(true)
            4 -> {
                val host = target as TaskHost
                // Code 4 builds a TaskRunnable with action 8 for the host and queues it on the
                // host's executor instead of running it on this thread.
                val task = TaskRunnable(host, 8)
                host.executor.execute(task)
            }
            5 -> (target as W_2).c(false)
            6 -> {
                val owner = target as I_2
                val resumedCount = owner.c
                val registry = owner.g
                // Code 6 emits ON_PAUSE when c is zero and records it in d; ON_STOP follows only
                // when b is zero and d is set, and e records that. With c and b both zero, one run
                // emits pause and then stop in that order.
                if (resumedCount == 0) {
                    owner.d = true
                    registry.d(n_2.a_2.ON_PAUSE)
                }
                if (owner.b == 0 && owner.d) {
                    registry.d(n_2.a_2.ON_STOP)
                    owner.e = true
                }
            }
            7 -> PendingAction.perform(target as PendingAction)
            8 -> (target as AXTouchEmojiVariantPopup.b_2).invalidate()
            9 -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            10 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            11 -> MaxFullscreenAdImpl.i(target as MaxFullscreenAdImpl)
            12 -> com.applovin.impl.sdk.k_2.j(target as com.applovin.impl.sdk.k_2)
            13 -> MaxAdPlacer.c(target as MaxAdPlacer)
            14 -> {
                val store = target as H_2
                // Code 14 holds the lock on store.d while reading it, so other code that locks on
                // store.d cannot change it mid-write; store.c follows every element including the
                // last, so x and y with separator ',' are written as "x,y,".
                synchronized(store.d) {
                    val editor = store.a.edit()
                    val key = store.b
                    val builder = StringBuilder()
                    for (s in store.d) {
                        builder.append(s)
                        builder.append(store.c)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            15 -> {
                val timeout = target as S_2.a_2
                // Code 15 logs the intent's action in a warning, then completes timeout.b with a
                // null result.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + timeout.a.action + " finishing."
                )
                timeout.b.trySetResult(null)
            }
            16 -> com.monetization.ads.mediation.banner.e_2.b(target as com.monetization.ads.mediation.banner.d_2)
            17 -> `u_2$a`.a(target as u_2)
            18 -> VungleInitializer.b(target as VungleInitializer)
            19 -> BaseAdLoader.a(target as BaseAdLoader)
            20 -> MRAIDPresenter.e(target as MRAIDPresenter)
            21 -> {
                val host = target as ActivityContext
                // Code 21 calls the host's onBackPressed through its static accessor and swallows
                // only an IllegalStateException and a NullPointerException whose messages exactly
                // match these texts; any other exception, a null message or different text is
                // rethrown.
                try {
                    ActivityContext.`access$onBackPressed$s1027565324`(host)
                } catch (e: IllegalStateException) {
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
            22 -> (target as io.appmetrica.analytics.impl.e_2).a()
            23 -> j2_2.a(target as j2_2)
            24 -> (target as t0_2).o()
            // Code 25 cancels the job with a null cause.
            25 -> (target as CancelableJob).cancel(null)
            26 -> {
                BottomAppBar.v0
                (target as View).requestLayout()
            }
            27 -> {
                val worker = target as RemoteCoroutineWorker
                RemoteCoroutineWorker.h
                // Code 27 calls f.b(null) only when g.b holds an AsyncResult.Cancellation; any
                // other result leaves the worker untouched.
                if (worker.g.b is AsyncResult.Cancellation) {
                    worker.f.b(null)
                }
            }
            else -> {
                // Any unlisted code invalidates the drawable through its callback; with no
                // callback attached nothing happens.
                val drawable = target as CallbackDrawable
                drawable.callback?.invalidateDrawable(drawable)
            }
        }
    }
}
