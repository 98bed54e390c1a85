package com.videogo.add.center;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseContract;

import java.util.Map;

public class AutoWifiConnectingContract {

    /** The services a newly added device can be given in the last step. */
    public enum ServiceOpt {
        OPEN_CLOUD_SERVICE,
        OPEN_FACE_SERVICE,
        OPEN_SMART_DISTRIBUTION
    }

    public interface View extends BaseContract.View<Presenter> {

        /** Which of the asked services were enabled; null when the whole request failed. */
        void onEnableServiceResult(Map<ServiceOpt, Boolean> serviceOpt);

        void onCheckFaceserviceFreeopenSuccess(boolean isFree);

        void onCheckFaceserviceFreeopenFailed(VideoGoNetSDKException e);

        /** Whether the device came back online after its wifi was set from the settings. */
        void onOfflineWifiConfigFinished(boolean success);
    }

    public interface Presenter extends BaseContract.Presenter {

        void enableService(DeviceInfo deviceInfo, Map<ServiceOpt, Boolean> serviceOptions);

        void checkFreeopen(String deviceSerial, int catEyeIndexCode);

        void getDeviceStatus(DeviceInfo deviceInfo);
    }
}
