/*
 * Shows one alarm's details and replays the vehicle track around it on a Baidu map. onCreate
 * starts the map SDK, binds views, reads the alarm from the intent extras (reporting it read when
 * unread) and sets up a single-fix location client, which is started once the permission check
 * passes. When the map finishes loading, onMapLoaded fetches the track points, converts them to
 * map coordinates, draws start and end markers plus a polyline, and hands the points to a
 * TraceDisplayUtil created over that line. The play button drives that helper, and update() takes
 * progress reports to move the seek bar and reset the play state when playback ends.
 */
package com.welsalio.anquanle.pages.alarm;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.delegate.UpdatePercentDelegate;
import com.welsalio.anquanle.entity.AlarmDetaiPostEntity;
import com.welsalio.anquanle.entity.AlarmEntitiy;
import com.welsalio.anquanle.entity.AlarmPointEntity;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.net.HttpResult;
import com.welsalio.anquanle.util.BaiduMapUtil;
import com.welsalio.anquanle.util.DateUtil;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.util.StringUtil;
import com.welsalio.anquanle.view.MySeekBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AlarmDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, BaiduMap.OnMapLoadedCallback, UpdatePercentDelegate {
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_alarm_time)
    TextView tvAlarmTime;
    @BindView(R.id.tv_alarm_type)
    TextView tvAlarmType;
    @BindView(R.id.tv_alarm_address)
    TextView tvAlarmAddress;
    @BindView(R.id.ll_summary)
    LinearLayout llSummary;
    @BindView(R.id.btn_play)
    Button btnPlay;
    @BindView(R.id.msb_progress)
    MySeekBar msb;
    @BindView(R.id.ll_timeline_container)
    LinearLayout llTimelineContainer;
    @BindView(R.id.btn_location)
    Button btnLocation;
    @BindView(R.id.btn_zoom_in)
    Button btnZoomIn;
    @BindView(R.id.btn_zoom_out)
    Button btnZoomOut;
    /**
     * Requested as one group; hasPermissions only returns true when every entry is granted.
     */
    public String perms[] = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code passed to EasyPermissions and checked again in onPermissionsDenied.
     */
    public int PERMISSION_CODE = 100;
    private LocationClient mLocationClient = null;
    private BaiduMap baiduMap;
    /**
     * Set only by the location button; until then, fixes are stored but the map is neither
     * recentred nor given a location marker.
     */
    private boolean enableLocaitonLayer = false;
    /**
     * A value of 0 in either field is treated as a failed fix.
     */
    private double lastLongitude = 0, lastLatitude = 0;
    private LocationClientOption option;
    /**
     * Latest fix, null until the first callback; the location button shows it directly when
     * present, otherwise it asks for a new fix.
     */
    private BDLocation bdLocation = null;
    private TraceDisplayUtil traceDisplayUtil;
    private AlarmEntitiy alarmEntitiy;
    private String TAG = AlarmDetailActivity.class.getName();
    /**
     * Track points appended by addTraceLine; the same list backs the polyline and the bounds
     * animation.
     */
    private List<LatLng> points = new ArrayList<>();
    private Polyline traceLine = null;
    /**
     * Toggled by playControl and cleared by update when progress reaches 100.
     */
    private boolean isPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before setContentView because the inflated layout contains the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_alarm_detail);
        ButterKnife.bind(this);
        // initData must run first: initView reads alarmEntitiy to fill the labels and may start
        // mLocationClient, which initData creates.
        initData();
        initView();

    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            alarmEntitiy = (AlarmEntitiy) bundle.getSerializable("alarmEntity");
            String alarmId = alarmEntitiy.getAlarmid();
            String isRead = alarmEntitiy.getIsread();
            // A missing or "0" read flag counts as unread, and only then is a non-blank id
            // reported back to the server.
            if (isRead == null || "0".equals(isRead)) {
                if (!StringUtil.isBlank(alarmId)) {
                    setMessageRead(alarmId);
                }
            }

        }
        // The client is created and configured whether or not any extras were passed.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(new MyLocationListener());
        //注册监听函数
        initLocationOption();
    }


    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Every fix is cached, even while the layer is hidden, so a later location-button tap
            // can show it without a new request.
            lastLatitude = location.getLatitude();
            lastLongitude = location.getLongitude();
            bdLocation = location;
            if (lastLatitude == 0 || lastLongitude == 0) {
                PopUtil.showToast("定位失败");
            } else {
                if (enableLocaitonLayer) {
                    showLocationLayer();
                }
            }
        }


    }

    private void initView() {
        setTitle("报警详情");
        setBackButtonVisible(true);
        baiduMap = bmapView.getMap();
        baiduMap.setOnMapLoadedCallback(this);
        bmapView.showZoomControls(false);
        if (alarmEntitiy != null) {
            // A null plate number or location is shown as an empty string; the send time is
            // formatted as a full date and time.
            String cphm = alarmEntitiy.getCphm() == null ? "" : alarmEntitiy.getCphm();
            tvCarNum.setText(cphm);
            String sendtime = DateUtil.getDateByTimeStamp(alarmEntitiy.getSendtime(), "yyyy-MM-dd HH:mm:ss");
            tvAlarmTime.setText("报警时间: " + sendtime);
            String alarmType = alarmEntitiy.getAlarmcontent();
            tvAlarmType.setText("报警类型: " + alarmType);
            String location = alarmEntitiy.getLocation() == null ? "" : alarmEntitiy.getLocation();
            tvAlarmAddress.setText("报警位置: " + location);
        }
        // Runs last, so location starts only after the views and the map callback are in place.
        requirePermission();

    }

    /**
     * Only called from onMapLoaded, and only when an alarm is present.
     */
    private void getAlarmDetail() {
        AlarmDetaiPostEntity alarmEntity = new AlarmDetaiPostEntity();
        alarmEntity.setRequestCode("SIWEI");
        alarmEntity.setCarId(alarmEntitiy.getCarid());
        // The same formatted send time shown in the header is used as the alarm time in the query.
        String sendtime = DateUtil.getDateByTimeStamp(alarmEntitiy.getSendtime(), "yyyy-MM-dd HH:mm:ss");
        alarmEntity.setSendTime(sendtime);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(alarmEntity));

        // The request carries the plate number and the alarm time.
        Map<String, String> params = new HashMap<>();
        params.put("vehicleNum", alarmEntitiy.getCphm());
        params.put("alarmTime",sendtime);

        MyClient.getInstance().Api().find20PointAi(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                               @Override
                               public void accept(JSONObject result) throws Exception {
                                   if (result != null) {
                                       JSONArray jsonArray = result.getJSONArray("pointList");
                                       if (jsonArray != null && jsonArray.size() > 0) {
                                           List<AlarmPointEntity> records = JSON.parseArray(jsonArray.toJSONString(), AlarmPointEntity.class);
                                           List<AlarmPointEntity> alarmPointEntities = converPoints(records);
                                           // drawTrace must run before setAlarmPoints, because
                                           // addTraceLine is what creates traceDisplayUtil.
                                           drawTrace(alarmPointEntities);
                                           traceDisplayUtil.setAlarmPoints(alarmPointEntities);
                                       } else {
                                           // An empty or missing pointList and a failed request
                                           // (below) both show the same "no track points yet"
                                           // toast.
                                           PopUtil.showToast("暂未收到轨迹点，请稍后播放");
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (throwable != null) {
                                       PopUtil.showToast("暂未收到轨迹点，请稍后播放");
                                   }
                               }
                           }
                );
    }

    /**
     * Converts each point in place from GPS coordinates into the map's coordinate system and
     * returns the same list object.
     */
    private List<AlarmPointEntity> converPoints(List<AlarmPointEntity> points) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        for (AlarmPointEntity entity:points){
            // LatLng takes latitude first, so the entity's fields are read in that order.
            converter.coord(new LatLng(entity.getLatitude(),entity.getLongitude()));
            LatLng latLng =converter.convert();
            entity.setLatitude(latLng.latitude);
            entity.setLongitude(latLng.longitude);
        }
        return points;
    }

    private void initLocationOption() {
        //声明LocationClientOption对象
        //设置定位模式为高精度
        option = new LocationClientOption();
        // The "bd09ll" coordinate type matches the map, so showLocationLayer can place a fix
        // without converting it.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔，单位ms
        option.setScanSpan(0);
        //设置定位请求的超时时间，单位毫秒
        option.setTimeOut(10_000);
        //设置是否使用GPS
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.SetIgnoreCacheException(false);
        //设置WiFi缓存有效期，单位毫秒
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        //不允许使用模拟GPS
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * Used after the permission check succeeds and by the location button when no fix is cached
     * yet.
     */
    private void getLocation() {
        mLocationClient.start();
    }


    /**
     * The caller only passes a non-empty list; with one point, the start and end markers share the
     * same position.
     */
    private void drawTrace(List<AlarmPointEntity> alarmPoints) {
        AlarmPointEntity startPoint = alarmPoints.get(0);
        AlarmPointEntity endPoint = alarmPoints.get(alarmPoints.size() - 1);
        addMarker(startPoint.getLongitude(), startPoint.getLatitude(), R.mipmap.alarm_start);
        addMarker(endPoint.getLongitude(), endPoint.getLatitude(), R.mipmap.alarm_end);
        addTraceLine(alarmPoints);
    }

    /**
     * Takes longitude before latitude, unlike the LatLng it builds.
     */
    private void addMarker(double lon, double lat, int id) {
        LatLng point = new LatLng(lat, lon);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(id);
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
        baiduMap.addOverlay(option);
    }

    private void addTraceLine(List<AlarmPointEntity> alarmPoints) {
        for (AlarmPointEntity item : alarmPoints) {
            LatLng point = new LatLng(item.getLatitude(), item.getLongitude());
            points.add(point);
        }
        // The polyline is built from the shared points field, not from the argument list directly.
        PolylineOptions polylineOptions = new PolylineOptions().width(10)
                .color(0xAA00A9FF).points(points);
        //在地图上画线
        traceLine = (Polyline)baiduMap.addOverlay(polylineOptions);
        //以动画方式更新地图状态
        baiduMap.animateMapStatus(BaiduMapUtil.setLatLngBounds(points,bmapView));
        // The playback helper exists only after a successful track load, which is why playControl
        // checks it for null.
        traceDisplayUtil = new TraceDisplayUtil(this, baiduMap, traceLine);
    }


    /**
     * 已读
     */
    private void setMessageRead(String id) {

        Map<String, String> params = new HashMap<>();
        params.put("alarm_id", id);

        // The server's reply is not used; the callback is given the activity.
        MyClient.getInstance().Api().updateBJRead(params).compose(RxUtil.setThread()).subscribe(new HttpCallback<HttpResult<JSONObject>>(this) {
            @Override
            public void onSuccess(HttpResult<JSONObject> result) {

            }
        });

    }
    private void requirePermission() {
        // When everything is granted, location starts at once; otherwise the system prompt appears
        // and its result returns through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, perms)) {
            getLocation();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.label_location_permission),
                    PERMISSION_CODE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        getLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Joins every requested permission with newlines and then removes the final newline; for
        // example, "A\nB\n" becomes "A\nB".
        StringBuffer sbf = new StringBuffer();
        for (String s : this.perms) {
            sbf.append(s).append("\n");
        }
        sbf = sbf.replace(sbf.length() - 1, sbf.length(), "");
        if (requestCode == PERMISSION_CODE) {
            Toast.makeText(this, "已拒绝权限" + this.perms[0], Toast.LENGTH_SHORT).show();
        }
        // When the system will no longer prompt, the only remaining path is the app settings
        // screen, so a dialog offers to open it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(this.perms))) {
            Toast.makeText(this, "已拒绝权限" + sbf + "并不再询问", Toast.LENGTH_SHORT).show();
            new AppSettingsDialog.Builder(this).setRationale("此功能需要" + sbf + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是").setNegativeButton("否").build().show();
        }
    }

    @OnClick({R.id.btn_play, R.id.btn_location, R.id.btn_zoom_in, R.id.btn_zoom_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play:
                playControl(view);
                break;
            case R.id.btn_location:
                // The flag is set before the branch, so a fix that arrives later is also shown on
                // the map.
                enableLocaitonLayer = true;
                if (bdLocation != null) {
                    showLocationLayer();
                } else {
                    getLocation();
                }
                break;
            case R.id.btn_zoom_in:
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                break;
            case R.id.btn_zoom_out:
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                break;

        }

    }

    private void playControl(View btnPlayView) {
        // Playback needs the helper and at least one point; each tap flips between play and pause,
        // and the button's selected state mirrors isPlaying.
        if (null != traceDisplayUtil && traceDisplayUtil.getAlarmPoints() != null && traceDisplayUtil.getAlarmPoints().size() >= 1) {
            if (isPlaying) {
                isPlaying = false;
                btnPlayView.setSelected(false);
                traceDisplayUtil.pause();
            } else {
                isPlaying = true;
                btnPlayView.setSelected(true);
                traceDisplayUtil.play();
            }
        } else {
            PopUtil.showToast("暂未收到轨迹点，请稍后播放");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the map view, stops location updates and stops any running playback.
        bmapView.onDestroy();
        mLocationClient.stop();
        if (traceDisplayUtil != null) {
            traceDisplayUtil.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume and pause forwarded to it.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }


    /**
     * The track request waits for the map so its overlays and bounds animation apply to a ready
     * map. Without an alarm there is no track to ask for.
     */
    @Override
    public void onMapLoaded() {
        if (alarmEntitiy != null) {
            getAlarmDetail();
        }
    }

    @Override
    public void update(final double percent, double total) {
        // The UI changes are posted to the main thread, so the caller's thread does not matter;
        // total is not used here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cast truncates, so 42.7 shows as 42.
                msb.setProgress((int) percent);
                // Only exactly 100.00 ends playback: the bar returns to 0 and the play button goes
                // back to unselected, so the next tap starts playing again.
                if (percent == 100.00) {
                    msb.setProgress(0);
                    isPlaying = false;
                    btnPlay.setSelected(false);
                }
            }
        });

    }

    private void showLocationLayer() {
        // Centres the map on the cached fix at zoom level 12 and turns on the my-location layer
        // with the fix's accuracy radius.
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(12).build());
        baiduMap.setMapStatus(update);
        baiduMap.setMyLocationEnabled(true);
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                // 固定的方向值
                .direction(100).latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        baiduMap.setMyLocationData(myLocationData);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_geo);
        //定位图标描述
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, bitmap);
        //设置定位图层配置
        baiduMap.setMyLocationConfiguration(myLocationConfiguration);

    }

}
