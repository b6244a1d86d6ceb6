/*
 * Maps a reply with message, status and an Integer recordID, plus filePath and record typed as
 * Object; it is not Serializable, and absent keys leave fields null.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostSendHelpModelclass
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
    @SerializedName("filePath")
    @Expose
    public Object filePath;
    @SerializedName("record")
    @Expose
    public Object record;

}
