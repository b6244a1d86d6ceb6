/*
 * Gson binds the list of bus routes for a driver: a status, message, untyped record ID and a list
 * of Record entries. Each Record names a route and its schedule, keeps start times as strings and
 * holds trip time as a nested TripTime wrapper. That wrapper's Value carries time-span components
 * and totals. StartTime describes the same kind of span with extra millisecond, minute and tick
 * totals. All nested classes are non-static, so each instance refers to an enclosing instance.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBusRouteListForDriverModelclass {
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

    public class Record {

        @SerializedName("routeName")
        @Expose
        public String routeName;
        @SerializedName("routeType")
        @Expose
        public String routeType;
        @SerializedName("vehicleRouteScheduleID")
        @Expose
        public Integer vehicleRouteScheduleID;
        @SerializedName("vehicleID")
        @Expose
        public Integer vehicleID;
        @SerializedName("startTime")
        @Expose
        public String startTime;
        @SerializedName("actualStartTime")
        @Expose
        public String actualStartTime;
        /**
         * Parsed as a nested object. A missing key leaves it null, so check tripTime and then
         * hasValue before reading value.
         */
        @SerializedName("tripTime")
        @Expose
        public TripTime tripTime;
        @SerializedName("schedule")
        @Expose
        public Object schedule;
        @SerializedName("tripStatus")
        @Expose
        public Object tripStatus;

    }

    public class StartTime {

        @SerializedName("milliseconds")
        @Expose
        public Integer milliseconds;
        @SerializedName("seconds")
        @Expose
        public Integer seconds;
        @SerializedName("minutes")
        @Expose
        public Integer minutes;
        @SerializedName("hours")
        @Expose
        public Integer hours;
        @SerializedName("days")
        @Expose
        public Integer days;
        /**
         * Primitive long, so a missing key yields 0 rather than null, and values past the
         * 2,147,483,647 limit of the Integer fields still parse.
         */
        @SerializedName("ticks")
        @Expose
        public long ticks;
        /**
         * Each Integer total accepts at most 2,147,483,647. A larger JSON number makes Gson throw
         * while parsing.
         */
        @SerializedName("totalMilliseconds")
        @Expose
        public Integer totalMilliseconds;
        @SerializedName("totalSeconds")
        @Expose
        public Integer totalSeconds;
        @SerializedName("totalMinutes")
        @Expose
        public Integer totalMinutes;
        @SerializedName("totalHours")
        @Expose
        public Float totalHours;
        @SerializedName("totalDays")
        @Expose
        public Float totalDays;

    }
    public class TripTime {

        @SerializedName("hasValue")
        @Expose
        public Boolean hasValue;
        /**
         * Components and totals are separate JSON keys and nothing here derives one from the
         * other, so each holds only what the response sent.
         */
        @SerializedName("value")
        @Expose
        public Value value;

        public class Value {

            @SerializedName("milliseconds")
            @Expose
            public Integer milliseconds;
            @SerializedName("seconds")
            @Expose
            public Integer seconds;
            @SerializedName("minutes")
            @Expose
            public Integer minutes;
            @SerializedName("hours")
            @Expose
            public Integer hours;
            @SerializedName("days")
            @Expose
            public Integer days;
            @SerializedName("totalSeconds")
            @Expose
            public Integer totalSeconds;
            @SerializedName("totalHours")
            @Expose
            public Float totalHours;
            @SerializedName("totalDays")
            @Expose
            public Float totalDays;

        }

    }
}
