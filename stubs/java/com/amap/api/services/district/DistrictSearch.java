// Stand-in for the AMap search SDK's district search: answers from the data file amap/districts.json on the class
// path (only the cities and districts the app names). A keyword matches a name exactly or the name without its
// 市/区/县 suffix. The result is posted to the main thread, like the SDK's asynchronous search.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class DistrictSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAsyn() {
        final String keyword = query != null ? query.getKeywords() : null;
        final OnDistrictSearchListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) target.onDistrictSearched(new DistrictResult(search(keyword)));
            }
        });
    }

    private static ArrayList<DistrictItem> search(String keyword) {
        ArrayList<DistrictItem> matches = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return matches;
        String wanted = keyword.trim();
        for (DistrictItem item : DistrictItem.all()) {
            String name = item.getName();
            if (name.equals(wanted) || withoutSuffix(name).equals(wanted)) matches.add(item);
        }
        return matches;
    }

    private static String withoutSuffix(String name) {
        if (name.length() > 1 && (name.endsWith("市") || name.endsWith("区") || name.endsWith("县"))) {
            return name.substring(0, name.length() - 1);
        }
        return name;
    }
}
