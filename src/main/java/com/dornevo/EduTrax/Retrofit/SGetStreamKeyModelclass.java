package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Stream key answer; the app only logs it, so only the usual envelope is kept.
 */
public class SGetStreamKeyModelclass {

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("record")
    @Expose
    public Object record;
}
