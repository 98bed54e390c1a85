/*
 * Clickable text span that records stat event 13131 and opens the SD card store page for the
 * activity. It draws itself underlined in color c1. The activity field is read on click and on
 * draw, so it must be set before the span is shown.
 */
package com.videogo.devicesetting.storage;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.videogo.devicesetting.R;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;

public class StorageStateActivity$12 extends ClickableSpan {
    public StorageStateActivity activity;

    public StorageStateActivity$12() {
    }

    @Override
    public void onClick(View widget) {
        HikStat.onEvent(13131);
        WebUtil.openBuySdcardStorePage1(activity);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.c1));
        ds.setUnderlineText(true);
    }
}
