/*
 * Drives the login flow against the backend store, using the driver whose ID and phone are the
 * constants below. It covers requesting an SMS code and its countdown, blank-field checks, the
 * registration offer for an unknown driver, a refused code, the first-login guide, an unknown
 * token and the update dialog. Codes are read from the store's smsCodes map, keyed by phone.
 */
package com.welsalio.anquanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welsalio.anquanle.pages.MainActivity;
import com.welsalio.anquanle.pages.login.GuideActivity;
import com.welsalio.anquanle.pages.login.LoginActivity;
import com.welsalio.anquanle.pages.login.RegisteActivity;
import com.welsalio.anquanle.pages.mine.InfoActivity;
import com.welsalio.anquanle.util.MySharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {
    private static final String ID = "310101198001010011";
    private static final String PHONE = "13800000001";

    /**
     * Opens the login screen, fills ID and phone, and taps get-code. The request then runs
     * asynchronously, so callers wait on the store or the screen.
     */
    private static LoginActivity requestCode(String id, String phone) {
        LoginActivity activity = start(LoginActivity.class, null);
        type(activity, R.id.m_edt_user_ID, id);
        type(activity, R.id.m_edt_user_name, phone);
        click(activity, R.id.m_btn_get_verification_code);
        return activity;
    }

    @Test
    public void requestingACodeSendsItAndCountsDown() {
        // Removing the phone's code first makes the later get prove that a new code was sent.
        store().smsCodes.remove(PHONE);
        LoginActivity activity = requestCode(ID, PHONE);
        // Once the code is sent, the button shows a countdown ending in 秒后可重新发送 and takes no taps.
        waitFor(() -> text(activity, R.id.m_btn_get_verification_code).endsWith("秒后可重新发送"));
        assertTrue(store().smsCodes.get(PHONE).matches("\\d{6}"));
        assertFalse(activity.findViewById(R.id.m_btn_get_verification_code).isClickable());

        // A reply that arrives after the screen is closed starts no countdown.
        ActivityController<LoginActivity> closed = Robolectric.buildActivity(LoginActivity.class).setup();
        type(closed.get(), R.id.m_edt_user_ID, ID);
        type(closed.get(), R.id.m_edt_user_name, PHONE);
        // The click and the teardown run while the test holds the store's monitor, and the waiting
        // dialog the click opened must still close afterwards.
        synchronized (store()) {
            closed.get().findViewById(R.id.m_btn_get_verification_code).performClick();
            closed.pause().stop().destroy();
        }
        Dialog waiting = ShadowDialog.getLatestDialog();
        waitFor(() -> !waiting.isShowing());
    }

    @Test
    public void blankFieldsAreRefusedInOrder() {
        // Checks run in order: ID first, then phone on get-code, then the code on login, each with
        // its own toast.
        LoginActivity activity = requestCode("", "");
        waitForToast("请输入身份证号...");
        type(activity, R.id.m_edt_user_ID, ID);
        click(activity, R.id.m_btn_get_verification_code);
        waitForToast("请输入手机号...");
        type(activity, R.id.m_edt_user_name, PHONE);
        click(activity, R.id.login);
        waitForToast("请输入验证码...");
    }

    @Test
    public void anUnregisteredDriverIsOfferedRegistration() {
        // An ID and phone the store does not know bring up the login_unregiste prompt. Confirming
        // opens registration with the ID passed as IDNo.
        LoginActivity activity = requestCode("110101199001011234", "13700000009");
        AlertDialog prompt = waitForAlert(activity.getString(R.string.login_unregiste));
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent next = started(activity);
        assertEquals(RegisteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("110101199001011234", next.getStringExtra("IDNo"));
    }

    @Test
    public void aWrongCodeIsRefusedByTheServer() {
        LoginActivity activity = requestCode(ID, PHONE);
        waitFor(() -> store().smsCodes.containsKey(PHONE));
        // Picks a six-digit code that cannot match the stored one.
        String wrong = store().smsCodes.get(PHONE).equals("000000") ? "000001" : "000000";
        type(activity, R.id.m_edt_verification_code, wrong);
        click(activity, R.id.login);
        waitForToast("验证码错误");
        // A refused code leaves the stored code in place.
        assertNotEquals(null, store().smsCodes.get(PHONE));
    }

    @Test
    public void theFirstLoginShowsTheGuideThenMainAndLaterLoginsGoStraightToMain() {
        // Preferences start empty in each Robolectric test, so this first login goes to the guide.
        assertEquals(GuideActivity.class.getName(), logIn().getComponent().getClassName());
        GuideActivity guide = start(GuideActivity.class, null);
        ViewPager pages = guide.findViewById(R.id.view_page);
        // Tapping the second page does not leave the guide. Tapping the third starts MainActivity
        // and sets is_first_user, which marks the guide as seen.
        click(pages.getChildAt(0));
        View second = pages.getChildAt(1);
        View third = pages.getChildAt(2);
        click(second);
        assertFalse(guide.isFinishing());
        click(third);
        assertEquals(MainActivity.class.getName(), started(guide).getComponent().getClassName());
        assertTrue(new MySharedPreference(RuntimeEnvironment.getApplication()).getKeyBoolean("is_first_user"));

        // With is_first_user set, the next login goes straight to MainActivity and stores a token
        // that the store maps back to this ID.
        assertEquals(MainActivity.class.getName(), logIn().getComponent().getClassName());
        String token = new MySharedPreference(RuntimeEnvironment.getApplication()).getKeyStr("token");
        assertEquals(ID, store().driverByToken(token).getString("sfzh"));
    }

    /**
     * Logs in with the code the store sent and returns the activity the finished login screen
     * started.
     */
    private static Intent logIn() {
        LoginActivity activity = requestCode(ID, PHONE);
        waitFor(() -> store().smsCodes.containsKey(PHONE));
        type(activity, R.id.m_edt_verification_code, store().smsCodes.get(PHONE));
        click(activity, R.id.login);
        waitFor(activity::isFinishing);
        return started(activity);
    }

    @Test
    public void anUnknownTokenAsksToLogInAgain() {
        loggedIn("d1001");
        // A token the store does not know triggers the expired-login alert, and confirming it
        // opens the login screen.
        new MySharedPreference(RuntimeEnvironment.getApplication()).setKeyStr("token", "expired");
        InfoActivity profile = start(InfoActivity.class, new Intent().putExtra("showback", true));
        AlertDialog prompt = waitForAlert("登录信息过期，请重新登录");
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), started(profile).getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialog() {
        loggedIn("d1001");
        // A server version of 2 brings up the update dialog showing the version's content; finally
        // restores 1 for later tests.
        store().version.put("appVersion", 2);
        try {
            start(MainActivity.class, null);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
            TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
            assertEquals(store().version.getString("content"), content.getText().toString());
        } finally {
            store().version.put("appVersion", 1);
        }
    }
}
