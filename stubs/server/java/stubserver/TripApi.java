// A small working replacement of the app's REST backend for this build: routes, stops, trips,
// boarding, RFID tag readings, trip history and vehicle positions (the "Bus/..." trip calls).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.BackendServer.env;
import static stubserver.BackendServer.failList;
import static stubserver.BackendServer.obj;

class TripApi {

    static void register(BackendServer s) {
        s.route("GET", "Bus/GetBusRouteListForDriver", true, TripApi::routeList);
        s.route("POST", "Bus/SaveTripStart", true, TripApi::tripStart);
        s.route("GET", "Bus/GetTripStatus", true, TripApi::tripStatus);
        s.route("GET", "Bus/GetBusStopsForDriver", true, TripApi::stopsOfRoute);
        s.route("POST", "Bus/PostBusStopReached", true, TripApi::stopReached);
        s.route("GET", "Bus/GetStudentAvailInBus", true, TripApi::studentsOfTrip);
        s.route("GET", "Bus/GetStudentAvailInBusStop", true, TripApi::studentsOfTrip);
        s.route("POST", "Bus/SaveStudentBoarding", true, TripApi::boarding);
        s.route("POST", "Bus/PostTagReading", true, TripApi::tagReading);
        s.route("POST", "Bus/SaveTripFinished", true, TripApi::tripFinished);
        s.route("GET", "Bus/GetBusTripHistory", true, TripApi::tripHistory);
        s.route("GET", "Bus/GetMapTraxBus", true, TripApi::mapTrax);
        s.route("GET", "Bus/GetMapTraxStudentsBus", true, TripApi::mapTrax);
        s.route("POST", "Bus/PostSaveMobileDeviceLocation", true, TripApi::deviceLocation);
        s.route("GET", "Bus/GetStudentAssetAvailInBus", true, TripApi::studentAssets);
        s.route("GET", "Bus/getStudentswithMapInfo", true, TripApi::studentsWithMapInfo);
        s.route("GET", "Bus/getBusStopList", true, TripApi::stopsForStudent);
        s.route("POST", "Bus/saveRadius", true, TripApi::saveRadius);
    }

    /** The route schedules of the caller's vehicles (every schedule for a user without a team). */
    static List<State.Route> routesOf(BackendServer.Req r) {
        List<Integer> vehicles = r.state.vehiclesOf(r.user);
        List<State.Route> list = new ArrayList<>();
        for (State.Route route : r.state.routes) {
            if (vehicles.isEmpty() || vehicles.contains(route.vehicleID)) list.add(route);
        }
        return list;
    }

    private static JsonElement routeList(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (State.Route route : routesOf(r)) {
            State.Trip trip = r.state.runningTrip(route.scheduleID);
            list.add(obj("routeName", route.routeName,
                    "routeType", route.routeType,
                    "vehicleRouteScheduleID", route.scheduleID,
                    "vehicleID", route.vehicleID,
                    "startTime", State.server(State.todayAt(route.startTime)),
                    "actualStartTime", trip == null ? null : State.server(trip.start),
                    "tripTime", null,
                    "schedule", null,
                    "tripStatus", trip == null ? null : "Running"));
        }
        return env(true, list.isEmpty() ? "No route is assigned to your vehicle" : null, null, list);
    }

    private static State.Route route(BackendServer.Req r, Integer scheduleID) {
        State.Route route = scheduleID == null ? null : r.state.route(scheduleID);
        if (route == null) throw new BackendServer.Fail("No trip found for TripID " + scheduleID);
        return route;
    }

    private static State.Trip running(BackendServer.Req r, Integer scheduleID) {
        State.Route route = route(r, scheduleID);
        State.Trip trip = r.state.runningTrip(route.scheduleID);
        if (trip == null) throw new BackendServer.Fail("The trip " + route.routeName + " is not running");
        return trip;
    }

