/*
 * Binds a ratio-sized add-group tile to a GroupInfoListAddItemVM and a
 * GroupInfoListClickPresenter. Changes to the view model's width and height set dirty bits.
 * executeBindings then passes both values to HomePageBindingAdapter.setRatio on the root
 * RatioRelativeLayout. A single click listener on the root forwards to onAddGroupClick when a
 * presenter is set.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageGroupInfoListAddItemBindingImpl extends HomePageGroupInfoListAddItemBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The group_add_im image has no expressions but is kept at bindings slot 1 and handed to
        // the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.videogo.homepage.R.id.group_add_im, 1);
    }
    // views
    @NonNull
    public final com.videogo.widget.ratioview.RatioRelativeLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback46;
    // dirty flags
    public long mDirtyFlags = -1L;

    public HomePageGroupInfoListAddItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public HomePageGroupInfoListAddItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable local field, 0, for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (com.videogo.widget.ratioview.RatioRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit layout: 0x1 view model, 0x2 presenter, 0x4 height, 0x8 width, 0x10 full rebind. Setting
     * only 0x10 still matches the 0x1d mask, so the listener and the ratio are both reapplied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.GroupInfoListClickPresenter) variable);
        }
        else if (BR.groupInfoListAddItem == variableId) {
            setGroupInfoListAddItem((com.videogo.home.vewModel.GroupInfoListAddItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is outside every mask, so a new presenter changes no view; the click handler reads
     * mClickPresenter at click time.
     */
    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.GroupInfoListClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    /**
     * Registers the new model under local field 0 so that its height and width notifications reach
     * onChangeGroupInfoListAddItem.
     */
    @Override
    public void setGroupInfoListAddItem(@Nullable com.videogo.home.vewModel.GroupInfoListAddItemVM GroupInfoListAddItem) {
        updateRegistration(0, GroupInfoListAddItem); 
        this.mGroupInfoListAddItem = GroupInfoListAddItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupInfoListAddItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGroupInfoListAddItem((com.videogo.home.vewModel.GroupInfoListAddItemVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only _all, height and width are handled; any other property returns false and requests no
     * rebind.
     */
    public final boolean onChangeGroupInfoListAddItem(com.videogo.home.vewModel.GroupInfoListAddItemVM GroupInfoListAddItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.height) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.width) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float groupInfoListAddItemWidth = 0f;
        float groupInfoListAddItemRatio = 0f;
        com.videogo.home.vewModel.GroupInfoListAddItemVM groupInfoListAddItem = mGroupInfoListAddItem;

        // 0x1d covers the view model, height, width and full-rebind bits. Both dimensions are read
        // together because setRatio takes both, so a width-only change (0x8) still rereads the
        // height.
        if ((dirtyFlags & 0x1dL) != 0) {


                    // With a null view model both values stay 0f and are still passed to setRatio
                    // below.
                    if (groupInfoListAddItem != null) {
                        // read groupInfoListAddItem.width
                        groupInfoListAddItemWidth = groupInfoListAddItem.getWidth();
                        // read groupInfoListAddItem.height
                        groupInfoListAddItemRatio = groupInfoListAddItem.getHeight();
                    }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback46);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            com.videogo.home.bindingadapter.HomePageBindingAdapter.setRatio(this.mboundView0, groupInfoListAddItemWidth, groupInfoListAddItemRatio);
        }
    }

    /**
     * sourceId is not checked because only one listener, id 1, exists. While the presenter is null
     * a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.videogo.home.presenter.GroupInfoListClickPresenter clickPresenter = mClickPresenter;
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;



        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {




            clickPresenter.onAddGroupClick(callbackArg_0);
        }
    }
}
