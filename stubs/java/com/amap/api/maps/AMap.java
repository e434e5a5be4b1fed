// Stand-in for the AMap map controller of the map view stand-in: it keeps the camera and tells the camera listener
// about each move (on the main thread, after the move, like the SDK). Nothing is drawn.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;

public class AMap {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraPosition position;
    private OnCameraChangeListener listener;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.listener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        position = update.position;
        final CameraPosition moved = position;
        final OnCameraChangeListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onCameraChange(moved);
                    target.onCameraChangeFinish(moved);
                }
            }
        });
    }
}
