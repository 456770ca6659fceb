/*
 * Robolectric tests cover driver sign-up, from the login screen's register link through to a
 * stored driver record and an SMS code request. They also check the form's validation order, the
 * company search, the ID-card and qualification upload screens, and the phone-register entry. pick
 * taps a row until its list picker has loaded, then chooses one item in each dialog in turn.
 * chooseCompany runs ChooseCompanyActivity on its own and returns its result intent, which tests
 * hand back to the registration screen with receiveResult.
 */
package com.welsalio.anquanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.pages.login.ChooseCompanyActivity;
import com.welsalio.anquanle.pages.login.LoginActivity;
import com.welsalio.anquanle.pages.login.PhoneRegisterActivity;
import com.welsalio.anquanle.pages.login.RegisteActivity;
import com.welsalio.anquanle.pages.login.UploadIdCardActivity;
import com.welsalio.anquanle.pages.login.UploadQualificationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RegisterTest extends AppTest {

    /**
     * Taps the row until its picker shows its list (the lists load first), then picks one item in
     * each list dialog the picker shows in turn.
     */
    private static void pick(Activity activity, int row, int... positions) {
        // The tap happens inside the wait condition, so the row is tapped again until a dialog is
        // showing with a non-empty item list.
        waitFor(() -> {
            click(activity, row);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && shadowOf(dialog).getItems() != null && shadowOf(dialog).getItems().length > 0;
        });
        for (int position : positions) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(position);
            // Waits until the chosen dialog closes or a newer one replaces it, so the next
            // position goes to the next dialog. For the area row, picks 2, 0 and 1 give
            // "浙江杭州市上城区".
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog || !dialog.isShowing());
        }
    }

    /**
     * Registration is opened the way a user reaches it: RegisteActivity starts from the intent
     * fired by the login screen's register button.
     */
    private static RegisteActivity openFromLogin() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.register);
        return start(RegisteActivity.class, started(login));
    }

    /**
     * Searches for the text, waits for at least one result, taps the given row, then checks the
     * chooser finished and returns its result intent.
     */
    private static Intent chooseCompany(String search, int row) {
        ChooseCompanyActivity choose = start(ChooseCompanyActivity.class, null);
        type(choose, R.id.et_key, search);
        click(choose, R.id.rl_search_bg);
        ListView list = choose.findViewById(R.id.lv_company_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(row);
        assertTrue(choose.isFinishing());
        return shadowOf(choose).getResultIntent();
    }

    @Test
    public void aNewDriverRegistersAndCanThenRequestALoginCode() {
        RegisteActivity registe = openFromLogin();
        type(registe, R.id.et_name, "王强");
        type(registe, R.id.et_idcard, "330106199203030033");
        type(registe, R.id.et_phone, "13600000003");
        type(registe, R.id.et_cyzgz, "ZG3301003");
        type(registe, R.id.et_jszh, "JS3301003");
        click(registe, R.id.rl_choose_company);
        // Delivers the company result to the request the company row just fired.
        shadowOf(registe).receiveResult(started(registe), Activity.RESULT_OK, chooseCompany("杭州", 0));
        pick(registe, R.id.rl_choose_area, 2, 0, 1);
        assertEquals("浙江杭州市上城区", text(registe, R.id.tv_area_display));
        pick(registe, R.id.rl_choose_cartype, 1);
        assertEquals("道路旅客运输", text(registe, R.id.tv_cartype_display));
        click(registe, R.id.btn_submit);
        waitForToast("注册成功");

        // Every form field, the chosen company, the district and the car-type code must reach the
        // stored record.
        JSONObject driver = driver("330106199203030033");
        assertEquals("王强", driver.getString("jsyxm"));
        assertEquals("c05", driver.getString("qyid"));
        assertEquals("杭州西湖旅游客运有限公司", driver.getString("qymc"));
        assertEquals("上城区", driver.getString("qyxian"));
        // Car-type item 1 is stored as code "02".
        assertEquals("02", driver.getString("sshy"));
        assertEquals("13600000003", driver.getString("sjhm"));
        assertEquals("男", driver.getString("xb"));
        assertEquals("ZG3301003", driver.getString("zgzs"));
        assertEquals("JS3301003", driver.getString("jszs"));

        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.m_edt_user_ID, "330106199203030033");
        type(login, R.id.m_edt_user_name, "13600000003");
        click(login, R.id.m_btn_get_verification_code);
        // A new driver can ask for a login code with the ID number and phone just registered.
        waitFor(() -> store().smsCodes.containsKey("13600000003"));
    }

    /**
     * Linear search of the stored drivers by sfzh; returns null when none matches.
     */
    private static JSONObject driver(String idNumber) {
        for (JSONObject driver : store().drivers) {
            if (idNumber.equals(driver.getString("sfzh"))) {
                return driver;
            }
        }
        return null;
    }

    @Test
    public void theUnregisteredPromptPrefillsTheId() {
        Intent intent = new Intent().putExtra("IDNo", "110101199001011234");
        // The IDNo extra prefills the ID field.
        assertEquals("110101199001011234", text(start(RegisteActivity.class, intent), R.id.et_idcard));
    }

    @Test
    public void submitChecksTheFormInOrder() {
        RegisteActivity registe = openFromLogin();
        String[] alerts = {
                registe.getString(R.string.registe_user_empty), registe.getString(R.string.registe_idcard_empty),
                registe.getString(R.string.registe_phone_error), registe.getString(R.string.registe_company_empty),
                registe.getString(R.string.registe_area_empty), registe.getString(R.string.registe_cartype_empty)};
        Runnable[] fixes = {
                () -> type(registe, R.id.et_name, "赵六"),
                () -> type(registe, R.id.et_idcard, "330106199404040044"),
                () -> type(registe, R.id.et_phone, "13600000004"),
                () -> {
                    click(registe, R.id.rl_choose_company);
                    // The company result is supplied directly, with the same name and id keys that
                    // chooseCompany's result carries.
                    shadowOf(registe).receiveResult(started(registe), Activity.RESULT_OK,
                            new Intent().putExtra("name", "苏州顺达货运有限公司").putExtra("id", "c04"));
                },
                () -> pick(registe, R.id.rl_choose_area, 1, 1, 0),
                () -> { }};
        // Each submit must raise alert i; fix i then fills that field, so the next submit gets
        // past it to the next check. The last fix is empty because the car type is never chosen.
        for (int i = 0; i < alerts.length; i++) {
            click(registe, R.id.btn_submit);
            waitForAlert(alerts[i]).dismiss();
            fixes[i].run();
        }
        // Because the car type is still missing, nothing was registered.
        assertEquals(null, driver("330106199404040044"));
    }

    @Test
    public void theCompanySearchReturnsTheTappedCompany() {
        Intent result = chooseCompany("上海", 1);
        assertEquals("上海浦江危险品运输有限公司", result.getStringExtra("name"));
        assertEquals("c03", result.getStringExtra("id"));
    }

    @Test
    public void theIdCardScreenNeedsBothSidesAndReturnsThem() {
        // With only the front image given, submitting asks for the back first.
        UploadIdCardActivity upload = start(UploadIdCardActivity.class, new Intent().putExtra("idCardfront", "http://files.example/DSFApp/images/idcard.png"));
        click(upload, R.id.btn_front_upload);
        waitForToast("请先上传身份证反面");
        upload = start(UploadIdCardActivity.class, new Intent()
                .putExtra("idCardfront", "front.png").putExtra("idCardBack", "back.png"));
        click(upload, R.id.btn_front_upload);
        // The result intent uses the key idCardFront, not idCardfront as in the incoming extras.
        assertEquals("front.png", shadowOf(upload).getResultIntent().getStringExtra("idCardFront"));
        assertEquals("back.png", shadowOf(upload).getResultIntent().getStringExtra("idCardBack"));

        // showback set to true makes the screen view-only, and the upload button is hidden.
        UploadIdCardActivity viewOnly = start(UploadIdCardActivity.class, new Intent().putExtra("showback", true));
        assertEquals(View.GONE, viewOnly.findViewById(R.id.btn_front_upload).getVisibility());
    }

    @Test
    public void theQualificationScreenNeedsAPhoto() {
        // Without a photo, completing is refused with a toast.
        UploadQualificationActivity upload = start(UploadQualificationActivity.class, new Intent().putExtra("showback", false));
        click(upload, R.id.btn_complete);
        waitForToast("先上传资格证");
        UploadQualificationActivity viewOnly = start(UploadQualificationActivity.class, new Intent().putExtra("showback", true));
        assertEquals("资格证", text(viewOnly, R.id.tv_front_label));
        assertEquals(View.GONE, viewOnly.findViewById(R.id.btn_complete).getVisibility());
    }

    @Test
    public void thePhoneRegisterScreenLeadsToRegistration() {
        PhoneRegisterActivity phone = start(PhoneRegisterActivity.class, null);
        // Submitting on the phone-register screen leads straight to the registration form.
        click(phone, R.id.btn_submit);
        assertEquals(RegisteActivity.class.getName(), started(phone).getComponent().getClassName());
    }
}
