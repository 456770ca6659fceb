/*
 * Builds the accident report screen. onCreate binds the form, then starts two independent tasks:
 * fetching the numbers to call, and taking one location fix to prefill the address. Tapping the
 * photo launches the camera through AppUtil.takePhoto, and when the camera returns OK,
 * onActivityResult uploads the file and stores the server path in photoPath. submit checks the
 * plate and description, then sends the form with that path; success closes the screen.
 */
package com.welsalio.anquanle.pages.index;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.squareup.picasso.Picasso;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.AppUtil;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.util.StringUtil;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 一键报案：reports an accident with the plate, the place (filled from the current location), a
 * description and a photo. The numbers to call are listed on top; a tap dials one.
 */
public class ReportActivity extends BaseActivity {
    private static final int REQUEST_TAKE_PHOTO = 0x71;

    private EditText etCarNum;
    private EditText etAddress;
    private EditText etDescription;
    private ImageView ivPhoto;
    private LocationClient locationClient;
    private File photoFile;
    /**
     * Starts empty, so a report sent without a photo carries an empty sgtp; it becomes the
     * uploaded file's path only after the upload succeeds.
     */
    private String photoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        setTitle("一键报案");
        setBackButtonVisible(true);
        etCarNum = findViewById(R.id.et_report_car_num);
        etAddress = findViewById(R.id.et_report_address);
        etDescription = findViewById(R.id.et_report_description);
        ivPhoto = findViewById(R.id.iv_report_photo);
        ivPhoto.setImageResource(R.mipmap.idcard_front);
        // The returned file is kept because onActivityResult uploads that same file once the
        // camera reports success.
        ivPhoto.setOnClickListener(view -> photoFile = AppUtil.takePhoto(this, "ACCIDENT_", REQUEST_TAKE_PHOTO));
        findViewById(R.id.btn_report_submit).setOnClickListener(view -> submit());
        getPhones();
        locate();
    }

    private void getPhones() {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        MyClient.getInstance().Api().getReportPhoneNum(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<JSONObject>(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        LinearLayout phones = findViewById(R.id.ll_report_phones);
                        // Each entry of phones becomes one row showing its name and number in
                        // array order; for example, an entry with name A and phone 110 shows
                        // A：110.
                        JSONArray list = result.getJSONArray("phones");
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject phone = list.getJSONObject(i);
                            TextView item = new TextView(ReportActivity.this);
                            item.setPadding(0, 12, 0, 12);
                            item.setText(phone.getString("name") + "：" + phone.getString("phone"));
                            // ACTION_DIAL only opens the dialer with the number filled in, so the
                            // user still places the call. The lambda captures this iteration's
                            // entry, so each row dials its own number.
                            item.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getString("phone")))));
                            phones.addView(item);
                        }
                    }
                });
    }

    private void locate() {
        LocationClientOption option = new LocationClientOption();
        // bd09ll asks for Baidu coordinates; with address info on, the fix also carries province,
        // city and district names.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A zero latitude or longitude, or a missing province, counts as no usable fix,
                // and text the user already typed is never overwritten.
                if (location.getLatitude() != 0 && location.getLongitude() != 0 && location.getProvince() != null
                        && StringUtil.isBlank(etAddress.getText().toString())) {
                    // A missing city or district is left out; for example, province X with no city
                    // and district Y gives XY.
                    etAddress.setText(location.getProvince() + (location.getCity() == null ? "" : location.getCity())
                            + (location.getDistrict() == null ? "" : location.getDistrict()));
                }
                // Stopping after the first callback means one fix per screen, whether or not it
                // filled the address.
                locationClient.stop();
            }
        });
        locationClient.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled camera are ignored, leaving photoPath and the shown
        // image unchanged.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK) {
            return;
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
        MyClient.getInstance().Api()
                .uploadAccidentFile(MultipartBody.Part.createFormData("file", photoFile.getName(), requestFile))
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<JSONObject>(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The path is relative: it is joined to the file host to show the image
                        // and is sent unchanged with the report.
                        photoPath = result.getString("path");
                        Picasso.get().load("http://files.example/DSFApp//" + photoPath).into(ivPhoto);
                    }
                });
    }

    private void submit() {
        String carNum = etCarNum.getText().toString().trim();
        String description = etDescription.getText().toString().trim();
        // Only the plate and description are required; the address and photo may be empty.
        if (StringUtil.isBlank(carNum)) {
            PopUtil.showToast("请输入车牌号");
            return;
        }
        if (StringUtil.isBlank(description)) {
            PopUtil.showToast("请描述事故经过");
            return;
        }
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        params.put("jsyid", MyClient.getUser().getJsyid());
        params.put("cphm", carNum);
        params.put("sgdd", etAddress.getText().toString().trim());
        params.put("sgms", description);
        params.put("sgtp", photoPath);
        MyClient.getInstance().Api().getReport(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<JSONObject>(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        PopUtil.showToast("报案成功");
                        // Closing only on success keeps the form filled, so the user can retry
                        // after an error.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates in case the first fix never arrived.
        locationClient.stop();
    }
}
