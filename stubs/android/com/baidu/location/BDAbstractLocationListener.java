/*
 * Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location), which no registry
 * here serves and whose native parts would not load on the JVM: only the members the app calls.
 * A fix is the platform LocationManager's, its address from the platform Geocoder.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
