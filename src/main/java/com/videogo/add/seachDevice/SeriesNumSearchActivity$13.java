/*
 * Focuses the serial-number field, makes it focusable by touch, then asks the input method service
 * to show the keyboard for it. The activity field must be set before run, because run dereferences
 * it straight away.
 */
package com.videogo.add.seachDevice;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class SeriesNumSearchActivity$13 implements Runnable {
    public SeriesNumSearchActivity activity;

    @Override
    public void run() {
        activity.seriesNumberEdit.requestFocus();
        activity.seriesNumberEdit.setFocusable(true);
        activity.seriesNumberEdit.setFocusableInTouchMode(true);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.seriesNumberEdit, 2);
    }
}
