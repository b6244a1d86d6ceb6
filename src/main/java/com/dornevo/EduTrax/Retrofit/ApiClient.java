package com.dornevo.EduTrax.Retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.dornevo.EduTrax.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance of the app, for the server whose root is the string resource
 * api_base_url (it ends with "/", as every ApiInterface path is relative to it).
 */
public class ApiClient {

    private static Retrofit retrofit;

    /**
     * Builds the instance on the first call and returns the same one afterwards. Later calls may
     * pass null (a fragment re-created without its context): the cached instance is returned.
     * Gson is lenient and keeps fields without @Expose (the model package has none); a
     * Call&lt;String&gt; takes a JSON string body such as "OK".
     */
    public static synchronized Retrofit getApiClient(Context context) {
        if (retrofit == null) {
            if (context == null) {
                throw new IllegalStateException("ApiClient needs a Context on its first use");
            }
            String baseUrl = context.getApplicationContext().getString(R.string.api_base_url);
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    // Callbacks run on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
