/*
 * Holds a relation list response parsed by Gson. Each nested Record pairs a display text with a
 * value string and carries selected and disabled flags. The status, message, recordID and
 * dispatchLists fields at the top level take any JSON shape.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetRelationModelclass implements Serializable{

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public Object message;
    @SerializedName("recordID")
    @Expose
    public Object recordID;
    @SerializedName("dispatchLists")
    @Expose
    public Object dispatchLists;
    /**
     * Refers to the nested Record type by its full name; it is the same type as the plain Record.
     * It stays null when the key is missing.
     */
    @SerializedName("record")
    @Expose
    public List<GetRelationModelclass.Record> record = null;




    public class Record {

        @SerializedName("selected")
        @Expose
        public Boolean selected;
        @SerializedName("disabled")
        @Expose
        public Boolean disabled;
        /**
         * Typed as Object, so it accepts a JSON object, string, number or null.
         */
        @SerializedName("group")
        @Expose
        public Object group;
        @SerializedName("text")
        @Expose
        public String text;
        @SerializedName("value")
        @Expose
        public String value;

    }


}
