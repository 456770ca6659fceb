/*
 * Fills a vehicle-number field from a scan result, and on the confirm button runs a two-step
 * punch: an authPunch check, then doPunch, which also sends the last known coordinates. Location
 * comes from a Baidu LocationClient that is created only after runtime permissions are granted.
 * Its listener writes lastLatitude and lastLongitude, and doPunch reads them, so if no fix has
 * arrived yet the initial 0.0 values are sent. A successful punch starts NotiForegroundService,
 * returns the vehicle number as the activity result, finishes the activity and stores the
 * PUNSH_SUCCESS preference flag.
 */
package com.welsalio.anquanle.pages.scan;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.api.NotiForegroundService;
import com.welsalio.anquanle.base.CaptureActivity;
import com.welsalio.anquanle.base.MyApp;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.net.HttpException;
import com.welsalio.anquanle.pages.index.IndexFragment;
import com.welsalio.anquanle.util.MySharedPreference;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class ScanActivity extends CaptureActivity implements View.OnClickListener {
    protected EditText mEdtCarNumber;
    protected Button mBtnConfirm;
    private LocationClient mLocationClient = null;
    private LocationClientOption option;
    private BDLocation bdLocation = null;
    /**
     * Written by MyLocationListener; both stay 0.0 until the first fix arrives.
     */
    private double lastLongitude = 0.0;
    private double lastLatitude = 0.0;
    private String province = "";
    private String city = "";
    private String district = "";
    private String deviceToken;
    /**
     * Preference key set to true after a successful punch.
     */
    public static final String PUNSH_SUCCESS="punshsuccess";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation, so both requests send the value MyApp held at that moment.
        deviceToken = MyApp.deviceToken;
        this.mEdtCarNumber = ((EditText)this.findViewById(R.id.m_edt_car_number));
        this.mBtnConfirm = ((Button)this.findViewById(R.id.m_btn_confirm));
        this.mBtnConfirm.setOnClickListener(this);
        // Starts the asynchronous permission request so a fix can arrive while the user scans.
        doLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the client only exists once location permission was granted
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void handleResult(String result) {
        // The decoded scan text replaces whatever was typed into the vehicle-number field.
        super.handleResult(result);
        this.mEdtCarNumber.setText(result);
    }

    @Override
    public void onClick(View view) {
        // Params are rebuilt with a fresh timestamp on each click, and the vehicle number is read
        // at click time, so an empty field sends an empty string.
        Map<String, String> map = MyClient.newParams();
        map.put("token", MyClient.getToken());
        map.put("sbid", deviceToken);
        map.put("vehiclenum", mEdtCarNumber.getText().toString());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        MyClient.getInstance().Api().authPunch(map)
                .map(RxUtil.<JSONObject>handleHttpResult())
                .compose(RxUtil.<JSONObject>setThread())
                .subscribe(new HttpCallback<JSONObject>(ScanActivity.this) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        Log.e("lwh",data.toJSONString());
                        // Only a successful authPunch leads directly to the second request.
                        doPunch();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called, so this method alone dismisses the waiting
                        // dialog and chooses the message.
                        PopUtil.dismissWaitingDialog();
                        // Checks run in order: connection failures, then timeout, then
                        // HttpException; anything else gets the generic server message.
                        if ((e instanceof IOException)
                                || (e instanceof NetworkErrorException)
                                || (e instanceof UnknownHostException)) {
                            PopUtil.showToast(getString(R.string.error_msg_connection));
                        } else if (e instanceof TimeoutException) {
                            PopUtil.showToast(getString(R.string.error_msg_timeout));
                        } else if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            // Code 501 is the only error that lets the user go on: the server
                            // detail is shown with a confirm prompt, and confirming calls doPunch
                            // without repeating authPunch.
                            if (501 == exception.getErrorCode()) {
                                PopUtil.showAlertDialog(ScanActivity.this, "提示", exception.getDetailMessage() + "，确定继续打卡？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        doPunch();
                                    }
                                });
                            } else {
                                PopUtil.showToast(exception.getDetailMessage());
                            }
                        } else {
                            PopUtil.showToast(getString(R.string.error_msg_server));
                        }
                    }
                });
    }

    /**
     * Sends the punch with whatever coordinates the listener last wrote; jsyid comes from
     * MyClient.getUser(), so a logged-in user is needed here.
     */
    private void doPunch(){
        Map<String,String> map=MyClient.newParams();
        map.put("token",MyClient.getToken());
        map.put("sbid",deviceToken);
        map.put("vehiclenum",mEdtCarNumber.getText().toString());
        map.put("timestamp",String.valueOf(System.currentTimeMillis()));
        map.put("jsyid", MyClient.getUser().getJsyid());
        // String.valueOf on a double gives, for example, 116.4 as "116.4"; before any fix both
        // values go out as "0.0".
        map.put("dkjd",String.valueOf(lastLongitude));
        map.put("dkwd",String.valueOf(lastLatitude));
        map.put("sblx","android");
        MyClient.getInstance().Api().doPunch(map)
                .map(RxUtil.<JSONObject>handleHttpResult())
                .compose(RxUtil.<JSONObject>setThread())
                .subscribe(new HttpCallback<JSONObject>(ScanActivity.this) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        PopUtil.showToast("上班打卡成功");
                        // The foreground service is started before the result is set and finish()
                        // is called.
                        Intent serviceIntent = new Intent(ScanActivity.this, NotiForegroundService.class);
                        serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
                        startService(serviceIntent);
                        // The vehicle number goes back under the carNum extra with RESULT_OK to
                        // whatever started this activity for a result.
                        Intent intent=new Intent(ScanActivity.this,IndexFragment.class);
                        intent.putExtra("carNum",mEdtCarNumber.getText().toString());
                        ScanActivity.this.setResult(Activity.RESULT_OK,intent);
                        finish();
						// finish() only schedules teardown, so storing the flag after it still
						// runs in this callback.
						MySharedPreference mMsp=new MySharedPreference(ScanActivity.this);
						mMsp.setKeyBoolean(PUNSH_SUCCESS,true);
                    }
					@Override
                    public void onError(Throwable e) {
                        // This error path uses the base HttpCallback handling, unlike the
                        // authPunch error path.
                        super.onError(e);
                    }
                });
    }

    private void doLocation() {
        // All five permissions are requested together and the consumer receives one combined
        // result, so denying any one of them skips location setup.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.READ_PHONE_STATE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The application context is used so the client does not hold a
                            // reference to this activity.
                            mLocationClient = new LocationClient(getApplicationContext());
                            MyLocationListener myLocationLister = new MyLocationListener();
                            mLocationClient.registerLocationListener(myLocationLister);
                            // The listener is registered before initLocationOption starts the
                            // client, so the first fix is delivered.
                            initLocationOption();
                        } else {
                            // After a denial mLocationClient stays null, and later punches send
                            // 0.0 coordinates.
                            new AlertDialog.Builder(ScanActivity.this)
                                    .setTitle("提示")
                                    .setMessage("请在系统设置中为App定位权限后重试")
                                    .setPositiveButton("确定", null).show();
                        }
                    }
                });
    }

    private void initLocationOption() {
        option = new LocationClientOption();// 初始化LocationClientOption对象
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 打开高精度定位模式
        option.setCoorType("bd09ll");// 设置返回值的坐标类型
        // With a span of 0, each start() asks for a single fix instead of periodic updates.
        option.setScanSpan(0);// 设置发起请求时间间隔（ms）
        option.setIsNeedAddress(true);// 返回的定位会画包含地址信息
        option.setTimeOut(10000);// 设置发起定位请求的超时时间（ms）
        option.setOpenGps(true);// 打开GPS
        option.setLocationNotify(true);// 设置是否当GPS有效时按照1S1次频率输出GPS结果
        option.SetIgnoreCacheException(false);// 不忽略缓存异常
        option.setWifiCacheTimeOut(5 * 60 * 1000);//划过最少5分钟会更新一次
        option.setEnableSimulateGps(false);//拒绝模拟GPS
        mLocationClient.setLocOption(option);// 将Option 配置进客户端
        mLocationClient.start();// 启动Client
    }

    /**
     * 继承抽象类 BDAbstractLocationListener 并重写其 onReceiveLocation 方法来获取定位数据
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Coordinates are overwritten on every callback, even with zeros, so a failed fix
            // after a good one resets them to 0.0.
            lastLatitude = location.getLatitude();
            lastLongitude = location.getLongitude();
            Log.e("scan", "onReceiveLocation:_" + lastLatitude + "_" + lastLongitude);
            bdLocation = location;
            // Zero on either axis counts as a failure; the address fields then keep their previous
            // values and a failure toast is shown.
            if (lastLatitude != 0.0 && lastLongitude != 0.0) {
                // Null address parts are stored as empty strings.
                province = location.getProvince() == null ? "" : location.getProvince();
                city = location.getCity() == null ? "" : location.getCity();
                district = location.getDistrict() == null ? "" : location.getDistrict();
            } else {
                PopUtil.showToast("定位失败");
            }
        }

    }
}
