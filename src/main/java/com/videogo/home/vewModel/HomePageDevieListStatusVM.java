package com.videogo.home.vewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraGroup;

/**
 * Which of its states a group's device list shows: loading, the load error, the empty group (with
 * the add-device tip when the user may add one) or the list. Exactly one of them shows at a time.
 */
public class HomePageDevieListStatusVM extends BaseObservable {
    public boolean isShowLoading;
    public boolean isShowError;
    public boolean isShowEmpty;
    public boolean isShowAdd;
    public boolean isShowList;
    public boolean isFirstGroup;
    /** An empty first group shows the no-device advert. */
    public boolean isShowNoDeviceAd;
    public CameraGroup cameraGroup;

    @Bindable
    public boolean getIsShowLoading() {
        return isShowLoading;
    }

    @Bindable
    public boolean getIsShowError() {
        return isShowError;
    }

    @Bindable
    public boolean getIsShowEmpty() {
        return isShowEmpty;
    }

    @Bindable
    public boolean getIsShowAdd() {
        return isShowAdd;
    }

    @Bindable
    public boolean getIsShowList() {
        return isShowList;
    }

    @Bindable
    public boolean getIsFirstGroup() {
        return isFirstGroup;
    }

    public CameraGroup getCameraGroup() {
        return cameraGroup;
    }

    public void setCameraGroup(CameraGroup cameraGroup) {
        this.cameraGroup = cameraGroup;
    }

    public void setFirstGroup(boolean firstGroup) {
        this.isFirstGroup = firstGroup;
        notifyPropertyChanged(BR.isFirstGroup);
    }

    /** The no-device advert shows on the empty first group only. */
    public void setShowNoDeviceAd() {
        this.isShowNoDeviceAd = isFirstGroup && isShowEmpty;
        notifyPropertyChanged(BR.showNoDeviceAd);
    }

    private void show(boolean loading, boolean error, boolean empty, boolean list) {
        isShowLoading = loading;
        isShowError = error;
        isShowEmpty = empty;
        isShowList = list;
        notifyPropertyChanged(BR.isShowLoading);
        notifyPropertyChanged(BR.isShowError);
        notifyPropertyChanged(BR.isShowEmpty);
        notifyPropertyChanged(BR.isShowList);
    }

    public void showLoading() {
        show(true, false, false, false);
        setShowNoDeviceAd();
    }

    public void showError() {
        show(false, true, false, false);
        setShowNoDeviceAd();
    }

    /** The group has no device; showAdd offers the add-device tip. */
    public void showEmpty(boolean showAdd) {
        isShowAdd = showAdd;
        notifyPropertyChanged(BR.isShowAdd);
        show(false, false, true, false);
        setShowNoDeviceAd();
    }

    public void showList() {
        show(false, false, false, true);
        setShowNoDeviceAd();
    }
}
