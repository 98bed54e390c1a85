/*
 * Clickable text span that, when tapped, records the ACTION_add_dev_share stat event and then
 * opens the share-device guide web page through WebUtil, drawn in c_v5_blue.
 */
package com.videogo.add.center;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.videogo.add.R;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;

public class AutoWifiConnectingActivity$38 extends ClickableSpan {
    public final AutoWifiConnectingActivity activity;

    public AutoWifiConnectingActivity$38(AutoWifiConnectingActivity autoWifiConnectingActivity) {
        this.activity = autoWifiConnectingActivity;
    }

    @Override
    public void onClick(View view) {
        HikStat.onEvent(this.activity, HikAction.ACTION_add_dev_share);
        WebUtil.openGuideShareDevice(this.activity);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call keeps ClickableSpan's default link styling, such as the underline, and
        // only the color is overridden after it.
        super.updateDrawState(ds);
        ds.setColor(this.activity.getResources().getColor(R.color.c_v5_blue));
    }
}
