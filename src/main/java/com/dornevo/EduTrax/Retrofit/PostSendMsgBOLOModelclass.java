/*
 * Maps a Serializable reply of message, Boolean status, Integer recordID and an untyped record;
 * Gson sets each field from its key and leaves missing ones null.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostSendMsgBOLOModelclass implements Serializable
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
