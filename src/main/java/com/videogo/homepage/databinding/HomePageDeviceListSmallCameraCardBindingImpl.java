/*
 * Binds a small camera card view model to a card layout and sends the card's three click targets
 * to a click presenter. The setters store the view model or presenter, set a bit in mDirtyFlags
 * and request a rebind. When the registered view model reports a property change,
 * onChangeSmallCamera sets the one bit for that property. executeBindings later takes and clears
 * those bits, reads only the properties whose bits are set, works out visibilities from them, and
 * pushes the results into the views and the included status layout. Clicks arrive at
 * _internalCallbackOnClick with a source id, and it reads the current view model and presenter at
 * the moment of the click.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

/**
 * Implements the listener interface so that the three OnClickListener instances built in the
 * constructor can call back into _internalCallbackOnClick, each with its own source id.
 */
public class HomePageDeviceListSmallCameraCardBindingImpl extends HomePageDeviceListSmallCameraCardBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has 14 slots, indexes 0 to 13, which matches the count passed to
        // mapBindings. Slot 11 holds the included status layout, which sits inside the view at
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"home_page_small_camera_card_status_layout"},
            new int[] {11},
            new int[] {com.videogo.homepage.R.layout.home_page_small_camera_card_status_layout});
        // Slots 12 and 13 are found by id only. They get no bound values and are just handed to
        // the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.videogo.homepage.R.id.camera_pic_below_line, 12);
        sViewsWithIds.put(com.videogo.homepage.R.id.camera_pic_above_line, 13);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final com.videogo.widget.common.RatioRoundImageView mboundView3;
    @NonNull
    public final android.widget.ImageView mboundView7;
    @NonNull
    public final android.widget.ImageView mboundView8;
    @NonNull
    public final android.widget.TextView mboundView9;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;

    /**
     * Bit set of pending work. 0x1 means the view model was replaced or all its properties
     * changed, 0x2 means the included layout changed, and 0x4 means the presenter changed. Bits
     * 0x8 to 0x2000 are one per view model property, as set in onChangeSmallCamera, and 0x4000
     * means full invalidation. It starts at -1 until the constructor's invalidateAll overwrites
     * it. Bits above 0x4000 only ever appear in the local copy inside executeBindings. All access
     * is under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public HomePageDeviceListSmallCameraCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and fills the 14-slot array, laid out as
        // described by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public HomePageDeviceListSmallCameraCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed field slots. Slot 0 is the view model and slot 1 is the
        // included status layout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.videogo.widget.common.RatioRoundImageView) bindings[4]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (com.videogo.homepage.databinding.HomePageSmallCameraCardStatusLayoutBinding) bindings[11]
            );
        // Clears the tag on each bound view once mapping is done. setRootTag then attaches this
        // binding to the root view.
        this.cameraCardRefreshCoverLayout.setTag(null);
        this.cameraCoverFl.setTag(null);
        this.cameraNameTv.setTag(null);
        this.cameraPic.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.videogo.widget.common.RatioRoundImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.moreOperationsIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.videogo.homepage.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        // Makes the first executeBindings pass fill every view. It also attaches the click
        // listeners, which are set only when bit 0x4000 is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4000 is in every mask that executeBindings tests,
                // so this one bit makes every branch run.
                mDirtyFlags = 16384L;
        }
        // The included layout keeps its own dirty flags, so it has to be invalidated separately.
        smallVideoStatusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including 0x4 on its own after a presenter change, even
            // though executeBindings updates no view for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (smallVideoStatusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id returns false instead of throwing, so a caller can offer
        // variables that this layout does not declare.
        boolean variableSet = true;
        if (BR.smallCamera == variableId) {
            setSmallCamera((com.videogo.home.vewModel.DeviceListSmallCameraCardVM) variable);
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
    public void setSmallCamera(@Nullable com.videogo.home.vewModel.DeviceListSmallCameraCardVM SmallCamera) {
        // Registers the new view model under field slot 0, replacing the registration on any
        // previous instance, so that its property notifications reach onFieldChange. Bit 0x1 then
        // makes executeBindings reread every property. A null view model leaves every read at its
        // default: null, false or 0.
        updateRegistration(0, SmallCamera);
        this.mSmallCamera = SmallCamera;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding itself. requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.smallCamera);
        super.requestRebind();
    }
    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        // No observer is registered for the presenter because it is only read when a click
        // happens. Bit 0x4 therefore drives no view and is left out of the 0x7ff9 mask in
        // executeBindings.
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, which does not get it any other way.
        smallVideoStatusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true when the change needs a rebind. Slot ids other than 0 and 1 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSmallCamera((com.videogo.home.vewModel.DeviceListSmallCameraCardVM) object, fieldId);
            case 1 :
                return onChangeSmallVideoStatusLayout((com.videogo.homepage.databinding.HomePageSmallCameraCardStatusLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSmallCamera(com.videogo.home.vewModel.DeviceListSmallCameraCardVM SmallCamera, int fieldId) {
        // _all means any property may have changed, so it reuses bit 0x1, the same bit as a
        // replacement. Every other recognised property sets only its own bit. For example, a
        // deviceName change sets 0x200, so only branches whose masks contain 0x200, such as the
        // name text, run next time. Unrecognised property ids return false and schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cameraCoverShareName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.fisheyeMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.cameraStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.isRefreshCoverComplete) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.isNvrCover) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.isShared) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.deviceName) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.isShowMoreOperationRed) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.func) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.nvrCamNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.isShowRefreshCover) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSmallVideoStatusLayout(com.videogo.homepage.databinding.HomePageSmallCameraCardStatusLayoutBinding SmallVideoStatusLayout, int fieldId) {
        // Only whole-layout changes are recorded here. Bit 0x2 appears in no mask, and the
        // included layout's own pending work is run by executeBindingsOn at the end of
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits for the next pass, instead of being wiped when this pass
        // finishes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are the values used for any property that is not reread, and for every
        // property when the view model is null.
        java.lang.String smallCameraCameraCoverShareName = null;
        boolean smallCameraIsShowRefreshCover = false;
        com.videogo.model.v3.device.CameraInfo smallCameraCameraInfo = null;
        int smallCameraStatusStatus = 0;
        int smallCameraStatusVisibilityGone = 0;
        java.lang.String smallCameraNvrCamNum = null;
        boolean smallCameraIsNvrCover = false;
        boolean smallCameraIsRefreshCoverComplete = false;
        boolean smallCameraFisheyeMode = false;
        int smallCameraFisheyeModeVisibilityGone = 0;
        int smallCameraIsShowRefreshCoverVisibilityGone = 0;
        com.videogo.home.vewModel.DeviceListSmallCameraCardVM smallCamera = mSmallCamera;
        int smallCameraFunc = 0;
        java.lang.String smallCameraDeviceName = null;
        int smallCameraNvrCamNumVisibilityGone = 0;
        boolean smallCameraIsShowMoreOperationRed = false;
        boolean smallCameraIsShared = false;
        boolean smallCameraIsNotShared = false;
        boolean smallCameraIsNotNvrCover = false;
        boolean smallCameraStatusStatusIsZero = false;
        int fabIconVisibility = 0;
        int moreOperationRedVisibility = 0;
        int moreOperationsVisibility = 0;
        com.videogo.model.v3.device.DeviceInfo smallCameraDeviceInfo = null;
        com.videogo.home.data.CameraStatus smallCameraCameraStatus = null;

        // 0x7ff9 covers every bit from 0x1 to 0x4000 except 0x2 and 0x4. A change to only the
        // presenter or the included layout therefore skips every view model read.
        if ((dirtyFlags & 0x7ff9L) != 0) {


            // 0x4181 is 0x4000, 0x100, 0x80 and 0x1. isNvrCover feeds the NVR count visibility
            // (0x80) and the more-operations visibility, which also depends on isShared (0x100).
            if ((dirtyFlags & 0x4181L) != 0) {
                    if (smallCamera != null) {
                        // read smallCamera.isNvrCover
                        smallCameraIsNvrCover = smallCamera.getIsNvrCover();
                    }
                if((dirtyFlags & 0x4081L) != 0) {
                    if(smallCameraIsNvrCover) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // When isNvrCover is true, bit 0x40000000 tells a later block to read isShared.
                // When it is false, the more-operations result does not need isShared.
                if((dirtyFlags & 0x4181L) != 0) {
                    if(smallCameraIsNvrCover) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                // For example, an NVR cover shows the camera count text (VISIBLE), and any other
                // card hides it (GONE).
                if ((dirtyFlags & 0x4081L) != 0) {
                    // read smallCameraIsNvrCover ? View.VISIBLE : View.GONE
                    smallCameraNvrCamNumVisibilityGone = ((smallCameraIsNvrCover) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // func only feeds the fab icon adapter on mboundView8.
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (smallCamera != null) {
                        // read smallCamera.func
                        smallCameraFunc = smallCamera.getFunc();
                    }
            }
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (smallCamera != null) {
                        // read smallCamera.deviceName
                        smallCameraDeviceName = smallCamera.getDeviceName();
                    }
            }
            // The mask also includes 0x80 because the red dot depends on isNvrCover as well as on
            // this flag.
            if ((dirtyFlags & 0x4481L) != 0) {

                    if (smallCamera != null) {
                        // read smallCamera.isShowMoreOperationRed
                        smallCameraIsShowMoreOperationRed = smallCamera.getIsShowMoreOperationRed();
                    }
                // Bit 0x400000000 marks isShowMoreOperationRed as true. It lies above 32 bits,
                // which is why the flags are long. Only then does the later block read isNvrCover
                // and negate it, matching the short-circuit ternary.
                if((dirtyFlags & 0x4481L) != 0) {
                    if(smallCameraIsShowMoreOperationRed) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }
            // 0x4121 covers isShared, cameraStatus and the replacement and full bits, because the
            // fab visibility depends on both properties.
            if ((dirtyFlags & 0x4121L) != 0) {
                    if (smallCamera != null) {
                        // read smallCamera.isShared
                        smallCameraIsShared = smallCamera.getIsShared();
                    }

                    // read !smallCamera.isShared
                    smallCameraIsNotShared = !smallCameraIsShared;
                // If the camera is not shared, bit 0x100000 asks a later block to read
                // cameraStatus.status and compare it to zero. If it is shared, the fab becomes
                // GONE without looking at the status.
                if((dirtyFlags & 0x4121L) != 0) {
                    if(smallCameraIsNotShared) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // 0x6001 reacts to isShowRefreshCover (0x2000) as well as to the replacement and full
            // bits.
            if ((dirtyFlags & 0x6001L) != 0) {
                    if (smallCamera != null) {
                        // read smallCamera.isShowRefreshCover
                        smallCameraIsShowRefreshCover = smallCamera.getIsShowRefreshCover();
                    }
                if((dirtyFlags & 0x6001L) != 0) {
                    if(smallCameraIsShowRefreshCover) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read smallCameraIsShowRefreshCover ? View.VISIBLE : View.GONE
                    smallCameraIsShowRefreshCoverVisibilityGone = ((smallCameraIsShowRefreshCover) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The share name is applied later as the cover frame's transition name.
            if ((dirtyFlags & 0x4009L) != 0) {

                    if (smallCamera != null) {
                        // read smallCamera.cameraCoverShareName
                        smallCameraCameraCoverShareName = smallCamera.getCameraCoverShareName();
                    }
            }
            // The fisheye flag controls only the visibility of mboundView3.
            if ((dirtyFlags & 0x4011L) != 0) {

                    if (smallCamera != null) {
                        // read smallCamera.fisheyeMode
                        smallCameraFisheyeMode = smallCamera.isFisheyeMode();
                    }
                if((dirtyFlags & 0x4011L) != 0) {
                    if(smallCameraFisheyeMode) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read smallCameraFisheyeMode ? View.VISIBLE : View.GONE
                    smallCameraFisheyeModeVisibilityGone = ((smallCameraFisheyeMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x4061 covers cameraStatus and isRefreshCoverComplete. All four values read here go
            // to loadCameraCover together, so a change to either property reloads the cover.
            // deviceInfo and cameraInfo are read as fields, not through getters.
            if ((dirtyFlags & 0x4061L) != 0) {

                    if (smallCamera != null) {
                        // read smallCamera.isRefreshCoverComplete
                        smallCameraIsRefreshCoverComplete = smallCamera.getIsRefreshCoverComplete();
                        // read smallCamera.deviceInfo
                        smallCameraDeviceInfo = smallCamera.deviceInfo;
                        // read smallCamera.cameraStatus
                        smallCameraCameraStatus = smallCamera.getCameraStatus();
                        // read smallCamera.cameraInfo
                        smallCameraCameraInfo = smallCamera.cameraInfo;
                    }


                    // A null cameraStatus leaves status at 0.
                    if (smallCameraCameraStatus != null) {
                        // read smallCamera.cameraStatus.status
                        smallCameraStatusStatus = smallCameraCameraStatus.status;
                    }
                // Only a cameraStatus change (0x20), not isRefreshCoverComplete, recomputes the
                // status layout visibility. For example, status 3 gives VISIBLE, while 0 or a
                // negative value gives GONE.
                if ((dirtyFlags & 0x4021L) != 0) {
                    // read smallCamera.cameraStatus.status > 0
                    boolean smallCameraStatusStatusGtZero = (smallCameraStatusStatus) > (0);
                    if((dirtyFlags & 0x4021L) != 0) {
                        if(smallCameraStatusStatusGtZero) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }


                    // read smallCamera.cameraStatus.status > 0 ? View.VISIBLE : View.GONE
                    smallCameraStatusVisibilityGone = ((smallCameraStatusStatusGtZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // The count text is applied to mboundView9, and its visibility is decided separately
            // from isNvrCover.
            if ((dirtyFlags & 0x5001L) != 0) {
                    if (smallCamera != null) {
                        // read smallCamera.nvrCamNum
                        smallCameraNvrCamNum = smallCamera.getNvrCamNum();
                    }
            }
        }
        // smallCamera.isShowMoreOperationRed is true
        if ((dirtyFlags & 0x400000000L) != 0) {
                // This read is needed when only isShowMoreOperationRed (0x400) changed. The 0x4181
                // block above does not run for that bit, so isNvrCover would otherwise stay false.
                // Setting 0x40000000 here can also trigger the isShared read further down.
                if (smallCamera != null) {
                    // read smallCamera.isNvrCover
                    smallCameraIsNvrCover = smallCamera.getIsNvrCover();
                }
            if((dirtyFlags & 0x4081L) != 0) {
                if(smallCameraIsNvrCover) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x4181L) != 0) {
                if(smallCameraIsNvrCover) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }

                // read !smallCamera.isNvrCover
                smallCameraIsNotNvrCover = !smallCameraIsNvrCover;
        }
        // smallCamera.isShared is false
        if ((dirtyFlags & 0x100000L) != 0) {
                // Runs only when the camera is not shared. A null view model or a null
                // cameraStatus leaves status at 0, which counts as zero here.
                if (smallCamera != null) {
                    // read smallCamera.cameraStatus
                    smallCameraCameraStatus = smallCamera.getCameraStatus();
                }
                if (smallCameraCameraStatus != null) {
                    // read smallCamera.cameraStatus.status
                    smallCameraStatusStatus = smallCameraCameraStatus.status;
                }

                // read smallCamera.cameraStatus.status == 0
                smallCameraStatusStatusIsZero = (smallCameraStatusStatus) == (0);
        }
        // For example, not shared with status 0 gives a VISIBLE fab icon. Not shared with status 2
        // gives GONE. Shared gives GONE whatever the status.
        if ((dirtyFlags & 0x4121L) != 0) {

                // read !smallCamera.isShared ? smallCamera.cameraStatus.status == 0 : false
                boolean smallCameraIsNotSharedAndStatusIsZero = ((smallCameraIsNotShared) ? (smallCameraStatusStatusIsZero) : (false));
            if((dirtyFlags & 0x4121L) != 0) {
                if(smallCameraIsNotSharedAndStatusIsZero) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }


                fabIconVisibility = ((smallCameraIsNotSharedAndStatusIsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The red dot is VISIBLE only when isShowMoreOperationRed is true and the card is not an
        // NVR cover. A red flag on an NVR cover, or a false red flag, gives GONE.
        if ((dirtyFlags & 0x4481L) != 0) {

                // read smallCamera.isShowMoreOperationRed ? !smallCamera.isNvrCover : false
                boolean smallCameraIsShowMoreOperationRedAndNotNvrCover = ((smallCameraIsShowMoreOperationRed) ? (smallCameraIsNotNvrCover) : (false));
            if((dirtyFlags & 0x4481L) != 0) {
                if(smallCameraIsShowMoreOperationRedAndNotNvrCover) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                moreOperationRedVisibility = ((smallCameraIsShowMoreOperationRedAndNotNvrCover) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // smallCamera.isNvrCover is true
        if ((dirtyFlags & 0x40000000L) != 0) {
                // isShared is reread here because, if only isNvrCover (0x80) changed, the 0x4121
                // block above did not run.
                if (smallCamera != null) {
                    // read smallCamera.isShared
                    smallCameraIsShared = smallCamera.getIsShared();
                }
        }
        // More-operations is GONE only for a shared NVR cover. Every other combination, including
        // a null view model, gives VISIBLE.
        if ((dirtyFlags & 0x4181L) != 0) {

                // read smallCamera.isNvrCover ? smallCamera.isShared : false
                boolean smallCameraIsNvrCoverAndShared = ((smallCameraIsNvrCover) ? (smallCameraIsShared) : (false));
            if((dirtyFlags & 0x4181L) != 0) {
                if(smallCameraIsNvrCoverAndShared) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


                moreOperationsVisibility = ((smallCameraIsNvrCoverAndShared) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x6001L) != 0) {

            // From here on, each view is touched only when one of its dependency bits is in the
            // copied flags, using the values computed above.
            this.cameraCardRefreshCoverLayout.setVisibility(smallCameraIsShowRefreshCoverVisibilityGone);
        }
        // Listeners are attached only on full invalidation, which the constructor triggers.
        // Replacing the view model (0x1) does not reattach them.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.cameraCoverFl.setOnClickListener(mCallback6);
            this.mboundView8.setOnClickListener(mCallback8);
            this.moreOperationsIv.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            // setTransitionName exists only from API 21, so builds targeting older SDK levels skip
            // it.
            if(getBuildSdkInt() >= 21) {
                // api target 21

                this.cameraCoverFl.setTransitionName(smallCameraCameraCoverShareName);
            }
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cameraNameTv, smallCameraDeviceName);
        }
        if ((dirtyFlags & 0x4061L) != 0) {

            // loadCameraCover receives the status, both info objects, null in its fifth position,
            // the refresh-complete flag and the whole view model.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.loadCameraCover(this.cameraPic, smallCameraStatusStatus, smallCameraCameraInfo, smallCameraDeviceInfo, null, smallCameraIsRefreshCoverComplete, smallCamera);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            this.mboundView3.setVisibility(smallCameraFisheyeModeVisibilityGone);
        }
        if ((dirtyFlags & 0x4481L) != 0) {

            this.mboundView7.setVisibility(moreOperationRedVisibility);
        }
        if ((dirtyFlags & 0x4121L) != 0) {

            this.mboundView8.setVisibility(fabIconVisibility);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            com.videogo.home.bindingadapter.HomePageBindingAdapter.setFabIcon(this.mboundView8, smallCameraFunc);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, smallCameraNvrCamNum);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            this.mboundView9.setVisibility(smallCameraNvrCamNumVisibilityGone);
        }
        if ((dirtyFlags & 0x4181L) != 0) {

            this.moreOperationsIv.setVisibility(moreOperationsVisibility);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            // Hides the whole included status layout unless the status is above zero.
            this.smallVideoStatusLayout.getRoot().setVisibility(smallCameraStatusVisibilityGone);
        }
        if ((dirtyFlags & 0x4001L) != 0) {

            // Gives the same view model to the included layout only when the model is replaced or
            // on full invalidation (0x4001).
            this.smallVideoStatusLayout.setSmallCamera(smallCamera);
        }
        // Runs the included layout's pending bindings inside this pass, so that both layouts
        // reflect the same state.
        executeBindingsOn(smallVideoStatusLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // smallCamera
                com.videogo.home.vewModel.DeviceListSmallCameraCardVM smallCamera = mSmallCamera;
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;



                // With no presenter the click is ignored. The view model is passed on as it is,
                // even when null.
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {




                    clickPresenter.onVideoCoverClick(callbackArg_0, smallCamera);
                }
                break;
            }
            case 2: {
                // smallCamera
                com.videogo.home.vewModel.DeviceListSmallCameraCardVM smallCamera = mSmallCamera;
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {




                    // Source 2 is the more-operations icon, which gets the same presenter null
                    // check as the cover click.
                    clickPresenter.onVideoMoreOperationClick(callbackArg_0, smallCamera);
                }
                break;
            }
            case 3: {
                // smallCamera
                com.videogo.home.vewModel.DeviceListSmallCameraCardVM smallCamera = mSmallCamera;
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {



                    // This click needs a non-null view model because it converts it with
                    // toDeviceListCameraCardVM and reads getFunc. With a null view model the click
                    // is ignored.
                    if(smallCamera!= null) {


                        clickPresenter.onVideoFuncClick(callbackArg_0, smallCamera.toDeviceListCameraCardVM(), smallCamera.getFunc());
                    }
                }
                break;
            }
        }
    }
}
