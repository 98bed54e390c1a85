package com.videogo.home.vewModel;

import android.content.Context;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.home.data.CameraStatus;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LocalInfo;

/**
 * One row of a search result: a camera, an AI resource or a group whose name holds the searched
 * text. searchResourceType tells them apart (1 camera, 2 AI resource, 3 group); searchType is the
 * screen that shows the row (0 the search page over the home page, 1 and 2 the device and group
 * tabs).
 */
public class SearchResourceListItemVM extends HomePageViewModel {

    public static final int RESOURCE_TYPE_CAMERA = 1;
    public static final int RESOURCE_TYPE_AI = 2;
    public static final int RESOURCE_TYPE_GROUP = 3;

    /** The CameraResourceInfo, AiResourceInfo or CameraGroupWrapper that the row shows. */
    public Object resource;
    public String name;
    public String subName;
    public String searchContent;
    public int searchResourceType;
    public int searchType;
    public boolean isOffline;
    public String offlineDesc;
    public boolean showIconBg;

    /** What a row of an offline device says; empty for a device that is online. */
    public static String getOfflineDesc(DeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.isOnline()) {
            return "";
        }
        if (deviceInfo != null) {
            CameraStatus status = HomePageUtils.getCameraStatus(null, deviceInfo);
            if (status.statusDesc != null) {
                return status.statusDesc;
            }
        }
        Context context = LocalInfo.getInstance().getContext();
        return context != null ? context.getString(R.string.home_search_offline) : "";
    }

    public Object getResource() {
        return resource;
    }

    public void setResource(Object resource) {
        this.resource = resource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Bindable
    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
        notifyPropertyChanged(BR.subName);
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Bindable
    public int getSearchResourceType() {
        return searchResourceType;
    }

    public void setSearchResourceType(int searchResourceType) {
        this.searchResourceType = searchResourceType;
        notifyPropertyChanged(BR.searchResourceType);
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    @Bindable
    public boolean getIsOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
        notifyPropertyChanged(BR.isOffline);
    }

    @Bindable
    public String getOfflineDesc() {
        return offlineDesc;
    }

    public void setOfflineDesc(String offlineDesc) {
        this.offlineDesc = offlineDesc;
        notifyPropertyChanged(BR.offlineDesc);
    }

    @Bindable
    public boolean isShowIconBg() {
        return showIconBg;
    }

    public void setShowIconBg(boolean showIconBg) {
        this.showIconBg = showIconBg;
        notifyPropertyChanged(BR.showIconBg);
    }
}
