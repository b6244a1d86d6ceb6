/*
 * Maps a Serializable reply of message, status, Integer recordID and an untyped record; the boxed
 * status is null if missing, so unboxing it to boolean would throw.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PstLogoutModelclass implements Serializable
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
