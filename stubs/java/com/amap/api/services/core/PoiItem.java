// Stand-in for the AMap search SDK: one place of the stand-in's data file amap/pois.json (the places of the cities
// the app names). A search finds only what the file holds; an entry without a point is a tip only (e.g. a bus line).
package com.amap.api.services.core;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public class PoiItem {
    private static final String POIS = "amap/pois.json";
    private static List<PoiItem> places;

    private String poiId;
    private String title;
    private String snippet;
    private String cityName;
    private String adName;
    private Double latitude;
    private Double longitude;

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    /** The data file gives no direction (it is set only for places found around a point). */
    public String getDirection() {
        return "";
    }

    /** Null for a tip-only entry. */
    public LatLonPoint getLatLonPoint() {
        return latitude == null || longitude == null ? null : new LatLonPoint(latitude, longitude);
    }

    /** True when the city asked for is empty or names this place's city (with or without 市). */
    public boolean inCity(String city) {
        return city == null || city.isEmpty() || cityName.equals(city) || cityName.equals(city + "市");
    }

    /** Every entry of the data file, read once. */
    public static synchronized List<PoiItem> all() {
        if (places == null) {
            InputStream in = PoiItem.class.getClassLoader().getResourceAsStream(POIS);
            if (in == null) throw new IllegalStateException(POIS + " is not on the class path");
            try (InputStreamReader reader = new InputStreamReader(in, Charset.forName("UTF-8"))) {
                Gson gson = new Gson();
                JsonObject data = gson.fromJson(reader, JsonObject.class);
                places = Arrays.asList(gson.fromJson(data.getAsJsonArray("pois"), PoiItem[].class));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + POIS, e);
            }
        }
        return places;
    }
}
