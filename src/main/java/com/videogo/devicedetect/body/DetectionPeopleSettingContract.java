package com.videogo.devicedetect.body;

import com.videogo.ui.BaseContract;

/** The people detection setting screen and its presenter, which turns the device's switches on or off. */
public class DetectionPeopleSettingContract {

    public interface View extends BaseContract.View {

        /** The device took the switch of this type (event type) to this status (1 on, 0 off). */
        void switchDeviceStatusSuccess(int eventType, int status);
    }

    public interface Presenter extends BaseContract.Presenter {

        void switchDeviceStatus(String serial, int channelNo, int status, int type);
    }
}
