package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraUtil;
import com.videogo.device.DeviceInfoEx;
import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.home.data.CameraCardCloudVideoInfo;
import com.videogo.home.data.CameraCloudStatus;
import com.videogo.home.data.CameraStatus;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;

/**
 * A big camera card of the home page: the camera's cover and status, its name, its tip icons
 * (funcs, folded behind a summary icon when there are several) and its cloud-video strip.
 */
public class DeviceListCameraCardVM extends HomePageViewModel {
    public CameraResourceInfo cameraResourceInfo;
    public CameraInfo cameraInfo;
    public DeviceInfo deviceInfo;
    public CameraInfoEx cameraInfoEx;
    public DeviceInfoEx deviceInfoEx;

    public String deviceName;
    public CameraStatus cameraStatus = new CameraStatus();
    public CameraCloudStatus cameraCloudStatus = new CameraCloudStatus();
    public CameraCardCloudVideoInfo cameraCardCloudVideoInfo = new CameraCardCloudVideoInfo();
    public String cameraCoverShareName;
    public String nvrCamNum;
    public boolean isNvrCover;
    public boolean isShared;
    public boolean isShow = true;
    public boolean isShowRefreshCover;
    public boolean isRefreshCoverComplete;
    public boolean isShowMoreOperationRed;
    public boolean isShowCameraCardCloudVideo;
    public boolean actionStateDrag;

    /** The tip icons (drawables, 0 for none) in fixed slots, a summary icon first when several. */
    public ArrayList<Integer> funcs = new ArrayList<>();
    public int firstFunc;
    public int singleFunc;
    public boolean showSingleFunc;
    public boolean showMoreFunc;
    public boolean expanded;

    public DeviceListCameraCardVM() {
        setItemDecoration();
    }

    public DeviceListCameraCardVM(CameraResourceInfo resourceInfo, CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        this();
        toDeviceListCameraCardVM(resourceInfo, cameraInfo, deviceInfo);
    }

