package com.videogo.message.filter;

import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.DeviceCameraPair;
import com.videogo.ui.BaseContract;

import java.util.List;

/** Choosing the devices whose messages are shown: the devices' cameras and the user's groups. */
public interface SelectDeviceContract {

    interface View extends BaseContract.View<Presenter> {
        void displayDeviceList(List<DeviceCameraPair> deviceCameras, List<CameraGroup> deviceGroups);
    }

    interface Presenter extends BaseContract.Presenter {
        void getDeviceList();
    }
}
