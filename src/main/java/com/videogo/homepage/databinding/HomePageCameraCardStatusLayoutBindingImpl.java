/*
 * Tracks which of the status strip's two variables changed as bits in mDirtyFlags: 0x1 for the
 * camera, 0x2 for the click presenter and 0x4 for a full rebind. setCamera also registers the
 * camera view model in slot 0, so its own property changes come back through onFieldChange as the
 * same 0x1 bit. Every setter and invalidateAll ends with a rebind request. executeBindings takes
 * and clears the bits under the object lock.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

/** Binds R.layout.home_page_camera_card_status_layout: the status strip of a camera card. */
public class HomePageCameraCardStatusLayoutBindingImpl extends HomePageCameraCardStatusLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public HomePageCameraCardStatusLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for one view, the root, with no includes and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public HomePageCameraCardStatusLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots, matching the two variables; this is separate from the
        // single mapped view.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x4, which stands for a full rebind of every
                // variable.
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
        if (BR.camera == variableId) {
            setCamera((com.videogo.home.vewModel.DeviceListCameraCardVM) variable);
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
    public void setCamera(@Nullable com.videogo.home.vewModel.DeviceListCameraCardVM Camera) {
        // Slot 0 pairs with bit 0x1, so this registration and onFieldChange agree on which bit
        // belongs to the camera.
        updateRegistration(0, Camera);
        this.mCamera = Camera;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.camera);
        super.requestRebind();
    }

    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot i holds variable i; any change of its properties rebinds what depends on it.
        if (localFieldId < 0 || localFieldId >= 2) {
            return false;
        }
        synchronized(this) {
            // Example: localFieldId 0 gives 1L << 0 = 0x1 and marks the camera dirty; ids outside
            // 0..1 are ignored and return false.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together keeps a concurrent setter's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.videogo.home.vewModel.DeviceListCameraCardVM camera = mCamera;
        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: camera
        0x2L: clickPresenter
        0x4L: invalidateAll
    flag mapping end*/
}
