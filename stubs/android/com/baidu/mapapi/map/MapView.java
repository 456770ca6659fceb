/*
 * Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map), which no registry here
 * serves and whose native renderer would not load on the JVM: only the members the app calls.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Draws the map's lines and markers in Web Mercator around the map's centre, on a plain
 * background (there are no tiles). The map counts as loaded once the view is attached.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE0));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The stand-in draws no zoom controls; the app has its own buttons.
     */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(map::onLoaded);
    }

    /**
     * Longitude to x on the world square of 256 units at zoom 0.
     */
    static double worldX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }

    private float screenX(LatLng point) {
        MapStatus status = map.getMapStatus();
        return (float) ((worldX(point.longitude) - worldX(status.target.longitude)) * Math.pow(2, status.zoom) + getWidth() / 2.0);
    }

    private float screenY(LatLng point) {
        MapStatus status = map.getMapStatus();
        return (float) ((worldY(point.latitude) - worldY(status.target.latitude)) * Math.pow(2, status.zoom) + getHeight() / 2.0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                List<LatLng> points = line.getPoints();
                for (int i = 1; i < points.size(); i++) {
                    canvas.drawLine(screenX(points.get(i - 1)), screenY(points.get(i - 1)), screenX(points.get(i)), screenY(points.get(i)), paint);
                }
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                drawIcon(canvas, marker.getIcon(), marker.getPosition(), marker.anchorX, marker.anchorY);
            }
        }
        MyLocationData location = map.getMyLocationData();
        if (location != null && map.getMyLocationConfiguration() != null) {
            drawIcon(canvas, map.getMyLocationConfiguration().icon, new LatLng(location.latitude, location.longitude), 0.5f, 0.5f);
        }
    }

    private void drawIcon(Canvas canvas, BitmapDescriptor icon, LatLng position, float anchorX, float anchorY) {
        if (icon == null || icon.getBitmap() == null || position == null) {
            return;
        }
        Bitmap bitmap = icon.getBitmap();
        canvas.drawBitmap(bitmap, screenX(position) - bitmap.getWidth() * anchorX, screenY(position) - bitmap.getHeight() * anchorY, null);
    }
}
