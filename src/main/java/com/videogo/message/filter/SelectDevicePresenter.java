/*
 * Builds the device picker's data off the main thread. For each locally stored camera group, it
 * loads that group's devices and turns each one into device/camera pairs tagged with the group id.
 * It then posts the pairs and the groups to the view on the main thread.
 */
package com.videogo.message.filter;

import android.os.Handler;
import android.os.Looper;

import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCameraPair;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class SelectDevicePresenter extends BasePresenter implements SelectDeviceContract.Presenter {
    public SelectDeviceContract.View view;
    public Handler                   handler;

    public SelectDevicePresenter(SelectDeviceContract.View view) {
        this.view = view;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void getDeviceList() {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                // Pairs are appended group by group. If a device is returned for several groups,
                // it is added once per group, each time with that group's id.
                List<DeviceCameraPair> pairs = new ArrayList<>();
                List<CameraGroup> cameraGroups = CameraGroupRepository.getCameraGroup().local();
                for (CameraGroup cameraGroup:cameraGroups){
                    List<DeviceInfo> deviceInfos = DeviceRepository.getDevice(cameraGroup.getId(),
                            new DeviceDataSource.DeviceFilter[0]).local();
                    for (DeviceInfo device:deviceInfos){
                        List<CameraInfo> cameraInfos = device.getCameraInfos();
                        // This follows the same rule as the filter screen: a device with no
                        // cameras yields one pair with a null camera, and only cameras with a
                        // channel number above zero are kept.
                        if (null == cameraInfos || cameraInfos.size() == 0) {
                            DeviceCameraPair pair = new DeviceCameraPair(device, null);
                            pair.setGroupId(cameraGroup.getId());
                            pairs.add(pair);
                        } else {
                            for (CameraInfo cameraInfo : cameraInfos) {
                                if (cameraInfo.getChannelNo() > 0) {
                                    DeviceCameraPair pair = new DeviceCameraPair(device, cameraInfo);
                                    pair.setGroupId(cameraGroup.getId());
                                    pairs.add(pair);
                                }
                            }
                        }
                    }
                }
                // The same cameraGroups list that was used to build the pairs is delivered
                // alongside them in a single post.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.displayDeviceList(pairs, cameraGroups);

                    }
                });
            }
        });
    }
}
