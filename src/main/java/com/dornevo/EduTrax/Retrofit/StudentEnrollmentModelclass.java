/*
 * Gson maps the enrolment-options response onto these fields: a status flag and a record holding
 * four lists of options.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Choice lists of the enrolment form. Every entry is a value/text pair whose value holds an int
 * id.
 */
public class StudentEnrollmentModelclass {

    /**
     * A Boolean, so it is null when the response has no status key.
     */
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("record")
    @Expose
    public Record record;

    public static class Record {

        /**
         * Each list stays null when its key is missing from the response, so check for null before
         * iterating.
         */
        @SerializedName("bloodType")
        @Expose
        public List<Option> bloodType = null;
        @SerializedName("studentGrade")
        @Expose
        public List<Option> studentGrade = null;
        @SerializedName("studentStatus")
        @Expose
        public List<Option> studentStatus = null;
        @SerializedName("studentShift")
        @Expose
        public List<Option> studentShift = null;
    }

    public static class Option {

        /**
         * Kept as a String, so the int id has to be parsed before use.
         */
        @SerializedName("value")
        @Expose
        public String value;
        @SerializedName("text")
        @Expose
        public String text;
    }
}
