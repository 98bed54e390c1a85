package com.netease.nim.uikit.exclusive.dialog;

/** Told which button of the dialog was pressed. */
public interface CommonDialog$DialogClickListener {
    void onCancelClick();

    void onConfirmClick();
}
