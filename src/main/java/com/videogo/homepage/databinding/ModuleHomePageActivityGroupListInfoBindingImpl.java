/*
 * Binds a GroupListInfoVM and a GroupInfoListClickPresenter to the group list page: a blurred
 * background, a close background and icon, a RecyclerView and a title. The view model is watched
 * in slot 0. Changes to its listHorizontalMargin and isShowCloseBtn set separate dirty bits, and
 * executeBindings applies them through HomePageBindingAdapter and view visibility. A click on the
 * close icon goes to mCallback5, which calls back into _internalCallbackOnClick with source id 1.
 * That method reads the presenter only at click time, so the presenter can be set before or after
 * binding.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class ModuleHomePageActivityGroupListInfoBindingImpl extends ModuleHomePageActivityGroupListInfoBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title view lacks a binding tag; it is looked up by id into slot 5.
        sViewsWithIds.put(com.videogo.homepage.R.id.title_tv, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback5;

    public ModuleHomePageActivityGroupListInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ModuleHomePageActivityGroupListInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, used for the GroupListInfoVM.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.gatherBg.setTag(null);
        this.groupListCloseBg.setTag(null);
        this.groupListCloseIv.setTag(null);
        this.groupListRv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback5 is created, so the full-refresh pass that attaches the click
        // listener never attaches null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in the masks 0x1d, 0x19 and 0x15, so a full refresh redoes
                // visibility, margin, background and listener.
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
        // Only clickPresenter and groupListInfo are accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.GroupInfoListClickPresenter) variable);
        }
        else if (BR.groupListInfo == variableId) {
            setGroupListInfo((com.videogo.home.vewModel.GroupListInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupListInfo(@Nullable com.videogo.home.vewModel.GroupListInfoVM GroupListInfo) {
        // Moves the slot-0 listener to the new view model, or removes it when null, so its field
        // notifications reach onGroupListInfoChanged.
        updateRegistration(0, GroupListInfo);
        this.mGroupListInfo = GroupListInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupListInfo);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGroupListInfoChanged((com.videogo.home.vewModel.GroupListInfoVM) object, fieldId);
        }
        return false;
    }
    public final boolean onGroupListInfoChanged(com.videogo.home.vewModel.GroupListInfoVM GroupListInfo, int fieldId) {
        // A whole-object notification sets 0x1 and refreshes everything. listHorizontalMargin sets
        // 0x4, which matches only the margin mask 0x15. isShowCloseBtn sets 0x8, which matches
        // only the visibility mask 0x19.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.listHorizontalMargin) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isShowCloseBtn) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.GroupInfoListClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            // Bit 0x2 is in none of the masks used in executeBindings. The new presenter takes
            // effect only because the click callback reads mClickPresenter when it fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean groupListInfoIsShowCloseBtn = false;
        int groupListInfoListHorizontalMargin = 0;
        int ViewVISIBLEViewGONE = 0;

        com.videogo.home.vewModel.GroupListInfoVM groupListInfo = mGroupListInfo;

        // 0x1d is the union of view model, margin, close-button and full-refresh bits.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                // With a null view model the close controls resolve to GONE.
                if (groupListInfo != null) {
                    // read groupListInfo.isShowCloseBtn
                    groupListInfoIsShowCloseBtn = groupListInfo.getIsShowCloseBtn();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(groupListInfoIsShowCloseBtn) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read groupListInfo.isShowCloseBtn ? View.VISIBLE : View.GONE
                ViewVISIBLEViewGONE = ((groupListInfoIsShowCloseBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x15L) != 0) {

                    // With a null view model the margin stays 0.
                    if (groupListInfo != null) {
                        // read groupListInfo.listHorizontalMargin
                        groupListInfoListHorizontalMargin = groupListInfo.getListHorizontalMargin();
                    }
            }
        }

        // The blurred background (constant 25 passed unchanged) and the click listener are set
        // only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            com.videogo.home.bindingadapter.HomePageBindingAdapter.setAiGatherBlurryBg(this.gatherBg, 25);
            this.groupListCloseIv.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The close background and icon always share one visibility, VISIBLE only when
            // isShowCloseBtn is true.
            this.groupListCloseBg.setVisibility(ViewVISIBLEViewGONE);
            this.groupListCloseIv.setVisibility(ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.videogo.home.bindingadapter.HomePageBindingAdapter.setlistHorizontalMargin(this.groupListRv, groupListInfoListHorizontalMargin);
        }
    }
    /**
     * sourceId is not checked, since this binding creates a single callback, id 1, and every click
     * is treated as the close-page click.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;
        // clickPresenter
        com.videogo.home.presenter.GroupInfoListClickPresenter clickPresenter = mClickPresenter;


        // A click arriving before a presenter is set, or after it is set to null, does nothing.
        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {


            clickPresenter.onCloseGroupListPageClick(callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: groupListInfo
        0x2L: clickPresenter
        0x4L: groupListInfo.listHorizontalMargin
        0x8L: groupListInfo.isShowCloseBtn
        0x10L: null
        0x20L: groupListInfo.isShowCloseBtn ? View.VISIBLE : View.GONE
        0x40L: groupListInfo.isShowCloseBtn ? View.VISIBLE : View.GONE
    flag mapping end*/
}
