// Stand-in for the AMap search SDK's POI search: answers from the places of amap/pois.json (by id; or by keyword in
// the query's city, or around the bound's centre within its radius). Answers are posted to the main thread, like the
// SDK's asynchronous searches.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private boolean distanceSort = true;

        /** The type (AMap's POI category) is not in the data file and is not used. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        /** The data file holds no sub-places. */
        public void requireSubPois(boolean require) {
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIIdAsyn(String id) {
        PoiItem found = null;
        for (PoiItem item : PoiItem.all()) {
            if (item.getPoiId().equals(id) && item.getLatLonPoint() != null) found = item;
        }
        final PoiItem item = found;
        final OnPoiSearchListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onPoiItemSearched(item, item != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_ID_NOT_EXIST);
                }
            }
        });
    }

    /**
     * Every match comes back at once, with no paging, whereas the SDK's search returns one page at
     * a time. Matches come only from the data file, and a keyword must appear in the title.
     */
    public void searchPOIAsyn() {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        for (PoiItem item : PoiItem.all()) {
            LatLonPoint point = item.getLatLonPoint();
            if (point != null && (query.keyword.isEmpty() || item.getTitle().contains(query.keyword))
                    && (bound != null ? point.distanceTo(bound.center) <= bound.radius : item.inCity(query.city))) {
                pois.add(item);
            }
        }
        if (bound != null && query.distanceSort) {
            Collections.sort(pois, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getLatLonPoint().distanceTo(bound.center) - b.getLatLonPoint().distanceTo(bound.center);
                }
            });
        }
        final OnPoiSearchListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) target.onPoiSearched(new PoiResult(pois), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
