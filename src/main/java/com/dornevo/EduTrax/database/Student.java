/*
 * Room entity for one stored Student row: each field becomes a column, the values are set once
 * through the constructor and read back through getters. Coordinates and the timestamp are kept as
 * text.
 */
package com.dornevo.EduTrax.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Student {
    /**
     * Room assigns a new uid on insert when the value is 0, which is what a new object holds
     * because the constructor never sets it.
     */
    @PrimaryKey(autoGenerate = true)
    public int uid;

    Integer studentID;
    Integer tripID;
    Integer vehicleID;
    Integer pickUp;
    String lat;
    String long1;
    String alt;
    String datetime;

    /**
     * Room can rebuild rows through this constructor by matching parameter names to fields, then
     * sets uid directly.
     */
    public Student(Integer studentID, Integer tripID, Integer vehicleID, Integer pickUp, String lat, String long1, String alt, String datetime) {
        this.studentID = studentID;
        this.tripID = tripID;
        this.vehicleID = vehicleID;
        this.pickUp = pickUp;
        this.lat = lat;
        this.long1 = long1;
        this.alt = alt;
        this.datetime = datetime;
    }

    public Integer getStudentID() {
        return studentID;
    }

    public Integer getTripID() {
        return tripID;
    }

    public Integer getVehicleID() {
        return vehicleID;
    }

    public Integer getPickUp() {
        return pickUp;
    }

    public String getLat() {
        return lat;
    }

    public String getLong1() {
        return long1;
    }

    public String getAlt() {
        return alt;
    }

    public String getDatetime() {
        return datetime;
    }
}
