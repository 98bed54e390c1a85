/*
 * Builds a detector's status label from its status flags, using string resources read through the
 * app-wide context.
 */
package com.videogo.reactnative.util;

import android.content.Context;

import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.util.LocalInfo;
import com.videogo.R;

/**
 * 探测器状态文字：离线时只显示离线，否则显示异常告警和低电量，以"，"分隔；无状态时为空串
 */
public class DetectorUtil {

    public static String getDetectorStatus(DetectorInfo detectorInfo) {
        Context context = LocalInfo.getInstance().getContext();
        // Each part is prefixed with the separator and the leading one is cut off at the end. For
        // example, both alarm flags give "<abnormal>，<low battery>", and no flags give "".
        String fullStop = "，";
        StringBuilder stateText = new StringBuilder();
        if (detectorInfo.getOlStatus() == 1) {
            stateText.append(fullStop).append(context.getText(R.string.offline));
        } else {
            if (detectorInfo.getZfStatus() == 1) {
                stateText.append(fullStop).append(context.getText(R.string.abnormal));
            }
            if (detectorInfo.getUvStatus() == 1) {
                stateText.append(fullStop).append(context.getText(R.string.battery_is_low));
            }
        }
        return stateText.length() > 0 ? stateText.substring(1) : "";
    }
}
