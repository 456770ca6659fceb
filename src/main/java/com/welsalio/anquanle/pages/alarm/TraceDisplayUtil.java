/*
 * Replays a recorded trace on a Baidu map by moving a marker, which shows the point's speed, along
 * the vertices of a given polyline. The constructor inflates the marker view, places the marker on
 * the first point, counts the steps and builds a replay thread without starting it. play(),
 * pause() and stop() steer that thread through volatile flags. The thread visits one vertex every
 * TIME_INTERVAL ms, reports progress to the UpdatePercentDelegate and posts marker updates to the
 * Handler's thread. After the last vertex the marker jumps back to the start, and the next play()
 * builds a fresh thread.
 */
package com.welsalio.anquanle.pages.alarm;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.delegate.UpdatePercentDelegate;
import com.welsalio.anquanle.entity.AlarmPointEntity;

import java.util.List;

public class TraceDisplayUtil {
    /**
     * Must be set before play(), with at least as many entries as the polyline has points, since
     * step i reads alarmPoints.get(i).
     */
    private List<AlarmPointEntity> alarmPoints;
    private int[] speeds = {50, 55, 70, 72, 78, 80, 88, 78, 77, 79, 90, 111, 65, 66, 78, 89, 88, 70, 69, 99};
    public BaiduMap baiduMap;
    private Polyline mVirtureRoad;
    private Marker mMoveMarker;
    private static final double DISTANCE = 0.00005;
    private static final int TIME_INTERVAL = 500;
    private TextView speddView;
    private View view;
    private View playView;
    private Context context;

    public UpdatePercentDelegate getUpdatePercentDelegate() {
        return updatePercentDelegate;
    }

    public List<AlarmPointEntity> getAlarmPoints() {
        return alarmPoints;
    }

    public void setAlarmPoints(List<AlarmPointEntity> alarmPoints) {
        this.alarmPoints = alarmPoints;
    }

    private UpdatePercentDelegate updatePercentDelegate;

    public void setUpdatePercentDelegate(UpdatePercentDelegate updatePercentDelegate) {
        this.updatePercentDelegate = updatePercentDelegate;
    }

    private Handler mHandler;

    private String TAG = TraceDisplayUtil.class.getName();

    /**
     * The context must implement UpdatePercentDelegate or the cast throws ClassCastException. The
     * polyline needs at least one point for the start position.
     */
    public TraceDisplayUtil(Context context, BaiduMap baiduMap, Polyline mVirtureRoad) {

        this.context = context;

        this.baiduMap = baiduMap;
        this.mVirtureRoad = mVirtureRoad;

        setUpdatePercentDelegate((UpdatePercentDelegate) context);

        init();

    }

    private void init() {

        // Handler() attaches to the constructing thread's Looper, so the util must be built on a
        // thread that has one, such as the UI thread; marker changes run there.
        mHandler = new Handler();

        view = LayoutInflater.from(context).inflate(R.layout.inflate_alarm_marker, null);
        speddView = view.findViewById(R.id.tv_speed);
        playView = view.findViewById(R.id.btn_play);
        // The marker icon is a snapshot of the inflated view, so it has to be rebuilt whenever the
        // speed text changes.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);

        MarkerOptions options = new MarkerOptions()
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(descriptor)
                .position(mVirtureRoad.getPoints().get(0));

        mMoveMarker = (Marker) baiduMap.addOverlay(options);
        calcTotalSteps();
        initMoveLooper();
    }

    private Thread thread = null;

    /**
     * Index of the last polyline point: 5 points give ALLSTEPS 4 and steps 0 to 4.
     */
    private int ALLSTEPS = 0;
    private int currentStep = 0;
    /**
     * Index where a paused replay resumes. It is 0 for a fresh run.
     */
    private int lastCursor = 0;
    private volatile boolean pause = false;
    private volatile boolean stopped = false;
    private volatile boolean needReInitThread = false;

