/*
 * Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map), which no registry here
 * serves and whose native renderer would not load on the JVM: only the members the app calls.
 */
package com.baidu.mapapi.map;

/**
 * A change of the map's status, worked out from the current one.
 */
public class MapStatusUpdate {
    interface Change {
        MapStatus apply(MapStatus current);
    }

    private final Change change;

    MapStatusUpdate(Change change) {
        this.change = change;
    }

    MapStatus apply(MapStatus current) {
        return change.apply(current);
    }
}
