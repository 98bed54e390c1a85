package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraUtil;
import com.videogo.device.DeviceInfoEx;
import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.home.data.CameraStatus;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

/**
 * A small camera card of the home page (two to a row): cover and status, name and the one tip
 * icon that matters most (func).
 */
public class DeviceListSmallCameraCardVM extends HomePageViewModel {
    public CameraResourceInfo cameraResourceInfo;
    public CameraInfo cameraInfo;
    public DeviceInfo deviceInfo;
    public CameraInfoEx cameraInfoEx;
    public DeviceInfoEx deviceInfoEx;

    public String deviceName;
    public CameraStatus cameraStatus = new CameraStatus();
    public String cameraCoverShareName;
    public String nvrCamNum;
    public boolean isNvrCover;
    public boolean isShared;
    public boolean isShowRefreshCover;
    public boolean isRefreshCoverComplete;
    public boolean isShowMoreOperationRed;
    public boolean fisheyeMode;
    public int func;

    public DeviceListSmallCameraCardVM() {
        setItemDecoration();
    }

    public void setItemDecoration() {
        setLeft(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setRight(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setTop(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setBottom(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setLeftMargin(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 10));
        setRightMargin(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 10));
    }

    /** Fills the card from the camera's resource, camera and device, and tells bound views. */
    public void toDeviceListSmallCameraCardVM(CameraResourceInfo resourceInfo, CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        this.cameraResourceInfo = resourceInfo;
        this.cameraInfo = cameraInfo;
        this.deviceInfo = deviceInfo;
        this.cameraInfoEx = cameraInfo == null ? null : CameraInfoEx.getInstance(cameraInfo);
        this.deviceInfoEx = deviceInfo == null ? null : DeviceInfoEx.getInstance(deviceInfo);
        this.deviceName = cameraInfo == null ? "" : cameraInfo.getCameraName();
        this.cameraStatus = HomePageUtils.getCameraStatus(cameraInfo, deviceInfo, false);
        this.cameraCoverShareName = HomePageUtils.getCameraCoverShareName(cameraInfoEx);
        this.isNvrCover = resourceInfo != null && resourceInfo.getNvrType() == 1;
        this.nvrCamNum = isNvrCover && resourceInfo.getNvrCamInfos() != null
                ? String.valueOf(resourceInfo.getNvrCamInfos().size()) : "";
        this.isShared = cameraInfo != null && cameraInfo.isSharedCamera();
        this.isShowRefreshCover = deviceInfo != null && deviceInfo.isOnline() && cameraStatus.status == 0
                && CameraUtil.isSupportCapture(deviceInfoEx);
        this.isShowMoreOperationRed = deviceInfo != null && HomePageUtils.isShowMoreOperationRed(deviceInfo, cameraInfo);
        this.fisheyeMode = HomePageUtils.isFisheyeMode(deviceInfo);
        this.func = HomePageUtils.getSingleVideoFunc(cameraInfo, deviceInfo);
        notifyChange();
    }

    /** The same camera as a big card. */
    public DeviceListCameraCardVM toDeviceListCameraCardVM() {
        return new DeviceListCameraCardVM(cameraResourceInfo, cameraInfo, deviceInfo);
    }

    @Bindable
    public String getDeviceName() {
        return deviceName;
    }

    @Bindable
    public CameraStatus getCameraStatus() {
        return cameraStatus;
    }

    @Bindable
    public String getCameraCoverShareName() {
        return cameraCoverShareName;
    }

    @Bindable
    public String getNvrCamNum() {
        return nvrCamNum;
    }

    @Bindable
    public boolean getIsNvrCover() {
        return isNvrCover;
    }

    @Bindable
    public boolean getIsShared() {
        return isShared;
    }

    @Bindable
    public boolean getIsShowRefreshCover() {
        return isShowRefreshCover;
    }

    @Bindable
    public boolean getIsRefreshCoverComplete() {
        return isRefreshCoverComplete;
    }

    public void setRefreshCoverComplete(boolean refreshCoverComplete) {
        this.isRefreshCoverComplete = refreshCoverComplete;
        notifyPropertyChanged(BR.isRefreshCoverComplete);
    }

    @Bindable
    public boolean getIsShowMoreOperationRed() {
        return isShowMoreOperationRed;
    }

    @Bindable
    public boolean isFisheyeMode() {
        return fisheyeMode;
    }

    @Bindable
    public int getFunc() {
        return func;
    }
}
