/*
 * Runs a driver registration form that collects name, gender, phone, two certificate numbers, ID
 * number, company, a province/city/district area and a vehicle industry type, checks them, and
 * posts them to the registe endpoint. Creation starts two asynchronous loads: the area tree, which
 * fills the three parallel picker lists, and the industry type list, which fills alarmTypeMap and
 * optionsAlarmType. With the "showback" extra set to true, the same screen becomes read-only:
 * inputs are disabled, submit is hidden, and getUserInfo fills every field from the current
 * token's user. The company choice and the ID card and qualification image references come back
 * through onActivityResult, told apart by the request codes.
 */
package com.welsalio.anquanle.pages.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.entity.AlarmTypeEntity;
import com.welsalio.anquanle.entity.CityBean;
import com.welsalio.anquanle.entity.JsonBean;
import com.welsalio.anquanle.entity.User;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.net.HttpException;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class RegisteActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;             //姓名
    @BindView(R.id.btn_woman)
    Button btnWoman;             //女
    @BindView(R.id.btn_man)
    Button btnMan;               //男
    @BindView(R.id.et_phone)
    EditText etPhone;            //电话
    @BindView(R.id.et_cyzgz)
    EditText etCyzgz;
    @BindView(R.id.et_jszh)
    EditText etJszh;
    @BindView(R.id.et_idcard)
    EditText etIdcard;           //身份证
    @BindView(R.id.et_company)
    TextView etCompany;         //所属企业
    @BindView(R.id.tv_area_display)
    TextView tvAreaDisplay;
    @BindView(R.id.rl_choose_area)
    RelativeLayout rlChooseArea;
    @BindView(R.id.tv_cyzgz_upload)
    TextView tvCyzgzUpload;
    @BindView(R.id.btn_upload_idcard)
    Button btnUploadIdcard;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_head_label)
    TextView tvHeadLabel;
    @BindView(R.id.tv_cartype_display)
    TextView tvCarType;

    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Read-only flag taken from the "showback" extra. When true, the gender, company and picker
     * clicks are ignored, and the flag is passed on to both upload screens.
     */
    private boolean showBack = false;

    /**
     * Set only after initJsonData has built all three area levels. The area picker and the car
     * type picker both wait for it, so neither opens before the area request succeeds.
     */
    private boolean isLoaded = false;

    /**
     * Maps each industry type's display value to its code, while optionsAlarmType keeps the values
     * in server order so a picker index can be turned back into a code. If two entries share a
     * value, the list shows it twice but both resolve to the later code.
     */
    private Map<String, String> alarmTypeMap = new HashMap<>();
    private List<String> optionsAlarmType = new ArrayList<>();
    /**
     * Code of the chosen industry type, sent as "sshy". Empty means nothing was picked, and submit
     * rejects that.
     */
    private String carIndustryType = "";//车行业类型

    private Thread thread;

    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * know which child screen returned.
     */
    private final static int CHOOSE_COMPANY = 100;//选择企业
    private final static int UPLOAD_IDCARD_CODE = 102;
    private final static int UPLOAD_QUANLIFITIAON = 103;
    private String TAG = RegisteActivity.class.getName();

    /**
     * Starts as "男" to match btnMan being preselected in initView, and chooseGender keeps the two
     * in step. Sent as "xb".
     */
    private String gender = "男";
    /**
     * Set by the area picker or by getUserInfo. Submit requires a province, but city and district
     * may be empty strings.
     */
    private String province = "";
    private String city = "";
    private String district = "";

    /**
     * First picker level, one entry per province. options2Items and options3Items are filled in
     * the same loop, so index i in all three refers to the same province.
     */
    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Created with the activity on the main thread; it is used to delay finish after a successful
     * registration.
     */
    private Handler handler = new Handler();

    private String enterPriseId = ""; //企业ID

    private String enterPrisename = "";

    /**
     * Image references returned by UploadIdCardActivity (or the front one from user info). They
     * are handed back to that screen when it is reopened, so it can show what is already uploaded.
     */
    private String idCardfront = "";

    private String idCardBack = "";

    private String quanlifitaion = ""; //从业资格证图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        // Binding must happen before initData, because initData may write the passed ID number
        // into etIdcard.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showBack = bundle.getBoolean("showback");
            String idNo = bundle.getString("IDNo");
            // An "IDNo" extra prefills the ID field. Without it, the field stays as laid out.
            if (bundle.getString("IDNo") != null)
                etIdcard.setText(idNo);
        }
        // Both requests return later on their callbacks. Nothing here waits for them, which is why
        // the pickers check isLoaded.
        getArea();
        getCarIndustryType();
    }

    /**
     * 获取车辆行业类型
     */
    private void getCarIndustryType() {
        MyClient.getInstance().Api().carIndustryTypes().compose(RxUtil.setThread())
                .map(RxUtil.handleHttpResult())
                .subscribe(new HttpCallback<List<AlarmTypeEntity>>(this) {
                    @Override
                    public void onSuccess(List<AlarmTypeEntity> data) {
                        // Both collections are cleared before refilling so they stay the same
                        // length and in the same order, even if the request runs again.
                        alarmTypeMap.clear();
                        optionsAlarmType.clear();
                        for (AlarmTypeEntity entity : data) {
                            alarmTypeMap.put(entity.getValue(), entity.getCode());
                            optionsAlarmType.add(entity.getValue());
                        }
                    }
                });
    }

    private void initView() {
        setTitle("注册");
        // Read-only mode: the editable fields are disabled, the upload entries are relabelled as
        // views, submit and the header are hidden, and the stored profile is loaded.
        if (showBack) {
            setLeftButton(R.drawable.selector_btn_left, R.string.back, view -> finish());
            etName.setEnabled(false);
            etPhone.setEnabled(false);
            etCyzgz.setEnabled(false);
            etJszh.setEnabled(false);
            etIdcard.setEnabled(false);

            tvCyzgzUpload.setText("从业资格证");
            btnUploadIdcard.setText("身份证信息");
            btnSubmit.setVisibility(View.GONE);
            tvHeadLabel.setVisibility(View.GONE);

            getUserInfo();
        }

        // Matches the default gender "男". In read-only mode, getUserInfo may switch it once the
        // profile arrives.
        btnMan.setSelected(true);
    }

    private void getArea() {
        MyClient.getInstance().Api().getArea().map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<JSONArray>(RegisteActivity.this) {
                    @Override
                    public void onSuccess(JSONArray result) {
                        // The lists are built before the flag is set, so a picker never opens on
                        // half-built data.
                        initJsonData(result);
                        isLoaded = true;
                    }
                });
    }

    @OnClick({R.id.btn_woman, R.id.btn_man, R.id.rl_choose_area, R.id.btn_upload_idcard,
            R.id.rl_upload_quanlification, R.id.btn_submit, R.id.rl_choose_company,
            R.id.rl_choose_cartype})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_woman:
                // Gender, company and picker clicks do nothing in read-only mode. The upload
                // entries still open, but they receive showBack so the child screen knows it is
                // read-only.
                if (showBack)
                    return;
                chooseGender(0);
                break;
            case R.id.btn_man:
                if (showBack)
                    return;
                chooseGender(1);
                break;
            case R.id.rl_choose_cartype:
                if (isLoaded && !showBack)
                    showCartypePickerView();
                break;
            case R.id.rl_choose_area:
                if (isLoaded && !showBack)
                    showPickerView();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.rl_choose_company: //选择企业
                if (showBack)
                    return;
                Intent intent = new Intent(this, ChooseCompanyActivity.class);
                startActivityForResult(intent, CHOOSE_COMPANY);
                break;
            case R.id.btn_upload_idcard: //上传身份证
                Intent uploadIntent = new Intent(this, UploadIdCardActivity.class);
                // Existing references go along only when non-blank, so a first visit opens the
                // upload screen with no extras for the images.
                if (StringUtil.isNotBlank(idCardfront))
                    uploadIntent.putExtra("idCardfront", idCardfront);
                if (StringUtil.isNotBlank(idCardBack))
                    uploadIntent.putExtra("idCardBack", idCardBack);
                uploadIntent.putExtra("showback", showBack);
                startActivityForResult(uploadIntent, UPLOAD_IDCARD_CODE);
                break;
            case R.id.rl_upload_quanlification: //上传从业资格证
                Intent quanliIntent = new Intent(this, UploadQualificationActivity.class);
                if (StringUtil.isNotBlank(quanlifitaion))
                    quanliIntent.putExtra("qualification", quanlifitaion);
                quanliIntent.putExtra("showback", showBack);
                startActivityForResult(quanliIntent, UPLOAD_QUANLIFITIAON);
                break;
        }
    }

    /**
     * Loads the profile for the token held by MyClient and copies it into the form. Every null
     * text field becomes "" so setText never receives null.
     */
    private void getUserInfo() {
        String token = MyClient.getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        MyClient.getInstance().Api().getUserInfo(params).map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<User>(this) {
                    @Override
                    public void onSuccess(User user) {
                        if (user != null) {
                            etName.setText(user.getJsyxm() == null ? "" : user.getJsyxm());

                            // Only the exact values "男" or "女" change the selection. Any other
                            // value leaves the current selection (the man default) in place.
                            String gender = user.getXb();
                            if ("男".equals(gender)) {
                                chooseGender(1);
                            } else if ("女".equals(gender)) {
                                chooseGender(0);
                            }

                            String phone = user.getSjhm() == null ? "" : user.getSjhm();
                            etPhone.setText(phone);

                            String cyzgz = user.getZgzs() == null ? "" : user.getZgzs();
                            etCyzgz.setText(cyzgz);

                            String jszh = user.getJszs() == null ? "" : user.getJszs();
                            etJszh.setText(jszh);

                            String IDCard = user.getSfzh() == null ? "" : user.getSfzh();
                            etIdcard.setText(IDCard);

                            enterPrisename = user.getQymc() == null ? "" : user.getQymc();
                            enterPriseId = user.getQyid() == null ? "" : user.getQyid();
                            etCompany.setText(enterPrisename);

                            province = user.getQysheng() == null ? "" : user.getQysheng();
                            city = user.getQyshi() == null ? "" : user.getQyshi();
                            district = user.getQyxian() == null ? "" : user.getQyxian();
                            // The area label is a plain join with no separator, for example "广东省"
                            // + "广州市" + "天河区" gives "广东省广州市天河区".
                            String area = province + city + district;
                            tvAreaDisplay.setText(area);

                            idCardfront = user.getZp();
                            quanlifitaion = user.getZgz();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base callback handles the error first. Only an HttpException then
                        // gets an extra toast with its detail message.
                        if (e instanceof HttpException) {
                            PopUtil.showToast(((HttpException) e).getDetailMessage());
                        }
                    }
                });
    }

    /**
     * 注册提交
     */
    private void submit() {
        // A null Editable is read as "" so the blank checks below see an empty string rather than
        // failing.
        String name = etName.getText() == null ? "" : etName.getText().toString();
        String phone = etPhone.getText() == null ? "" : etPhone.getText().toString();
        String cyzgz = etCyzgz.getText() == null ? "" : etCyzgz.getText().toString();
        String JSZH = etJszh.getText() == null ? "" : etJszh.getText().toString();
        String IDCard = etIdcard.getText() == null ? "" : etIdcard.getText().toString();
        String company = etCompany.getText() == null ? "" : etCompany.getText().toString();


        // Accepts exactly 11 digits: a prefix of 13, 14, 15, 17 or 18 followed by 9 more digits.
        // After 15 the class [^4,\D] allows any digit except 4. For example, "13812345678"
        // matches, while "15412345678" and "16612345678" fail. Surrounding spaces also fail,
        // because the text is not trimmed.
        String num = "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9])|(14[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(num);

        // Checks run in this order and stop at the first failure: name, ID, phone, company,
        // province, car type. Each failure shows one alert.
        if (StringUtil.isBlank(name)) {
            PopUtil.showAlertDialog(this, R.string.registe_alert_title, R.string.registe_user_empty);
            return;
        }
        if (StringUtil.isBlank(IDCard)) {
            PopUtil.showAlertDialog(this, R.string.registe_alert_title, R.string.registe_idcard_empty);
            return;
        }
        if (!p.matcher(phone).matches()) {
            PopUtil.showAlertDialog(this, R.string.registe_alert_title, R.string.registe_phone_error);
            return;
        }
        if (StringUtil.isBlank(company)) {
            PopUtil.showAlertDialog(this, R.string.registe_alert_title, R.string.registe_company_empty);
            return;
        }

        // A province equal to the placeholder "请选择省份" counts as not chosen, the same as a blank
        // one.
        if (StringUtil.isBlank(province) || province.equals("请选择省份")) {
            PopUtil.showAlertDialog(this, R.string.registe_alert_title, R.string.registe_area_empty);
            return;
        }

        if (carIndustryType.equals("")) {
            PopUtil.showAlertDialog(this, R.string.registe_alert_title, R.string.registe_cartype_empty);
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The company id and name come from the company picker result or from the loaded profile.
        // The company check above only looks at the displayed name.
        params.put("qyid", enterPriseId);
        params.put("qymc", enterPrisename);
        params.put("sfzh", IDCard);
        params.put("jsyxm", name);
        params.put("qysheng", province);
        params.put("qyshi", city);
        params.put("qyxian", district);
        params.put("sshy", carIndustryType);
        params.put("sjhm", phone);
        params.put("xb", gender);
        params.put("zgzs", cyzgz);
        params.put("jszs", JSZH);
        MyClient.getInstance().Api().registe(params).map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        PopUtil.showToast("注册成功");
                        // The toast is shown first, and the screen closes 800 ms later on the main
                        // thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 800);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 0 selects 女 and 1 selects 男. Both buttons are cleared first so at most one stays selected.
     * Any other code leaves both unselected and gender unchanged.
     */
    private void chooseGender(int code) {
        btnMan.setSelected(false);
        btnWoman.setSelected(false);
        if (code == 0) { //女
            btnWoman.setSelected(true);
            gender = "女";
        } else if (code == 1) {
            btnMan.setSelected(true);
            gender = "男";
        }
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // The three indices walk the parallel lists built by initJsonData. Because empty
                // levels are padded with "", a province with no cities yields city "" and district
                // "", and the label shows only the province.
                city = options2Items.get(options1).get(option2);
                district = options3Items.get(options1).get(option2).get(options3);

                String area = province + city + district;
                tvAreaDisplay.setText(area);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 选择车辆类型定义
     */
    private void showCartypePickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With an empty list there is nothing to map the index to, so the selection is
                // ignored and carIndustryType stays as it was.
                if (optionsAlarmType.size() == 0)
                    return;
                String key = optionsAlarmType.get(options1);
                // The value shown at the picked index is turned back into its code through
                // alarmTypeMap. Every listed value was added as a key in the same loop, so the
                // lookup finds it.
                carIndustryType = alarmTypeMap.get(key);
                tvCarType.setText(key);
            }
        }).setTitleText("车辆类型选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(optionsAlarmType);
        pvOptions.show();
    }

    /**
     * Level one is parsed straight into JsonBean objects. Levels two and three are then built by
     * walking the raw array again and reading each province's "cityList".
     */
    private void initJsonData(JSONArray jsonArray) {//解析数据
        options1Items = JSON.parseArray(jsonArray.toJSONString(), JsonBean.class);

        for (int i = 0; i < jsonArray.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            List<CityBean> list = JSON.parseArray(jsonObject.getJSONArray("cityList").toJSONString(), CityBean.class);
            for (int c = 0; c < list.size(); c++) {//遍历该省份的所有城市
                CityList.add(list.get(c).getName());
                ArrayList<String> City_AreaList = new ArrayList<String>();//该城市的所有地区列表
                // A city with a null or empty areaList gets a single "" district, so the third
                // picker level always has an entry to select.
                if (list.get(c).getAreaList() == null
                        || list.get(c).getAreaList().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(list.get(c).getAreaList());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            // A province with no cities gets one "" city holding one "" district, which keeps all
            // three lists index-aligned.
            if (list.size() == 0) {
                CityList.add("");
                ArrayList<String> addr = new ArrayList<>();
                addr.add("");
                Province_AreaList.add(addr);
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        Log.e(TAG, "initJsonData");

    }


    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            org.json.JSONArray data = new org.json.JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves the earlier selections untouched.
        if (resultCode != RESULT_OK) return;
        Bundle bundle = data.getExtras();

        if (requestCode == CHOOSE_COMPANY) { //选择企业返回
            if (bundle != null) {
                String name = bundle.getString("name");
                // The id and name are taken as returned. If the name is missing, the label shows
                // "" and submit then stops at the company check.
                enterPriseId = bundle.getString("id");
                enterPrisename = name;
                etCompany.setText(enterPrisename == null ? "" : enterPrisename);
            }
        } else if (requestCode == UPLOAD_IDCARD_CODE) {
            // Both references are replaced with whatever the upload screen returns, including null
            // for a side it did not send.
            idCardfront = bundle.getString("idCardFront");
            idCardBack = bundle.getString("idCardBack");
        } else if (requestCode == UPLOAD_QUANLIFITIAON) {
            quanlifitaion = bundle.getString("qualification");
        }
    }
}
