// Stand-in for the AMap search SDK: one city or district of the district data file amap/districts.json.
package com.amap.api.services.district;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the SDK's DistrictItem, which a district search fills, items here come only from the data
 * file, with no getLevel, centre or sub-districts.
 */
public class DistrictItem {
    private static final String DISTRICTS = "amap/districts.json";
    private static List<DistrictItem> districts;
    private String name;
    private String adcode;
    private String citycode;
    private String level;

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getCitycode() {
        return citycode;
    }

    /** Every city and district of the data file, read once. */
    public static synchronized List<DistrictItem> all() {
        if (districts == null) {
            InputStream in = DistrictItem.class.getClassLoader().getResourceAsStream(DISTRICTS);
            if (in == null) throw new IllegalStateException(DISTRICTS + " is not on the class path");
            try (InputStreamReader reader = new InputStreamReader(in, Charset.forName("UTF-8"))) {
                Gson gson = new Gson();
                JsonObject data = gson.fromJson(reader, JsonObject.class);
                districts = Arrays.asList(gson.fromJson(data.getAsJsonArray("districts"), DistrictItem[].class));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + DISTRICTS, e);
            }
        }
        return districts;
    }

    @Override
    public String toString() {
        return "DistrictItem{name=" + name + ", adcode=" + adcode + ", citycode=" + citycode + ", level=" + level + "}";
    }
}
