/*
 * Binds the device-list fragment layout: a root FrameLayout, a RecyclerView and three included
 * layouts for the error, empty and loading states. Changes are recorded as bits in mDirtyFlags by
 * the setters, by onFieldChange callbacks and by invalidateAll, and executeBindings later clears
 * the bits and pushes only the affected values. The click presenter and status view model are
 * forwarded into the error and empty includes, and the status model's isShowLoading flag decides
 * whether the loading include is visible. Each include is invalidated, checked for pending work,
 * given the lifecycle owner and executed together with this binding.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageFragmentDeviceListBindingImpl extends HomePageFragmentDeviceListBinding {

    /**
     * Describes the three included layouts of the root view (index 0): error, empty and loading go
     * into binding slots 1, 2 and 3, in the same order as their layout resources.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 5 matches the bindings array size passed to mapBindings: root, three includes and
        // the RecyclerView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"home_page_layout_device_list_error", "home_page_layout_device_list_empty", "home_page_device_list_loading_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.home_page_layout_device_list_error, R.layout.home_page_layout_device_list_empty, 
                R.layout.home_page_device_list_loading_layout});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has no binding expression and is found by id, landing in slot 4 of the
        // bindings array.
        sViewsWithIds.put(R.id.device_list_recycler_view, 4);
    }
    // dirty bits of the bindings that still have to be executed
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public HomePageFragmentDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HomePageFragmentDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the ids 0 to 3 handled in
        // onFieldChange; the casts rely on the slot order set up by sIncludes and sViewsWithIds.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.videogo.homepage.databinding.HomePageLayoutDeviceListEmptyBinding) bindings[2]
            , (com.videogo.homepage.databinding.HomePageLayoutDeviceListErrorBinding) bindings[1]
            , (com.videogo.homepage.databinding.HomePageDeviceListLoadingLayoutBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout's binding tag so the root FrameLayout is not seen as unbound later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is included in every mask tested in executeBindings, so the next pass
                // re-applies all values.
                mDirtyFlags = 0x40L;
        }
        // Includes keep their own dirty state, so they are invalidated separately for a full
        // refresh.
        errorLayout.invalidateAll();
        emptyLayout.invalidateAll();
        homePageDeviceListLoadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in any include also counts, so each one is checked after the local
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (homePageDeviceListLoadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than clickPresenter and status, so the caller can tell that
        // the variable was not accepted.
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else if (BR.status == variableId) {
            setStatus((com.videogo.home.vewModel.HomePageDevieListStatusVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable com.videogo.home.vewModel.HomePageDevieListStatusVM Status) {
        // Registers the new view model as observed field 2 so its property changes arrive in
        // onChangeStatus.
        updateRegistration(2, Status);
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Includes do not inherit the owner, so it is passed to each of them.
        super.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
        homePageDeviceListLoadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids: 0 loading include, 1 error include, 2 status model, 3 empty include;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLayout((com.videogo.homepage.databinding.HomePageDeviceListLoadingLayoutBinding) object, fieldId);
            case 1 :
                return onChangeErrorLayout((com.videogo.homepage.databinding.HomePageLayoutDeviceListErrorBinding) object, fieldId);
            case 2 :
                return onChangeStatus((com.videogo.home.vewModel.HomePageDevieListStatusVM) object, fieldId);
            case 3 :
                return onChangeEmptyLayout((com.videogo.homepage.databinding.HomePageLayoutDeviceListEmptyBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLoadingLayout(com.videogo.homepage.databinding.HomePageDeviceListLoadingLayoutBinding LoadingLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeErrorLayout(com.videogo.homepage.databinding.HomePageLayoutDeviceListErrorBinding ErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatus(com.videogo.home.vewModel.HomePageDevieListStatusVM Status, int fieldId) {
        // A whole-object change marks the status bit 0x4, which also re-pushes status into the
        // includes, while an isShowLoading change sets only 0x20, which updates just the loading
        // visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isShowLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmptyLayout(com.videogo.homepage.databinding.HomePageLayoutDeviceListEmptyBinding EmptyLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset under the lock so changes arriving during this pass are kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int deviceListStatusLayoutVMIsShowLoadingViewVISIBLEViewGONE = 0;
        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
        com.videogo.home.vewModel.HomePageDevieListStatusVM status = mStatus;
        boolean deviceListStatusLayoutVMIsShowLoading = false;

        // 0x64 covers full rebind, status and isShowLoading; a null status leaves isShowLoading
        // false, so the loading include becomes GONE.
        if ((dirtyFlags & 0x64L) != 0) {

                if (status != null) {
                    // read status.isShowLoading
                    deviceListStatusLayoutVMIsShowLoading = status.getIsShowLoading();
                }
            // Records which branch was taken as 0x100 for loading shown or 0x80 for hidden; for
            // example status.isShowLoading true after only an isShowLoading change gives 0x20,
            // passes 0x64, adds 0x100 and gives VISIBLE.
            if((dirtyFlags & 0x64L) != 0) {
                if(deviceListStatusLayoutVMIsShowLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // the loading layout is only shown while loading
                deviceListStatusLayoutVMIsShowLoadingViewVISIBLEViewGONE = ((deviceListStatusLayoutVMIsShowLoading) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x50 is full rebind or click presenter; in the isShowLoading example 0x20 & 0x50 is 0,
        // so the includes keep their presenter.
        if ((dirtyFlags & 0x50L) != 0) {
                this.emptyLayout.setClickPresenter(clickPresenter);
                this.errorLayout.setClickPresenter(clickPresenter);
        }
        // 0x44 is full rebind or status object change; an isShowLoading-only change skips this.
        if ((dirtyFlags & 0x44L) != 0) {
                this.emptyLayout.setStatus(status);
                this.errorLayout.setStatus(status);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                this.homePageDeviceListLoadingLayout.getRoot().setVisibility(deviceListStatusLayoutVMIsShowLoadingViewVISIBLEViewGONE);
        }
        // Runs each include's own pending bindings after the values above were passed down to
        // them.
        executeBindingsOn(errorLayout);
        executeBindingsOn(emptyLayout);
        executeBindingsOn(homePageDeviceListLoadingLayout);
    }
}
