/*
 * Computes a map camera update that fits every given coordinate inside the map view, by growing a
 * bounds box over each point and sizing it to the view's pixel dimensions.
 */
package com.welsalio.anquanle.util;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.List;

/**
 * Description：百度地图工具类
 */
public class BaiduMapUtil {

    public static MapStatusUpdate setLatLngBounds(List<LatLng> points,MapView mapView){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng result : points){
            builder = builder.include(result);
        }
        LatLngBounds bounds = builder.build();
        // Before the view is laid out, getWidth and getHeight return 0.
        return MapStatusUpdateFactory.newLatLngBounds(bounds,mapView.getWidth(), mapView.getHeight());
    }

}
