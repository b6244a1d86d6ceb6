/*
 * Callback contract for trip progress: the trip id when a trip completes, and bus stops when
 * monitoring starts, a stop is reached or a stop is exited.
 */
package com.dornevo.EduTrax.Helper;

import com.dornevo.EduTrax.Retrofit.GetBusStopListForDriverModelclass;

public interface TripUpdateDelegate {
    void onTripComplete(int TripId);
    void onStartMonitorStop( GetBusStopListForDriverModelclass.BusStop startingStop);
    void onStopReach(GetBusStopListForDriverModelclass.BusStop busStop);
    void onStopExit(GetBusStopListForDriverModelclass.BusStop busStop);
}
