package com.valrebex.notepad.journey.mydiary.easynote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.squareup.picasso.PicassoProvider;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SplashActivity;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Runs the app in tests as a user does: from its launcher, screen after screen, as Android would start them. */
public final class AppDriver {
    private static Application providersInstalled;

    private AppDriver() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Lets the main thread run what is due within the given time (animations, posted steps, the splash's bar). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Marks the walkthrough as seen, as the first run leaves it, so that launch() is a later run. */
    public static void walkthroughSeen() {
        app().getSharedPreferences("walk", Context.MODE_PRIVATE).edit().putBoolean("isTrue", true).commit();
    }

    /**
     * Installs the content providers that Android starts with the app and that the libraries' manifests
     * declare (Robolectric creates a provider only when something resolves it; Picasso reads its context from one).
     */
    public static void installProviders() {
        if (providersInstalled != app()) {
            Robolectric.setupContentProvider(PicassoProvider.class, app().getPackageName() + ".com.squareup.picasso");
            providersInstalled = app();
        }
    }

    /** Starts the app from its launcher and follows the screens it opens by itself; returns the one it stays on. */
    public static Activity launch() {
        installProviders();
        Activity activity = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), SplashActivity.class));
        for (Activity next = next(); next != null; next = next()) {
            activity = next;
        }
        return activity;
    }

    /** Starts the activity that the given intent names and lets it settle. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(10_000);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen the app asked for last (startActivity / startActivityForResult), or returns null. */
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Like next(), but the started screen must be of the given type. */
    public static <T extends Activity> T next(Class<T> type) {
        Activity activity = next();
        if (!type.isInstance(activity)) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + activity);
        }
        return type.cast(activity);
    }
}
