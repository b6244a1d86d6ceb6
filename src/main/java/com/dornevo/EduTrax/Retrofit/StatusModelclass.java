/*
 * Maps a reply holding only a Boolean status, null when the key is absent.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusModelclass {

    @SerializedName("status")
    @Expose
    public Boolean status;

}
