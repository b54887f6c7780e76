/*
 * Holds the shared Retrofit instance, which ApiUtils builds on first fetch.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Blogs;

import retrofit2.Retrofit;

public final class RetrofitClient {
    public static Retrofit retrofit;

}
