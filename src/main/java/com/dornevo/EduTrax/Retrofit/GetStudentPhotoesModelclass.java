/*
 * Holds a student photo list response parsed by Gson: a status flag, a message and an untyped
 * recordID, plus a list of file records. It does not implement Serializable, unlike most sibling
 * models.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStudentPhotoesModelclass {
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("recordID")
    @Expose
    public Object recordID;
    /**
     * Null when the key is missing. Callers should check it before looping over the files.
     */
    @SerializedName("record")
    @Expose
    public List<Record> record = null;


    public class Record {

        /**
         * The JSON keys in Record mix camelCase (fileName) and snake_case (create_by_user_id).
         * Each annotation must keep the server's exact spelling.
         */
        @SerializedName("pk_UniversalFileID")
        @Expose
        public Integer pkUniversalFileID;
        @SerializedName("fileName")
        @Expose
        public String fileName;
        @SerializedName("filePath")
        @Expose
        public String filePath;
        @SerializedName("fileType")
        @Expose
        public String fileType;
        /**
         * Object, so Gson gives a String, Map, List, number or null depending on the JSON.
         */
        @SerializedName("fileDescription")
        @Expose
        public Object fileDescription;
        @SerializedName("fk_PersonID")
        @Expose
        public Integer fkPersonID;
        @SerializedName("create_by_user_id")
        @Expose
        public String createByUserId;
        @SerializedName("update_by_user_id")
        @Expose
        public String updateByUserId;
        /**
         * Timestamps are left as raw strings, with no date parsing in this class.
         */
        @SerializedName("create_timestamp")
        @Expose
        public String createTimestamp;
        @SerializedName("update_timestamp")
        @Expose
        public String updateTimestamp;
        @SerializedName("fk_CompanyID")
        @Expose
        public Integer fkCompanyID;

    }
}
