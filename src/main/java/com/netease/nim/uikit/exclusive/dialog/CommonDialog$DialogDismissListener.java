package com.netease.nim.uikit.exclusive.dialog;

/** Told when the dialog is dismissed. */
public interface CommonDialog$DialogDismissListener {
    void dismiss();
}
