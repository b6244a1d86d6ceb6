/*
 * Gson response envelope listing student rows, each carrying identity, image, presence flags, the
 * schedule ID it belongs to and paging values.
 */
package com.dornevo.EduTrax.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelStudent {

    @SerializedName("message")
    public Object message;
    @SerializedName("recordID")
    public Object recordID;
    @SerializedName("status")
    public Boolean status;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("record")
    public List<RecordDTO> record;

    public static class RecordDTO {

        @SerializedName("studentName")
        public String studentName;
        @SerializedName("mrn")
        public String mrn;
        @SerializedName("fK_PersonID")
        public Integer fkPersonid;
        @SerializedName("image")
        public String image;
        @SerializedName("isPresent")
        public Boolean isPresent;
        @SerializedName("pK_TeacherClassScheduleID")
        public Integer pkTeacherclassscheduleid;
        @SerializedName("mannualPresent")
        public Boolean mannualPresent;
        /**
         * Paging values sit on each row rather than on the envelope, so they are only reachable
         * through an element of record.
         */
        @SerializedName("pageNo")
        public Integer pageNo;
        @SerializedName("totalRecord")
        public Integer totalRecord;
    }
}
