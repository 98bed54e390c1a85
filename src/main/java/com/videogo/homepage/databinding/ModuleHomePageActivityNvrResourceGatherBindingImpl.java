/*
 * Binds a NvrResourceGatherVM to the NVR gather page: a blurred background, a close background, a
 * title, a LinearLayout of controls, and untagged views found by id. The view model is watched in
 * slot 0. A new instance or a whole-object notification sets one bit, and changes to gatherName or
 * showLoading set their own bits. executeBindings takes and clears these bits under the lock, sets
 * the title text from gatherName and hides the close background, the LinearLayout and the title
 * while loading. It applies the blurred background only on a full refresh.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class ModuleHomePageActivityNvrResourceGatherBindingImpl extends ModuleHomePageActivityNvrResourceGatherBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are placed by id in slots 5 to 9.
        sViewsWithIds.put(com.videogo.homepage.R.id.tv_nvr, 5);
        sViewsWithIds.put(com.videogo.homepage.R.id.iv_nvr_collect_hint, 6);
        sViewsWithIds.put(com.videogo.homepage.R.id.device_list_fl, 7);
        sViewsWithIds.put(com.videogo.homepage.R.id.tv_nvr_page_close, 8);
        sViewsWithIds.put(com.videogo.homepage.R.id.tv_nvr_all_channel, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView4;

    public ModuleHomePageActivityNvrResourceGatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, matching the largest index used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ModuleHomePageActivityNvrResourceGatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.closeBg.setTag(null);
        this.gatherBg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The LinearLayout in slot 4 is kept in this class because its visibility is bound. Like
        // the other tagged views, its tag is cleared once it has been found.
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is contained in 0xf, 0xb and 0xd, so one full-refresh bit drives every
                // branch.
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
        // This layout declares a single variable; any other id returns false.
        boolean variableSet = true;
        if (BR.nvrResourceGatherVM == variableId) {
            setNvrResourceGatherVM((com.videogo.home.vewModel.NvrResourceGatherVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNvrResourceGatherVM(@Nullable com.videogo.home.vewModel.NvrResourceGatherVM NvrResourceGatherVM) {
        // Moves the slot-0 listener to the new view model, or removes it when null.
        updateRegistration(0, NvrResourceGatherVM);
        this.mNvrResourceGatherVM = NvrResourceGatherVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nvrResourceGatherVM);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNvrResourceGatherVMChanged((com.videogo.home.vewModel.NvrResourceGatherVM) object, fieldId);
        }
        return false;
    }
    public final boolean onNvrResourceGatherVMChanged(com.videogo.home.vewModel.NvrResourceGatherVM NvrResourceGatherVM, int fieldId) {
        // gatherName sets 0x2, which is in the title mask 0xb only. showLoading sets 0x4, which is
        // in the visibility mask 0xd only. Unknown field ids report no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.gatherName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are snapshotted and cleared together under the lock, so changes during this
        // pass set fresh bits for another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gatherNameAndroidDatabindingsGatherNameVm = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoadingViewGONEViewVISIBLEViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoading = false;

        com.videogo.home.vewModel.NvrResourceGatherVM nvrResourceGatherVM = mNvrResourceGatherVM;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb selects a new view model, a gatherName change or a full refresh.
            if ((dirtyFlags & 0xbL) != 0) {

                if (nvrResourceGatherVM != null) {
                    // read nvrResourceGatherVM.gatherName
                    gatherNameAndroidDatabindingsGatherNameVm = nvrResourceGatherVM.getGatherName();

                }
            }

            // 0xd selects a new view model, a showLoading change or a full refresh. A null view
            // model keeps loading false, so the views stay VISIBLE.
            if ((dirtyFlags & 0xdL) != 0) {

                if (nvrResourceGatherVM != null) {
                    // read nvrResourceGatherVM.showLoading
                    androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoading = nvrResourceGatherVM.isShowLoading();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read nvrResourceGatherVM.showLoading ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoadingViewGONEViewVISIBLEViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // For example, a showLoading change alone sets 0x4. Then 0x4 & 0xd is non-zero, so the
        // three views are updated, while 0x4 & 0xb is zero, so the title text is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

            this.closeBg.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoadingViewGONEViewVISIBLEViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoadingViewGONEViewVISIBLEViewVISIBLEViewGONE);
            this.titleTv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoadingViewGONEViewVISIBLEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The blurred background (constant 25 passed unchanged) is applied only on a full
            // refresh, not when the view model is replaced.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.setAiGatherBlurryBg(this.gatherBg, 25);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The title shows gatherName as it is, with no count, and receives null when there is
            // no view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, gatherNameAndroidDatabindingsGatherNameVm);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: nvrResourceGatherVM
        0x2L: nvrResourceGatherVM.gatherName
        0x4L: nvrResourceGatherVM.showLoading
        0x8L: null
        0x10L: nvrResourceGatherVM.showLoading ? View.GONE : View.VISIBLE
        0x20L: nvrResourceGatherVM.showLoading ? View.GONE : View.VISIBLE
    flag mapping end*/
}
