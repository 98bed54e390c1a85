/*
 * Binds a close-button item: a FrameLayout root holding an ImageView. The image's visibility
 * follows the isShow flag of a GroupInfoListCloseItemVM, and its clicks go to
 * GroupInfoListClickPresenter.onCloseGroupListPageClick. Setters and isShow notifications set
 * dirty bits. executeBindings copies those bits under the lock, computes VISIBLE or GONE and
 * applies it, along with the one-time click listener.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageGroupInfoListCloseItemBindingImpl extends HomePageGroupInfoListCloseItemBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because no view here has an id or an include; the constructor still reads
        // the root and the image from slots 0 and 1.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback18;
    // dirty flags
    public long mDirtyFlags = -1L;

    public HomePageGroupInfoListCloseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public HomePageGroupInfoListCloseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for observing the view model. No views are passed up,
        // because both are held here as mboundView fields.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bits: 0x1 view model, 0x2 presenter, 0x4 isShow, 0x8 full rebind. Setting only 0x8 still
     * matches the 0xd mask, so the visibility and the listener are both reapplied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        else if (BR.groupInfoListCloseItem == variableId) {
            setGroupInfoListCloseItem((com.videogo.home.vewModel.GroupInfoListCloseItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in no mask, so a new presenter changes no view; the click handler picks it up at
     * click time.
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
     * updateRegistration ties the model to local field 0 so that later isShow notifications arrive
     * through onFieldChange.
     */
    @Override
    public void setGroupInfoListCloseItem(@Nullable com.videogo.home.vewModel.GroupInfoListCloseItemVM GroupInfoListCloseItem) {
        updateRegistration(0, GroupInfoListCloseItem); 
        this.mGroupInfoListCloseItem = GroupInfoListCloseItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupInfoListCloseItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGroupInfoListCloseItem((com.videogo.home.vewModel.GroupInfoListCloseItemVM) object, fieldId);
        }
        return false;
    }
    /**
     * _all and isShow are the only handled ids; any other property returns false.
     */
    public final boolean onChangeGroupInfoListCloseItem(com.videogo.home.vewModel.GroupInfoListCloseItemVM GroupInfoListCloseItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        com.videogo.home.vewModel.GroupInfoListCloseItemVM groupInfoListCloseItem = mGroupInfoListCloseItem;
        int groupInfoListCloseItemIsShowViewVISIBLEViewGONE = 0;
        boolean groupInfoListCloseItemIsShow = false;

        // 0xd covers the view model, isShow and full-rebind bits. With a null view model isShow
        // stays false, so the image becomes GONE.
        if ((dirtyFlags & 0xdL) != 0) {


            if (((dirtyFlags & 0xdL) != 0)) {

                    if (groupInfoListCloseItem != null) {
                        // read groupInfoListCloseItem.isShow
                        groupInfoListCloseItemIsShow = groupInfoListCloseItem.getIsShow();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(groupInfoListCloseItemIsShow) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read groupInfoListCloseItem.isShow ? View.VISIBLE : View.GONE
                    groupInfoListCloseItemIsShowViewVISIBLEViewGONE = ((groupInfoListCloseItemIsShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener never changes, so it is attached only on a full rebind.
            this.mboundView1.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setVisibility(groupInfoListCloseItemIsShowViewVISIBLEViewGONE);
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




            clickPresenter.onCloseGroupListPageClick(callbackArg_0);
        }
    }
}
