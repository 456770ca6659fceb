package com.welsalio.anquanle.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.welsalio.anquanle.api.MyClient;

/**
 * Toasts, the shared waiting dialog and alert dialogs.
 */
public class PopUtil {

    private static ProgressDialog waitingDialog;
    private static AlertDialog alertDialog;

    /**
     * Shown with the application context, so it needs no screen.
     */
    public static void showToast(String msg) {
        Toast.makeText(MyClient.getConText(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * One waiting dialog at a time: while one is showing, later requests share it.
     */
    public static void showWaitingDialog(Context context) {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        waitingDialog = new ProgressDialog(context);
        waitingDialog.setMessage("加载中...");
        waitingDialog.setCancelable(false);
        waitingDialog.show();
    }

    /**
     * Safe to call when no waiting dialog is showing.
     */
    public static void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        waitingDialog = null;
    }

    public static void hideAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    /**
     * The listener runs only when the user confirms; cancelling just closes the dialog.
     */
    public static void showAlertDialog(Context context, String title, String msg, DialogInterface.OnClickListener onConfirm) {
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showAlertDialog(Context context, int titleRes, int msgRes, DialogInterface.OnClickListener onConfirm) {
        showAlertDialog(context, context.getString(titleRes), context.getString(msgRes), onConfirm);
    }

    /**
     * A message with a single OK button.
     */
    public static void showAlertDialog(Context context, int titleRes, int msgRes) {
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(msgRes)
                .setPositiveButton("确定", null)
                .show();
    }
}
