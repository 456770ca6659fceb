package com.welsalio.anquanle.pages.training;

/**
 * Told when the player shows a code dialog.
 */
public interface OnDialogShow {
    void onDialogShow(CodeDialog dialog);
}
