/*
 * Holds one mobile device detail response parsed by Gson. Each public field is filled from the
 * JSON key named in its @SerializedName annotation, and @Expose keeps it when Gson is built to
 * include only exposed fields. The fields are boxed types rather than primitives, so a key that is
 * missing or null stays null instead of turning into 0 or false.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so every field type must stay serializable; all of them here are boxed
 * numbers, Boolean or String.
 */
public class GetMobileDeviceDetailModelclass implements Serializable {


    @SerializedName("mobileDeviceID")
    @Expose
    public Integer mobileDeviceID;
    @SerializedName("transporterID")
    @Expose
    public Integer transporterID;
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("onBreak")
    @Expose
    public Boolean onBreak;
    @SerializedName("breakStartTime")
    @Expose
    public String breakStartTime;
    @SerializedName("breakRecordID")
    @Expose
    public Integer breakRecordID;

    @SerializedName("allowSendMsgToDriver")
    @Expose
    public Boolean allowSendMsgToDriver;
    /**
     * Gson reads this as a whole number; a fractional JSON value such as 5.5 makes parsing fail.
     */
    @SerializedName("pingTime")
    @Expose
    public Integer pingTime;
    @SerializedName("zoomLevel")
    @Expose
    public Integer zoomLevel;
    @SerializedName("calAmpUserName")
    @Expose
    public String calAmpUserName;
    @SerializedName("calAmpPassword")
    @Expose
    public String calAmpPassword;


}
