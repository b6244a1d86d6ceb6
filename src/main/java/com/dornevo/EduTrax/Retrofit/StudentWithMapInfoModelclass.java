package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Students with the stop they are mapped to and its radius.
 */
public class StudentWithMapInfoModelclass {

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("record")
    @Expose
    public List<Record> record = null;

    public static class Record {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("studentID")
        @Expose
        public Integer studentID;
        @SerializedName("stopName")
        @Expose
        public String stopName;
        @SerializedName("stopID")
        @Expose
        public Integer stopID;
        /**
         * A number as text, parsed with Float.parseFloat.
         */
        @SerializedName("radius")
        @Expose
        public String radius;
    }
}
