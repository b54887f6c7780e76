/*
 * Defers one no-argument operation on a single receiver: run() switches on the action code, casts
 * target to the type that code expects and calls into it. Most codes forward to one method. The
 * longer branches hide the soft keyboard for a search view, recreate an activity with a reflected
 * relaunch path below API 28, show a progress bar, notify visibility listeners and flush a pending
 * update. Casts are unchecked, so a target of the wrong type throws ClassCastException when run()
 * executes.
 */
package app.callback

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.work.CoroutineWorker
import app.concurrency.TaskQueue
import com.applovin.impl.b8_2
import com.applovin.impl.d0_2
import com.applovin.impl.e3_2
import com.applovin.impl.f3_2
import com.applovin.impl.k2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.r1_2
import com.applovin.impl.s1_2
import com.applovin.impl.s3_2
import com.applovin.impl.s4_2
import com.applovin.impl.sdk.d_2
import com.applovin.impl.sdk.k_2
import com.applovin.impl.w3_2
import com.applovin.impl.z0_2
import com.applovin.impl.z4
import com.google.android.material.search.SearchView
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$b`
import com.vungle.ads.internal.`b_2$a`
import com.vungle.ads.internal.presenter.MRAIDPresenter
import com.zipoapps.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity
import compat.ViewCompat
import content.ContextServices
import listeners.VisibilityListener
import recreate.MarkTokenRunnable
import recreate.Recreator
import recreate.UnregisterRunnable
import updates.UpdateScheduler
import visibility.VisibilityTracker

/**
 * Runs one of several small actions on [target], chosen by [action].
 */
class ViewActionRunnable(@JvmField val target: Any?, @JvmField val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> CallbackHost.dispatch(target as CallbackHost)
            1 -> (target as TaskQueue).process()
            2 -> {
                // Code 2 clears focus from input and moves it to view.u when that is non-null,
                // then hides the keyboard.
                val view = target as SearchView
                val input = view.k
                input.clearFocus()
                view.u?.requestFocus()
                // When A is set and an insets controller exists, hide(8) goes through that
                // controller and the early return skips the InputMethodManager path below.
                if (view.A) {
                    val controller = ViewCompat.getInsetsController(input)
                    if (controller != null) {
                        controller.impl.hide(8)
                        return
                    }
                }
                // Fallback when A is false or no controller was found: the manager is looked up
                // from the input's context and hides the keyboard for its window token with no
                // flags; a null manager does nothing.
                val inputMethodManager = ContextServices.getSystemService(input.context, InputMethodManager::class.java)
                inputMethodManager?.hideSoftInputFromWindow(input.windowToken, 0)
            }
            3 -> {
                val activity = target as Activity
                // Code 3 leaves an activity that is already finishing alone.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // API 28 and newer use the platform recreate() with no workaround.
                    if (sdk >= 28) {
                        Recreator.threadClass
                        activity.recreate()
                    } else {
                        Recreator.threadClass
                        // API 26 and 27 relaunch through the reflected method instead of recreate()
                        val relaunchesDirectly = sdk == 26 || sdk == 27
                        val relaunchMethod = Recreator.relaunchMethod
                        // The workaround needs relaunchMethod on API 26 and 27, plus at least one
                        // of the two stop methods on any version below 28; if those lookups are
                        // missing it goes straight to the plain recreate() at the end.
                        if ((!relaunchesDirectly || relaunchMethod != null) &&
                            (Recreator.stopMethod != null || Recreator.legacyStopMethod != null)
                        ) {
                            // The labelled block lets a null token or activity thread exit to the
                            // plain recreate() below instead of returning from run().
                            run attempt@{
                                try {
                                    val token = Recreator.tokenField.get(activity) ?: return@attempt
                                    val activityThread = Recreator.threadField.get(activity) ?: return@attempt
                                    val application = activity.application
                                    val callbacks = Recreator.LifecycleCallbacks(activity)
                                    // Callbacks are registered on the application before the
                                    // recreate starts, and the token reaches them through a
                                    // runnable posted to the handler, so it runs after the current
                                    // message on that handler.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler = Recreator.mainHandler
                                    handler.post(MarkTokenRunnable(callbacks, token))
                                    try {
                                        if (relaunchesDirectly) {
                                            // The non-null assertion holds because the guard above
                                            // required relaunchMethod whenever relaunchesDirectly
                                            // is true; the remaining arguments are fixed values.
                                            relaunchMethod!!.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // Unregistering is posted rather than done inline, so it
                                        // queues after MarkTokenRunnable on the same handler and
                                        // is posted even when the relaunch throws.
                                        handler.post(UnregisterRunnable(application, callbacks))
                                    }
                                    // Returning here keeps the plain recreate() below from running
                                    // a second time.
                                    return
                                } catch (e: Throwable) {
                                    // fall back to a plain recreate below
                                }
                            }
                        }
                        // Reached when the guard fails, a reflected field is null or a Throwable
                        // was caught above.
                        activity.recreate()
                    }
                }
            }
            4 -> (target as PhDeleteAccountActivity).finish()
            5 -> {
                ContentLoadingProgressBar.d
                val bar = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                // Code 5 sets the bar VISIBLE directly, so this runnable is expected to run on the
                // UI thread like any View change.
                bar.visibility = View.VISIBLE
            }
            // Codes 6 through 27 each make a single call on the target with no other logic; each
            // needs a non-null target of exactly the cast type.
            6 -> (target as Toolbar).n()
            7 -> CoroutineWorker.a(target as CoroutineWorker)
            8 -> b8_2.e(target as WebView)
            9 -> d0_2.i(target as d0_2)
            10 -> (target as e3_2).notifyDataSetChanged()
            11 -> f3_2.d(target as f3_2)
            12 -> (target as k2_2).notifyDataSetChanged()
            13 -> MaxAdViewImpl.k(target as MaxAdViewImpl)
            14 -> r1_2.j(target as r1_2)
            15 -> s1_2.D(target as s1_2)
            16 -> s3_2.e(target as s3_2)
            17 -> s4_2.a(target as s4_2)
            18 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            19 -> d_2.d(target as d_2)
            20 -> k_2.k(target as k_2)
            21 -> w3_2.b(target as w3_2)
            22 -> z0_2.f(target as z0_2)
            23 -> z4.e(target as z4)
            24 -> `NativeAd$b`.a(target as NativeAd)
            25 -> `b_2$a`.b(target as com.vungle.ads.internal.b_2)
            26 -> MRAIDPresenter.g(target as MRAIDPresenter)
            27 -> com.vungle.ads.internal.util.a_2.a(target as com.vungle.ads.internal.util.a_2)
            28 -> {
                // Code 28 notifies each registered listener, then clears notifyScheduled only
                // after all of them ran; if one throws, the flag stays set.
                val tracker = target as VisibilityTracker
                val registry = tracker.listeners
                // The entries are cast to ArrayList, so a registry backed by another collection
                // type fails here.
                for (listener in registry.entries as ArrayList<*>) {
                    (listener as VisibilityListener).onVisibilityChanged()
                }
                tracker.notifyScheduled = false
            }
            else -> {
                // Any other code treats target as an UpdateScheduler: when pending is true the
                // latest value is delivered with true, and pending is cleared either way, so a
                // second run with no new update delivers nothing.
                val scheduler = target as UpdateScheduler
                if (scheduler.pending) {
                    scheduler.deliver(scheduler.latest, true)
                }
                scheduler.pending = false
            }
        }
    }
}
