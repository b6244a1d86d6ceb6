/*
 * Gson binds a response that lists bus stops as selectable options: status, message, an untyped
 * record ID and a list of Record entries. Each entry has a value, display text, an untyped group
 * and selected and disabled flags.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetBusStopsModelclass implements Serializable {

    @SerializedName("recordID")
    @Expose
    public Object recordID;
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("record")
    @Expose
    public List<Record> record = null;

    public class Record implements Serializable {

        @SerializedName("value")
        @Expose
        public String value;
        @SerializedName("text")
        @Expose
        public String text;
        @SerializedName("group")
        @Expose
        public Object group;
        @SerializedName("selected")
        @Expose
        public Boolean selected;
        @SerializedName("disabled")
        @Expose
        public Boolean disabled;

    }

}
