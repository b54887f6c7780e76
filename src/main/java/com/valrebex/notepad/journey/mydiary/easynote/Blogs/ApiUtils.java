package com.valrebex.notepad.journey.mydiary.easynote.Blogs;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesModels;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static helpers that fetch quotes and stories for the device language, plus readers for the
 * cached copies the callbacks write.
 */
public final class ApiUtils {

    public interface OnStoriesLoadedListener {
        void onStoriesLoaded(ArrayList<StoryModel> storiesList);

        /** The fetch failed or the server refused it; nothing was cached. */
        default void onLoadFailed() {
        }
    }

    public interface OnQuotesLoadedListener {

        void onQuotesLoaded(List<QuotesModels> quotesList);

        /** The fetch failed or the server refused it; nothing was cached. */
        default void onLoadFailed() {
        }
    }
    /**
     * The content server's address. The system property content.server.url replaces it, e.g. with
     * the address of the stub server in stubs/ for runs and tests.
     */
    public static String baseUrl() {
        return System.getProperty("content.server.url", "https://assets.journal-cloud.example/");
    }

    public static void fetchQuotes(FragmentActivity context, OnQuotesLoadedListener listener) {
        // The shared client is built here or in fetchStories, whichever runs first. After that
        // both reuse it.
        if (RetrofitClient.retrofit == null) {
            RetrofitClient.retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }

        // Create an instance of the BlogsApi interface to make the network request
        BlogsApi blogsApi = RetrofitClient.retrofit.create(BlogsApi.class);
        // The language code plus a suffix names both the remote file and the local cache file. For
        // example, "en" requests quotes/en_q.json.
        Call<List<QuotesModels>> call = blogsApi.getQuotesData(Locale.getDefault().getLanguage()+"_q.json");

        // enqueue sends the request in the background. The callback executor set above delivers
        // the callback on the main thread.
        call.enqueue(new QuotesCallback(context,listener));
    }

    public static void fetchStories(FragmentActivity context, OnStoriesLoadedListener listener) {
        if (RetrofitClient.retrofit == null) {
            RetrofitClient.retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }

        // Create an instance of the BlogsApi interface to make the network request
        BlogsApi blogsApi = RetrofitClient.retrofit.create(BlogsApi.class);
        Call<List<StoryModel>> call = blogsApi.getStoryData(Locale.getDefault().getLanguage()+"_s.json");

        call.enqueue(new StoryCallback(context,listener));
    }
    /**
     * Turns a bare image name into a URL. For example, "sunset" becomes .../images/sunset.webp.
     */
    public static String getImageUrl(String image) {
        return baseUrl()+"images/"+image+".webp";
    }

    /**
     * Returns the cached quotes for the current language. A missing or unreadable file gives an
     * empty list. An empty file makes Gson return null. Malformed JSON throws JsonSyntaxException,
     * which is not caught here.
     */
    public static List loadQuotes(FragmentActivity context) {

        List list = new ArrayList();
        Gson gson = new Gson();
        try {
            // Get a file in the app's storage directory
            File file = new File(context.getFilesDir(), Locale.getDefault().getLanguage() + "_q.json");

            // Read the JSON data from the file
            try (Reader reader = new FileReader(file)) {
                // Convert JSON to List<QuotesModels>
                list = gson.fromJson(reader, new TypeToken<List<QuotesModels>>() {
                }.getType());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the story cache the same way: empty list on IOException, null for an empty file,
     * uncaught JsonSyntaxException for malformed JSON.
     */
    public static List loadStories(FragmentActivity context) {

        List list = new ArrayList();
        Gson gson = new Gson();
        try {
            // Get a file in the app's storage directory
            File file = new File(context.getFilesDir(), Locale.getDefault().getLanguage() + "_s.json");

            // Read the JSON data from the file
            try (Reader reader = new FileReader(file)) {
                // Convert JSON to List<StoryModel>
                list = gson.fromJson(reader, new TypeToken<List<StoryModel>>() {
                }.getType());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }


}
