/*
 * Robolectric tests cover the "mine" tab and the screens it opens: logout, viewing and editing the
 * profile, the message list, the certificates list and the about screen. newDriver copies seed
 * driver d1002 under a new id, so changes such as an edited name or 25 added alarms stay on a
 * driver of the test's own. mineTab signs in and opens tab 3. Most checks read both the screen and
 * the store, to show that the app's changes reached the server data.
 */
package com.welsalio.anquanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.entity.AlarmEntitiy;
import com.welsalio.anquanle.entity.MessageEntity;
import com.welsalio.anquanle.pages.MainActivity;
import com.welsalio.anquanle.pages.alarm.AlarmDetailActivity;
import com.welsalio.anquanle.pages.login.LoginActivity;
import com.welsalio.anquanle.pages.login.UploadIdCardActivity;
import com.welsalio.anquanle.pages.mine.AboutUsActivity;
import com.welsalio.anquanle.pages.mine.CredentialsActivity;
import com.welsalio.anquanle.pages.mine.InfoActivity;
import com.welsalio.anquanle.pages.mine.MessageActivity;
import com.welsalio.anquanle.util.MySharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class MineTest extends AppTest {

    /**
     * Copies d1002's record with a new jsyid and an sfzh made from a fixed prefix plus that id. It
     * adds the copy to store().drivers and returns that same object, so callers can keep changing
     * it, as the car-type case does with remove("sshy").
     */
    private static JSONObject newDriver(String jsyid) {
        JSONObject driver = (JSONObject) store().driver("d1002").clone();
        driver.put("jsyid", jsyid);
        driver.put("sfzh", "32010219850202" + jsyid);
        store().drivers.add(driver);
        return driver;
    }

    private static MainActivity mineTab(String jsyid) {
        loggedIn(jsyid);
        MainActivity main = start(MainActivity.class, null);
        // Tab 3 holds the mine page, as in MainTest's tab order.
        main.bottomNavigationBar.selectTab(3);
        // The logout row existing shows that the tab's views are in place.
        waitFor(() -> main.findViewById(R.id.ll_login_out) != null);
        return main;
    }

    @Test
    public void loggingOutEndsTheSessionAndReturnsToLogin() {
        newDriver("mine-out");
        MainActivity main = mineTab("mine-out");
        assertEquals("李娜", text(main, R.id.tv_user_name));
        MySharedPreference preference = new MySharedPreference(RuntimeEnvironment.getApplication());
        // The token is kept so it can be tried again after logout.
        String token = preference.getKeyStr("token");
        click(main, R.id.ll_login_out);
        click(waitForAlert(main.getString(R.string.mine_login_out)).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        // Logout removes the token from the preferences.
        assertNull(preference.getKeyStr("token"));

        // Putting the old token back still brings the expired-login alert, so logout also ended
        // the session in the server data, not only on the device.
        preference.setKeyStr("token", token);
        start(InfoActivity.class, new Intent().putExtra("showback", true));
        waitForAlert("登录信息过期，请重新登录");
    }

    @Test
    public void theProfileIsReadOnlyUntilEditedAndSavesToTheServer() {
        newDriver("mine-edit");
        loggedIn("mine-edit");
        InfoActivity info = start(InfoActivity.class, new Intent().putExtra("showback", true));
        // The company text appearing means the profile has loaded.
        waitFor(() -> "南京畅行客运有限公司".equals(text(info, R.id.et_company)));
        assertEquals("江苏南京市玄武区", text(info, R.id.tv_area_display));
        // The profile starts read-only: the name field is disabled and submit is hidden.
        assertFalse(info.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.GONE, info.findViewById(R.id.btn_submit).getVisibility());

        click(info, R.id.btn_upload_idcard);
        Intent idCard = started(info);
        assertEquals(UploadIdCardActivity.class.getName(), idCard.getComponent().getClassName());
        assertTrue(idCard.getBooleanExtra("showback", false));

        // The right-hand button switches to edit mode, and its label becomes 取消.
        click(info, R.id.navigation_bar_btn_right);
        assertEquals("取消", text(info, R.id.navigation_bar_btn_right));
        assertTrue(info.findViewById(R.id.et_name).isEnabled());
        // An empty name is refused with an alert, and the alert is dismissed so the form can be
        // used again.
        type(info, R.id.et_name, "");
        click(info, R.id.btn_submit);
        waitForAlert(info.getString(R.string.registe_user_empty)).dismiss();

        type(info, R.id.et_name, "李娜娜");
        click(info, R.id.btn_submit);
        waitForToast("修改成功");
        // A save changes both the stored driver and MyClient's cached user.
        assertEquals("李娜娜", store().driver("mine-edit").getString("jsyxm"));
        assertEquals("李娜娜", MyClient.getUser().getJsyxm());
        // The screen goes back to read-only only after a delay, so the main looper is run forward
        // by a second before checking.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("编辑", text(info, R.id.navigation_bar_btn_right));
        assertFalse(info.findViewById(R.id.et_name).isEnabled());

        // A profile without a car type asks for one.
        newDriver("mine-notype").remove("sshy");
        loggedIn("mine-notype");
        InfoActivity untyped = start(InfoActivity.class, new Intent().putExtra("showback", true));
        waitFor(() -> "南京畅行客运有限公司".equals(text(untyped, R.id.et_company)));
        click(untyped, R.id.navigation_bar_btn_right);
        // Submitting unchanged shows the car-type alert, because this copy has no sshy.
        click(untyped, R.id.btn_submit);
        waitForAlert(untyped.getString(R.string.registe_cartype_empty));
    }

    @Test
    public void messagesShowUnreadBadgesPageByTwentyAndCanAllBeDeleted() {
        newDriver("mine-msg");
        long now = System.currentTimeMillis();
        // 25 alarms an hour apart, newest first. Only m0 is unread.
        for (int i = 0; i < 25; i++) {
            store().alarms.add(new JSONObject().fluentPut("alarmid", "m" + i).fluentPut("jsyid", "mine-msg").fluentPut("cphm", "苏A24680")
                    .fluentPut("carid", "v03").fluentPut("type", "FATIGUE").fluentPut("alarmcontent", "疲劳驾驶").fluentPut("location", "南京")
                    .fluentPut("sendtime", now - i * 3600000L).fluentPut("alarmreceivertime", now - i * 3600000L + 5000).fluentPut("isread", i == 0 ? "0" : "1"));
        }
        MainActivity main = mineTab("mine-msg");
        click(main, R.id.ll_message);
        MessageActivity messages = start(MessageActivity.class, started(main));
        ListView list = messages.findViewById(R.id.lv_message_list);
        // The first page shows 20 rows, and loading more adds the remaining 5.
        waitFor(() -> rows(list).size() == 20);
        ((SmartRefreshLayout) messages.findViewById(R.id.sl_refresh)).autoLoadMore();
        waitFor(() -> rows(list).size() == 25);
        shadowOf(list).populateItems();
        // Child 1 is the unread m0 and shows the badge; child 2 is already read.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.v_badge).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.v_badge).getVisibility());

        click(list.getChildAt(1));
        Intent detail = started(messages);
        assertEquals(AlarmDetailActivity.class.getName(), detail.getComponent().getClassName());
        AlarmEntitiy alarm = (AlarmEntitiy) detail.getSerializableExtra("alarmEntity");
        assertEquals("m0", alarm.getAlarmid());
        // The entity passed to the detail screen carries no isread, while the list row for m0 is
        // now marked "1": opening it marks it read in place.
        assertNull(alarm.getIsread());
        assertEquals("1", ((MessageEntity) list.getAdapter().getItem(1)).getIsread());

        click(messages, R.id.navigation_bar_btn_right);
        click(waitForAlert("是否清除当前所有消息？").getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("删除成功");
        assertEquals(0, list.getAdapter().getCount());
        for (JSONObject kept : store().alarms) {
            // Clearing keeps every one of this driver's alarms in the store and flags each as
            // deleted.
            assertTrue(!"mine-msg".equals(kept.getString("jsyid")) || kept.getBooleanValue("deleted"));
        }
    }

    @Test
    public void theCertificatesAndAboutScreensShowTheDriversCardsAndTheVersion() {
        MainActivity main = mineTab("d1001");
        // A card carrying only jsyid and cardTitle is added after the tab has opened, so it only
        // shows once the credentials screen loads.
        store().credentials.add(new JSONObject().fluentPut("jsyid", "d1001").fluentPut("cardTitle", "机动车驾驶证"));
        click(main, R.id.ll_credentials);
        CredentialsActivity credentials = start(CredentialsActivity.class, started(main));
        ListView list = credentials.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        shadowOf(list).populateItems();
        assertEquals("", ((TextView) list.getChildAt(2).findViewById(R.id.textView6)).getText().toString());
        View card = list.getChildAt(0);
        assertEquals("道路运输从业人员从业资格证", ((TextView) card.findViewById(R.id.textView)).getText().toString());
        assertEquals("姓名：张伟", ((TextView) card.findViewById(R.id.textView4)).getText().toString());
        assertEquals("备案车型：道路货物运输", ((TextView) card.findViewById(R.id.textView8)).getText().toString());

        click(main, R.id.ll_about);
        AboutUsActivity about = start(AboutUsActivity.class, started(main));
        // The version label reads as version name followed by the build number in parentheses.
        assertEquals("版本 1.0(Build 1)", text(about, R.id.tv_version));
    }
}
