package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;

/** The close button under the group list; shown when the page's own close button is not. */
public class GroupInfoListCloseItemVM extends HomePageViewModel {
    public boolean isShow = true;

    @Bindable
    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        isShow = show;
        notifyPropertyChanged(BR.isShow);
    }
}
