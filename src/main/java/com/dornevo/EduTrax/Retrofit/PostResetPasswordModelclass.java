/*
 * Maps a reply of message, status and an untyped record; recordID is an Object, so a JSON number
 * such as 42 arrives as the Double 42.0.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostResetPasswordModelclass implements Serializable
{
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("record")
    @Expose
    public Object record;
    @SerializedName("recordID")
    @Expose
    public Object recordID;

}
