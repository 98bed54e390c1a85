/*
 * Turns the state of a SearchDeviceVM into the device tab's views: the result list goes to the
 * RecyclerView, and the list and the empty text are shown or hidden. Setting the view model, or a
 * property change it reports through its registered slot, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock. If a relevant bit was
 * set, it rewrites the list, both visibilities and the empty text. The constructor calls
 * invalidateAll, so the first pass runs even before a view model is set.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

/** Binds R.layout.home_page_search_device_layout: the device tab of the search tabs: the devices found, or what was not found. */
public class HomePageSearchDeviceLayoutBindingImpl extends HomePageSearchDeviceLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public HomePageSearchDeviceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views, read by index in the next constructor: 1 is the
        // RecyclerView and 2 is the empty text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public HomePageSearchDeviceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.searchDeviceEmptyTv.setTag(null);
        this.searchDeviceRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x2 alone is enough to pass the 0x3 test in
                // executeBindings, so every view property is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id so the caller knows this layout has no such variable; a
        // value of the wrong type fails the cast.
        if (BR.searchDeviceVm == variableId) {
            setSearchDeviceVm((com.videogo.home.vewModel.SearchDeviceVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchDeviceVm(@Nullable com.videogo.home.vewModel.SearchDeviceVM SearchDeviceVm) {
        // Slot 0 listens to this view model from now on, so its property changes reach
        // onFieldChange and set bit 0x1.
        updateRegistration(0, SearchDeviceVm);
        this.mSearchDeviceVm = SearchDeviceVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchDeviceVm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot i holds variable i; any change of its properties rebinds what depends on it.
        if (localFieldId < 0 || localFieldId >= 1) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model every value keeps its default: a null list, both views GONE and null
        // input text.
        com.videogo.home.vewModel.SearchDeviceVM searchDeviceVm = mSearchDeviceVm;
        java.util.List<com.videogo.home.base.baseviewmodel.ItemViewType> list = null;
        boolean showList = false;
        boolean showEmpty = false;
        java.lang.String inputContent = null;
        if (searchDeviceVm != null) {
            list = searchDeviceVm.getSearchDeviceList();
            showList = searchDeviceVm.getIsShowList();
            showEmpty = searchDeviceVm.getIsShowEmpty();
            inputContent = searchDeviceVm.getInputContent();
        }
        // 0x3 is the view-model bit plus the invalidateAll bit. For example, invalidateAll (0x2)
        // then setSearchDeviceVm (|0x1) leaves 0x3; one pass applies both and leaves 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // The list goes to the tab's own adapter (SearchResourceBindingAdapter keeps one per tab).
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.loadSearchDeviceList(this.searchDeviceRecyclerView, list);
            this.searchDeviceRecyclerView.setVisibility(showList ? View.VISIBLE : View.GONE);
            this.searchDeviceEmptyTv.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.showSearchTabContent(this.searchDeviceEmptyTv, inputContent);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: searchDeviceVm
        0x2L: invalidateAll
    flag mapping end*/
}
