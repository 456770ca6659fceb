package com.welsalio.anquanle.pages.training;

/**
 * Told when the user has entered a code dialog's code.
 */
public interface OnDialogClear {
    void onDialogClear();
}
