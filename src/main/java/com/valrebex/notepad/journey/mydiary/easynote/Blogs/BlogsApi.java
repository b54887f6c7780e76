/*
 * Declares the Retrofit GET requests for the story and quote lists. The path segment goes in
 * unescaped, so callers pass a finished file name such as a language code plus _s.json.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Blogs;

import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesModels;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BlogsApi {
    @GET("stories/{lang}")
    Call<List<StoryModel>> getStoryData(@Path(value = "lang", encoded = true) String language);

    @GET("quotes/{lang}")
    Call<List<QuotesModels>> getQuotesData(@Path(value = "lang", encoded = true) String language);

}
