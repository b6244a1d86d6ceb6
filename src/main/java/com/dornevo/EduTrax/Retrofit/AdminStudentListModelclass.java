package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the admin student list.
 */
public class AdminStudentListModelclass {

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("record")
    @Expose
    public List<Record> record = null;

    public static class Record {

        /**
         * Total number of students over all pages, repeated in every record.
         */
        @SerializedName("totalRecords")
        @Expose
        public Integer totalRecords;
        @SerializedName("fullName")
        @Expose
        public String fullName;
        @SerializedName("homeCampus")
        @Expose
        public String homeCampus;
        @SerializedName("mrn")
        @Expose
        public String mrn;
        @SerializedName("contactNumber")
        @Expose
        public String contactNumber;
        @SerializedName("profilePhoto")
        @Expose
        public String profilePhoto;
        /**
         * The student's person id, passed on as the "id" extra of the details screen.
         */
        @SerializedName("fk_PersonID")
        @Expose
        public Integer fkPersonID;
    }
}
