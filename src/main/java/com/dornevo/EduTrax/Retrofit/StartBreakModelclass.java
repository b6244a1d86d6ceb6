/*
 * Maps a Serializable reply of message, Boolean status, Integer recordID and an untyped record,
 * filled by Gson from matching keys with absent ones left null.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StartBreakModelclass implements Serializable
{


    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("recordID")
    @Expose
    public Integer recordID;
    @SerializedName("record")
    @Expose
    public Object record;

}