    private static JsonElement tripStart(BackendServer.Req r) {
        State.Route route = route(r, r.integer("tripID"));
        List<Integer> vehicles = r.state.vehiclesOf(r.user);
        if (!vehicles.isEmpty() && !vehicles.contains(route.vehicleID)) {
            throw new BackendServer.Fail("The route " + route.routeName + " is not assigned to your vehicle");
        }
        if (r.state.runningTrip(route.scheduleID) != null) {
            throw new BackendServer.Fail("The trip " + route.routeName + " is already started");
        }
        State.Trip other = r.state.runningTripOfVehicle(route.vehicleID);
        if (other != null) {
            throw new BackendServer.Fail("The vehicle is already on the trip " + r.state.route(other.scheduleID).routeName);
        }
        State.Trip trip = new State.Trip();
        trip.tripID = r.state.newId();
        trip.scheduleID = route.scheduleID;
        trip.vehicleID = route.vehicleID;
        trip.userId = r.user.userId;
        trip.start = Instant.now();
        trip.startLat = r.str("lat");
        trip.startLong = r.str("long");
        trip.startAlt = r.str("alt");
        r.state.trips.add(trip);
        r.state.moveVehicle(route.vehicleID, trip.startLat, trip.startLong);
        r.session.vehicleID = route.vehicleID;
        return env(true, "Trip started", trip.tripID, null);
    }

    private static JsonElement tripStatus(BackendServer.Req r) {
        Integer id = r.qInt("TripID");
        State.Route route = id == null ? null : r.state.route(id);
        if (route == null) return obj("status", false, "message", "No trip found for TripID " + id, "recordID", null, "record", false);
        State.Trip trip = r.state.runningTrip(route.scheduleID);
        return obj("status", true,
                "message", trip == null ? "The trip is not running" : "The trip is running",
                "recordID", trip == null ? null : trip.tripID,
                "record", trip != null);
    }

    private static JsonElement stopsOfRoute(BackendServer.Req r) {
        Integer id = r.qInt("VehicleRouteScheduleID");
        State.Route route = id == null ? null : r.state.route(id);
        if (route == null) return failList("No route found for VehicleRouteScheduleID " + id);
        State.Trip trip = r.state.runningTrip(route.scheduleID);
        List<JsonObject> list = new ArrayList<>();
        for (Integer stopID : route.stopIDs) {
            State.Stop stop = r.state.stop(stopID);
            if (stop == null) continue;
            Instant visit = trip == null ? null : trip.visited.get(stopID);
            Instant left = trip == null ? null : trip.left.get(stopID);
            list.add(obj("stopID", stop.stopID,
                    "stopName", stop.stopName,
                    "stopLat", stop.lat,
                    "stopLong", stop.lng,
                    "address", stop.address,
                    "left", left != null,
                    "visited", visit != null,
                    "timeOfVisit", State.isoZ(visit),
                    "timeOfLeft", State.isoZ(left),
                    "identifier", String.valueOf(stop.stopID)));
        }
        return env(true, null, route.scheduleID, list);
    }

    private static JsonElement stopReached(BackendServer.Req r) {
        State.Trip trip = running(r, r.integer("fK_TripID"));
        r.noteVehicle(r.integer("fK_VehicleID"));
        Integer stopID = r.integer("fK_StopID");
        State.Route route = r.state.route(trip.scheduleID);
        State.Stop stop = r.state.stop(stopID);
        if (stop == null || !route.stopIDs.contains(stopID)) {
            throw new BackendServer.Fail("The stop " + stopID + " is not on the route " + route.routeName);
        }
        if (trip.visited.containsKey(stopID)) return env(true, "The stop was already reached", stopID, null);
        Instant time = State.parseServer(r.str("reachedTime"));
        trip.visited.put(stopID, time == null ? Instant.now() : time);
        r.state.moveVehicle(trip.vehicleID, String.valueOf(stop.lat), String.valueOf(stop.lng));
        return env(true, "Stop reached", stopID, null);
    }

