/*
 * Holds a transporter's numeric ID and name as Gson reads them from transporterID and transporter.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTransporterOfSameCampusModelclass {

    @SerializedName("transporterID")
    @Expose
    public Integer transporterID;
    @SerializedName("transporter")
    @Expose
    public String transporter;
}
