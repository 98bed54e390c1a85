/*
 * Binds a CommonLoadFailVm to a load-failure layout made of an icon, a title, a description and
 * two action views. Setters and property-change callbacks only set bits in mDirtyFlags and ask for
 * a rebind. executeBindings later takes and clears those bits under the lock and writes just the
 * affected vm values into the views. Bit 0x1 marks a new vm, bits 0x2 to 0x20 mark single
 * properties, and 0x40 marks a full refresh that also attaches the click callbacks. Clicks on the
 * two action views arrive in _internalCallbackOnClick, which forwards them to the vm's
 * OnActionListener.
 */
package com.videogo.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.user.BR;

/**
 * Implements the callback Listener so that the two click callbacks created in the constructor can
 * call back into _internalCallbackOnClick with their own source id.
 */
public class FragmentCommonLoadFailBindingImpl extends FragmentCommonLoadFailBinding implements com.videogo.user.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout has no included layouts and no views found only by id, so
     * mapBindings locates every view through its tag.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // pending-rebind flags, one bit per bound property
    public long mDirtyFlags;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public FragmentCommonLoadFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the six tagged views into an array by index: 0 is the root LinearLayout, 1 the
        // icon, 2 the title, 3 the description, 4 the action button and 5 the sub-action text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentCommonLoadFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the views at index 4, 1 and 5 to the parent class, which holds them as actionBtn,
        // loadFailIv and subActionBtn.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Any non-zero value marks the binding dirty; invalidateAll at the end of the constructor
        // replaces it with the full-refresh bit.
        this.mDirtyFlags = -1;
        this.actionBtn.setTag(null);
        this.loadFailIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.subActionBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.videogo.user.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.videogo.user.generated.callback.OnClickListener(this, 2);
        // Every mask in executeBindings includes 0x40, so the first pass fills all views and
        // attaches both callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x40 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x40L;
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
        // Only the vm variable is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.vm == variableId) {
            setVm((com.videogo.user.commonloadfail.CommonLoadFailVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.videogo.user.commonloadfail.CommonLoadFailVm Vm) {
        // Registers the vm under local id 0, so its property-change notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new vm, including null, refreshes all
            // text and visibility on the next pass. The click callbacks are not reattached,
            // because that needs 0x40.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVmPropertyChanged((com.videogo.user.commonloadfail.CommonLoadFailVm) object, fieldId);
        }
        return false;
    }
    public final boolean onVmPropertyChanged(com.videogo.user.commonloadfail.CommonLoadFailVm Vm, int fieldId) {
        // Maps each changed property to its own bit; BR._all sets 0x1 and so refreshes every
        // property. Returning true asks for a rebind, while an unknown field id returns false.
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        if (fieldId == BR.showIcn) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        if (fieldId == BR.title) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        if (fieldId == BR.desc) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        if (fieldId == BR.actionDesc) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        if (fieldId == BR.subActionDesc) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmActionDesc = null;
        java.lang.String vmSubActionDesc = null;
        java.lang.String vmTitle = null;
        // Reads mVm once, so every value in this pass comes from the same vm even if setVm runs at
        // the same time.
        com.videogo.user.commonloadfail.CommonLoadFailVm vm = mVm;
        boolean vmShowIcn = false;
        int vmShowIcnViewVISIBLEViewGONE = 0;
        boolean textUtilsIsEmptyVmTitle = false;
        int vmTitleViewGONEViewVISIBLE = 0;
        java.lang.String vmDesc = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x45 is 0x40 | 0x4 | 0x1, so the title is read on a full refresh, a title change or
            // a new vm. For example, a title change alone sets 0x4, which passes this test but
            // fails 0x43, so the icon is left as it is.
            if ((dirtyFlags & 0x45L) != 0) {

                    // A null vm leaves vmTitle null, which TextUtils.isEmpty counts as empty, so
                    // the title view is set to GONE.
                    if (vm != null) {
                        // read vm.getTitle()
                        vmTitle = vm.getTitle();
                    }
                    // read TextUtils.isEmpty(vm.getTitle())
                    textUtilsIsEmptyVmTitle = android.text.TextUtils.isEmpty(vmTitle);
                if((dirtyFlags & 0x45L) != 0) {
                    if(textUtilsIsEmptyVmTitle) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read TextUtils.isEmpty(vm.getTitle()) ? View.GONE : View.VISIBLE
                    vmTitleViewGONEViewVISIBLE = textUtilsIsEmptyVmTitle ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x43 selects a full refresh, an icon-flag change or a new vm; with a null vm the
            // flag stays false and the icon becomes GONE.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (vm != null) {
                        // read vm.isShowIcn()
                        vmShowIcn = vm.isShowIcn();
                    }
                if((dirtyFlags & 0x43L) != 0) {
                    if(vmShowIcn) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read vm.isShowIcn() ? View.VISIBLE : View.GONE
                    vmShowIcnViewVISIBLEViewGONE = ((vmShowIcn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The description, action text and sub-action text each use their own bit plus 0x41
            // (0x49, 0x51 and 0x61) and read null when there is no vm.
            if ((dirtyFlags & 0x49L) != 0) {



                    // read vm != null ? vm.getDesc() : null
                    vmDesc = (((vm) != (null)) ? (vm.getDesc()) : (null));
            }
            if ((dirtyFlags & 0x51L) != 0) {



                    // read vm != null ? vm.getActionDesc() : null
                    vmActionDesc = (((vm) != (null)) ? (vm.getActionDesc()) : (null));
            }
            if ((dirtyFlags & 0x61L) != 0) {



                    // read vm != null ? vm.getSubActionDesc() : null
                    vmSubActionDesc = (((vm) != (null)) ? (vm.getSubActionDesc()) : (null));
            }
        }
        // The listeners never change, so only a full refresh attaches them.
        if ((dirtyFlags & 0x40L) != 0) {
            this.actionBtn.setOnClickListener(mCallback1);
            this.subActionBtn.setOnClickListener(mCallback2);
        }
        // Each view write uses the same mask as the read that produced its value, so a view is
        // written only when its source was read again.
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionBtn, vmActionDesc);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.loadFailIv.setVisibility(vmShowIcnViewVISIBLEViewGONE);
        }
        // Text and visibility change together, so an empty or null title hides the view instead of
        // leaving a blank line.
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmTitle);
            this.mboundView2.setVisibility(vmTitleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmDesc);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subActionBtn, vmSubActionDesc);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.videogo.user.commonloadfail.CommonLoadFailVm vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = (vm) != (null);



        // Source 1 (the action button) calls onAction and source 2 (the sub-action view) calls
        // onSubAction, each with the clicked view. A null vm or a null OnActionListener makes the
        // click do nothing.
        switch(sourceId) {
            case 1: {
                // vm != null

                if (vmJavaLangObjectNull) {


                    // vm.getOnActionListener()
                    com.videogo.user.commonloadfail.CommonLoadFailVm.OnActionListener vmGetOnActionListener = vm.getOnActionListener();
                    // vm.getOnActionListener() != null
                    boolean vmGetOnActionListenerJavaLangObjectNull = (vmGetOnActionListener) != (null);

                    if (vmGetOnActionListenerJavaLangObjectNull) {


                        vmGetOnActionListener.onAction(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                // vm != null

                if (vmJavaLangObjectNull) {


                    // vm.getOnActionListener()
                    com.videogo.user.commonloadfail.CommonLoadFailVm.OnActionListener vmGetOnActionListener1 = vm.getOnActionListener();
                    // vm.getOnActionListener() != null
                    boolean vmGetOnActionListener1JavaLangObjectNull = (vmGetOnActionListener1) != (null);

                    if (vmGetOnActionListener1JavaLangObjectNull) {


                        vmGetOnActionListener1.onSubAction(callbackArg_0);
                    }
                }
                break;
            }
        }
    }
}