    static JsonObject studentRecord(BackendServer.Req r, State.Student s, State.Trip trip) {
        State.Stop stop = r.state.stop(s.stopID);
        return obj("recordID", s.studentID,
                "status", trip == null ? "-1" : trip.boarding.getOrDefault(s.studentID, "-1"),
                "infected", s.infected,
                "quarantine", s.quarantine,
                "assetName", s.fullName(),
                "gender", r.state.lookupText("gender", s.gender),
                "mrn", s.mrn,
                "colourCode", s.colourCode,
                "image", r.url(s.profilePhoto),
                "assetNumber", s.assetNumber,
                "stopID", s.stopID,
                "stopName", stop == null ? null : stop.stopName);
    }

    /** GetStudentAvailInBus (TripID) and GetStudentAvailInBusStop (TripID, optional BusStopID). */
    private static JsonElement studentsOfTrip(BackendServer.Req r) {
        Integer id = r.qInt("TripID");
        Integer stopID = r.qInt("BusStopID");
        State.Route route = id == null ? null : r.state.route(id);
        if (route == null) return failList("No trip found for TripID " + id);
        State.Trip trip = r.state.runningTrip(route.scheduleID);
        List<JsonObject> list = new ArrayList<>();
        int onBoard = 0;
        for (State.Student s : r.state.studentsOfRoute(route)) {
            if (stopID != null && !stopID.equals(s.stopID)) continue;
            JsonObject record = studentRecord(r, s, trip);
            if ("1".equals(record.get("status").getAsString())) onBoard++;
            list.add(record);
        }
        String message = trip == null ? list.size() + " students, the trip is not running"
                : list.size() + " students, " + onBoard + " on board";
        return env(true, message, route.scheduleID, list);
    }

    private static JsonElement boarding(BackendServer.Req r) {
        State.Trip trip = running(r, r.integer("tripID"));
        r.noteVehicle(r.integer("vehicleID"));
        State.Route route = r.state.route(trip.scheduleID);
        State.Student s = r.state.student(r.integer("studentID"));
        if (s == null) throw new BackendServer.Fail("Student not found");
        if (s.stopID == null || !route.stopIDs.contains(s.stopID)) {
            throw new BackendServer.Fail(s.fullName() + " is not assigned to the route " + route.routeName);
        }
        Integer pickUp = r.integer("pickUp");
        String message;
        if (pickUp != null && pickUp == 1) {
            if (s.infected || s.quarantine) {
                throw new BackendServer.Fail(s.fullName() + " is marked " + (s.infected ? "infected" : "in quarantine") + " and cannot board");
            }
            trip.boarding.put(s.studentID, "1");
            message = s.fullName() + " boarded";
        } else {
            if (!"1".equals(trip.boarding.get(s.studentID))) throw new BackendServer.Fail(s.fullName() + " is not on the bus");
            trip.boarding.put(s.studentID, "0");
            message = s.fullName() + " dropped";
        }
        trip.readingTime.put(s.studentID, r.str("CurrentReadingTime"));
        r.state.moveVehicle(trip.vehicleID, r.str("lat"), r.str("long"));
        return env(true, message, s.studentID, null);
    }

    private static JsonElement tagReading(BackendServer.Req r) {
        State.Trip trip = running(r, r.integer("tripID"));
        State.Route route = r.state.route(trip.scheduleID);
        Integer exitStopID = r.integer("exitStopID");
        if (exitStopID != null && route.stopIDs.contains(exitStopID)) {
            trip.left.putIfAbsent(exitStopID, Instant.now());
        }
        int updated = 0;
        int unknown = 0;
        JsonArray tags = r.array("tags");
        for (JsonElement e : tags) {
            JsonObject tag = e.getAsJsonObject();
            State.Student s = tag.has("epc") ? r.state.studentByTag(tag.get("epc").getAsString()) : null;
            if (s == null || s.stopID == null || !route.stopIDs.contains(s.stopID)) {
                unknown++;
                continue;
            }
            int state = tag.has("state") ? tag.get("state").getAsInt() : -1;
            if (state == 1 && !s.infected && !s.quarantine) {
                trip.boarding.put(s.studentID, "1");
                updated++;
            } else if (state == 0 && "1".equals(trip.boarding.get(s.studentID))) {
                trip.boarding.put(s.studentID, "0");
                updated++;
            }
            if (tag.has("latitude") && tag.has("longitude")) {
                r.state.moveVehicle(trip.vehicleID, tag.get("latitude").getAsString(), tag.get("longitude").getAsString());
            }
        }
        return env(true, tags.size() + " tags read, " + updated + " students updated, " + unknown + " not on this route", null, null);
    }

