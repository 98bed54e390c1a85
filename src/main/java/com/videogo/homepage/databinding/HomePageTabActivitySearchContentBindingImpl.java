/*
 * Shows or hides the search page's delete button from the SearchResourceVM's delete flag. The
 * presenter and the view model each own a dirty bit (0x1 and 0x2), and invalidateAll owns 0x4.
 * Setters OR in their bit and request a rebind; executeBindings reads and clears the bits under
 * the lock. Only the view model is registered for property changes, in slot 1, so a change it
 * reports marks bit 0x2 through onFieldChange.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

/** Binds R.layout.home_page_tab_activity_search_content: the search tabs page: its search field and the tabs' pager. */
public class HomePageTabActivitySearchContentBindingImpl extends HomePageTabActivitySearchContentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public HomePageTabActivitySearchContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are collected: index 0, whose tag is cleared, and index 1, the delete button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public HomePageTabActivitySearchContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.searchDelete.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x6 test, so the first pass after construction sets the
                // button's visibility.
                mDirtyFlags = 0x4L;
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
        // Two ids are accepted; any other returns false and changes nothing.
        if (BR.searchResourcePresenter == variableId) {
            setSearchResourcePresenter((com.videogo.home.presenter.SearchResourcePresenter) variable);
        }
        else if (BR.searchResourceVm == variableId) {
            setSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter SearchResourcePresenter) {
        // The presenter is stored without registration, so property changes inside it do not mark
        // this binding dirty.
        this.mSearchResourcePresenter = SearchResourcePresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchResourcePresenter);
        super.requestRebind();
    }

    @Override
    public void setSearchResourceVm(@Nullable com.videogo.home.vewModel.SearchResourceVM SearchResourceVm) {
        // Slot 1 matches bit 1L << 1 = 0x2 in onFieldChange, the same bit this setter sets.
        updateRegistration(1, SearchResourceVm);
        this.mSearchResourceVm = SearchResourceVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchResourceVm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot i holds variable i; any change of its properties rebinds what depends on it.
        if (localFieldId < 0 || localFieldId >= 2) {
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
        com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter = mSearchResourcePresenter;
        com.videogo.home.vewModel.SearchResourceVM searchResourceVm = mSearchResourceVm;
        // 0x6 covers the view-model and invalidateAll bits but not the presenter bit. For example,
        // setting only the presenter leaves 0x1, and 0x1 & 0x6 = 0, so the button keeps its
        // visibility.
        if ((dirtyFlags & 0x6L) != 0) {
            // The delete button shows while there is typed text.
            boolean showDelete = searchResourceVm != null && searchResourceVm.getIsShowDelete();
            // A null view model gives false, which hides the button.
            this.searchDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: searchResourcePresenter
        0x2L: searchResourceVm
        0x4L: invalidateAll
    flag mapping end*/
}
