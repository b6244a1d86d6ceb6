/*
 * Gson response envelope whose record is a single object holding present and absent counts,
 * exposed through public fields and matching getters that return them unchanged.
 */
package com.dornevo.EduTrax.model;

import com.google.gson.annotations.SerializedName;

public class ModelPresnt {

    @SerializedName("message")
    public Object message;
    @SerializedName("recordID")
    public Object recordID;
    @SerializedName("status")
    public Boolean status;
    @SerializedName("record")
    public RecordDTO record;

    public Boolean getStatus() {
        return status;
    }

    public Object getRecordID() {
        return recordID;
    }

    public Object getMessage() {
        return message;
    }

    public RecordDTO getRecord() {
        return record;
    }

    public static class RecordDTO {

        /**
         * Boxed, so either count is null when its key is missing.
         */
        @SerializedName("present")
        public Integer present;
        @SerializedName("absent")
        public Integer absent;
    }
}