    /**
     * 通过小车移动线段与坐标轴的夹角求得Marker的旋转角度
     */
    private double getAngle(int cursor) {
        if (cursor + 1 >= mVirtureRoad.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mVirtureRoad.getPoints().get(cursor);
        LatLng endPoint = mVirtureRoad.getPoints().get(cursor + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * Heading in degrees from the slope angle. For start (0,0) and end at lat 1, lon 1: slope 1,
     * the product is positive so deltAngle is 0, atan gives 45, and the result is 45 - 90 = -45.
     * If the end is at lat -1, lon -1 instead, deltAngle is 180 and the result is 135.
     */
    private double getAngle(LatLng startPoint, LatLng endPoint) {
        double slope = getSlope(startPoint, endPoint);
        // Vertical segments give 0 going north and 180 going south.
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {
                return 0.0;
            } else {
                return 180.0;
            }
        }

        float deltAngle = 0;
        if ((endPoint.latitude - startPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        return 180 * (radio / Math.PI) + deltAngle - 90;
    }

    /**
     * Intercept b of latitude = slope * longitude + b through the given point.
     */
    private double getInterception(double slope, LatLng point) {

        return point.latitude - slope * point.longitude;

    }


    private double getSlope(int cursor) {
        if (cursor + 1 >= mVirtureRoad.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mVirtureRoad.getPoints().get(cursor);
        LatLng endPoint = mVirtureRoad.getPoints().get(cursor + 1);
        return getSlope(startPoint, endPoint);
    }

    private double getSlope(LatLng startPoint, LatLng endPoint) {
        if (endPoint.longitude == startPoint.longitude) {
            return Double.MAX_VALUE; // 竖直线段，斜率视为无穷大
        }
        return (endPoint.latitude - startPoint.latitude) / (endPoint.longitude - startPoint.longitude);
    }

    /**
     * 沿线段移动 {@value #DISTANCE} 时 x 轴方向的步长
     */
    private double getXMoveDistance(double slope) {
        // Vertical segments have no longitude component.
        if (slope == Double.MAX_VALUE) {
            return 0;
        }
        // For slope 1, 0.00005 / sqrt(2) gives about 0.0000354.
        return Math.abs(DISTANCE / Math.sqrt(1 + slope * slope));
    }


    public void calcTotalSteps() {
        ALLSTEPS = mVirtureRoad.getPoints().size() - 1;
    }

    public void initMoveLooper() {
        // Builds a new thread each call without starting it. play() decides when it starts.
        thread = new Thread() {

            // Cleared on the last vertex so the outer loop ends after that pass.
            boolean run = true;

            @Override
            public void run() {

                while (run && !stopped) {

                    // The range is inclusive of ALLSTEPS so the final vertex is also shown.
                    for (int i = lastCursor; i < ALLSTEPS + 1; i++) {

                        // On pause (or stop) the current index is kept for play() and the for loop
                        // is left without moving the marker.
                        if (pause || stopped) {
                            lastCursor = i;
                            break;
                        }
                        if (i == ALLSTEPS) {
                            run = false;
                        }
                        final LatLng tracePoint = mVirtureRoad.getPoints().get(i);
                        // Progress from 0 to 100. For example, with ALLSTEPS 4, step 2 gives 50.
                        // With a single point, ALLSTEPS is 0 and step 0 gives 0.0/0.0, which is
                        // NaN.
                        double pcent = (double) i / (double) ALLSTEPS * 100;
                        // This call runs on the replay thread, not through mHandler.
                        updatePercentDelegate.update(pcent, (double) i);

                        final String speed = alarmPoints.get(i).getVelocity();

                        // Map objects are changed only from the Handler's thread. The null check
                        // on baiduMap skips updates once the map field is cleared.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (baiduMap == null) {
                                    return;
                                }

                                mMoveMarker.setPosition(tracePoint);
                                speddView.setText(speed + "km/h");
                                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);

                                if (mMoveMarker != null) {
                                    mMoveMarker.setIcon(descriptor);
                                }
                            }
                        });
                        try {
                            Thread.sleep(TIME_INTERVAL);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // After the final vertex the marker returns to the start and
                        // needReInitThread tells play() to rebuild the thread, because a finished
                        // Thread cannot be started again.
                        if (i == ALLSTEPS) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mMoveMarker.setPosition(mVirtureRoad.getPoints().get(0));
                                }
                            });
                            needReInitThread = true;
                        } else {
                            needReInitThread = false;
                        }

                    }
                    // A paused replay waits here instead of spinning.
                    if (pause) {
                        try {
                            Thread.sleep(TIME_INTERVAL);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
    }

    /**
     * Clears pause. After a completed run it resets the cursor and starts a new thread. Otherwise
     * it starts the existing thread only if it is not running; a paused thread resumes by itself
     * once pause is false.
     */
    public void play() {

        pause = false;
        if (needReInitThread) {
            lastCursor = 0;
            needReInitThread = false;
            currentStep = 0;
            initMoveLooper();
            thread.start();
        } else {
            if (!thread.isAlive()) {
                thread.start();
            }
        }
    }

    /**
     * The running thread notices the flag at its next step, keeps lastCursor at the step not yet
     * shown and then sleeps in intervals.
     */
    public void pause() {
        pause = true;
    }

    /**
     * Ends the replay thread, at most one TIME_INTERVAL later; for a screen that is closed.
     */
    public void stop() {
        stopped = true;
    }
}
