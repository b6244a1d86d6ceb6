/*
 * Maps a Serializable reply with Boolean status and String message; recordID, record and filePath
 * stay untyped Objects, each null when its key is absent and otherwise Gson's default type for the
 * JSON value.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostUserInfoModelclass implements Serializable
{


    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("recordID")
    @Expose
    public Object recordID;
    @SerializedName("record")
    @Expose
    public Object record;
    @SerializedName("filePath")
    @Expose
    public Object filePath;

}
