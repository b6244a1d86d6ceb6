/*
 * Maps a JSON reply of status, message, an Integer recordID and an untyped record; not being
 * Serializable, it cannot go through Java object serialization.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostFuelExpanseModelClass
{

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("recordID")
    @Expose
    public Integer recordID;
    @SerializedName("record")
    @Expose
    public Object record;

}
