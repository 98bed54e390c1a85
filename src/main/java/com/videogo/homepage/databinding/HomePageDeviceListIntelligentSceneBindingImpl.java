/*
 * Implements the binding for the smart-scene row. Its one variable, intelligentScene, is observed
 * through slot 0 and tracked by bit 0x1, while bit 0x2 marks a full refresh. Setting the model, or
 * a property change on it that reaches onFieldChange, ORs bit 0x1 into mDirtyFlags and requests a
 * rebind; executeBindings then takes the flags out under the lock and reads the model. For
 * example, the flags are 0x2 after construction, a call to setIntelligentScene makes them 0x3, and
 * the next executeBindings resets them to 0.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

/** Binds R.layout.home_page_device_list_intelligent_scene: the smart-scene row of the device list; the scene list is added into intelligentSceneFl. */
public class HomePageDeviceListIntelligentSceneBindingImpl extends HomePageDeviceListIntelligentSceneBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public HomePageDeviceListIntelligentSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 2 views: the root at index 0 and the frame at index 1, which the next
        // constructor casts and hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public HomePageDeviceListIntelligentSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed slots, and it matches the slot 0 used by updateRegistration
        // in the setter.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.intelligentSceneFl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it, which discards any earlier variable bit
                // because a full refresh covers it.
                mDirtyFlags = 0x2L;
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
        // BR.intelligentScene is the id that generic callers pass; any other id returns false and
        // leaves the model unchanged.
        if (BR.intelligentScene == variableId) {
            setIntelligentScene((com.videogo.home.vewModel.DeviceListIntelligentSceneVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIntelligentScene(@Nullable com.videogo.home.vewModel.DeviceListIntelligentSceneVM IntelligentScene) {
        // Registers the new model in slot 0 so that its property changes reach onFieldChange.
        updateRegistration(0, IntelligentScene);
        this.mIntelligentScene = IntelligentScene;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the new model before the rebind is scheduled.
        notifyPropertyChanged(BR.intelligentScene);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot i holds variable i; any change of its properties rebinds what depends on it.
        if (localFieldId < 0 || localFieldId >= 1) {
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
            // Clearing under the lock means a setter call that comes after this still leaves its
            // bit set for the next pass.
            mDirtyFlags = 0;
        }
        com.videogo.home.vewModel.DeviceListIntelligentSceneVM intelligentScene = mIntelligentScene;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: intelligentScene
        0x2L: invalidateAll
    flag mapping end*/
}
