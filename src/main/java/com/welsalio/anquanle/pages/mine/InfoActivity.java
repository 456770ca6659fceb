/*
 * Shows the driver's profile screen and lets the user edit and resubmit it. onCreate starts three
 * independent API requests: the region tree, the vehicle industry types and the user's own info.
 * Their callbacks fill the shared fields (province/city/district, carIndustryType, the company id
 * and name, and the photo paths), which the pickers and onActivityResult also overwrite. The right
 * navigation button switches into edit mode and unlocks the pickers and the submit button. submit
 * validates the form, sends the update and then returns the screen to read-only mode.
 */
package com.welsalio.anquanle.pages.mine;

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
import com.welsalio.anquanle.pages.login.ChooseCompanyActivity;
import com.welsalio.anquanle.pages.login.UploadIdCardActivity;
import com.welsalio.anquanle.pages.login.UploadQualificationActivity;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 个人中心
 */
public class InfoActivity extends BaseActivity {

    //以下为  ButterKnife的使用
    @BindView(R.id.tv_head_label)
    TextView tvHeadLabel;
    @BindView(R.id.et_cyzgz)
    EditText etCyzgz;
    @BindView(R.id.et_jszh)
    EditText etJszh;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.btn_man)
    Button btnMan;
    @BindView(R.id.btn_woman)
    Button btnWoman;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_company)
    TextView etCompany;

    @BindView(R.id.rl_choose_area)
    RelativeLayout rlChooseArea;
    @BindView(R.id.tv_area_display)
    TextView tvAreaDisplay;
    @BindView(R.id.btn_upload_idcard)
    Button btnUploadIdcard;
    @BindView(R.id.tv_cyzgz_upload)
    TextView tvCyzgzUpload;
    @BindView(R.id.tv_cartype_display)
    TextView tvCarType;

    /**
     * Read from the "showback" extra; when true the gender buttons ignore taps, and the value is
     * forwarded to both upload screens.
     */
    private boolean showBack = false;
    /**
     * Set only after the region tree has been parsed, yet both the area picker and the car type
     * picker wait on it.
     */
    private boolean isLoaded = false;
    /**
     * Flipped by the right navigation button; the area, car type and company choosers act only
     * while it is true.
     */
    private boolean isEdit = false;

    /**
     * Maps each vehicle type's display value to its code, so a picker selection (a display string)
     * can be turned back into the code that is sent to the server. If two entries share a value,
     * the last one's code wins.
     */
    private Map<String, String> alarmTypeMap = new HashMap<>();
    /**
     * Display values in server order; the car type picker's first-level index points into this
     * list.
     */
    private List<String> optionsAlarmType = new ArrayList<>();
    /**
     * Holds the vehicle type code, not its display name; submit rejects the form while it is null
     * or empty.
     */
    private String carIndustryType = "";


    //省地区选择器
    private String TAG = InfoActivity.class.getName();

    private String gender = "男";

    /**
     * First picker level, one entry per province; options2Items and options3Items must stay
     * index-aligned with it for the picker lookups to work.
     */
    private List<JsonBean> options1Items;
    /**
     * Region parts are kept as separate strings because submit sends each one under its own key,
     * while the screen shows them joined.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * Per province, the list of city names.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Per province, then per city, the list of district names.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Used only to delay the return to read-only mode after a successful update.
     */
    private Handler handler = new Handler();

    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Filled from the user info or from the company chooser, and sent as qyid and qymc on submit.
     */
    private String enterPriseId = "";
    private String enterPrisename = "";

    /**
     * Request codes; onActivityResult uses them to tell which child screen is returning.
     */
    private static final int CHOOSE_COMPANY = 100;

    //身份证照片正面
    private String idCardfront = "";
    //身份证照片背
    private String idCardBack = "";
    private static final int UPLOAD_IDCARD_CODE = 102;

    //从业资格证
    private String quanlifitaion = "";
    private static final int UPLOAD_QUANLIFITIAON=103;


    //界面加载的时候显示的内容
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        //找到加@BindView注解变量的id
        ButterKnife.bind(this);
        // ButterKnife.bind must run before this, because initData may write the ID number into
        // etIdcard.
        initData();
        initView();
    }

    /**
     * Pre-fills the ID number from the "IDNo" extra. When user info arrives with a non-null body,
     * getUserInfo overwrites the field with the server value.
     */
    private void initData() {
        Bundle b = getIntent().getExtras();
        if (null != b) {
            showBack = b.getBoolean("showback");
            if(b.getString("IDNo")!=null) {
                etIdcard.setText(b.getString("IDNo"));
            }
        }
        //获取地区列表
        getArea();
        getCarIndustryType();

    }

    //获取车辆类型
    private void getCarIndustryType(){
        // Vehicle types load asynchronously, and the success callback runs on the thread chosen by
        // RxUtil.setThread.
        MyClient.getInstance().Api().carIndustryTypes()
                .compose(RxUtil.setThread())
                .map(RxUtil.handleHttpResult())
                .subscribe(new HttpCallback<List<AlarmTypeEntity>>(InfoActivity.this) {
                    @Override
                    public void onSuccess(List<AlarmTypeEntity> t) {
                        // Both collections are cleared first, so a repeated load does not append
                        // duplicates to the picker list.
                        alarmTypeMap.clear();
                        optionsAlarmType.clear();
                        for(AlarmTypeEntity alarmTypeEntity:t){
                            alarmTypeMap.put(alarmTypeEntity.getValue(),alarmTypeEntity.getCode());
                            optionsAlarmType.add(alarmTypeEntity.getValue());
                            // User info that came first is labelled here.
                            if (alarmTypeEntity.getCode().equals(carIndustryType)) {
                                tvCarType.setText(alarmTypeEntity.getValue());
                            }
                        }
                    }
                });
    }


    /**
     * The screen starts read-only: disableEdit locks the name and ID fields and hides submit until
     * edit mode is on.
     */
    private void initView() {
        setTitle(R.string.user_info);
        // The back button simply closes the screen without saving.
        setLeftButton(R.drawable.selector_btn_left, R.string.back, view -> {
            finish();
        });
        setRightBtnVisible(true);
        mRightButton.setText("编辑");
        disableEdit();
        tvHeadLabel.setVisibility(View.GONE);

        getUserInfo();

        // Selects male by default; the getUserInfo response may later change the selection through
        // chooseGender.
        btnMan.setSelected(true);
    }

    /**
     * Once the region array arrives it is flattened into the three picker levels, and only then is
     * isLoaded set.
     */
    private void getArea() {
        MyClient.getInstance().Api().getArea()
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<JSONArray>(InfoActivity.this) {
                    @Override
                    public void onSuccess(JSONArray result) {
                        //可以将省、市、区接口写在此处
                        initJsonData(result);
                        isLoaded = true;
                    }
                });
    }

    //下面是用ButterKnife写的一写点击事件
    @OnClick({R.id.rl_choose_area, R.id.btn_man, R.id.btn_woman, R.id.btn_submit,
            R.id.navigation_bar_btn_right,
            R.id.rl_choose_company,R.id.btn_upload_idcard,R.id.rl_choose_cartype,
            R.id.rl_upload_quanlification})
    public void onClick(View view) {
        // Dispatches every bound click. Edit-gated choosers do nothing outside edit mode, and the
        // upload buttons work in any mode.
        switch (view.getId()) {
            case  R.id.navigation_bar_btn_right:
                // The first tap enters edit mode and relabels the button; the next tap, labelled
                // cancel, closes the activity without sending anything.
                isEdit = !isEdit;
                if(isEdit){
                   //启用编辑
                    mRightButton.setText("取消");
                    enableEdit();
                }else{
                    //取消编辑
                    finish();
                }
                break;
            case R.id.rl_choose_area:
                //地区选择器
                if (isLoaded && isEdit) {
                    showPickerView();
                }
                break;
            case R.id.rl_choose_cartype:
                // The car type picker is gated on isLoaded as well, which only the region request
                // sets, so it stays closed until the region tree has arrived.
                if(isLoaded && isEdit){
                    showCartypePickerView();
                }
                break;
            // Gender taps are ignored when the screen was opened with showback set to true.
            case R.id.btn_man:
                //男
                if (!showBack) {
                    chooseGender(1);
                }
                break;
            case R.id.btn_woman:
                //女
                if (!showBack) {
                    chooseGender(0);
                }
                break;
            case R.id.btn_submit:
                //提交数据
                submit();
                break;
            case R.id.rl_choose_company:
                if (isEdit) {
                    //选择企业
                    Intent intent1 = new Intent(InfoActivity.this, ChooseCompanyActivity.class);
                    startActivityForResult(intent1, CHOOSE_COMPANY);
                }
                break;
            case R.id.btn_upload_idcard:
                //上传身份证照片
                Intent intent_uploadIdCard = new Intent(this, UploadIdCardActivity.class);
                // Existing photo paths are passed only when non-blank, so the upload screen can
                // show them; the new paths come back through onActivityResult.
                if(StringUtil.isNotBlank(idCardfront)){
                    intent_uploadIdCard.putExtra("idCardfront",idCardfront);
                }
                if(StringUtil.isNotBlank(idCardBack)){
                    intent_uploadIdCard.putExtra("idCardBack",idCardBack);
                }
                intent_uploadIdCard.putExtra("showback", showBack);
                startActivityForResult(intent_uploadIdCard, UPLOAD_IDCARD_CODE);
                break;
            case R.id.rl_upload_quanlification:
                //上传从业资格证
               Intent intent_uploadQualification= new Intent(this,UploadQualificationActivity.class);
                if(StringUtil.isNotBlank(quanlifitaion)){
                    intent_uploadQualification.putExtra("qualification",quanlifitaion);
                }
                intent_uploadQualification.putExtra("showback", showBack);
                startActivityForResult(intent_uploadQualification, UPLOAD_QUANLIFITIAON);
                break;

        }
    }

    /**
     * Only the name and ID number become editable. Area, car type and company change through
     * pickers that check isEdit themselves.
     */
    private void enableEdit(){
        etName.setEnabled(true);
        etIdcard.setEnabled(true);
        btnSubmit.setVisibility(View.VISIBLE);
    }

    private void disableEdit(){
        etName.setEnabled(false);
        etIdcard.setEnabled(false);
        btnSubmit.setVisibility(View.GONE);
    }

    //个人信息
    private void getUserInfo() {
        // The stored token is sent as the only parameter to identify whose profile to load.
        String token = MyClient.getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        MyClient.getInstance().Api().getUserInfo(map)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<User>(InfoActivity.this) {
                    @Override
                    public void onSuccess(User t) {
                        // Null text fields are shown as empty strings. idCardfront, quanlifitaion
                        // and carIndustryType keep the raw value, which may be null.
                        if (t != null) {
                            //设置用户名
                            String userName = t.getJsyxm() == null ? "" : t.getJsyxm();
                            etName.setText(userName);
                            // Only the exact strings "男" and "女" change the selection; any other
                            // value leaves the buttons as they are.
                            String gender = t.getXb();
                            if ("男".equals(gender)) {
                                chooseGender(1);
                            } else if ("女".equals(gender)) {
                                chooseGender(0);
                            }
                            //设置手机号
                            String phone = t.getSjhm() == null ? "" : t.getSjhm();
                            etPhone.setText(phone);
                            //从业资格证
                            String cyzgzs = t.getZgzs() == null ? "" : t.getZgzs();
                            etCyzgz.setText(cyzgzs);
                            //驾驶证
                            String jszs = t.getJszs() == null ? "" : t.getJszs();
                            etJszh.setText(jszs);
                            //身份证号码
                            String idcard = t.getSfzh() == null ? "" : t.getSfzh();
                            etIdcard.setText(idcard);
                            //企业名称
                            enterPrisename = t.getQymc() == null ? "" : t.getQymc();
                            // The id is stored alongside the name so an unchanged company can be
                            // resubmitted without opening the chooser.
                            enterPriseId = t.getQyid() == null ? "" : t.getQyid();
                            etCompany.setText(enterPrisename);
                            //地区
                            province = t.getQysheng() == null ? "" : t.getQysheng();
                            city = t.getQyshi() == null ? "" : t.getQyshi();
                            district = t.getQyxian() == null ? "" : t.getQyxian();
                            // Joined with no separator, e.g. "广东省" + "广州市" + "天河区" is shown as
                            // "广东省广州市天河区".
                            String area = province + city + district;
                            tvAreaDisplay.setText(area);
                            //身份证照片
                            idCardfront = t.getZp();
                            //从业资格证照片
                            quanlifitaion=t.getZgz();

                            //车辆类型
                            carIndustryType = t.getSshy();
                            // This match only works if the car type list has already arrived; both
                            // requests start in onCreate with no ordering between them. If user
                            // info comes back first, the car type list labels it when it arrives.
                            if(alarmTypeMap!=null) {
                                // Looks up the display name for the stored code by checking every
                                // map entry.
                                for (String name : alarmTypeMap.keySet()) {
                                    //循环找到车辆类型
                                    if (alarmTypeMap.get(name).equals(carIndustryType)) {
                                        tvCarType.setText(name);
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first; the detail message toast is added only for
                        // HttpException.
                        if (e instanceof HttpException) {
                            PopUtil.showToast(((HttpException) e).getDetailMessage());
                        }
                    }
                });
    }

    //提交
    private void submit() {
        // Reads every field, but only the name, ID number and company take part in validation and
        // the request.
        String name = etName.getText() == null ? "" : etName.getText().toString();
        String phone = etPhone.getText() == null ? "" : etPhone.getText().toString();
        String cyzgz = etCyzgz.getText() == null ? "" : etCyzgz.getText().toString();
        String jszh = etJszh.getText() == null ? "" : etJszh.getText().toString();
        String idcard = etIdcard.getText() == null ? "" : etIdcard.getText().toString();
        String company = etCompany.getText() == null ? "" : etCompany.getText().toString();


        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9])|(14[0-9]))\\d{8}$");

        // Checks run in order: name, ID number, company, province, car type. The first failure
        // shows an alert and stops the submit.
        if (StringUtil.isBlank(name)) {
            PopUtil.showAlertDialog(InfoActivity.this, R.string.registe_alert_title, R.string.registe_user_empty);
            return;

        }
        if (StringUtil.isBlank(idcard)) {
            PopUtil.showAlertDialog(InfoActivity.this, R.string.registe_alert_title, R.string.registe_idcard_empty);
            return;
        }
        if (StringUtil.isBlank(company)) {
            PopUtil.showAlertDialog(InfoActivity.this, R.string.registe_alert_title, R.string.registe_company_empty);
            return;
        }
        // "请选择省份" is treated as empty, the same as a blank value.
        if (StringUtil.isBlank(province) || province.equals("请选择省份")) {
            PopUtil.showAlertDialog(InfoActivity.this, R.string.registe_alert_title, R.string.registe_area_empty);
            return;
        }
        if(carIndustryType == null || carIndustryType.equals("")) {
            PopUtil.showAlertDialog(InfoActivity.this, R.string.registe_alert_title, R.string.registe_cartype_empty);
            return;
        }


        // The update sends the company id and name as held in fields (not the displayed text), the
        // driver id of the cached user, and the region and vehicle type codes.
        Map<String, String> map = new HashMap<>();
        map.put("qyid", enterPriseId);
        map.put("qymc", enterPrisename);
        // MyClient.getUser() must return a cached user here; its driver id identifies the record
        // to update.
        map.put("jsyid", MyClient.getUser().getJsyid());
        map.put("sfzh", idcard);
        map.put("jsyxm", name);
        map.put("qysheng", province);
        map.put("qyshi", city);
        map.put("qyxian", district);
        map.put("sshy",carIndustryType);


        MyClient.getInstance().Api().updateUserInfo(map).map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<String>(InfoActivity.this) {
                    @Override
                    public void onSuccess(String result) {

                        PopUtil.showToast("修改成功");
                        // Refreshes the locally cached user with the submitted values so other
                        // screens see them without reloading.
                        MyClient.setUserFromUserInfo(InfoActivity.this, name, idcard, enterPrisename, province, city, district,carIndustryType);
                        // The 800 ms delay leaves the success toast visible before the button
                        // returns to "编辑", edit mode ends and the fields lock again.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRightButton.setText("编辑");
                                isEdit=false;
                                disableEdit();
                            }
                        },800);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Deselects both buttons and then selects one: 0 is female, 1 is male. Any other value leaves
     * both deselected and gender unchanged.
     */
    private void chooseGender(int i) {
        btnMan.setSelected(false);
        btnWoman.setSelected(false);
        if (i == 0) {
            //女
            btnWoman.setSelected(true);
            gender = "女";
        } else if (i == 1) {
            //男
            btnMan.setSelected(true);
            gender = "男";
        }
    }

    //省地区选择器
    private void showPickerView() {// 弹出选择器

        // A three-level picker over provinces, cities and districts. The selection writes the
        // shared region fields that submit sends.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // Indexes the nested lists with the picker positions, e.g. (2, 0, 1) gives the
                // third province, its first city and that city's second district.
                city = options2Items.get(options1).get(option2);
                district = options3Items.get(options1).get(option2).get(options3);

                // Shown joined like the value loaded in getUserInfo.
                String area = province + city + district;
                tvAreaDisplay.setText(area);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();


        // Passes the three index-aligned levels built by initJsonData.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
    /**
     * A single-level picker over the vehicle type display values.
     */
    private void showCartypePickerView(){
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                if(optionsAlarmType.size()==0) return;
                // The selected position maps to a display value, and that value is looked up in
                // alarmTypeMap to get the code.
                String carType = optionsAlarmType.get(options1);
                carIndustryType = alarmTypeMap.get(carType);
                tvCarType.setText(carType);
            }
        })
                .setTitleText("车辆类型选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // Fed from optionsAlarmType, so the picker index lines up with the order that
        // getCarIndustryType filled it in.
        pvOptions.setPicker(optionsAlarmType);
        pvOptions.show();

    }

    /**
     * Builds the three picker levels from the region array. Each province gets exactly one entry
     * in options2Items and one in options3Items, so the indexes line up with options1Items.
     */
    private void initJsonData(JSONArray jsonObject) {

        // The whole array is also parsed into JsonBean entries, whose getPickerViewText supplies
        // the province names.
        options1Items = JSON.parseArray(jsonObject.toJSONString(), JsonBean.class);
        // Appends to options2Items and options3Items, which are not cleared here; getArea triggers
        // this call once from initData.
        for (int i = 0; i < jsonObject.size(); i++) {     //遍历省份
            ArrayList<String> CityList = new ArrayList<>(); //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();  //该省的所有地区列表（第三极）

            // Each province object is expected to have a "cityList" array of city beans, each
            // carrying a name and an area list.
            List<CityBean> cityBeans = JSON.parseArray(((JSONObject) jsonObject.get(i)).getJSONArray("cityList").toJSONString(),CityBean.class);

            for (int j = 0; j < cityBeans.size(); j++) {    //遍历该省份的所有城市
                String CityName = cityBeans.get(j).getName();
                CityList.add(CityName);  //添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (cityBeans.get(j).getAreaList() == null
                        || cityBeans.get(j).getAreaList().size() == 0) {
                    // A city with a null or empty area list gets one empty district, so the third
                    // level always has an item at index 0.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(cityBeans.get(j).getAreaList());   //添加该城市所有地区数据
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            //如果无城市数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
            if (cityBeans.size() == 0) {
                // A province with no cities gets one empty city holding one empty district. A
                // selection there gives empty city and district strings.
                CityList.add("");
                ArrayList<String> City_AreaList = new ArrayList<>();
                City_AreaList.add("");
                Province_AreaList.add(City_AreaList);
            }

            // Added once per province, whatever the city count, which keeps the alignment with
            // options1Items.
            options2Items.add(CityList);

            options3Items.add(Province_AreaList);
        }

        Log.e(TAG, "initJsonData");
    }

    /**
     * Parses a JSON array string into JsonBean objects with Gson, one element at a time.
     */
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
            // On any parse error the entries parsed so far are returned, so the result may be
            // empty or partial.
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only RESULT_OK results are applied; any other result code returns early and leaves all
     * fields as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        // For the company result the extras are checked for null, and a null name is shown as an
        // empty string.
        Bundle bundle = data.getExtras();
        if (requestCode == CHOOSE_COMPANY) {
            if (bundle != null) {
                String name = bundle.getString("name");
                enterPriseId = bundle.getString("id");
                enterPrisename = name;
                etCompany.setText(enterPrisename==null?"":enterPrisename);
            }
        } else if (requestCode == UPLOAD_IDCARD_CODE) {
            // Both photo paths are replaced with whatever the upload screen returned under
            // "idCardFront" and "idCardBack".
            idCardfront = bundle.getString("idCardFront");
            idCardBack = bundle.getString("idCardBack");
        }else if(requestCode==UPLOAD_QUANLIFITIAON){
            // Stores the returned qualification photo path so the next upload visit can show it.
            quanlifitaion=bundle.getString("qualification");
        }

    }
}
