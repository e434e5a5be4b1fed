// Stand-in for the app's nearby-station endpoint (current/near/current/getnearStations): the bus stations of the
// seed's "stations" section within 1 km of the point asked for ("lat", "lng"), nearest first, with their lines.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StationApi {
    static final int RADIUS = 1000;

    public static class Station {
        public String stationName, lat, lng;
        public List<String> lines;
    }

    public final List<Station> stations = new ArrayList<>();

    public StationApi(ApiServer s) {
        s.onReset(seed -> {
            stations.clear();
            stations.addAll(Arrays.asList(new Gson().fromJson(seed.get("stations"), Station[].class)));
        });
        s.route("/zkcx_api/current/near/current/getnearStations", (ex, params) -> nearby(params));
    }

    private Object nearby(JsonElement params) throws ApiServer.Answer {
        String lat = ApiServer.str(params, "lat");
        String lng = ApiServer.str(params, "lng");
        if (lat.isEmpty() || lng.isEmpty()) throw new ApiServer.Answer("101", "未获取到当前位置");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Station st : stations) {
            double d = metres(Double.parseDouble(lat), Double.parseDouble(lng), Double.parseDouble(st.lat), Double.parseDouble(st.lng));
            if (d > RADIUS) continue;
            List<Map<String, String>> lineList = new ArrayList<>();
            for (String line : st.lines) lineList.add(Map.of("lineNo", line));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("stationName", st.stationName);
            row.put("distance", (double) Math.round(d));
            row.put("lat", st.lat);
            row.put("lng", st.lng);
            row.put("lineList", lineList);
            result.add(row);
        }
        result.sort(Comparator.comparingDouble(r -> (Double) r.get("distance")));
        return result;
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
