/*
 * Puts a layout in a dialog styled loading_dialog and sends clicks on each listed view id to one
 * listener. The listener gets the dialog and the tapped view, so a single handler can tell the
 * buttons apart.
 */
package com.welsalio.anquanle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.welsalio.anquanle.R;

/**
 * A dialog showing a layout whose views with the given ids report their clicks to one listener.
 */
public class BaseDialog extends Dialog {

    private OnItemClickListener onItemClickListener;

    public BaseDialog(Context context, int layoutRes, int[] clickIds) {
        super(context, R.style.loading_dialog);
        setContentView(layoutRes);
        for (int id : clickIds) {
            // The lambda reads the field only when a click happens, so the listener can be set
            // after construction. A click before then does nothing. Each id must exist in the
            // layout.
            findViewById(id).setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, view);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseDialog dialog, View view);
    }
}
