/*
 * Fetches advertisement records from the server and caches them as JSON strings in named
 * preference files, under the key list. One eagerly created instance is shared through
 * getInstance. getAdd and getAddlogout send the same request with second argument 1 or 0 and store
 * their results in the ad and adlogout files respectively. Non-200 replies and network failures
 * leave the cache unchanged.
 */
package com.dornevo.EduTrax.Helper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.leo.simplearcloader.SimpleArcDialog;
import com.dornevo.EduTrax.Retrofit.AddvertismentBean;
import com.dornevo.EduTrax.Retrofit.ApiClient;
import com.dornevo.EduTrax.Retrofit.ApiInterface;
import com.preference.PowerPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdSingleTon {

    private static final String TAG = "TAG";

    /**
     * The instance is created when the class loads, so getInstance needs no locking.
     */
    private static final AdSingleTon ourInstance = new AdSingleTon();
    SimpleArcDialog mDialog;

    public static AdSingleTon getInstance() {
        return ourInstance;
    }

    private AdSingleTon() {
    }

    public void getAdd(Context activity) {

        // The country is read from the default preference file; the call is asynchronous and the
        // caller is never notified of the result.
        ApiClient.getApiClient(activity).create(ApiInterface.class).getAdvertisement(4, 1,PowerPreference.getDefaultFile().getString("country")).enqueue(new Callback<AddvertismentBean>() {
                        @Override
                        public void onResponse(Call<AddvertismentBean> call, Response<AddvertismentBean> response) {
                            AddvertismentBean mAddvertisment = response.body();

                            Log.d(TAG, "onResponse: advertisement status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                            // Any non-200 code returns before the cache is touched, so the
                            // previous list stays.
                            if (response.code() != 200) {

                                return;
                            }

                            // With status true and records present, the list is serialised with
                            // Gson; a false status or null record writes the literal text null, so
                            // readers must treat that text as no ads.
                            if (mAddvertisment.isStatus()) {

                                if(mAddvertisment.getRecord()!=null){

                                PowerPreference.getFileByName("ad").putString("list", new Gson().toJson(mAddvertisment.getRecord()));
                                    Log.e(TAG, "onResponse: adddd");
                            }else{
                                    PowerPreference.getFileByName("ad").putString("list", "null");

                                }} else
                                PowerPreference.getFileByName("ad").putString("list", "null");

                        }


                        // Failures are ignored and the cached list stays as it was.
                        @Override
                        public void onFailure(Call<AddvertismentBean> call, Throwable t) {

                        }
                    });


    }

    /**
     * Sends the same request with second argument 0 and stores the result in the adlogout file.
     */
    public void getAddlogout(Context activity) {

        ApiClient.getApiClient(activity).create(ApiInterface.class)
                .getAdvertisement(4, 0,PowerPreference.getDefaultFile().getString("country"))
                .enqueue(new Callback<AddvertismentBean>() {
                    @Override
                    public void onResponse(Call<AddvertismentBean> call, Response<AddvertismentBean> response) {
                        AddvertismentBean mAddvertisment = response.body();

                        Log.d(TAG, "onResponse: advertisement status- " + new Gson().toJson(response.body()) + "   --code-" + response.code());

                        if (response.code() != 200) {

                            return;
                        }

                        // Unlike getAdd, a false status writes nothing and leaves the previous
                        // adlogout list; a null record with status true is written by Gson as the
                        // text null.
                        if (mAddvertisment.isStatus()) {

                            PowerPreference.getFileByName("adlogout").putString("list", new Gson().toJson(mAddvertisment.getRecord()));
                        }

                    }


                    @Override
                    public void onFailure(Call<AddvertismentBean> call, Throwable t) {

                    }
                });

    }
}