    private static JsonElement tripFinished(BackendServer.Req r) {
        State.Trip trip = running(r, r.integer("tripID"));
        trip.end = Instant.now();
        trip.endLat = r.str("lat");
        trip.endLong = r.str("long");
        trip.endAlt = r.str("alt");
        r.state.moveVehicle(trip.vehicleID, trip.endLat, trip.endLong);
        return env(true, "Trip finished", trip.tripID, null);
    }

    private static JsonElement tripHistory(BackendServer.Req r) {
        Instant from = State.parseServer(r.q("FromDate"));
        Instant to = State.parseServer(r.q("ToDate"));
        if (from == null || to == null) return failList("FromDate and ToDate are required (yyyy-MM-dd'T'HH:mm:ss)");
        // The app sends 00:01 of the first and of the last chosen day: the whole last day counts.
        Instant low = from.minus(1, ChronoUnit.MINUTES);
        Instant high = to.plus(1, ChronoUnit.DAYS).minus(1, ChronoUnit.MINUTES);
        List<Integer> vehicles = r.state.vehiclesOf(r.user);
        List<State.Trip> found = new ArrayList<>();
        for (State.Trip t : r.state.trips) {
            if (t.end == null || t.start.isBefore(low) || t.start.isAfter(high)) continue;
            if (!vehicles.isEmpty() && !vehicles.contains(t.vehicleID)) continue;
            found.add(t);
        }
        found.sort(Comparator.comparing((State.Trip t) -> t.start).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (State.Trip t : found) {
            State.Vehicle v = r.state.vehicle(t.vehicleID);
            State.Route route = r.state.route(t.scheduleID);
            list.add(obj("pK_BusTripID", t.tripID,
                    "tripStartDate", State.server(t.start),
                    "tripEndDate", State.server(t.end),
                    "actualStartDateTime", State.server(t.start),
                    "actualEndDateTime", State.server(t.end),
                    "fK_VehicleID", String.valueOf(t.vehicleID),
                    "tripStatus", false,
                    "vehicleNumber", v == null ? null : v.vehicleNumber,
                    "busRouteName", route == null ? "" : route.routeName,
                    "totalRecords", found.size(),
                    "update_by_user_id", String.valueOf(t.userId)));
        }
        return env(true, list.isEmpty() ? "No trips in this period" : null, null, list);
    }

    /** GetMapTraxBus (every vehicle) and GetMapTraxStudentsBus (VehicleIDs). */
    private static JsonElement mapTrax(BackendServer.Req r) {
        Integer only = r.qInt("VehicleIDs");
        List<Integer> mine = r.state.vehiclesOf(r.user);
        List<JsonObject> list = new ArrayList<>();
        for (State.Vehicle v : r.state.vehicles) {
            if (only != null && v.vehicleID != only) continue;
            State.Team team = r.state.teamOfVehicle(v.vehicleID);
            State.Trip trip = r.state.runningTripOfVehicle(v.vehicleID);
            List<JsonObject> assets = new ArrayList<>();
            if (trip != null) {
                for (Map.Entry<Integer, String> b : trip.boarding.entrySet()) {
                    State.Student s = r.state.student(b.getKey());
                    if ("1".equals(b.getValue()) && s != null) {
                        assets.add(obj("studentID", s.studentID, "assetName", s.fullName(), "assetNumber", s.assetNumber));
                    }
                }
            }
            list.add(obj("recordID", String.valueOf(v.vehicleID),
                    "breadcrumbID", v.positionTime == null ? null : v.vehicleID + "-" + v.positionTime.getEpochSecond(),
                    "teamId", team == null ? null : team.teamId,
                    "teamName", team == null ? v.vehicleNumber : team.teamName,
                    "lat", v.lat,
                    "long", v.lng,
                    "connectionStatus", team != null && teamLoggedIn(r.state, team.teamId),
                    "assets", assets,
                    "dispatchType", trip == null ? null : r.state.route(trip.scheduleID).routeType,
                    "address", null,
                    "myVehicle", mine.contains(v.vehicleID),
                    "onDispatch", trip != null,
                    "imagePath", null,
                    "createdDate", State.server(v.positionTime),
                    "timeTaken", null));
        }
        return env(true, null, null, list);
    }

    private static boolean teamLoggedIn(State state, int teamId) {
        for (State.Session s : state.sessions.values()) {
            State.User u = state.user(s.userId);
            if (u != null && u.teamIds.contains(teamId)) return true;
        }
        return false;
    }

    private static JsonElement deviceLocation(BackendServer.Req r) {
        String lat = r.str("latitude") != null ? r.str("latitude") : r.str("lat");
        String lng = r.str("longitude") != null ? r.str("longitude") : r.str("long");
        if (State.toDouble(lat) == null || State.toDouble(lng) == null) throw new BackendServer.Fail("No location received");
        Integer vehicleID = r.integer("vehicleID") != null ? r.integer("vehicleID") : r.session.vehicleID;
        if (vehicleID == null) throw new BackendServer.Fail("No vehicle for this device");
        r.state.moveVehicle(vehicleID, lat, lng);
        JsonObject answer = env(true, "Location saved", vehicleID, null);
        answer.add("filePath", null);
        return answer;
    }

    private static JsonElement studentAssets(BackendServer.Req r) {
        State.Student s = r.state.student(r.qInt("StudentID"));
        JsonArray list = new JsonArray();
        if (s == null) return list;
        for (State.Trip trip : r.state.trips) {
            if (trip.end == null && "1".equals(trip.boarding.get(s.studentID))) {
                list.add(obj("recordID", s.studentID,
                        "shuttleID", trip.vehicleID,
                        "assetNumber", s.assetNumber,
                        "assetName", s.fullName(),
                        "colourCode", s.colourCode,
                        "assetTagUsedFor", "Student",
                        "order", list.size() + 1));
            }
        }
        return list;
    }

    private static JsonElement studentsWithMapInfo(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (State.Route route : routesOf(r)) {
            for (State.Student s : r.state.studentsOfRoute(route)) {
                boolean seen = false;
                for (JsonObject o : list) seen |= o.get("studentID").getAsInt() == s.studentID;
                if (seen) continue;
                State.Stop stop = r.state.stop(s.stopID);
                list.add(obj("name", s.fullName(),
                        "studentID", s.studentID,
                        "stopName", stop.stopName,
                        "stopID", stop.stopID,
                        "radius", s.radius));
            }
        }
        return env(true, null, null, list);
    }

    private static JsonElement stopsForStudent(BackendServer.Req r) {
        State.Student s = r.state.student(r.qInt("StudentId"));
        if (s == null) return failList("Student not found");
        List<State.Stop> stops = new ArrayList<>();
        for (State.Stop stop : r.state.stops) if (stop.zip != null && stop.zip.equals(s.zip)) stops.add(stop);
        if (stops.isEmpty()) stops.addAll(r.state.stops);
        List<JsonObject> list = new ArrayList<>();
        for (State.Stop stop : stops) {
            list.add(obj("stopID", stop.stopID, "stopName", stop.stopName, "stopLat", stop.lat, "stopLong", stop.lng));
        }
        return env(true, null, s.studentID, list);
    }

    private static JsonElement saveRadius(BackendServer.Req r) {
        State.Student s = r.state.student(r.integer("studentID"));
        if (s == null) throw new BackendServer.Fail("Student not found");
        State.Stop stop = r.state.stop(r.integer("busStopID"));
        if (stop == null) throw new BackendServer.Fail("Bus stop not found");
        Double radius = r.dbl("radius");
        if (radius == null || radius <= 0) throw new BackendServer.Fail("Please enter a radius");
        s.stopID = stop.stopID;
        s.radius = String.format(java.util.Locale.US, "%.2f", radius);
        if (r.str("point") != null) s.point = r.str("point");
        return env(true, "Radius saved for " + s.fullName(), s.studentID, null);
    }
}
