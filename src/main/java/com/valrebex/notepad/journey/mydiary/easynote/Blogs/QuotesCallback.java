package com.valrebex.notepad.journey.mydiary.easynote.Blogs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesModels;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On a successful response this hands the list to the listener, then writes it as JSON to
 * <language>_q.json in the app files directory. That is the file loadQuotes reads. A
 * non-successful response tells the listener that the load failed.
 */
public final class QuotesCallback implements Callback<List<QuotesModels>> {
    public final ApiUtils.OnQuotesLoadedListener listener;
    public final FragmentActivity context;

    public QuotesCallback(FragmentActivity context, ApiUtils.OnQuotesLoadedListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onResponse(@NonNull Call<List<QuotesModels>> call, @NonNull Response<List<QuotesModels>> response) {

        if (response.isSuccessful()) {
            List<QuotesModels> list = response.body();
            // The listener is called before the cache write, so it gets the data even if the write
            // throws an IOException.
            listener.onQuotesLoaded(list);
            Context context = this.context;

            String jsonResponse = new Gson().toJson(response.body());

            try {
                // Get a file in the app's storage directory
                File file = new File(context.getFilesDir(), Locale.getDefault().getLanguage() + "_q.json");

                // Write the JSON data to the file
                try (FileWriter writer = new FileWriter(file)) {
                    writer.write(jsonResponse);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        else {
            listener.onLoadFailed();
        }
    }

    /**
     * On failure the listener hears that the load failed and the cache file stays as it was.
     */
    @Override
    public final void onFailure(@NonNull Call<List<QuotesModels>> call, @NonNull Throwable t) {
        listener.onLoadFailed();

    }
}
