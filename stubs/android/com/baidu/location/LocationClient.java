/*
 * Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location), which no registry
 * here serves and whose native parts would not load on the JVM: only the members the app calls.
 * A fix is the platform LocationManager's, its address from the platform Geocoder.
 */
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * One fix per start: the last known one, or the next one within the option's timeout. No fix, or
 * no location permission, reports 0/0. "bd09ll" fixes are converted from the platform's GPS
 * coordinates.
 */
public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private LocationListener pending;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        stop();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            handler.post(() -> deliver(null));
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                handler.post(() -> deliver(last));
                return;
            }
        }
        pending = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                stop();
                deliver(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, pending, Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (pending != null) {
                stop();
                deliver(null);
            }
        }, option.getTimeOut());
    }

    /**
     * Ends the request; a fix not yet delivered is dropped.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (pending != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(pending);
            pending = null;
        }
    }

    private void deliver(Location fix) {
        BDLocation location = new BDLocation();
        if (fix != null) {
            LatLng point = new LatLng(fix.getLatitude(), fix.getLongitude());
            if ("bd09ll".equals(option.getCoorType())) {
                point = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(point).convert();
            }
            location.setLatitude(point.latitude);
            location.setLongitude(point.longitude);
            location.setRadius(fix.getAccuracy());
            if (option.isNeedAddress()) {
                try {
                    List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        location.setProvince(addresses.get(0).getAdminArea());
                        location.setCity(addresses.get(0).getLocality());
                        location.setDistrict(addresses.get(0).getSubLocality());
                    }
                } catch (Exception e) {
                    // no address: the fix alone is reported
                }
            }
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
