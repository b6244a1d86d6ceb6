package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ad list answer. The records are stored as JSON in preferences and read back as
 * List&lt;RecordDTO&gt;, so RecordDTO is a static nested class Gson can build.
 */
public class AddvertismentBean {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("record")
    @Expose
    private List<RecordDTO> record;

    public boolean isStatus() {
        return status;
    }

    public List<RecordDTO> getRecord() {
        return record;
    }

    public static class RecordDTO {

        @SerializedName("isActive")
        @Expose
        private boolean isActive;
        /**
         * Seconds the ad stays on screen.
         */
        @SerializedName("duration")
        @Expose
        private int duration;
        /**
         * The image as a data URI, "data:image/...;base64,&lt;data&gt;".
         */
        @SerializedName("file")
        @Expose
        private String file;
        @SerializedName("url")
        @Expose
        private String url;
        /**
         * Client-side only: set once the ad's page may be shown. Transient, so it is neither
         * read from the server nor stored with the list.
         */
        private transient boolean enabled;

        public boolean isIsActive() {
            return isActive;
        }

        public int getDuration() {
            return duration;
        }

        public String getFile() {
            return file;
        }

        public String getUrl() {
            return url;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
