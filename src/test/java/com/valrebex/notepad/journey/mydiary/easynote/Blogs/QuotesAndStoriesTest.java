/*
 * Exercises the quotes and stories tab end to end against a local content server; each test
 * launches the app to its main screen. Before each test a server is started, its address put in
 * the content.server.url property and the static RetrofitClient.retrofit cleared, so the app
 * builds a new client for that address; after each test these are undone. Server answers come on
 * other threads, so await() alternates real sleeps with main-looper idling until the screen shows
 * the expected rows. Some tests rely on what an earlier launch cached, and the last test calls
 * ApiUtils directly.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.LikeActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.QuotesAndStoryListActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.ShowStoryActivity;
import com.valrebex.notepad.journey.mydiary.easynote.AppDriver;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesModels;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import contentserver.ContentServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quotes and stories tab, run from the app's start against the content server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class QuotesAndStoriesTest {
    /**
     * The first quote of the first category in the server's content; several checks compare
     * against it.
     */
    private static final String QUOTE = "A kettle set on for two warms the whole kitchen.";
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer().start(0);
        System.setProperty("content.server.url", server.baseUrl());
        // Clearing the static client makes the next request build one from the property just set;
        // a client left from an earlier test would still use that test's server address.
        RetrofitClient.retrofit = null;
        AppDriver.walkthroughSeen();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("content.server.url");
        RetrofitClient.retrofit = null;
    }

    @Test
    public void quoteIsCopiedSharedSavedAndRemovedFromSavedQuotes() throws Exception {
        Activity main = openTab(3);
        RecyclerView grid = main.findViewById(R.id.quotes_recycler);
        // Three categories, in the order the server lists them.
        await(() -> grid.getChildCount() == 3);
        assertEquals(List.of("Love", "Wisdom", "Courage"), texts(grid, R.id.tvQuotesTitle));

        grid.getChildAt(0).performClick();
        QuotesAndStoryListActivity list = AppDriver.next(QuotesAndStoryListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler);
        View row = rows.getChildAt(0);
        assertEquals(3, rows.getChildCount());
        assertEquals(QUOTE, ((TextView) row.findViewById(R.id.tvHeading)).getText().toString());

        // In this row ivMore copies the quote to the clipboard, and ivDelete opens a share
        // chooser.
        row.findViewById(R.id.ivMore).performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(QUOTE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.ivDelete).performClick();
        // The share intent is wrapped in a chooser; the text sent is in the EXTRA_INTENT inside
        // it.
        Intent chooser = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(QUOTE, send.getStringExtra(Intent.EXTRA_TEXT));

        // Favouriting saves the quote; after going back, row_d in the settings tab opens the saved
        // list, which must hold just this quote.
        row.findViewById(R.id.ivFavourite).performClick();
        list.findViewById(R.id.back_img).performClick();
        selectTab(main, 4);
        main.findViewById(R.id.row_d).performClick();
        LikeActivity saved = AppDriver.next(LikeActivity.class);
        RecyclerView savedRows = saved.findViewById(R.id.recycler);
        assertEquals(List.of(QUOTE), texts(savedRows, R.id.tvHeading));

        // Clicking the favourite icon again removes the quote, and the list's adapter drops to
        // zero items.
        savedRows.getChildAt(0).findViewById(R.id.ivFavourite).performClick();
        AppDriver.idle(500);
        assertEquals(0, savedRows.getAdapter().getItemCount());
    }

    @Test
    public void storyOpensWithImageAndTextAndIsListedUnderSavedStories() throws Exception {
        Activity main = openTab(3);
        main.findViewById(R.id.second_tab_button).performClick();
        RecyclerView grid = main.findViewById(R.id.stories_recycler);
        // Two story categories, in server order.
        await(() -> grid.getChildCount() == 2);
        assertEquals(List.of("Adventure", "Time Travel"), texts(grid, R.id.story_category_title));

        grid.getChildAt(0).performClick();
        QuotesAndStoryListActivity list = AppDriver.next(QuotesAndStoryListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals(List.of("The Made-up Map", "River Race"), texts(rows, R.id.story_heading));

        rows.getChildAt(0).performClick();
        ShowStoryActivity story = AppDriver.next(ShowStoryActivity.class);
        assertEquals("Nina found a map folded inside a library book, drawn in green ink.",
                ((TextView) story.findViewById(R.id.first_paragraph)).getText().toString().trim());
        // The story's text is split in two views: the first paragraph alone, and the remaining
        // ones together.
        assertTrue(((TextView) story.findViewById(R.id.rest_paragraphs)).getText().toString().startsWith("It led past the bakery"));
        ImageView image = story.findViewById(R.id.preview_image);
        // the story's own image from the server (120 px wide), not the error drawable
        await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 120);

        // Saving the story must list it under row_m of the settings tab.
        story.findViewById(R.id.favourite_button).performClick();
        story.findViewById(R.id.story_back).performClick();
        selectTab(main, 4);
        main.findViewById(R.id.row_m).performClick();
        LikeActivity saved = AppDriver.next(LikeActivity.class);
        assertEquals(List.of("The Made-up Map"), texts(saved.findViewById(R.id.recycler), R.id.story_heading));
    }

    @Test
    public void cachedContentShowsWithTheServerStopped() throws Exception {
        Activity first = openTab(3);
        RecyclerView quotes = first.findViewById(R.id.quotes_recycler);
        RecyclerView stories = first.findViewById(R.id.stories_recycler);
        await(() -> quotes.getChildCount() == 3 && stories.getChildCount() == 2);
        // With the server stopped, the second launch can show only what the first one cached.
        server.stop();

        Activity main = openTab(3);
        // No await is needed: cached lists show after the tab's one-second idle.
        assertEquals(List.of("Love", "Wisdom", "Courage"), texts(main.findViewById(R.id.quotes_recycler), R.id.tvQuotesTitle));
        main.findViewById(R.id.second_tab_button).performClick();
        AppDriver.idle(1000);
        assertEquals(List.of("Adventure", "Time Travel"), texts(main.findViewById(R.id.stories_recycler), R.id.story_category_title));
    }

    @Test
    public void withoutServerAndCacheRetryLoadsOnceTheServerIsBack() throws Exception {
        // The port is kept so a restarted server answers at the address the app already uses.
        int port = server.port();
        server.stop();
        Activity main = openTab(3);
        View quotesRetry = retryOf(main, R.id.quotes_recycler);
        View storiesRetry = retryOf(main, R.id.stories_recycler);
        // The quotes retry is checked with isShown() (it and all its parents visible); the stories
        // retry sits on a page not shown yet, so only its own visibility is checked.
        await(() -> quotesRetry.isShown() && storiesRetry.getVisibility() == View.VISIBLE);
        // The loading shimmer is hidden once the failure state shows.
        assertEquals(View.GONE, main.findViewById(R.id.shimmer_layout).getVisibility());

        // The retry click alone must reload from the restarted server; the button is hidden once
        // rows appear.
        server = new ContentServer().start(port);
        quotesRetry.performClick();
        RecyclerView quotes = main.findViewById(R.id.quotes_recycler);
        await(() -> quotes.getChildCount() == 3);
        assertEquals(View.GONE, quotesRetry.getVisibility());

        // The stories are retried from their own page, after switching to it.
        main.findViewById(R.id.second_tab_button).performClick();
        AppDriver.idle(1000);
        storiesRetry.performClick();
        RecyclerView stories = main.findViewById(R.id.stories_recycler);
        await(() -> stories.getChildCount() == 2);
        assertEquals(View.GONE, storiesRetry.getVisibility());
    }

    @Test
    public void serverWithoutTheLanguagesFilesGivesTheRetryState() throws Exception {
        server.stop();
        // The server runs on a content folder that does not exist, so it has no content files and
        // both lists end in their retry state.
        server = new ContentServer(Paths.get("target/no-such-content")).start(0);
        System.setProperty("content.server.url", server.baseUrl());
        Activity main = openTab(3);
        View quotesRetry = retryOf(main, R.id.quotes_recycler);
        View storiesRetry = retryOf(main, R.id.stories_recycler);
        await(() -> quotesRetry.getVisibility() == View.VISIBLE && storiesRetry.getVisibility() == View.VISIBLE);
    }

    @Test
    public void fetchesQuotesOnTheMainThreadAndCachesThem() throws Exception {
        // A bare FragmentActivity rather than the app's screens, so only ApiUtils is being
        // exercised.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<List<QuotesModels>> received = new ArrayList<>();
        List<Looper> loopers = new ArrayList<>();
        // The callback records the list and the looper it ran on, to check delivery on the main
        // thread.
        ApiUtils.fetchQuotes(activity, list -> {
            received.add(list);
            loopers.add(Looper.myLooper());
        });
        await(() -> !received.isEmpty());

        assertEquals(1, received.size());
        assertSame(Looper.getMainLooper(), loopers.get(0));
        assertEquals("Love", received.get(0).get(0).getCategory());
        assertEquals(3, received.get(0).size());

        // loadQuotes reads back what fetchQuotes cached, without the network.
        List<QuotesModels> cached = ApiUtils.loadQuotes(activity);
        assertEquals(3, cached.size());
        assertEquals("Wisdom", cached.get(1).getCategory());
        assertNotNull(cached.get(1).getData().get(0).getHeading());
        // Image URLs are the server's base URL plus images/ and the name with .webp.
        assertEquals(server.baseUrl() + "images/Love_q.webp", ApiUtils.getImageUrl("Love_q"));
    }

    /** Starts the app and selects a tab of the main screen, as a user taps it. */
    private static Activity openTab(int tab) {
        Activity main = AppDriver.launch();
        selectTab(main, tab);
        return main;
    }

    private static void selectTab(Activity main, int tab) {
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(tab).select();
        AppDriver.idle(1000);
    }

    /** The retry button of the page that holds the given list. */
    private static View retryOf(Activity main, int listId) {
        // The button is found through the list's parent, so each page finds its own retry button
        // although both use the same id.
        return ((View) main.findViewById(listId).getParent()).findViewById(R.id.retry_button);
    }

    /** The text of the given view in each row of the list, top to bottom. */
    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Only rows currently laid out are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Lets the content server answer (bounded): real time for its thread, clock time for the app's. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of a 25 ms real sleep plus 200 ms of looper time: about 5 s of wall
        // time and 40 s of app clock before the final assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            AppDriver.idle(200);
        }
        assertTrue(done.getAsBoolean());
    }
}
