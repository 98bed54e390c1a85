/*
 * Binds an AiResourceGatherVM to a page made of a blurred background, a close background and icon,
 * a title, a drag-sort grid and a few other views. The constructor looks the views up once into a
 * nine-slot array and hands them to the superclass. After that, changes to the view model set bits
 * in mDirtyFlags; this can be a new instance, a whole-object notification, or a change to its
 * gatherName, aiResourceCount or showLoading. requestRebind later leads to executeBindings, which
 * takes and clears those bits under the lock. It then updates only the views whose inputs changed.
 * The click presenter is only stored: it sets no bit and starts no rebind.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class ModuleHomePageActivityAiresourceGatherBindingImpl extends ModuleHomePageActivityAiresourceGatherBinding {

    /**
     * No other layouts are included, so every slot is filled from this layout alone.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id and placed in slots 5 to 8. Slots 0 to
        // 4 are the views found through the tags they carry in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.videogo.homepage.R.id.to_home_tv_virtual, 5);
        sViewsWithIds.put(com.videogo.homepage.R.id.smart_device_gather_dsg, 6);
        sViewsWithIds.put(com.videogo.homepage.R.id.to_home_tv, 7);
        sViewsWithIds.put(com.videogo.homepage.R.id.smart_device_drag_bg, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ModuleHomePageActivityAiresourceGatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, indices 0 to 8, and matches the highest index used in the map and
        // in the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ModuleHomePageActivityAiresourceGatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding listens on. Only slot 0 is used,
        // for the view model, in setAiResourceGatherVM and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.Button) bindings[4]
            , (com.videogo.home.widget.DragSortGridView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            );
        // The tags were only needed by mapBindings to find these views; they are cleared so the
        // views carry no stale tag.
        this.closeBg.setTag(null);
        this.gatherBg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.smartDeviceGatherCloseIv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings sets every bound view, not only
        // the ones that change later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x20 is set, yet it still reaches every branch,
                // because each mask in executeBindings contains it: 0x20 & 0x31, 0x20 & 0x2d and
                // 0x20 & 0x3d are all non-zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so pending work means only a non-zero dirty mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than the two this layout declares, so the caller
        // can tell the value was not taken.
        boolean variableSet = true;
        if (BR.aiResourceGatherVM == variableId) {
            setAiResourceGatherVM((com.videogo.home.vewModel.AiResourceGatherVM) variable);
        }
        else if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAiResourceGatherVM(@Nullable com.videogo.home.vewModel.AiResourceGatherVM AiResourceGatherVM) {
        // Moves the property-change listener in slot 0 to the new view model, or removes it when
        // null. Later field changes on it then arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, AiResourceGatherVM);
        this.mAiResourceGatherVM = AiResourceGatherVM;
        synchronized(this) {
            // Bit 0x1 means the whole view model changed. It is in all three masks, so a new
            // instance recomputes visibility, title text and count.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.aiResourceGatherVM);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, so any other localFieldId is ignored and reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onAiResourceGatherVMChanged((com.videogo.home.vewModel.AiResourceGatherVM) object, fieldId);
        }
        return false;
    }
    public final boolean onAiResourceGatherVMChanged(com.videogo.home.vewModel.AiResourceGatherVM AiResourceGatherVM, int fieldId) {
        // Each known field sets its own bit. For example, a change to showLoading sets 0x10, which
        // matches only the 0x31 mask, so only visibility is redone. Unknown field ids return false
        // and mark nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.gatherName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.aiResourceCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        // The presenter is kept for the layout but is read by no binding expression here, so it
        // does not mark the binding dirty.
        this.mClickPresenter = ClickPresenter;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives while the
        // views are being updated sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gatherNameAndroidDatabindingsGatherNameVm = null;
        int androidxDatabindingViewDataBindingSafeUnboxIntVmGetAiResourceCount = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoading = false;

        com.videogo.home.vewModel.AiResourceGatherVM aiResourceGatherVM = mAiResourceGatherVM;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoadingViewGONEViewVISIBLEViewVISIBLEViewGONE = 0;

        // 0x3d is the union of all input bits (0x1, 0x4, 0x8, 0x10, 0x20). With none of them set,
        // no value is read from the view model.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    // When the view model is null, showLoading stays false, so the three views
                    // below end up VISIBLE.
                    if (aiResourceGatherVM != null) {
                        // read aiResourceGatherVM.showLoading
                        androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoading = aiResourceGatherVM.isShowLoading();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read aiResourceGatherVM.showLoading ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoadingViewGONEViewVISIBLEViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // 0x2d covers the whole view model, gatherName, aiResourceCount and full refresh. Both
            // values are read together because the title adapter takes both.
            if ((dirtyFlags & 0x2dL) != 0) {

                    if (aiResourceGatherVM != null) {
                        // read aiResourceGatherVM.gatherName
                        gatherNameAndroidDatabindingsGatherNameVm = aiResourceGatherVM.getGatherName();
                        // read aiResourceGatherVM.aiResourceCount
                        androidxDatabindingViewDataBindingSafeUnboxIntVmGetAiResourceCount = aiResourceGatherVM.getAiResourceCount();
                    }
            }
        }

        // While loading, the close background, close icon and title are GONE; otherwise they are
        // VISIBLE.
        if ((dirtyFlags & 0x31L) != 0) {
            this.closeBg.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoadingViewGONEViewVISIBLEViewVISIBLEViewGONE);
            this.smartDeviceGatherCloseIv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoadingViewGONEViewVISIBLEViewVISIBLEViewGONE);
            this.titleTv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoadingViewGONEViewVISIBLEViewVISIBLEViewGONE);
        }
        // The blurred background is applied only on a full refresh, with the constant 25 passed
        // unchanged. Replacing the view model does not apply it again.
        if ((dirtyFlags & 0x20L) != 0) {

            com.videogo.home.bindingadapter.HomePageBindingAdapter.setAiGatherBlurryBg(this.gatherBg, 25);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // With a null view model the adapter receives a null name and a count of 0.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.setAiGatherListTitle(this.titleTv, gatherNameAndroidDatabindingsGatherNameVm, androidxDatabindingViewDataBindingSafeUnboxIntVmGetAiResourceCount);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: aiResourceGatherVM
        0x4L: aiResourceGatherVM.gatherName
        0x8L: aiResourceGatherVM.aiResourceCount
        0x10L: aiResourceGatherVM.showLoading
        0x20L: null
        0x40L: aiResourceGatherVM.showLoading ? View.GONE : View.VISIBLE
        0x80L: aiResourceGatherVM.showLoading ? View.GONE : View.VISIBLE
    flag mapping end*/
}
