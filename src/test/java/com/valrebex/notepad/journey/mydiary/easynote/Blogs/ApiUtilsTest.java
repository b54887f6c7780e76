package com.valrebex.notepad.journey.mydiary.easynote.Blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesModels;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiUtilsTest {
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer().start(0);
        System.setProperty("content.server.url", server.baseUrl());
        RetrofitClient.retrofit = null;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("content.server.url");
        RetrofitClient.retrofit = null;
    }

    @Test
    public void fetchesQuotesOnTheMainThreadAndCachesThem() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<List<QuotesModels>> received = new ArrayList<>();
        List<Looper> loopers = new ArrayList<>();
        ApiUtils.fetchQuotes(activity, list -> {
            received.add(list);
            loopers.add(Looper.myLooper());
        });
        for (int i = 0; i < 500 && received.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, received.size());
        assertSame(Looper.getMainLooper(), loopers.get(0));
        assertEquals("Love", received.get(0).get(0).getCategory());
        assertEquals(3, received.get(0).size());

        List<QuotesModels> cached = ApiUtils.loadQuotes(activity);
        assertEquals(3, cached.size());
        assertEquals("Wisdom", cached.get(1).getCategory());
        assertNotNull(cached.get(1).getData().get(0).getHeading());
        assertEquals(server.baseUrl() + "images/Love_q.webp", ApiUtils.getImageUrl("Love_q"));
    }
}
