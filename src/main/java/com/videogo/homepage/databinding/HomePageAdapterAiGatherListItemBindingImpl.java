/*
 * Keeps the item's two bound variables and a bit set recording which of them changed, and turns
 * each change into a rebind request. Each setter stores its value, sets its bit in mDirtyFlags
 * under the object lock, announces the property and asks for a rebind. setSmartDevice also
 * registers the view model in slot 1, so the view model's own property changes arrive through
 * onFieldChange. executeBindings takes and clears the bits under the lock, and hasPendingBindings
 * is true while any bit is set.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

/** Binds R.layout.home_page_adapter_ai_gather_list_item: the card of one AI resource on the gather page; its React Native card is added by the adapter. */
public class HomePageAdapterAiGatherListItemBindingImpl extends HomePageAdapterAiGatherListItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public HomePageAdapterAiGatherListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: index 0 is the root, and indexes 1 and 2 become
        // homeRnAiCard and smartDeviceListItemView in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public HomePageAdapterAiGatherListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (com.videogo.widget.ratioview.RatioRelativeLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Clearing the tags drops the markers the mapping step read, so the views carry no
        // leftover tag.
        this.homeRnAiCard.setTag(null);
        this.smartDeviceListItemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone means rebind everything, whatever
                // single-variable bits were set before.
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
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter) variable);
        }
        else if (BR.smartDevice == variableId) {
            setSmartDevice((com.videogo.home.vewModel.DeviceListSmartDeviceCardVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }

    @Override
    public void setSmartDevice(@Nullable com.videogo.home.vewModel.DeviceListSmartDeviceCardVM SmartDevice) {
        // Moves the property listener to the new view model in slot 1, so its later changes reach
        // onFieldChange with localFieldId 1.
        updateRegistration(1, SmartDevice);
        this.mSmartDevice = SmartDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.smartDevice);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot i holds variable i; any change of its properties rebinds what depends on it.
        if (localFieldId < 0 || localFieldId >= 2) {
            return false;
        }
        synchronized(this) {
            // Example: slot 1 sets 1L << 1 = 0x2, the same bit that setSmartDevice sets.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a setter running during this pass sets a fresh
        // bit for the next rebind rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter clickPresenter = mClickPresenter;
        com.videogo.home.vewModel.DeviceListSmartDeviceCardVM smartDevice = mSmartDevice;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: clickPresenter
        0x2L: smartDevice
        0x4L: invalidateAll
    flag mapping end*/
}
