/*
 * Gson model of the camera-position answer: getRecord returns its record list, and each Record
 * holds only a text label read through getText.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Camera positions a streamer can choose from.
 */
public class GetCamPositionModelclass {

    @SerializedName("record")
    @Expose
    private List<Record> record = null;

    public List<Record> getRecord() {
        return record;
    }

    public static class Record {

        @SerializedName("text")
        @Expose
        private String text;

        public String getText() {
            return text;
        }
    }
}
