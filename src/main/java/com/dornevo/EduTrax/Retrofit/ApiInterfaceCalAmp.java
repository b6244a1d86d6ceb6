/*
 * Declares a second Retrofit service for an external tracking API, and each request carries a
 * fixed app header. Login returns Call<Void>, so no body is parsed, and the position lookup needs
 * a Cookie header supplied by the caller.
 */
package com.dornevo.EduTrax.Retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterfaceCalAmp {

    @Headers({
            "calamp-services-app: YOUR_CALAMP_APP_ID",

    })
    @POST("services/login?useAuthToken=true")
    Call<Void> getCalAmpuserLoginCalAmp(@Query("username") String username,
                                       @Query("password") String password);


    /**
     * With encoded = true, the device id is put into the path without URL-escaping.
     */
    @Headers({
            "calamp-services-app: YOUR_CALAMP_APP_ID",
    })
    @GET("results/events/device/{calAmpDeviceID}/avl/lastknownposition?idType=DeviceId&v=2.0")
    Call<LastKnownModelClass> getlastknownposition(@Path(value = "calAmpDeviceID", encoded = true) String calAmpDeviceID,
                                                   @Header("Cookie") String Cookie);

}
