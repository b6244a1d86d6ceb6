/*
 * Gson-mapped holder for a student's status, gender, infected and quarantine flags, and record id.
 * It is Serializable, so it can be passed in an Intent or Bundle.
 */
package com.dornevo.EduTrax.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentDetailsOnly implements Serializable {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("infected")
    @Expose
    public Boolean infected;
    @SerializedName("quarantine")
    @Expose
    public Boolean quarantine;
    @SerializedName("recordID")
    @Expose
    public Integer recordID;

}
