/*
 * Packs many small deferred calls into one Runnable class so they can be posted to handlers or
 * executors. The constructor stores a target and a kind. When run is called, it casts the target
 * to the type that kind expects and performs that kind's single call. Kinds 0 to 22 each have
 * their own branch, and any other kind runs a layered drawable's progress update under its
 * semaphore. The extra constructor fixes kind 3, which just invokes a function.
 */
package app.concurrency

import streams.StreamCleanup

import viewsupport.InsetsController
import viewsupport.ViewCompat

import android.animation.AnimatorSet
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.W_2
import androidx.core.widget.ContentLoadingProgressBar

import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import com.itsxtt.patternlock.PatternLockView
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.`b_2$a`
import com.vungle.ads.n_2
import com.vungle.ads.u_2
import com.vungle.ads.`u_2$a`

import java.io.ByteArrayInputStream

import activity.ActivityContext
import anim.LayeredDrawable
import app.dispatch.SwitchRunnable
import compat.ContextCompat
import divview.ContainerLayout
import shared.ViewTrees
import worker.PendingJob

/**
 * Runnable that performs one of several deferred calls on [target],
 * chosen by [kind].
 */
class DeferredAction(
    @JvmField val target: Any?,
    @JvmField val kind: kotlin.Int
) : Runnable {

    /**
     * The cast in each branch throws ClassCastException if the target's type does not match the
     * kind.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (target as PendingWork).perform()
            }
            1 -> {
                val view = target as SearchView
                val editText: View = view.k
                // The focus accessibility event is sent only when requestFocus succeeds.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
                // When the search view's flag is set and a WindowInsets controller exists, the
                // keyboard is shown through it and the method returns. Otherwise it falls back to
                // InputMethodManager with SHOW_IMPLICIT.
                if (view.A) {
                    val controller: InsetsController? = ViewCompat.getWindowInsetsController(editText)
                    if (controller != null) {
                        controller.impl.showKeyboard()
                        return
                    }
                }
                // The !! throws if the input method service cannot be obtained.
                ContextCompat.getSystemService(editText.context, InputMethodManager::class.java)!!
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            2 -> {
                val helper = target as com.google.android.material.search.e_2
                val set: AnimatorSet = helper.d(true)
                // The listener is attached before start so that it sees the whole run of the
                // animation.
                set.addListener(com.google.android.material.search.a_2(helper))
                set.start()
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Any?).invoke()
            }
            4 -> {
                (target as TextInputLayout).e.requestLayout()
            }
            5 -> {
                (target as ContentLoadingProgressBar).setVisibility(View.GONE)
            }
            6 -> {
                val presenter: Toolbar.f_2? = (target as Toolbar).N
                var item: androidx.appcompat.view.menu.g_2? = null
                // The action view is collapsed only when both the presenter and its item are
                // non-null.
                if (presenter != null) {
                    item = presenter.c
                }
                if (item != null) {
                    item.collapseActionView()
                }
            }
            7 -> {
                (target as W_2).a()
            }
            8 -> {
                // From here through kind 17, each branch passes the target to one static call.
                PendingJob.execute(target as PendingJob)
            }
            9 -> {
                MaxAdViewImpl.n(target as MaxAdViewImpl)
            }
            10 -> {
                com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2)
            }
            11 -> {
                com.applovin.impl.sdk.k_2.i(target as com.applovin.impl.sdk.k_2)
            }
            12 -> {
                com.applovin.impl.sdk.l_2.b(target as com.applovin.impl.sdk.l_2)
            }
            13 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }
            14 -> {
                n_2.b(target as com.vungle.ads.internal.executor.f_2)
            }
            15 -> {
                `u_2$a`.g(target as u_2)
            }
            16 -> {
                `b_2$a`.d(target as com.vungle.ads.internal.b_2)
            }
            17 -> {
                VungleInitializer.d(target as VungleInitializer)
            }
            18 -> {
                val runner = target as ActivityContext.DeferredRunner
                val task = runner.runnable
                // The runnable runs at most once per assignment and is cleared afterwards; if it
                // throws, it stays set.
                if (task != null) {
                    task.run()
                    runner.runnable = null
                }
            }
            19 -> {
                val container = target as ContainerLayout
                var index = 0
                // The child count is read again on every pass
                while (index < container.childCount) {
                    // A null child is turned into an IndexOutOfBoundsException.
                    val childAt: View = container.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    // The index is advanced before the visit, and the loop re-checks the child
                    // count on each pass, so the loop ends if the visitor removes children.
                    index++
                    ViewTrees.visitTree(container.`getReleaseViewVisitor$div_release`(), childAt)
                }
                // Every child has passed through the release visitor before all views are removed.
                container.removeAllViews()
            }
            20 -> {
                (target as PatternLockView).d()
            }
            21 -> {
                (target as AddNoteActivity).showMoodPickerLater()
            }
            22 -> {
                StreamCleanup.release(target as ByteArrayInputStream)
            }
            else -> {
                val drawable = target as LayeredDrawable
                val semaphore = drawable.drawLock
                val layer = drawable.rootLayer
                if (layer != null) {
                    // Setting the progress happens while the semaphore is held; an
                    // InterruptedException from acquire is swallowed, and release still runs in
                    // finally.
                    try {
                        semaphore.acquire()
                        layer.setProgress(drawable.animator.progress())
                        // An invalidate is posted only when the class-wide flag is on and the
                        // drawable is marked dirty.
                        if (LayeredDrawable.invalidateOnMainThread) {
                            if (drawable.dirty) {
                                // The main-thread handler and its kind-28 SwitchRunnable are
                                // created once, on first need, and reused for later posts.
                                if (drawable.mainHandler == null) {
                                    drawable.mainHandler = Handler(Looper.getMainLooper())
                                    drawable.invalidateRunnable = SwitchRunnable(drawable, 28)
                                }
                                drawable.mainHandler.post(drawable.invalidateRunnable)
                            }
                        }
                    } catch (ignored: InterruptedException) {
                    } finally {
                        semaphore.release()
                    }
                }
            }
        }
    }

    /**
     * Creates a new [DeferredAction] with [kind]=3
     *
     * @param action Will be hold as a target object.
     */
    constructor(action: (() -> Any?)?) : this(action, 3)
}
