/*
 * Holds the observable state of a resource search screen for data binding: the result rows, the
 * typed text, and flags that pick which of the list, empty state, history and delete control are
 * shown. Each setter stores its value and calls notifyPropertyChanged with the matching BR id, so
 * bound views re-read the @Bindable getter. Assigning the public fields directly changes the value
 * without notifying any view.
 */
package com.videogo.home.vewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.homepage.BR;

import java.util.List;

public class SearchResourceVM extends BaseObservable {

    public List<ItemViewType> searchResourceList;

    public boolean isShowList;

    public boolean isShowEmpty;

    public boolean isShowHistory;

    public String inputContent;

    public boolean isShowDelete;

    @Bindable
    public String getInputContent() {
        return inputContent;
    }

    @Bindable
    public boolean getIsShowDelete() {
        return isShowDelete;
    }

    @Bindable
    public boolean getIsShowEmpty() {
        return isShowEmpty;
    }

    @Bindable
    public boolean getIsShowHistory() {
        return isShowHistory;
    }

    @Bindable
    public boolean getIsShowList() {
        return isShowList;
    }

    @Bindable
    public List<ItemViewType> getSearchResourceList() {
        return searchResourceList;
    }


    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
        notifyPropertyChanged(BR.inputContent);
    }

    public void setIsShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
        notifyPropertyChanged(BR.isShowDelete);
    }

    public void setSearchResourceList(List<ItemViewType> searchResourceList) {
        this.searchResourceList = searchResourceList;
        notifyPropertyChanged(BR.searchResourceList);
    }

    /**
     * The show flags are independent booleans; nothing here keeps list, empty and history
     * exclusive, so callers must set each one they need.
     */
    public void setShowEmpty(boolean showEmpty) {
        isShowEmpty = showEmpty;
        notifyPropertyChanged(BR.isShowEmpty);
    }

    public void setShowHistory(boolean showHistory) {
        isShowHistory = showHistory;
        notifyPropertyChanged(BR.isShowHistory);
    }

    public void setShowList(boolean showList) {
        isShowList = showList;
        notifyPropertyChanged(BR.isShowList);
    }


}
