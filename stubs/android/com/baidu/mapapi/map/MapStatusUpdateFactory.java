/*
 * Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map), which no registry here
 * serves and whose native renderer would not load on the JVM: only the members the app calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(current -> new MapStatus(current.target, current.zoom + 1));
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(current -> new MapStatus(current.target, current.zoom - 1));
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(current -> status);
    }

    /**
     * Centres the box and takes the largest zoom at which it fits in width x height pixels.
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return new MapStatusUpdate(current -> {
            double dx = Math.abs(MapView.worldX(bounds.northeast.longitude) - MapView.worldX(bounds.southwest.longitude));
            double dy = Math.abs(MapView.worldY(bounds.northeast.latitude) - MapView.worldY(bounds.southwest.latitude));
            double fit = Math.min(width / Math.max(dx, 1e-9), height / Math.max(dy, 1e-9));
            float zoom = width > 0 && height > 0 ? (float) Math.floor(Math.log(fit) / Math.log(2)) : current.zoom;
            return new MapStatus(bounds.getCenter(), zoom);
        });
    }
}
