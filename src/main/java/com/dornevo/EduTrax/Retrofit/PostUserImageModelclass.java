/*
 * Maps a Serializable reply where only status and message are typed; recordID, record and filePath
 * are Object, so a numeric recordID such as 7 arrives as the Double 7.0.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostUserImageModelclass implements Serializable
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
