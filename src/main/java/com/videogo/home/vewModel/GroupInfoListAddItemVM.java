package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.home.presenter.GroupInfoListPresenter;
import com.videogo.homepage.BR;

/** The "add a group" tile at the end of the group list; it takes the size of the group tiles. */
public class GroupInfoListAddItemVM extends HomePageViewModel {
    public float width = 70 * 2;
    public float height = 70 * 2;
    public int columns;

    public int getColumns() {
        return columns;
    }

    /** Sets the column count, then the tile's size from it (GroupInfoListPresenter). */
    public void setColumns(int columns) {
        this.columns = columns;
        GroupInfoListPresenter.getInstance().setGroupInfoItemWidthHeight(this);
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
