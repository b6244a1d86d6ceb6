/*
 * Gson binds a generic status response in which only the Boolean status is typed. recordID,
 * message and record are Object, so callers must check their runtime type before using them.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FcmApiModelclass implements Serializable{

    @SerializedName("recordID")
    @Expose
    public Object recordID;
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public Object message;
    @SerializedName("record")
    @Expose
    public Object record;

}
