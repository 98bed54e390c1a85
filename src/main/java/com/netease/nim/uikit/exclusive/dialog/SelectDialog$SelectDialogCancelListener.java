package com.netease.nim.uikit.exclusive.dialog;

import android.view.View;

/** Told when the selection dialog's cancel button is pressed. */
public interface SelectDialog$SelectDialogCancelListener {
    void onCancelClick(View view);
}
