/*
 * Holds the bindable state of one entry in a group list: its display name, an icon resource name,
 * whether it is the current group, and its size. setGroupInfoListItemVM fills these from a
 * CameraGroup, and setColumns hands the item to GroupInfoListPresenter to compute its dimensions.
 */
package com.videogo.home.vewModel;

import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.home.presenter.GroupInfoListPresenter;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraGroup;

public class GroupInfoListItemVM extends HomePageViewModel {
    public String groupName;
    public String groupIcn;

    public boolean isCurrentGroup;

    /**
     * Default size of 140 in both directions, used until a column count is applied.
     */
    public float width = 70 * 2;
    public float height = 70 * 2;

    public int columns;

    public CameraGroup cameraGroup;

    public GroupInfoListItemVM(){
    }

    /**
     * A null group only clears cameraGroup; the bound fields keep their previous values. An entry
     * is marked current only when the first group is not the selected one and its id equals
     * CameraGroupHelper's current group id.
     */
    public void setGroupInfoListItemVM(CameraGroup cameraGroup){
        this.cameraGroup = cameraGroup;
        if (cameraGroup != null){
            setGroupName(cameraGroup.getName());
            if (!HomePageUtils.isFirstGroupSelected() && cameraGroup.getId() == CameraGroupHelper.INSTANCE.getCurrentGroupId()){
                setIsCurrentGroup(true);
            } else {
                setIsCurrentGroup(false);
            }
            // Example: an empty icon yields "home_nor", and an icon "office" yields "office_nor".
            String icn = TextUtils.isEmpty(cameraGroup.getIcon()) ? "home" : cameraGroup.getIcon();
            icn += "_nor";
            setGroupIcn(icn);
        }
    }

    public int getColumns() {
        return columns;
    }
    /**
     * columns is stored before the presenter call, so the presenter reads the new value from this
     * item.
     */
    public void setColumns(int columns) {
        this.columns = columns;
        GroupInfoListPresenter.getInstance().setGroupInfoItemWidthHeight(this);
    }
    @Bindable
    public String getGroupName() {
        return groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
        notifyPropertyChanged(BR.groupName);
    }

    @Bindable
    public String getGroupIcn() {
        return groupIcn;
    }

    public void setGroupIcn(String groupIcn) {
        this.groupIcn = groupIcn;
        notifyPropertyChanged(BR.groupIcn);
    }

    @Bindable
    public boolean getIsCurrentGroup() {
        return isCurrentGroup;
    }

    public void setIsCurrentGroup(boolean currentGroup) {
        isCurrentGroup = currentGroup;
        notifyPropertyChanged(BR.isCurrentGroup);
    }

    @Bindable
    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        notifyPropertyChanged(BR.width);
    }

    @Bindable
    public float getHeight() {
        return height;
    }
    public void setHeight(float height) {
        this.height = height;
        notifyPropertyChanged(BR.height);
    }
}
