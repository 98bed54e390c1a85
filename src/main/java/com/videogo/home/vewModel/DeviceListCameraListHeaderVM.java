package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraInfo;

import java.util.List;

/**
 * The header above a group's camera cards: its title and camera count, the card layout
 * (1 big, 2 small) that its button switches, and whether a long press may sort the areas.
 */
public class DeviceListCameraListHeaderVM extends HomePageViewModel {
    public String title = "\u6444\u50cf\u673a";
    public int cameraNum;
    public String cameraNumDesc;
    public int cameraVMNum;
    public int cameraListSchema;
    public boolean isLongClickAble;
    public int groupId;
    public CameraInfo firstCameraInfo;

    /** Takes the group's cards, their layout and whether the group also holds smart devices. */
    public void setCameraCardVMS(List<DeviceListCameraCardVM> cameraCardVMS, int cameraListSchema, boolean isCameraAndSmartDeviceGroup) {
        this.cameraVMNum = cameraCardVMS == null ? 0 : cameraCardVMS.size();
        this.cameraNum = cameraVMNum;
        this.cameraNumDesc = "(" + cameraNum + ")";
        this.cameraListSchema = cameraListSchema;
        this.isLongClickAble = isCameraAndSmartDeviceGroup;
        this.firstCameraInfo = null;
        if (cameraCardVMS != null) {
            for (DeviceListCameraCardVM cardVM : cameraCardVMS) {
                if (cardVM.cameraInfo != null) {
                    this.firstCameraInfo = cardVM.cameraInfo;
                    if (cardVM.cameraResourceInfo != null) {
                        this.groupId = cardVM.cameraResourceInfo.getGroupId();
                    }
                    break;
                }
            }
        }
        notifyChange();
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public int getCameraNum() {
        return cameraNum;
    }

    @Bindable
    public String getCameraNumDesc() {
        return cameraNumDesc;
    }

    @Bindable
    public int getCameraVMNum() {
        return cameraVMNum;
    }

    @Bindable
    public int getCameraListSchema() {
        return cameraListSchema;
    }

    @Bindable
    public boolean getIsLongClickAble() {
        return isLongClickAble;
    }

    @Bindable
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
        notifyPropertyChanged(BR.groupId);
    }

    public CameraInfo getFirstCameraInfo() {
        return firstCameraInfo;
    }
}
