// Stand-in for the AMap search SDK's input tips: answers from the places of amap/pois.json whose name or address
// holds the keyword, in the query's city. The answer is posted to the main thread, like the SDK's asynchronous call.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        for (PoiItem item : PoiItem.all()) {
            if (!keyword.isEmpty() && item.inCity(query.getCity())
                    && (item.getTitle().contains(keyword) || item.getSnippet().contains(keyword))) {
                Tip tip = new Tip();
                tip.setName(item.getTitle());
                tip.setAddress(item.getSnippet());
                tip.setPostion(item.getLatLonPoint());
                tip.setID(item.getPoiId());
                tips.add(tip);
            }
        }
        final InputtipsListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) target.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
