/*
 * Maps a reply whose only typed field is the Boolean status; message, recordID, record and
 * filePath are Object, so Gson gives strings as String and numbers as Double.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostSaveMobileDeviceLocationModelClass {

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public Object message;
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
