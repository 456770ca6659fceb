package com.welsalio.anquanle;

import static org.junit.Assert.assertNotNull;

import com.welsalio.anquanle.pages.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginScreenShowsItsFields() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.m_edt_user_ID));
        assertNotNull(activity.findViewById(R.id.m_edt_user_name));
        assertNotNull(activity.findViewById(R.id.m_edt_verification_code));
    }
}
