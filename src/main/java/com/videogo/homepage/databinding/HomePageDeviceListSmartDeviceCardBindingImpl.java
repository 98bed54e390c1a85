/*
 * Binds one smart-device card in the home device list to a DeviceListSmartDeviceCardVM and passes
 * its two clicks to a HomePageMiniprogramSmartCardPresenter. Setting the view-model registers it
 * as observed field 0, so its property notifications arrive in onChangeSmartDevice. That method
 * turns each property id into one bit of mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits under the lock, reads only the properties whose bits are set, and
 * writes the values into the matching views. Click listeners are attached only on the full pass
 * after invalidateAll, and they read the current view-model and presenter when a click happens.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageDeviceListSmartDeviceCardBindingImpl extends HomePageDeviceListSmartDeviceCardBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Pending-update bitmask, guarded by synchronizing on this binding. 0x1 stands for the
     * view-model itself (a new instance, or all of its properties), 0x2 for the presenter, 0x4
     * through 0x2000 for one view-model property each, and 0x4000 for a full refresh. It starts as
     * all ones, and the constructor's invalidateAll call replaces that with 0x4000.
     */
    public long mDirtyFlags = -1L;
    /**
     * The unnamed view at binding index 5; its visibility is taken directly from the view-model's
     * warningVisibility.
     */
    @NonNull
    public final android.view.View mboundView5;
    /**
     * The view at binding index 9; it is VISIBLE while the view-model reports loading and GONE
     * otherwise.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView9;
    /**
     * Dispatches into _internalCallbackOnClick with source id 2, the action-button case.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback15;
    /**
     * Dispatches into _internalCallbackOnClick with source id 1, the mini-program card case.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback14;

    public HomePageDeviceListSmartDeviceCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the ten tagged views of root into an array indexed 0 to 9 and hands it to the
        // array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public HomePageDeviceListSmartDeviceCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which setSmartDevice uses for the view-model.
        // The views are passed in the superclass's parameter order, not index order; for example,
        // index 7 is the action button and index 0 is smartDeviceListItemView.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.videogo.widget.ratioview.RatioRelativeLayout) bindings[0]
            );
        // Each view's tag is reset to null once it has been picked out of the bindings array.
        this.homeMpAiCard.setTag(null);
        this.homePaAiCardActionBtn.setTag(null);
        this.homePaAiCardDeviceIcon.setTag(null);
        this.homePaAiCardHightBg.setTag(null);
        this.homePaAiCardStatus.setTag(null);
        this.homePaAiCardTv.setTag(null);
        this.homeRnAiCard.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.smartDeviceListItemView.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        // Both listeners are built before invalidateAll, because the first pass attaches them to
        // their views.
        mCallback14 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings pass sets every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bits pending before are replaced, because
                // every block in executeBindings also tests 0x4000 and so runs anyway.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the presenter bit 0x2, which changes no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than clickPresenter and smartDevice, which tells the
        // caller that the variable is not part of this layout.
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
            // Bit 0x2 appears in none of executeBindings' masks, so this rebind updates no view;
            // the click handlers read mClickPresenter only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setSmartDevice(@Nullable com.videogo.home.vewModel.DeviceListSmartDeviceCardVM SmartDevice) {
        // Moves observed slot 0 to the new view-model, so property changes on it reach
        // onFieldChange and changes on the previous instance no longer do.
        updateRegistration(0, SmartDevice);
        this.mSmartDevice = SmartDevice;
        synchronized(this) {
            // Bit 0x1 is in every property mask, so a new view-model refreshes every bound view;
            // only the listener setup needs 0x4000.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.smartDevice);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view-model registered in setSmartDevice, is observed; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSmartDevice((com.videogo.home.vewModel.DeviceListSmartDeviceCardVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id reported by the view-model to its dirty bit and returns true, so a rebind
     * follows. BR._all maps to 0x1, which every property block also tests. Unknown ids return
     * false and leave mDirtyFlags unchanged.
     */
    public final boolean onChangeSmartDevice(com.videogo.home.vewModel.DeviceListSmartDeviceCardVM SmartDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.miniprogram) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.bgViewVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.deviceInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.cardNameColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.statusInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.cardStatusColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.warningVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.switchTint) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.deviceIconLink) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.hasActionBtn) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.actionBtnIconLink) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change that arrives while views are
        // being updated sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String smartDeviceStatusInfo = null;
        boolean smartDeviceIsMiniprogram = false;
        int smartDeviceIsMiniprogramViewVISIBLEViewGONE = 0;
        int smartDeviceIsMiniprogramViewGONEViewVISIBLE = 0;
        int smartDeviceBgViewVisibility = 0;
        boolean smartDeviceLoading = false;
        int smartDeviceLoadingViewVISIBLEViewGONE = 0;
        int smartDeviceCardStatusColor = 0;
        java.lang.String smartDeviceActionBtnIconLink = null;
        com.videogo.model.v3.device.DeviceInfo smartDeviceDeviceInfo = null;
        java.lang.String smartDeviceDeviceInfoName = null;
        java.lang.String smartDeviceDeviceIconLink = null;
        int smartDeviceWarningVisibility = 0;
        boolean smartDeviceHasActionBtn = false;
        int smartDeviceHasActionBtnViewVISIBLEViewGONE = 0;
        int smartDeviceCardNameColor = 0;
        // Read once into a local, so the whole pass uses one instance even if setSmartDevice runs
        // at the same time.
        com.videogo.home.vewModel.DeviceListSmartDeviceCardVM smartDevice = mSmartDevice;
        int smartDeviceSwitchTint = 0;

        // 0x7ffd is every bit from 0x1 to 0x4000 except the presenter bit 0x2, so a change to the
        // presenter alone skips all property reads.
        if ((dirtyFlags & 0x7ffdL) != 0) {
            // Each block tests 0x4000 (full refresh), 0x1 (new view-model or all properties) and
            // its own property bit; here 0x4041 adds statusInfo's 0x40. When the view-model is
            // null, the locals keep their defaults of null, false or 0.
            if ((dirtyFlags & 0x4041L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.statusInfo
                        smartDeviceStatusInfo = smartDevice.getStatusInfo();
                    }
            }
            // isMiniprogram uses bit 0x4, so 0x4005 drives both card visibilities below.
            if ((dirtyFlags & 0x4005L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.isMiniprogram()
                        smartDeviceIsMiniprogram = smartDevice.isMiniprogram();
                    }
                if((dirtyFlags & 0x4005L) != 0) {
                    if(smartDeviceIsMiniprogram) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // the miniprogram card and the other card are shown alternately
                    smartDeviceIsMiniprogramViewVISIBLEViewGONE = ((smartDeviceIsMiniprogram) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    smartDeviceIsMiniprogramViewGONEViewVISIBLE = ((smartDeviceIsMiniprogram) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x4009L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.bgViewVisibility
                        smartDeviceBgViewVisibility = smartDevice.getBgViewVisibility();
                    }
            }
            // Loading uses bit 0x2000, so its mask is 0x6001 rather than the 0x40xx form of the
            // other properties.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.isLoading()
                        smartDeviceLoading = smartDevice.isLoading();
                    }
                if((dirtyFlags & 0x6001L) != 0) {
                    if(smartDeviceLoading) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read smartDevice.loading ? View.VISIBLE : View.GONE
                    smartDeviceLoadingViewVISIBLEViewGONE = ((smartDeviceLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x4081L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.cardStatusColor
                        smartDeviceCardStatusColor = smartDevice.getCardStatusColor();
                    }
            }
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.actionBtnIconLink
                        smartDeviceActionBtnIconLink = smartDevice.getActionBtnIconLink();
                    }
            }
            // hasActionBtn (0x800) decides only the action button's visibility; its icon is loaded
            // separately under 0x1000.
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.isHasActionBtn()
                        smartDeviceHasActionBtn = smartDevice.isHasActionBtn();
                    }
                if((dirtyFlags & 0x4801L) != 0) {
                    if(smartDeviceHasActionBtn) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // read smartDevice.hasActionBtn ? View.VISIBLE : View.GONE
                    smartDeviceHasActionBtnViewVISIBLEViewGONE = ((smartDeviceHasActionBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Both the deviceInfo bit 0x10 and a new view-model fetch the DeviceInfo again. Its
            // name is read only when that object is non-null, so a missing DeviceInfo gives null
            // text.
            if ((dirtyFlags & 0x4011L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.deviceInfo
                        smartDeviceDeviceInfo = smartDevice.getDeviceInfo();
                    }


                    if (smartDeviceDeviceInfo != null) {
                        // read smartDevice.deviceInfo.name
                        smartDeviceDeviceInfoName = smartDeviceDeviceInfo.getName();
                    }
            }
            if ((dirtyFlags & 0x4021L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.cardNameColor
                        smartDeviceCardNameColor = smartDevice.getCardNameColor();
                    }
            }
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.switchTint
                        smartDeviceSwitchTint = smartDevice.getSwitchTint();
                    }
            }
            if ((dirtyFlags & 0x4401L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.deviceIconLink
                        smartDeviceDeviceIconLink = smartDevice.getDeviceIconLink();
                    }
            }
            if ((dirtyFlags & 0x4101L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.warningVisibility
                        smartDeviceWarningVisibility = smartDevice.getWarningVisibility();
                    }
            }
        }
        // Listeners are attached only on the full pass after invalidateAll. They need no
        // reattaching when the view-model or presenter changes, because each click reads the
        // current fields.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.homeMpAiCard.setOnClickListener(mCallback14);
            this.homePaAiCardActionBtn.setOnClickListener(mCallback15);
        }
        // Exactly one card is VISIBLE: with isMiniprogram true, homeMpAiCard is VISIBLE and
        // homeRnAiCard is GONE, and the reverse when it is false or the view-model is null.
        if ((dirtyFlags & 0x4005L) != 0) {
            this.homeMpAiCard.setVisibility(smartDeviceIsMiniprogramViewVISIBLEViewGONE);
            this.homeRnAiCard.setVisibility(smartDeviceIsMiniprogramViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            this.homePaAiCardActionBtn.setVisibility(smartDeviceHasActionBtnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            // Icon links go through the view holder's static loader, which is called even when the
            // link is null, for example when no view-model is set.
            com.videogo.home.viewholder.DeviceListSmartDeviceCardVH.loadImageUrl(this.homePaAiCardActionBtn, smartDeviceActionBtnIconLink);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            // setImageTintList exists only from API level 21, so on older builds the switch tint
            // is not applied. The int colour is first wrapped in a ColorStateList.
            if (getBuildSdkInt() >= 21) {
                this.homePaAiCardDeviceIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(smartDeviceSwitchTint));
            }
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            com.videogo.home.viewholder.DeviceListSmartDeviceCardVH.loadImageUrl(this.homePaAiCardDeviceIcon, smartDeviceDeviceIconLink);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            // bgViewVisibility and warningVisibility go straight into setVisibility, so the
            // view-model must hold View.VISIBLE, INVISIBLE or GONE.
            this.homePaAiCardHightBg.setVisibility(smartDeviceBgViewVisibility);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homePaAiCardStatus, smartDeviceStatusInfo);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            // With no view-model, the colours stay 0, which setTextColor treats as fully
            // transparent.
            this.homePaAiCardStatus.setTextColor(smartDeviceCardStatusColor);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homePaAiCardTv, smartDeviceDeviceInfoName);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            this.homePaAiCardTv.setTextColor(smartDeviceCardNameColor);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            this.mboundView5.setVisibility(smartDeviceWarningVisibility);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // A loading notification sets bit 0x2000, which is enough on its own to refresh this
            // view.
            this.mboundView9.setVisibility(smartDeviceLoadingViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // smartDevice
                com.videogo.home.vewModel.DeviceListSmartDeviceCardVM smartDevice = mSmartDevice;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;
                // clickPresenter
                com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter clickPresenter = mClickPresenter;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {




                    clickPresenter.onMiniprogramCardClick(smartDevice);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // smartDevice
                com.videogo.home.vewModel.DeviceListSmartDeviceCardVM smartDevice = mSmartDevice;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;
                // clickPresenter
                com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter clickPresenter = mClickPresenter;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {




                    // Unlike the card click, the action click also passes the view that was
                    // clicked.
                    clickPresenter.onActionBtnClick(callbackArg_0, smartDevice);
                }
                break;
            }
        }
    }
}
