// A small working replacement of the app's REST backend for this build: answers the map's Google
// Directions request (/maps/api/directions/json?origin=lat,lng&destination=lat,lng[&waypoints=...])
// with straight legs between the given points, in the public Directions response shape, with the
// legs' lines in Google's encoded polyline format.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.BackendServer.obj;

class Directions {

    /** Assumed bus speed for the durations: 30 km/h. */
    private static final double METRES_PER_SECOND = 30000.0 / 3600.0;

    /**
     * Unlike the Google Directions service, which follows roads and geocodes place names, this
     * joins the given lat,lng points with straight lines timed at a fixed 30 km/h; any other
     * origin or destination text gives INVALID_REQUEST, and no key is checked.
     */
    static JsonObject answer(Map<String, String> query) {
        List<double[]> points = new ArrayList<>();
        double[] origin = point(query.get("origin"));
        double[] destination = point(query.get("destination"));
        if (origin == null || destination == null) {
            return invalid("origin and destination must be given as lat,lng");
        }
        points.add(origin);
        String waypoints = query.get("waypoints");
        if (waypoints != null && !waypoints.isEmpty()) {
            for (String w : waypoints.split("\\|")) {
                // The optimize flag is skipped, so waypoint_order keeps the given order, whereas
                // Google may reorder the waypoints.
                if (w.equals("optimize:true") || w.equals("optimize:false")) continue;
                // Here a via: point starts a new leg; in Google's service a via waypoint splits no
                // leg.
                double[] p = point(w.startsWith("via:") ? w.substring(4) : w);
                if (p == null) return invalid("waypoints must be given as lat,lng separated by |");
                points.add(p);
            }
        }
        points.add(destination);

        JsonArray legs = new JsonArray();
        JsonArray waypointOrder = new JsonArray();
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i);
            double[] b = points.get(i + 1);
            long metres = Math.round(distance(a, b));
            long seconds = Math.round(metres / METRES_PER_SECOND);
            List<double[]> line = List.of(a, b);
            JsonObject step = obj("distance", distanceJson(metres),
                    "duration", durationJson(seconds),
                    "start_location", location(a),
                    "end_location", location(b),
                    "polyline", obj("points", encode(line)),
                    "html_instructions", "Head straight to " + text(b),
                    "travel_mode", "DRIVING");
            JsonArray steps = new JsonArray();
            steps.add(step);
            legs.add(obj("distance", distanceJson(metres),
                    "duration", durationJson(seconds),
                    "start_address", text(a),
                    "end_address", text(b),
                    "start_location", location(a),
                    "end_location", location(b),
                    "steps", steps,
                    "traffic_speed_entry", new JsonArray(),
                    "via_waypoint", new JsonArray()));
            if (i > 0) waypointOrder.add(i - 1);
        }

        double north = -90, south = 90, east = -180, west = 180;
        for (double[] p : points) {
            north = Math.max(north, p[0]);
            south = Math.min(south, p[0]);
            east = Math.max(east, p[1]);
            west = Math.min(west, p[1]);
        }
        JsonObject route = obj("summary", "Straight line",
                "bounds", obj("northeast", location(new double[]{north, east}), "southwest", location(new double[]{south, west})),
                "legs", legs,
                "overview_polyline", obj("points", encode(points)),
                "copyrights", "Local route replacement",
                "warnings", new JsonArray(),
                "waypoint_order", waypointOrder);
        JsonArray routes = new JsonArray();
        routes.add(route);
        // Google gives one geocoded_waypoints entry per given point; this list stays empty.
        return obj("geocoded_waypoints", new JsonArray(), "routes", routes, "status", "OK");
    }

    private static JsonObject invalid(String message) {
        return obj("geocoded_waypoints", new JsonArray(), "routes", new JsonArray(),
                "status", "INVALID_REQUEST", "error_message", message);
    }

    private static double[] point(String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) return null;
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject location(double[] p) {
        return obj("lat", p[0], "lng", p[1]);
    }

    private static String text(double[] p) {
        return String.format(Locale.US, "%.6f,%.6f", p[0], p[1]);
    }

    /** Great-circle distance in metres. */
    static double distance(double[] a, double[] b) {
        double r = 6371008.8;
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static JsonObject distanceJson(long metres) {
        String text = metres < 1000 ? metres + " m" : String.format(Locale.US, "%.1f km", metres / 1000.0);
        return obj("text", text, "value", metres);
    }

    private static JsonObject durationJson(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long hours = minutes / 60;
        long rest = minutes % 60;
        String text = hours == 0 ? minutes + (minutes == 1 ? " min" : " mins")
                : hours + (hours == 1 ? " hour" : " hours") + (rest == 0 ? "" : " " + rest + (rest == 1 ? " min" : " mins"));
        return obj("text", text, "value", seconds);
    }

    /** Google's encoded polyline format of the points. */
    static String encode(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long value, StringBuilder sb) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }
}
