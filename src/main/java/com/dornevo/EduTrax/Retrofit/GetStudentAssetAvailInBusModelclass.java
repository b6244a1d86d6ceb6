/*
 * Holds one asset record for a shuttle, parsed by Gson from the listed JSON keys. It has no status
 * or message wrapper, unlike most sibling models.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetStudentAssetAvailInBusModelclass implements Serializable{
    @SerializedName("recordID")
    @Expose
    public Integer recordID;
    @SerializedName("shuttleID")
    @Expose
    public Integer shuttleID;
    @SerializedName("assetNumber")
    @Expose
    public String assetNumber;
    @SerializedName("assetName")
    @Expose
    public String assetName;
    @SerializedName("colourCode")
    @Expose
    public String colourCode;
    @SerializedName("assetTagUsedFor")
    @Expose
    public String assetTagUsedFor;
    /**
     * Kept as a boxed Integer, so a missing key gives null rather than 0. Sorting on it needs a
     * null check.
     */
    @SerializedName("order")
    @Expose
    public Integer order;
}
