/*
 * Runs a countdown on a TextView used as a resend button. Each tick disables it, swaps in the
 * unclickable background and shows the seconds left. onFinish restores the normal background and
 * makes it clickable again. Ticks begin once CountDownTimer's start() is called.
 */
package com.welsalio.anquanle.pages.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.welsalio.anquanle.R;

public class TimeCount extends CountDownTimer {

    private TextView mButton;
    private Context context;
    private int padding = 0;

    public TimeCount(long millisInFuture, long countDownInterval,Context context, TextView button) {

        super(millisInFuture, countDownInterval);

        mButton = button;
        this.context = context;
        // Read once so it can be reapplied after every setBackground call, because setting a
        // drawable background can reset the view's padding.
        padding = context.getResources().getDimensionPixelOffset(R.dimen.text_padding);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        mButton.setBackground(context.getResources().getDrawable(R.drawable.common_btn_bg_unclickable));
        mButton.setClickable(false);
        mButton.setPadding(padding,padding,padding,padding);
        // Integer division truncates, so 59999 ms left shows as 59.
        mButton.setText("("+millisUntilFinished / 1000 + ") 秒后可重新发送");

    }

    @Override
    public void onFinish() {

        mButton.setText("重获取验证码");
        mButton.setClickable(true);
        mButton.setBackground(context.getResources().getDrawable(R.drawable.common_btn_bg));
        mButton.setPadding(padding,padding,padding,padding);
    }
}
