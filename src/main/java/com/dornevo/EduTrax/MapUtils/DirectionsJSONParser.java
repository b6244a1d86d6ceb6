package com.dornevo.EduTrax.MapUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a Google Directions JSON response: routes[].legs[].steps[].polyline.points (encoded
 * polylines) and the first leg's duration and distance texts.
 */
public class DirectionsJSONParser {

    /**
     * One list per route with every point of its steps, in order. Each point is a map with the
     * keys "lat" and "lng" holding decimal strings.
     */
    public List<List<HashMap<String, String>>> parse(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            List<HashMap<String, String>> path = new ArrayList<>();
            JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
            for (int j = 0; j < jLegs.length(); j++) {
                JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
                for (int k = 0; k < jSteps.length(); k++) {
                    String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                    for (double[] point : decodePoly(polyline)) {
                        HashMap<String, String> hm = new HashMap<>();
                        hm.put("lat", Double.toString(point[0]));
                        hm.put("lng", Double.toString(point[1]));
                        path.add(hm);
                    }
                }
            }
            routes.add(path);
        }
        return routes;
    }

    /**
     * Texts of the first route's first leg: [0] the duration (e.g. "5 mins"), [1] the distance
     * (e.g. "1.2 km").
     */
    public String[] getdistance(JSONObject jObject) throws JSONException {
        JSONObject leg = jObject.getJSONArray("routes").getJSONObject(0)
                .getJSONArray("legs").getJSONObject(0);
        String duration = leg.getJSONObject("duration").getString("text");
        String distance = leg.getJSONObject("distance").getString("text");
        return new String[]{duration, distance};
    }

    /**
     * Decodes Google's encoded polyline format: each coordinate is the difference from the
     * previous one, times 1e5, zig-zag signed and written as 5-bit chunks (low chunk first, 0x20
     * set on every chunk but the last) offset by 63 into printable characters.
     */
    private List<double[]> decodePoly(String encoded) {
        List<double[]> poly = new ArrayList<>();
        int index = 0;
        int len = encoded.length();
        int lat = 0;
        int lng = 0;

        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lat += ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);

            poly.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return poly;
    }
}
