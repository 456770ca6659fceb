/*
 * Wraps every subclass screen in a shared frame. onCreate inflates the base layout and binds the
 * title bar views and the content container. After that, the overridden setContentView inflates
 * the subclass layout into that container instead of replacing the window content. The button
 * setters fill a bar button and show it, and the screen's title is mirrored into the bar's title
 * view. Subclasses must call super.onCreate before setContentView or any setter, because those use
 * the views it binds.
 */
package com.welsalio.anquanle.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.welsalio.anquanle.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Puts the app's title bar (left button, title, right button) above the screen's own layout.
 * Subscriptions added to compositeDisposable end with the screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected TextView mLeftButton;
    protected TextView mTitleView;
    protected TextView mRightButton;
    private View mNavigationBar;
    private ViewGroup mContent;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly, because the override below needs mContent, which
        // is still null at this point.
        super.setContentView(R.layout.activity_base);
        mNavigationBar = findViewById(R.id.navigation_bar);
        mLeftButton = findViewById(R.id.navigation_bar_btn_left);
        mTitleView = findViewById(R.id.navigation_bar_title);
        mRightButton = findViewById(R.id.navigation_bar_btn_right);
        mContent = findViewById(R.id.navigation_content);
    }

    /**
     * The screen's layout goes below the title bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Clearing first means a second call replaces the previous layout rather than stacking
        // under it.
        mContent.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mContent, true);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Before onCreate binds mTitleView the field is null, and the guard skips the update in
        // that case.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * A left button that goes back.
     */
    public void setBackButtonVisible(boolean visible) {
        setLeftButton(R.drawable.selector_btn_left, R.string.back, view -> onBackPressed());
        // setLeftButton always makes the button visible, so the requested visibility must be
        // applied after it.
        mLeftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftButton(int drawableRes, int textRes, View.OnClickListener listener) {
        setButton(mLeftButton, ContextCompat.getDrawable(this, drawableRes), getString(textRes), listener);
    }

    public void setRightButton(int iconRes, int textRes, View.OnClickListener listener) {
        setRightButton(ContextCompat.getDrawable(this, iconRes), getString(textRes), listener);
    }

    public void setRightButton(Drawable icon, String text, View.OnClickListener listener) {
        setButton(mRightButton, icon, text, listener);
    }

    public void setRightBtnVisible(boolean visible) {
        mRightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setButton(TextView button, Drawable icon, String text, View.OnClickListener listener) {
        // The icon sits to the left of the text; a null icon leaves the button text-only.
        button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the status bar and the title bar.
     */
    public void setNavigationBarVisible(boolean statusBarVisible, boolean titleBarVisible) {
        if (statusBarVisible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mNavigationBar.setVisibility(titleBarVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets the content draw under a translucent status bar.
     */
    public void setTransparent() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here cancels subscriptions still in flight, so their callbacks don't run
        // against a destroyed screen.
        compositeDisposable.dispose();
    }
}
