/*
 * Shows a fixed about screen whose only changing part is the version text, read from the shared
 * MyClient instance when the activity is created.
 */
package com.welsalio.anquanle.pages.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;

/**
 * 关于我们：the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitle("关于我们");
        setBackButtonVisible(true);
        TextView tvVersion = findViewById(R.id.tv_version);
        // The label is "版本 " followed by the version string as MyClient formats it. It is set once
        // and not refreshed.
        tvVersion.setText("版本 " + MyClient.getInstance().getVersionString());
    }
}
