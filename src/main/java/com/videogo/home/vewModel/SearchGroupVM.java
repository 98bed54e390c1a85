/*
 * Mirrors the device tab's state holder for the group tab, with the same four bindable properties
 * and the same setter pattern of storing a value and then firing its BR id. The caller sets
 * showing the list and showing the empty message separately; this class never flips one when the
 * other changes.
 */
package com.videogo.home.vewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.homepage.BR;

import java.util.List;

/**
 * The state of the search page's group tab: the rows found, the searched text, and whether
 * the list or the "nothing found" message shows.
 */
public class SearchGroupVM extends BaseObservable {

    /**
     * Stays null until setSearchGroupList is first called.
     */
    public List<ItemViewType> searchGroupList;

    public String inputContent;

    public boolean isShowList;

    public boolean isShowEmpty;

    @Bindable
    public List<ItemViewType> getSearchGroupList() {
        return searchGroupList;
    }

    /**
     * Stores the reference, not a copy. Editing the list afterwards notifies nothing, so set a new
     * list to redraw the group rows.
     */
    public void setSearchGroupList(List<ItemViewType> searchGroupList) {
        this.searchGroupList = searchGroupList;
        notifyPropertyChanged(BR.searchGroupList);
    }

    @Bindable
    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
        notifyPropertyChanged(BR.inputContent);
    }

    @Bindable
    public boolean getIsShowList() {
        return isShowList;
    }

    public void setShowList(boolean showList) {
        isShowList = showList;
        notifyPropertyChanged(BR.isShowList);
    }

    @Bindable
    public boolean getIsShowEmpty() {
        return isShowEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        isShowEmpty = showEmpty;
        notifyPropertyChanged(BR.isShowEmpty);
    }
}
