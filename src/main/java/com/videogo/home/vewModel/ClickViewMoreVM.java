package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;

/** The "view more" row under a group's camera cards; it shows only when cards were left out. */
public class ClickViewMoreVM extends HomePageViewModel {
    public boolean isShow;
    public int cameraListSchema;
    public int groupId;

    public void setClickViewMoreVm(boolean isShow, int cameraListSchema, int groupId) {
        this.isShow = isShow;
        this.cameraListSchema = cameraListSchema;
        this.groupId = groupId;
        notifyPropertyChanged(BR.isShow);
    }

    @Bindable
    public boolean getIsShow() {
        return isShow;
    }

    public int getCameraListSchema() {
        return cameraListSchema;
    }

    public int getGroupId() {
        return groupId;
    }
}
