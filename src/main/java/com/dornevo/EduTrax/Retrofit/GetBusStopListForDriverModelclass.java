/*
 * Holds the bus stops on a driver's route, using BaseResponseModel with a List of BusStop as its
 * type argument. Gson fills each stop's ID, name, coordinates and address from JSON. The visit
 * flag and visit time can then be changed through the setters and read back. getCoordinates turns
 * the stored latitude and longitude into a map point.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class GetBusStopListForDriverModelclass extends BaseResponseModel<List<GetBusStopListForDriverModelclass.BusStop>> {

    public static class BusStop {
        @SerializedName("stopID")
        @Expose
        public Integer stopID;
        @SerializedName("stopName")
        @Expose
        public String stopName;
        @SerializedName("stopLat")
        @Expose
        public Double stopLat;
        @SerializedName("stopLong")
        @Expose
        public Double stopLong;
        @SerializedName("address")
        @Expose
        public String address;

        /**
         * Primitive, so it is false when the key is absent. The same holds for visited.
         */
        @SerializedName("left")
        @Expose
        public boolean left;

        @SerializedName("visited")
        @Expose
        public boolean visited;

        @SerializedName("timeOfVisit")
        @Expose
        public Date timeOfVisit;

        @SerializedName("timeOfLeft")
        @Expose
        public Date timeOfLeft;

        @SerializedName("identifier")
        @Expose
        public String identifier;


        /**
         * Boxes the primitive flag, so the result is never null.
         */
        public Boolean getVisited() {
            return visited;
        }

        /**
         * Unboxes its argument, so passing null throws NullPointerException.
         */
        public void setVisited(Boolean visited) {
            this.visited = visited;
        }

        public Date getTimeOfVisit() {
            return timeOfVisit;
        }

        public void setTimeOfVisit(Date timeOfVisit) {
            this.timeOfVisit = timeOfVisit;
        }

        /**
         * Unboxes both Doubles, so a stop with a null latitude or longitude throws
         * NullPointerException. A new LatLng is built on each call.
         */
        public LatLng getCoordinates(){
            return new LatLng(stopLat, stopLong);
        }
    }
}
