/*
 * Receives the story list response. On success it hands a copy of the list to the listener, then
 * writes it as JSON to <language>_s.json in the app files directory, which is the file loadStories
 * reads back. A non-successful response only tells the listener that the load failed.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Blogs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryModel;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StoryCallback implements Callback<List<StoryModel>> {

    public final ApiUtils.OnStoriesLoadedListener listener;
    public final FragmentActivity context;

    public StoryCallback(FragmentActivity context, ApiUtils.OnStoriesLoadedListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onResponse(@NonNull Call<List<StoryModel>> call, @NonNull Response<List<StoryModel>> response) {
        if (response.isSuccessful()) {
            // The listener takes an ArrayList, so the body is copied into one, and the JSON cache
            // is written from this copy.
            ArrayList<StoryModel> list = new ArrayList<>(response.body());
            // The listener runs before the cache write, so it gets the data even if writing fails.
            listener.onStoriesLoaded(list);
            Context context = this.context;

            String jsonResponse = new Gson().toJson(list);

            try {
                // Get a file in the app's storage directory
                File file = new File(context.getFilesDir(), Locale.getDefault().getLanguage() + "_s.json");

                // Write the JSON data to the file
                try (FileWriter writer = new FileWriter(file)) {
                    writer.write(jsonResponse);
                }
            } catch (IOException e) {
                // A failed write is only logged, and the listener has already been called by then.
                e.printStackTrace();
            }

        }
        else {
            listener.onLoadFailed();
        }
    }

    /**
     * On failure the listener hears that the load failed; there is no cache write.
     */
    @Override
    public final void onFailure(@NonNull Call<List<StoryModel>> call, @NonNull Throwable t) {
        listener.onLoadFailed();

    }
}
