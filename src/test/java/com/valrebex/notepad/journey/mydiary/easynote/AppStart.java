/*
 * Walks the whole start of the app twice in one test, printing a text outline of each screen and
 * saving a PNG of it. A local content server is started and its URL set in a system property
 * before any screen is built, and it is stopped at the end even if a step fails. Each pass of the
 * launch loop builds the activity an intent names, shows it, lets walk() page through the
 * walkthrough or the tabs, then idles and takes the next intent the app started. Preferences
 * persist between the two launches, so the second launch sees the state the first left.
 */
package com.valrebex.notepad.journey.mydiary.easynote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Runs the app as a user starts it (README: start command), not a test: launches the launcher
 * activity, follows every activity it starts, prints what each screen shows and saves a screenshot
 * of it in target/app-start/. The first run goes through the walkthrough; the second run, with the
 * same saved preferences, goes straight on.
 * Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Relative to the working directory; created in start().
     */
    private final File out = new File("target/app-start");
    /**
     * Running count for screenshot names across both runs, so files sort in the order the screens
     * were shown: 01-SplashActivity.png, then 02-…, and so on.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // the quotes and stories come from the content server replacement of stubs/
        ContentServer server = new ContentServer().start(0);
        // Set before the first launch so that every screen built afterwards sees the server's
        // address.
        System.setProperty("content.server.url", server.baseUrl());
        out.mkdirs();
        // Installed before any activity exists, so Picasso has its context when a screen loads
        // images.
        AppDriver.installProviders();
        try {
            launch("first run");
            launch("later run");
        } finally {
            server.stop();
        }
    }

    private void launch(String run) throws Exception {
        System.out.println("=== " + run);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(ApplicationProvider.getApplicationContext(), SplashActivity.class);
        while (intent != null) {
            // Only explicit intents can be followed: the class is taken from the intent's
            // component.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // idle() runs only tasks already due at the current clock time, so the first layout is
            // done before printing; delayed tasks wait for the ten-second idle below.
            shadowOf(Looper.getMainLooper()).idle();
            show(activity);
            // walk() may make the walkthrough finish itself, so its screenshots are taken before
            // the next intent is read.
            walk(activity);
            // the splash's progress bar (1 s) and anything else posted by the screen
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Takes and removes the next queued started intent; null ends this run's loop.
            intent = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
            if (intent == null) {
                System.out.println("(stays on " + cls.getSimpleName() + ")");
            }
        }
    }

    /** Pages through the walkthrough with its button and shows every tab of the main screen. */
    private void walk(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        ViewPager2 pager = find(root, ViewPager2.class);
        TabLayout tabs = find(root, TabLayout.class);
        // The tab check comes first, so a screen with both a pager and tabs is treated as the main
        // screen. Tab 0 is already shown by the first show(), hence i starts at 1.
        if (tabs != null) {
            for (int i = 1; i < tabs.getTabCount(); i++) {
                tabs.getTabAt(i).select();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                show(activity);
            }
        } else if (pager != null && find(root, Button.class) != null) {
            Button next = find(root, Button.class);
            // The loop ends only when the activity finishes itself; the screen is not shown again
            // after the click that finishes it.
            while (!activity.isFinishing()) {
                next.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                if (!activity.isFinishing()) {
                    show(activity);
                }
            }
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        describe(root, text);
        System.out.println("--- " + activity.getClass().getSimpleName() + "\n" + text);
        // The bitmap takes the decor view's laid-out size: at the configured 360×640 dp and xhdpi
        // (2×), a full-screen decor is 720×1280 px. A view never laid out has width 0, and
        // createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Two digits keep the names in order up to 99 screenshots.
        File file = new File(out, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("(screenshot " + file + ")");
    }

    private void describe(View view, StringBuilder text) {
        // isShown() also checks every ancestor, so a hidden branch is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            text.append("  tabs: ").append(tabs.getTabCount()).append(", selected ").append(tabs.getSelectedTabPosition());
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // Only whether each tab has an icon is printed, not its title.
                text.append(tabs.getTabAt(i).getIcon() != null ? " [icon]" : " [no icon]");
            }
            text.append('\n');
        } else if (view instanceof ViewPager2) {
            ViewPager2 pager = (ViewPager2) view;
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
            // Printed 1-based: current item 0 of 4 pages reads "page 1 of 4"; a pager without
            // adapter reads "of 0".
            text.append("  page ").append(pager.getCurrentItem() + 1).append(" of ").append(count).append('\n');
            // only the page on the screen, not the ones the pager keeps beside it
            View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
            if (page != null) {
                describe(page, text);
            }
            // Returning here keeps the child walk below from describing the pager's other pages.
            return;
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), text);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Only shown views match, so a hidden button or pager does not steer walk().
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
