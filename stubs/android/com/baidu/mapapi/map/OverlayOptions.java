/*
 * Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map), which no registry here
 * serves and whose native renderer would not load on the JVM: only the members the app calls.
 */
package com.baidu.mapapi.map;

/**
 * What to add to the map; the map turns it into an overlay.
 */
public abstract class OverlayOptions {
    abstract Overlay toOverlay(BaiduMap map);
}
