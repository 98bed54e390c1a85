package com.videogo.home.vewModel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.homepage.BR;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The group list page: a tile for each of the user's groups (in the order the user keeps), an
 * "add" tile and a close row. Up to four tiles sit two to a row, more sit three to a row.
 */
public class GroupListInfoVM extends BaseObservable {
    public static final int MAX_TWO_COLUMN_TILES = 4;

    /** The groups shown, in the order of their tiles in data. */
    public List<CameraGroupWrapper> cameraGroups = new ArrayList<>();
    public List<ItemViewType> data = new ArrayList<>();
    public boolean isShowCloseBtn;
    public int listHorizontalMargin;

    /** Fills the tiles from the groups; the default group (all devices) has none. */
    public void setCameraGroupWrapper(List<CameraGroupWrapper> groups) {
        cameraGroups.clear();
        data.clear();
        if (groups != null) {
            for (CameraGroupWrapper group : groups) {
                if (group != null && group.getId() != CameraGroupWrapper.DEFAULT_GROUP_ID) {
                    cameraGroups.add(group);
                }
            }
        }
        int columns = cameraGroups.size() + 1 <= MAX_TWO_COLUMN_TILES ? 2 : 3;
        for (CameraGroupWrapper group : cameraGroups) {
            GroupInfoListItemVM item = new GroupInfoListItemVM();
            item.setGroupInfoListItemVM(group.getCameraGroup());
            item.setColumns(columns);
            data.add(item);
        }
        GroupInfoListAddItemVM addItem = new GroupInfoListAddItemVM();
        addItem.setColumns(columns);
        data.add(addItem);
        data.add(new GroupInfoListCloseItemVM());
        Context context = LocalInfo.getInstance().getContext();
        setListHorizontalMargin(CommonUtils.dip2px(context, columns == 2 ? 40 : 15));
        setIsShowCloseBtn(false);
    }

    @Bindable
    public boolean getIsShowCloseBtn() {
        return isShowCloseBtn;
    }

    public void setIsShowCloseBtn(boolean showCloseBtn) {
        isShowCloseBtn = showCloseBtn;
        notifyPropertyChanged(BR.isShowCloseBtn);
    }

    @Bindable
    public int getListHorizontalMargin() {
        return listHorizontalMargin;
    }

    public void setListHorizontalMargin(int listHorizontalMargin) {
        this.listHorizontalMargin = listHorizontalMargin;
        notifyPropertyChanged(BR.listHorizontalMargin);
    }
}
