/*
 * Static helpers used across the screens. Version lookups go through MainActivity, and getUser
 * reads the cached login JSON from shared preferences. The screen-size and dp helpers read display
 * metrics, and setEmptyView builds an empty-state view next to a ListView. takePhoto launches the
 * camera into a file shared through the app's FileProvider, and hideStatusBar toggles full screen.
 * No helper keeps state between calls.
 */
package com.welsalio.anquanle.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.entity.User;
import com.welsalio.anquanle.pages.MainActivity;

import java.io.File;

/**
 * App, screen and view helpers.
 */
public class AppUtil {

    public static int getVersionCode(Context context) {
        return MainActivity.getAppVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return MainActivity.getAppVersionName(context);
    }

    /**
     * The user cached at login, or null before any login.
     */
    public static User getUser(Context context) {
        // Reads the JSON stored under user_cache_key; a blank string counts as no user.
        String userStr = new MySharedPreference(context).getKeyStr("user_cache_key");
        // Parsed anew on every call, so each caller gets its own User object.
        return StringUtil.isBlank(userStr) ? null : JSON.parseObject(userStr, User.class);
    }

    public static int getSreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getSreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int dip2px(Context context, double dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Puts an empty view of the given height beside the list: an icon (iv_empty_icon, from
     * imageRes unless it is 0) over the text. The list shows it while it has no rows.
     */
    public static RelativeLayout setEmptyView(ListView listView, Context context, int imageRes, int height, String text) {
        RelativeLayout emptyView = new RelativeLayout(context);
        ImageView imageView = new ImageView(context);
        // The fixed id is needed so the text can be placed BELOW the icon.
        imageView.setId(R.id.iv_empty_icon);
        // With a resource of 0 the image view stays empty but still present, so the text keeps its
        // place under the centre.
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        }
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyView.addView(imageView, imageParams);
        TextView textView = new TextView(context);
        textView.setText(text);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.BELOW, R.id.iv_empty_icon);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        emptyView.addView(textView, textParams);
        ((ViewGroup) listView.getParent()).addView(emptyView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // ListView shows the empty view and hides itself while its adapter has no rows.
        listView.setEmptyView(emptyView);
        return emptyView;
    }

    /**
     * Opens the system camera to take a photo into a new file of the app's pictures; the caller
     * gets the file and the result under requestCode. Null when no camera could be asked.
     */
    public static File takePhoto(Activity activity, String prefix, int requestCode) {
        try {
            // createTempFile gives a unique name that starts with prefix and ends in .jpg, inside
            // the app's external pictures folder.
            File photo = File.createTempFile(prefix, ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes through a content URI from the app's FileProvider, so this
            // authority must match the provider declared for the app.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.welsalio.anquanle.fileProvider", photo));
            // Lets the camera app write to that URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
            return photo;
        } catch (Exception e) {
            // Any exception, from creating the file to launching the intent, shows this toast and
            // returns null.
            PopUtil.showToast("请在系统设置中为App开启摄像头权限后重试");
            return null;
        }
    }

    public static void hideStatusBar(Activity activity, boolean hide) {
        if (hide) {
            // FLAG_FULLSCREEN hides the status bar for this window, and clearing the flag brings
            // it back.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
