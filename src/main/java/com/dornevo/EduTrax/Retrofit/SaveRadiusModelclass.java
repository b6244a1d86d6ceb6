/*
 * Maps a Serializable reply like its siblings, except that record is typed String, so Gson accepts
 * a JSON string, number or boolean there but not an object or array.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveRadiusModelclass implements Serializable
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
    public String record;

}
