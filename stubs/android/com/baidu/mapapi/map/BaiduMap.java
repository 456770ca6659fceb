/*
 * Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map), which no registry here
 * serves and whose native renderer would not load on the JVM: only the members the app calls.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's overlays, status and the user's position; every change redraws its view.
 */
public class BaiduMap {
    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus.Builder().build();
    private OnMapLoadedCallback onMapLoadedCallback;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
    }

    void onLoaded() {
        if (onMapLoadedCallback != null) {
            onMapLoadedCallback.onMapLoaded();
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.toOverlay(this);
        synchronized (overlays) {
            overlays.add(overlay);
        }
        redraw();
        return overlay;
    }

    public List<Overlay> getOverlays() {
        synchronized (overlays) {
            return new ArrayList<>(overlays);
        }
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.apply(status);
        redraw();
    }

    /**
     * Applies the update at once with no animation, unlike the Baidu SDK, which animates the
     * change over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        redraw();
    }

    public MyLocationData getMyLocationData() {
        return myLocationEnabled ? myLocationData : null;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        redraw();
    }

    MyLocationConfiguration getMyLocationConfiguration() {
        return myLocationConfiguration;
    }

    void redraw() {
        view.postInvalidate();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
