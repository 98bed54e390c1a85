/*
 * Shows the cloud calendar popup for choosing a day only, and adds one clickable text line under
 * it for each content of the cloud space offer. The listener adapter lets callers take just the
 * popup and the date. Tapping a line reads "cf" and "fromKey" from the offer's picClickUrl JSON
 * when the tap happens, then opens the cloud service page and records a stat event.
 */
package com.videogo.playback.widget;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.ContentList;
import com.videogo.playback.R;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud video list's calendar (CloudVideoCalendarActivity): the cloud calendar of this package
 * for a day alone (no time wheels), with the cloud space offer's lines under it, each opening the
 * cloud service page.
 */
public class CloudListCalendarPopupWindow extends CalendarCloudPopupWindow {

    public interface OnCalendarSelectDayClickListener {
        void onCalendarSelectDayClickListener(PopupWindow popupWindow, Date date);

        void OnDismissListener();
    }

    public PlaybackDeviceCameraInfo deviceCameraInfo;

    public CloudListCalendarPopupWindow(Activity activity, View parent, Date selectedDate,
            PlaybackDeviceCameraInfo deviceCameraInfo, CloudSpaceAdvertising cloudSpaceAdvertising) {
        // The deviceCameraInfo is also kept here because the line clicks need it.
        super(activity, parent, 0, selectedDate, deviceCameraInfo, true);
        this.deviceCameraInfo = deviceCameraInfo;
        setCloudSpaceAdvertising(cloudSpaceAdvertising);
    }

    /**
     * Wraps the two-argument listener in the package listener, dropping the hour and minute that
     * it reports.
     */
    public void setOnCalendarSelectDayClickListener(final OnCalendarSelectDayClickListener listener) {
        setOnCalendarSelectDayClickListener(new com.videogo.playback.widget.OnCalendarSelectDayClickListener() {
            @Override
            public void onCalendarSelectDayClickListener(PopupWindow popupWindow, Date date, int hour, int minute) {
                listener.onCalendarSelectDayClickListener(popupWindow, date);
            }

            @Override
            public void OnDismissListener() {
                listener.OnDismissListener();
            }
        });
    }

    /**
     * Adds a line for each content of the first advertising detail; each opens the cloud service
     * page with the "cf" and "fromKey" of that detail's picClickUrl.
     */
    public void setCloudSpaceAdvertising(CloudSpaceAdvertising cloudSpaceAdvertising) {
        // With no offer or no details, no lines are added.
        if (cloudSpaceAdvertising == null || cloudSpaceAdvertising.advertisingDetailList == null
                || cloudSpaceAdvertising.advertisingDetailList.isEmpty()) {
            return;
        }
        // Only the first detail is read. Any later details are ignored.
        final String picClickUrl = cloudSpaceAdvertising.advertisingDetailList.get(0).picClickUrl;
        List<ContentList> contentList = cloudSpaceAdvertising.advertisingDetailList.get(0).contentList;
        // This one params object is shared by every line added in the loop.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 5),
                CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 5));
        // Lines are appended to the popup's content view without removing earlier ones, so calling
        // this twice adds the lines twice.
        ViewGroup contentView = (ViewGroup) popupWindow.getContentView();
        for (ContentList bean : contentList) {
            TextView textView = new TextView(activity);
            textView.setText(bean.getContent());
            textView.setTextColor(activity.getResources().getColor(R.color.c1));
            // 14dp is converted to pixels and set as a pixel size. The text then scales with
            // screen density but not with the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dip2px(activity, 14));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The JSON is parsed on each tap. If it is malformed or a key is missing,
                        // a JSONException is caught and printed. Nothing opens and no event is
                        // recorded.
                        JSONObject jsonObject = new JSONObject(picClickUrl);
                        String cf = jsonObject.getString("cf");
                        String fromKey = jsonObject.getString("fromKey");
                        // Only strings made entirely of digits are used. For example, "12" gives
                        // 12, while "-3", "12a" or "" give 0.
                        deviceCameraInfo.startCloudService(activity, cf.matches("[0-9]+") ? Integer.valueOf(cf) : 0,
                                fromKey.matches("[0-9]+") ? Integer.valueOf(fromKey) : 0);
                        // The event is recorded only after startCloudService returns.
                        HikStat.onEvent(13153);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            contentView.addView(textView, params);
        }
    }
}
