/*
 * The same envelope as BaseResponseModel, with record fixed to a Boolean. As wrapper types, status
 * and record are null when the JSON leaves them out.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasicModelclass implements Serializable {
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("record")
    @Expose
    public Boolean record;

    @SerializedName("recordID")
    @Expose
    public Integer recordID;

}
