/*
 * Consumes every touch by returning true; the activity attaches it to the no-Wi-Fi view so touches
 * stop there.
 */
package com.videogo.add.personal.landevice;

import android.view.MotionEvent;
import android.view.View;

public class LanDeviceListActivity$18 implements View.OnTouchListener {

    public LanDeviceListActivity$18(LanDeviceListActivity activity) {
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
