/*
 * Drives the app under Robolectric from the launcher intent onward: launch() builds the splash
 * activity, then keeps starting whatever intent the app last queued until none is left, so tests
 * land on the screen the app settles on. Every start runs the activity through setup() and then
 * advances the main looper's clock, so posted work and timers fire. open() and back() make the
 * pause, stop, restart and resume calls that a real task stack would make around a child screen.
 * The window helpers search views the app added to the window manager outside its activities.
 */
package com.valrebex.notepad.journey.mydiary.easynote;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.ReflectionHelpers.callInstanceMethod;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.squareup.picasso.PicassoProvider;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SplashActivity;

import java.time.Duration;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Runs the app in tests as a user does: from its launcher, screen after screen, as Android would start them. */
public final class AppDriver {
    /**
     * The application the Picasso provider was last set up for. Robolectric gives each test a
     * fresh application, so a mismatch means the provider must be installed again, and a match
     * skips a second registration within one test.
     */
    private static Application providersInstalledFor;

    private AppDriver() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Lets the main thread run what is due within the given time (animations, posted steps, the splash's bar). */
    public static void idle(long millis) {
        // Advances the main looper's fake clock by the given time and runs every task due up to
        // then; no real time passes, so work on other threads is not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Marks the walkthrough as seen, as the first run leaves it, so that launch() is a later run. */
    public static void walkthroughSeen() {
        // commit() writes synchronously, so the flag is stored before the splash reads it on the
        // next launch.
        app().getSharedPreferences("walk", Context.MODE_PRIVATE).edit().putBoolean("isTrue", true).commit();
    }

    /**
     * Installs the content providers that Android starts with the app and that the libraries' manifests
     * declare (Robolectric creates a provider only when something resolves it; Picasso reads its context from one).
     */
    public static void installProviders() {
        if (providersInstalledFor != app()) {
            // The authority is the package name plus the suffix that the Picasso library declares
            // for its provider.
            Robolectric.setupContentProvider(PicassoProvider.class, app().getPackageName() + ".com.squareup.picasso");
            providersInstalledFor = app();
        }
    }

    /** Starts the app from its launcher and follows the screens it opens by itself; returns the one it stays on. */
    public static Activity launch() {
        installProviders();
        // The component is set explicitly so that start() can read the class name from the intent.
        Activity activity = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), SplashActivity.class));
        // Each queued intent is used once, in order, and the last activity started is returned; if
        // the splash starts nothing, the splash itself is returned.
        for (Activity next = next(); next != null; next = next()) {
            activity = next;
        }
        return activity;
    }

    /** Starts the activity that the given intent names and lets it settle. */
    public static Activity start(Intent intent) {
        try {
            // Only explicit intents work here: an intent without a component makes getComponent()
            // return null and this line throw.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible; the 10 s idle afterwards
            // lets delayed work such as the splash's timer run out.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(10_000);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen the app asked for last (startActivity / startActivityForResult), or returns null. */
    public static Activity next() {
        // getNextStartedActivity removes the intent from the queue, so each call moves past
        // exactly one started screen.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Like next(), but the started screen must be of the given type. */
    public static <T extends Activity> T next(Class<T> type) {
        Activity activity = next();
        // A null result (nothing was started) also fails here, because isInstance(null) is false.
        if (!type.isInstance(activity)) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + activity);
        }
        return type.cast(activity);
    }

    /** The screen the opener started comes to the front; the opener goes to the background, as on a device. */
    public static <T extends Activity> T open(Activity opener, Class<T> type) {
        // The framework's lifecycle methods are called by reflection so that the opener gets
        // onPause and onStop as on a device; the arguments match those methods' parameter lists.
        callInstanceMethod(Activity.class, opener, "performPause");
        callInstanceMethod(Activity.class, opener, "performStop", from(boolean.class, false), from(String.class, "stop"));
        return next(type);
    }

    /** The screen on top has finished: its opener comes back to the front. */
    public static void back(Activity opener) {
        // Restart then resume, so the opener's onRestart, onStart and onResume run again; the idle
        // lets work posted on resume finish.
        callInstanceMethod(Activity.class, opener, "performRestart", from(boolean.class, true));
        callInstanceMethod(Activity.class, opener, "performResume", from(boolean.class, false), from(String.class, "resume"));
        idle(1000);
    }

    /** A view with the given id in a window the app added beside its screens (a popup, a balloon), or null. */
    public static View findInWindows(int id) {
        return findInWindows(view -> view.getId() == id);
    }

    /** The first view that matches, in a window the app added beside its screens, or null. */
    public static View findInWindows(Predicate<View> match) {
        // Idling first lets a popup that was posted to show later reach the window list before it
        // is searched.
        idle(100);
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        // The list holds every root view added to the window manager; a match that is not attached
        // to a window is passed over.
        for (View window : windows.getViews()) {
            View found = find(window, match);
            if (found != null && found.isAttachedToWindow()) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search: the view itself before its children, children in index order; the first
     * match wins.
     */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
