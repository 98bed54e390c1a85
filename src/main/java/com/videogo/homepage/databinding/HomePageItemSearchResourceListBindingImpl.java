/*
 * Binds a search-result row: a SearchResourceListItemVM decides which of two cover frames shows,
 * along with the icon, icon background, name, sub-name and offline label, and a
 * SearchResourcePresenter receives row clicks. Setters and property changes set bits in dirtyFlags
 * and request a rebind. executeBindings takes a snapshot of the bits, clears them under the lock,
 * derives visibility values for the dirty properties, and then touches only the matching views.
 * Bit 0x80 is the full-rebind state set at construction, and row clicks come back through one
 * OnClickListener to _internalCallbackOnClick.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageItemSearchResourceListBindingImpl extends HomePageItemSearchResourceListBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings finds all eight views through their binding tags.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * The only click listener, with source id 1. It is attached to the root on a full rebind.
     */
    @Nullable
    public final View.OnClickListener mCallback33;

    /**
     * mapBindings fills an array of 8 slots, indices 0 to 7, which the other constructor casts to
     * typed views.
     */
    public HomePageItemSearchResourceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public HomePageItemSearchResourceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, is used for the item. Each cast must match the view type
        // tagged at indices 1 to 7 in the layout.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.videogo.widget.common.RoundImageView) bindings[3]
            , (com.videogo.widget.common.RoundImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to locate each view.
        this.searchCoverFl.setTag(null);
        this.searchCoverFlRn.setTag(null);
        this.searchResourceIcn.setTag(null);
        this.searchResourceIcnBg.setTag(null);
        this.searchResourceName.setTag(null);
        this.searchResourceOffline.setTag(null);
        this.searchResourceSubName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Starts with only the full-rebind bit set, so the first pass sets every view and attaches
        // the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags. Every apply mask below (0x80, 0x85, 0x81, 0x89, 0x91,
                // 0xa1, 0xc1) contains 0x80.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 from setPresenter, which affects no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.videogo.home.presenter.SearchResourcePresenter) variable);
        }
        else if (BR.searchResourceItem == variableId) {
            setSearchResourceItem((com.videogo.home.vewModel.SearchResourceListItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setSearchResourceItem(@Nullable com.videogo.home.vewModel.SearchResourceListItemVM SearchResourceItem) {
        // Moves slot 0's property listener to the new item and sets 0x1. Bit 0x1 is in every value
        // mask, so all item-derived views refresh.
        updateRegistration(0, SearchResourceItem);
        this.mSearchResourceItem = SearchResourceItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchResourceItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. A true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((com.videogo.home.vewModel.SearchResourceListItemVM) object, fieldId);
        }
        return false;
    }
    /**
     * Each observed property gets its own bit. BR._all is treated like replacing the item.
     * Property ids not listed here return false and cause no rebind.
     */
    public final boolean handleFieldChange(com.videogo.home.vewModel.SearchResourceListItemVM searchResourceItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.searchResourceType) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showIconBg) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.offlineDesc) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.isOffline) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.subName) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. Changes that land mid-pass
        // set new bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int searchResourceItemGetSearchResourceType = 0;
        int searchFlRnAndroidVisibilityToCheckSearchCoverFlRnAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        com.videogo.home.vewModel.SearchResourceListItemVM searchResourceItem = mSearchResourceItem;
        boolean searchResourceItemIsOffline = false;
        int isShowBgAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        boolean searchResourceItemIsShowIconBg = false;
        int isShowOffLineAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        boolean isShowBg = false;
        int searchCoverFlAndroidVisibilityToCheckSearchCoverFlAndroidVisibilityGONEAndroidVisibilityVISIBLE = 0;
        java.lang.String searchResourceItemOfflineDesc = null;
        java.lang.String searchResourceItemSubName = null;

        // 0xfd excludes only 0x2, so a presenter-only change skips all reads.
        if ((dirtyFlags & 0xfdL) != 0) {


            // 0x85 = full rebind | searchResourceType | item. Type 2 makes searchCoverFl INVISIBLE
            // (it keeps its space) and searchCoverFlRn VISIBLE. Any other type, including the 0
            // used when the item is null, does the reverse.
            if ((dirtyFlags & 0x85L) != 0) {
                if (searchResourceItem != null) {
                    // read searchResourceItem.searchResourceType
                    searchResourceItemGetSearchResourceType = searchResourceItem.getSearchResourceType();
                }
                // read searchResourceItem.searchResourceType == 2
                isShowBg = searchResourceItemGetSearchResourceType == 2;
                if((dirtyFlags & 0x85L) != 0) {
                    if(isShowBg) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read searchResourceItem.searchResourceType == 2 ? View.INVISIBLE : View.VISIBLE
                    searchCoverFlAndroidVisibilityToCheckSearchCoverFlAndroidVisibilityGONEAndroidVisibilityVISIBLE = ((isShowBg) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read searchResourceItem.searchResourceType == 2 ? View.VISIBLE : View.INVISIBLE
                    searchFlRnAndroidVisibilityToCheckSearchCoverFlRnAndroidVisibilityVISIBLEAndroidVisibilityGONE = ((isShowBg) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0xa1 = full rebind | isOffline | item. true gives VISIBLE. false or a null item
            // gives GONE, so the label takes no space.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (searchResourceItem != null) {
                    // read searchResourceItem.isOffline
                    searchResourceItemIsOffline = searchResourceItem.getIsOffline();
                }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(searchResourceItemIsOffline) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read searchResourceItem.isOffline ? View.VISIBLE : View.GONE
                    isShowOffLineAndroidVisibilityVISIBLEAndroidVisibilityGONE = ((searchResourceItemIsOffline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With a null item the sub-name stays null.
            if (((dirtyFlags & 0xc1L) != 0) && (searchResourceItem != null)) {
                    // read searchResourceItem.subName
                    searchResourceItemSubName = searchResourceItem.getSubName();
            }
            // 0x89 = full rebind | showIconBg | item. The value is read through isShowIconBg().
            // The background is VISIBLE when it returns true and GONE otherwise, including for a
            // null item.
            if ((dirtyFlags & 0x89L) != 0) {
                if (searchResourceItem != null) {
                    // read searchResourceItem.isShowIconBg
                    searchResourceItemIsShowIconBg = searchResourceItem.isShowIconBg();
                }
                if((dirtyFlags & 0x89L) != 0) {
                    if(searchResourceItemIsShowIconBg) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read searchResourceItem.isShowIconBg ? View.VISIBLE : View.GONE
                    isShowBgAndroidVisibilityVISIBLEAndroidVisibilityGONE = ((searchResourceItemIsShowIconBg) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x91 = full rebind | offlineDesc | item. The text stays null for a null item.
            if (((dirtyFlags & 0x91L) != 0) && (searchResourceItem != null)) {
                    // read searchResourceItem.offlineDesc
                    searchResourceItemOfflineDesc = searchResourceItem.getOfflineDesc();
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback33);
        }
        // Both frames are set from the same flag, so exactly one of them is VISIBLE and the other
        // INVISIBLE.
        if ((dirtyFlags & 0x85L) != 0) {

            this.searchCoverFl.setVisibility(searchCoverFlAndroidVisibilityToCheckSearchCoverFlAndroidVisibilityGONEAndroidVisibilityVISIBLE);
            this.searchCoverFlRn.setVisibility(searchFlRnAndroidVisibilityToCheckSearchCoverFlRnAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
        // 0x81 fires only on a full rebind, a replaced item or BR._all, never on a single property
        // change. These adapters receive the whole item, with false for the name view and true for
        // the sub-name view.
        if ((dirtyFlags & 0x81L) != 0) {

            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.setSearchResourceIcn(this.searchResourceIcn, searchResourceItem);
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.setSearchName(this.searchResourceName, searchResourceItem, false);
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.setSearchName(this.searchResourceSubName, searchResourceItem, true);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.searchResourceIcnBg.setVisibility(isShowBgAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
        // Text and visibility of the offline label use separate bits, so a description change does
        // not touch its visibility.
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchResourceOffline, searchResourceItemOfflineDesc);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.searchResourceOffline.setVisibility(isShowOffLineAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
        // In a pass where both 0x81 and 0xc1 are set, this setText runs after the setSearchName
        // call on the same view, so the plain subName is applied last.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchResourceSubName, searchResourceItemSubName);
        }
    }
    /**
     * sourceId is not consulted, because only one listener routes here. Nothing happens while the
     * presenter is null, and the item is passed even when null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        com.videogo.home.presenter.SearchResourcePresenter presenter = mPresenter;
        com.videogo.home.vewModel.SearchResourceListItemVM searchResourceItem = mSearchResourceItem;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onItemClick(callbackArg_0, searchResourceItem);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: searchResourceItem
        0x2L: presenter
        0x4L: searchResourceItem.searchResourceType
        0x8L: searchResourceItem.showIconBg
        0x10L: searchResourceItem.offlineDesc
        0x20L: searchResourceItem.isOffline
        0x40L: searchResourceItem.subName
        0x80L: full rebind
        0x100L / 0x200L: searchResourceItem.isShowIconBg false / true
        0x400L, 0x4000L / 0x800L, 0x8000L: searchResourceItem.searchResourceType == 2 false / true
        0x1000L / 0x2000L: searchResourceItem.isOffline false / true
    flag mapping end*/
}
