/*
 * Clickable text span that, when tapped, opens the page started by
 * RNDeviceAddNavigator.startRNTranDevGuidePage from the activity it holds, drawn in c_v5_blue.
 */
package com.videogo.add.center;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.videogo.add.R;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;

public class AutoWifiConnectingActivity$37 extends ClickableSpan {
    public final AutoWifiConnectingActivity activity;

    public AutoWifiConnectingActivity$37(AutoWifiConnectingActivity autoWifiConnectingActivity) {
        this.activity = autoWifiConnectingActivity;
    }

    @Override
    public void onClick(View view) {
        RNDeviceAddNavigator.startRNTranDevGuidePage(this.activity);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call keeps ClickableSpan's default link styling, such as the underline, and
        // the next line replaces only the color.
        super.updateDrawState(ds);
        ds.setColor(this.activity.getResources().getColor(R.color.c_v5_blue));
    }
}
