/*
 * Declares the calls that pass between the alarm detection area screen and its presenter. The
 * presenter loads and saves an area for a device and channel. The view receives exactly one
 * success or failure callback for each load or save.
 */
package com.videogo.devicedetect.area;

import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.ui.BaseContract;

public interface AlarmDetectAreaSettingContract {

    interface Presenter extends BaseContract.Presenter {
        void loadAlarmArea(String deviceId, int channelId);

        void saveAlarmArea(String deviceId, int channelId, AlarmMotionDetectAreaInfo areaInfo);
    }

    interface View extends BaseContract.View<Presenter> {
        void getAlarmAreaSuccess(AlarmMotionDetectAreaInfo areaInfo);

        void getAlarmAreaFail();

        void saveAlarmAreaSuccess();

        void saveAlarmAreaFail();
    }
}
