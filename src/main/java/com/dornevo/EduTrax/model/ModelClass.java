/*
 * Gson response shape for a schedule listing: an envelope with message, record ID and status, plus
 * a list of schedule records, each with nested start and end time objects. Gson fills fields by
 * the @SerializedName keys, not by the Java names, so renaming a field keeps parsing intact but
 * changing a key string breaks it.
 */
package com.dornevo.EduTrax.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelClass {

    /**
     * Declared as Object so Gson accepts any JSON type here; a string arrives as String, a number
     * as Double and an object as a map.
     */
    @SerializedName("message")
    public Object message;
    @SerializedName("recordID")
    public Object recordID;
    @SerializedName("status")
    public Boolean status;
    @SerializedName("record")
    public List<RecordDTO> record;

    public static class RecordDTO {

        @SerializedName("pK_TeacherClassScheduleID")
        public Integer pkTeacherclassscheduleid;
        /**
         * Mapped to classX because class is a reserved word in Java.
         */
        @SerializedName("class")
        public String classX;
        @SerializedName("place")
        public String place;
        @SerializedName("scheduleDays")
        public String scheduleDays;
        @SerializedName("startTime")
        public StartTimeDTO startTime;
        @SerializedName("endTime")
        public EndTimeDTO endTime;
        @SerializedName("students")
        public Integer students;
        @SerializedName("createDate")
        public String createDate;
        @SerializedName("isActive")
        public Boolean isActive;
        /**
         * Primitive boolean, unlike the other flags, so a missing key reads as false instead of
         * null.
         */
        @SerializedName("attendanceSubmit")
        public boolean attendanceSubmit;

        public static class StartTimeDTO {

            @SerializedName("ticks")
            public Long ticks;
            @SerializedName("days")
            public Integer days;
            @SerializedName("hours")
            public Integer hours;
            @SerializedName("milliseconds")
            public Integer milliseconds;
            @SerializedName("minutes")
            public Integer minutes;
            @SerializedName("seconds")
            public Integer seconds;
            @SerializedName("totalDays")
            public Double totalDays;
            @SerializedName("totalMilliseconds")
            public Integer totalMilliseconds;
            @SerializedName("totalMinutes")
            public Integer totalMinutes;
            @SerializedName("totalSeconds")
            public Integer totalSeconds;
        }

        /**
         * Same layout as StartTimeDTO plus totalHours; StartTimeDTO has no totalHours field, so
         * Gson skips that key in start times.
         */
        public static class EndTimeDTO {

            @SerializedName("ticks")
            public Long ticks;
            @SerializedName("days")
            public Integer days;
            @SerializedName("hours")
            public Integer hours;
            @SerializedName("milliseconds")
            public Integer milliseconds;
            @SerializedName("minutes")
            public Integer minutes;
            @SerializedName("seconds")
            public Integer seconds;
            @SerializedName("totalDays")
            public Double totalDays;
            @SerializedName("totalHours")
            public Double totalHours;
            @SerializedName("totalMilliseconds")
            public Integer totalMilliseconds;
            @SerializedName("totalMinutes")
            public Integer totalMinutes;
            @SerializedName("totalSeconds")
            public Integer totalSeconds;
        }
    }


}
