/*
 * Blocks playback until a four-digit code is typed. The constructor builds the dialog, wires the
 * confirm button and draws the first code. confirm compares the trimmed input with that code and,
 * on a match, tells the OnDialogClear listener (if one is set) before dismissing. Because the
 * dialog is not cancelable, the back key and taps outside do not close it.
 */
package com.welsalio.anquanle.pages.training;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.util.PopUtil;

import java.util.Random;

/**
 * 验证码弹窗：shows a four-digit code that the learner must type to go on watching. The right code
 * clears and closes the dialog; a wrong one shows a new code.
 */
public class CodeDialog extends Dialog {
    private final Random random = new Random();
    private final TextView tvCode;
    private final EditText etCode;
    private String code;
    private OnDialogClear onDialogClear;

    public CodeDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_code);
        setCancelable(false);
        tvCode = findViewById(R.id.tv_code);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_code_confirm).setOnClickListener(view -> confirm());
        newCode();
    }

    public void setOnDialogClear(OnDialogClear onDialogClear) {
        this.onDialogClear = onDialogClear;
    }

    private void newCode() {
        // nextInt(9000) gives 0..8999, so codes run 1000..9999 and always have four digits; for
        // example, 4321 + 1000 = 5321.
        code = String.valueOf(1000 + random.nextInt(9000));
        tvCode.setText(code);
        // Clears the input so a wrong attempt does not stay in the field next to the new code.
        etCode.setText("");
    }

    private void confirm() {
        // The input is trimmed, so " 5321 " matches 5321.
        if (code.equals(etCode.getText().toString().trim())) {
            if (onDialogClear != null) {
                // The listener runs before dismiss, while the dialog is still showing.
                onDialogClear.onDialogClear();
            }
            dismiss();
        } else {
            PopUtil.showToast("验证码错误");
            newCode();
        }
    }
}
