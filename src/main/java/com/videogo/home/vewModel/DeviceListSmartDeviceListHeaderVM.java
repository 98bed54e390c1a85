/*
 * Holds the header's title, its long-press flag and its group id as bindable properties. Each
 * setter stores the value and then fires that property's data-binding id, so a bound layout reads
 * the getter again.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;

/** The header above a group's smart-device cards; a long press sorts the areas when both kinds exist. */
public class DeviceListSmartDeviceListHeaderVM extends HomePageViewModel {
    /**
     * These fields are public, so writing one directly skips notifyPropertyChanged, and a bound
     * view keeps showing the old value until a setter runs or the view is bound again.
     */
    public String title;
    public boolean isLongClickAble;
    public int groupId;

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public boolean getIsLongClickAble() {
        return isLongClickAble;
    }

    public void setLongClickAble(boolean longClickAble) {
        this.isLongClickAble = longClickAble;
        notifyPropertyChanged(BR.isLongClickAble);
    }

    @Bindable
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
        notifyPropertyChanged(BR.groupId);
    }
}
