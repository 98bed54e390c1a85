package com.videogo.home.vewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraResourceInfo;

/** The NVR page: its title (the NVR's name) and loading state. */
public class NvrResourceGatherVM extends BaseObservable {
    public String gatherName;
    public boolean showLoading;

    /** Titles the page with the NVR's serial until the page sets the device's name. */
    public void convertNvrGatherInfo(CameraResourceInfo resourceInfo) {
        if (resourceInfo != null) {
            setGatherName(resourceInfo.getDeviceSerial());
        }
    }

    @Bindable
    public String getGatherName() {
        return gatherName;
    }

    public void setGatherName(String gatherName) {
        this.gatherName = gatherName;
        notifyPropertyChanged(BR.gatherName);
    }

    @Bindable
    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyPropertyChanged(BR.showLoading);
    }
}
