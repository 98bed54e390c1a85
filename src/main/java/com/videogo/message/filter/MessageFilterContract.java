package com.videogo.message.filter;

import com.videogo.model.v3.device.DeviceCameraPair;
import com.videogo.model.v3.message.AlarmTagInfo;
import com.videogo.ui.BaseContract;

import java.util.Calendar;
import java.util.List;

/** The message filter: the alarm tags, the devices' cameras and the last days to choose from. */
public interface MessageFilterContract {

    interface View extends BaseContract.View<Presenter> {
        void displayFilterList(List<AlarmTagInfo> alarmTagInfos, List<DeviceCameraPair> deviceCameras, List<Calendar> days);

        void getFilterListFailed();
    }

    interface Presenter extends BaseContract.Presenter {
        void getFilterList();
    }
}