    public void setItemDecoration() {
        setLeft(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 15));
        setRight(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 15));
        setTop(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setBottom(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 10));
    }

    /** Fills the card from the camera's resource, camera and device, and tells bound views. */
    public void toDeviceListCameraCardVM(CameraResourceInfo resourceInfo, CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        this.cameraResourceInfo = resourceInfo;
        this.cameraInfo = cameraInfo;
        this.deviceInfo = deviceInfo;
        this.cameraInfoEx = cameraInfo == null ? null : CameraInfoEx.getInstance(cameraInfo);
        this.deviceInfoEx = deviceInfo == null ? null : DeviceInfoEx.getInstance(deviceInfo);
        this.deviceName = cameraInfo == null ? "" : cameraInfo.getCameraName();
        this.cameraStatus = HomePageUtils.getCameraStatus(cameraInfo, deviceInfo);
        this.cameraCloudStatus = HomePageUtils.getCloudInfo(cameraInfo, deviceInfo);
        this.cameraCardCloudVideoInfo = HomePageUtils.getHomePageCameraCloudVideoInfo(cameraInfo, deviceInfo);
        this.cameraCoverShareName = HomePageUtils.getCameraCoverShareName(cameraInfoEx);
        this.isNvrCover = resourceInfo != null && resourceInfo.getNvrType() == 1;
        this.nvrCamNum = isNvrCover && resourceInfo.getNvrCamInfos() != null
                ? String.valueOf(resourceInfo.getNvrCamInfos().size()) : "";
        this.isShared = cameraInfo != null && cameraInfo.isSharedCamera();
        this.isShow = cameraInfo == null || cameraInfo.getIsShow() == 1;
        this.isShowRefreshCover = deviceInfo != null && deviceInfo.isOnline() && cameraStatus.status == 0
                && CameraUtil.isSupportCapture(deviceInfoEx);
        this.isShowMoreOperationRed = deviceInfo != null && HomePageUtils.isShowMoreOperationRed(deviceInfo, cameraInfo);
        this.isShowCameraCardCloudVideo = HomePageUtils.isShowCameraCardVideo(cameraInfo, deviceInfo);
        setFuncs(HomePageUtils.getVideoFuncs(deviceInfo, cameraInfo), HomePageUtils.getSingleVideoFunc(cameraInfo, deviceInfo));
        notifyChange();
    }

    private void setFuncs(ArrayList<Integer> funcs, int singleFunc) {
        this.funcs = funcs;
        this.singleFunc = singleFunc;
        int tips = 0;
        for (int i = funcs.size() - 5; i >= 0 && i < funcs.size(); i++) {
            if (funcs.get(i) != null && funcs.get(i) != 0) {
                tips++;
            }
        }
        // Six entries mean a summary icon stands first for several tips.
        this.showMoreFunc = funcs.size() > 5;
        this.firstFunc = showMoreFunc ? funcs.get(0) : 0;
        this.showSingleFunc = !showMoreFunc && tips == 1 && singleFunc != 0;
        if (!showMoreFunc) {
            expanded = false;
        }
    }

    /** The same camera as a small card. */
    public DeviceListSmallCameraCardVM toDeviceListSmallCameraCardVM() {
        DeviceListSmallCameraCardVM smallCameraCardVM = new DeviceListSmallCameraCardVM();
        smallCameraCardVM.toDeviceListSmallCameraCardVM(cameraResourceInfo, cameraInfo, deviceInfo);
        return smallCameraCardVM;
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
    public CameraCloudStatus getCameraCloudStatus() {
        return cameraCloudStatus;
    }

    @Bindable
    public CameraCardCloudVideoInfo getCameraCardCloudVideoInfo() {
        return cameraCardCloudVideoInfo;
    }

    public void setCameraCardCloudVideoInfo(CameraCardCloudVideoInfo cameraCardCloudVideoInfo) {
        this.cameraCardCloudVideoInfo = cameraCardCloudVideoInfo;
        notifyPropertyChanged(BR.cameraCardCloudVideoInfo);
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
    public boolean getIsShow() {
        return isShow;
    }

    @Bindable
    public boolean getIsShowRefreshCover() {
        return isShowRefreshCover;
    }

    @Bindable
    public boolean getIsRefreshCoverComplete() {
        return isRefreshCoverComplete;
    }

    /** Set when a new cover was captured, so that the bound cover loads it; cleared once loaded. */
    public void setRefreshCoverComplete(boolean refreshCoverComplete) {
        this.isRefreshCoverComplete = refreshCoverComplete;
        notifyPropertyChanged(BR.isRefreshCoverComplete);
    }

    @Bindable
    public boolean getIsShowMoreOperationRed() {
        return isShowMoreOperationRed;
    }

    /** The cloud-video strip shows when the camera's cloud allows it and no card is being dragged. */
    @Bindable
    public boolean getIsShowCameraCardCloudVideo() {
        return isShowCameraCardCloudVideo && !actionStateDrag;
    }

    @Bindable
    public boolean getActionStateDrag() {
        return actionStateDrag;
    }

    public void setActionStateDrag(boolean actionStateDrag) {
        this.actionStateDrag = actionStateDrag;
        notifyPropertyChanged(BR.actionStateDrag);
        notifyPropertyChanged(BR.isShowCameraCardCloudVideo);
    }

    @Bindable
    public ArrayList<Integer> getFuncs() {
        return funcs;
    }

    @Bindable
    public int getFirstFunc() {
        return firstFunc;
    }

    @Bindable
    public int getSingleFunc() {
        return singleFunc;
    }

    @Bindable
    public boolean isShowSingleFunc() {
        return showSingleFunc;
    }

    @Bindable
    public boolean isShowMoreFunc() {
        return showMoreFunc && !expanded;
    }

    /** The fold icon shows while the tips are unfolded. */
    @Bindable
    public boolean getIsShowPackUpFunc() {
        return showMoreFunc && expanded;
    }

    @Bindable
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(BR.expanded);
        notifyPropertyChanged(BR.showMoreFunc);
        notifyPropertyChanged(BR.isShowPackUpFunc);
    }
}
