package com.netease.nim.uikit.exclusive.dialog;

import android.view.View;
import android.widget.AdapterView;

/** Told which item of the selection dialog was chosen. */
public interface SelectDialog$SelectDialogListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
