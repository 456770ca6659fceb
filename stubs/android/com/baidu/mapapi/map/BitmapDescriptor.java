/*
 * Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map), which no registry here
 * serves and whose native renderer would not load on the JVM: only the members the app calls.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * An icon drawn on the map.
 */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
