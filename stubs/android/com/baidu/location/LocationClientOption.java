/*
 * Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location), which no registry
 * here serves and whose native parts would not load on the JVM: only the members the app calls.
 * A fix is the platform LocationManager's, its address from the platform Geocoder.
 */
package com.baidu.location;

/**
 * What a location request asks for. The platform decides mode, GPS use and caching, so those
 * settings are taken and not used.
 */
public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy }

    private String coorType = "gcj02";
    private boolean needAddress;
    private int timeOut = 10000;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setScanSpan(int span) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
