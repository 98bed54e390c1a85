/*
 * Binds a camera card view model and a click presenter onto a camera card layout that hosts three
 * included sub-layout bindings. Setters and property-change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later copies and clears those bits, reads only the view
 * model properties whose bits are set, derives visibilities from them, and writes only the views
 * those bits cover. The model and presenter are also pushed into the three included bindings,
 * whose pending bindings run at the end of each pass. Clicks on the cover picture and the
 * more-operations icon come back through _internalCallbackOnClick and go to the presenter with the
 * current camera.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.videogo.home.bindingadapter.HomePageBindingAdapter;
import com.videogo.home.data.CameraStatus;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.generated.callback.OnClickListener;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.widget.common.RatioFrameLayout;

/**
 * Bit layout of mDirtyFlags: 0x1, 0x2 and 0x8 mark the status, function and cloud-status include
 * bindings, 0x4 the camera model, 0x10 the presenter, 0x20 to 0x4000 single camera properties in
 * the order tested in onCameraChanged, and 0x8000 a full invalidation. Bits above that are set
 * only on the local copy inside executeBindings, to record which branch of a condition was taken.
 */
public class HomePageDeviceListCameraCardBindingImpl extends HomePageDeviceListCameraCardBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen binding slots; slot 3, the coverLayout, holds the three included layouts, which
        // are stored in slots 11, 12 and 13 in the order of the name array.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(3, 
            new String[] {"home_page_video_cloud_status_layout", "home_page_camera_card_func", "home_page_camera_card_status_layout"},
            new int[] {11, 12, 13},
            new int[] {R.layout.home_page_video_cloud_status_layout, R.layout.home_page_camera_card_func,
                R.layout.home_page_camera_card_status_layout});
        // Views that have ids but no bound expressions take slots 14 to 17, which the constructor
        // hands to the superclass as the picture frame and its divider lines.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_pic_rf, 14);
        sViewsWithIds.put(R.id.camera_pic_below_line, 15);
        sViewsWithIds.put(R.id.camera_pic_above_line, 16);
        sViewsWithIds.put(R.id.camera_name_tv_below_line, 17);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView firstIconIv;
    @NonNull
    public final TextView nvrCamNumTv;
    @NonNull
    public final ImageView secondIconIv;
    @NonNull
    public final RelativeLayout coverLayout;
    @NonNull
    public final ImageView video_cover_iv;
    @NonNull
    public final ImageView moreOperationRedDotIv;
    // click listeners
    @Nullable
    public final View.OnClickListener cameraPicClickListener;
    @Nullable
    public final View.OnClickListener moreOperationsClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll at once replaces this with the
     * single full-invalidation bit 0x8000.
     */
    public long mDirtyFlags = -1L;

    public HomePageDeviceListCameraCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 18-entry array indexed by the slot
        // numbers set up in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public HomePageDeviceListCameraCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed local fields, matching the ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (ProgressBar) bindings[9]
            , (TextView) bindings[6]
            , (View) bindings[17]
            , (CardView) bindings[4]
            , (View) bindings[16]
            , (View) bindings[15]
            , (RatioFrameLayout) bindings[14]
            , (ImageView) bindings[7]
            , (HomePageVideoCloudStatusLayoutBinding) bindings[11]
            , (HomePageCameraCardFuncBinding) bindings[12]
            , (HomePageCameraCardStatusLayoutBinding) bindings[13]
            );
        // Tags are cleared once each view has been taken from the bindings array.
        this.cameraCardRefreshCoverLayout.setTag(null);
        this.cameraNameTv.setTag(null);
        this.cameraPic.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstIconIv = (ImageView) bindings[1];
        this.firstIconIv.setTag(null);
        this.nvrCamNumTv = (TextView) bindings[10];
        this.nvrCamNumTv.setTag(null);
        this.secondIconIv = (ImageView) bindings[2];
        this.secondIconIv.setTag(null);
        this.coverLayout = (RelativeLayout) bindings[3];
        this.coverLayout.setTag(null);
        this.video_cover_iv = (ImageView) bindings[5];
        this.video_cover_iv.setTag(null);
        this.moreOperationRedDotIv = (ImageView) bindings[8];
        this.moreOperationRedDotIv.setTag(null);
        this.moreOperationsIv.setTag(null);
        setRootTag(root);
        // listeners
        cameraPicClickListener = new OnClickListener(this, 1);
        moreOperationsClickListener = new OnClickListener(this, 2);
        // Must come last so the first pass binds every view, including the click listeners created
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are written under the instance lock because executeBindings reads and clears them
        // under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // The include bindings are invalidated too, so they also fully rebind on the next pass.
        videoCloudStatusLayout.invalidateAll();
        videoFunLy.invalidateAll();
        videoStatusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any own dirty bit is set or if any of the three include bindings
            // still has pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoCloudStatusLayout.hasPendingBindings()) {
            return true;
        }
        if (videoFunLy.hasPendingBindings()) {
            return true;
        }
        if (videoStatusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so callers can tell that
        // the value was not applied.
        boolean variableSet = true;
        if (BR.clickPresenter == variableId) {
            setClickPresenter((HomePageClickPresenter) variable);
        }
        else if (BR.camera == variableId) {
            setCamera((DeviceListCameraCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable HomePageClickPresenter ClickPresenter) {
        // The presenter is not observed, so only its own 0x10 bit marks it; it reaches the include
        // bindings and the click callbacks on the next pass.
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setCamera(@Nullable DeviceListCameraCardVM Camera) {
        // Registering the model under local field id 2 routes its property-change events through
        // onFieldChange to onCameraChanged. The 0x4 bit then makes every camera-dependent mask in
        // executeBindings match.
        updateRegistration(2, Camera);
        this.mCamera = Camera;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.camera);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to the includes so their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        videoCloudStatusLayout.setLifecycleOwner(lifecycleOwner);
        videoFunLy.setLifecycleOwner(lifecycleOwner);
        videoStatusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids: 0 is the status layout, 1 the function layout, 2 the camera model and 3
        // the cloud-status layout; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onStatusLayoutChanged((HomePageCameraCardStatusLayoutBinding) object, fieldId);
            case 1 :
                return onFuncLayoutChanged((HomePageCameraCardFuncBinding) object, fieldId);
            case 2 :
                return onCameraChanged((DeviceListCameraCardVM) object, fieldId);
            case 3 :
                return onCloudStatusLayoutChanged((HomePageVideoCloudStatusLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onStatusLayoutChanged(HomePageCameraCardStatusLayoutBinding ViewBinding, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; changes to single fields of the
        // include binding are not tracked here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFuncLayoutChanged(HomePageCameraCardFuncBinding ViewBinding, int fieldId) {
        // Same rule as the status layout, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCameraChanged(DeviceListCameraCardVM Camera, int fieldId) {
        // Each property id maps to one bit; BR._all marks the whole model (0x4), which every
        // camera-dependent mask in executeBindings includes. An unknown property id returns false
        // and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isNvrCover) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.cameraCoverShareName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.cameraInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.cameraStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.isRefreshCoverComplete) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.deviceName) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.isShared) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.isShowMoreOperationRed) {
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
        else if (fieldId == BR.nvrCamNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCloudStatusLayoutChanged(HomePageVideoCloudStatusLayoutBinding ViewBinding, int fieldId) {
        // Same rule as the other includes, with bit 0x8.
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
        long dirtyFlags;
        // Snapshots and clears the dirty bits under the lock, so changes that arrive during the
        // pass set fresh bits and schedule another rebind instead of being lost; both fields are
        // read into locals once.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomePageClickPresenter clickPresenter = mClickPresenter;
        DeviceListCameraCardVM camera = mCamera;
        String deviceName = null;
        CameraInfo cameraInfo = null;
        boolean isShared;
        boolean isNotShared;
        boolean isNvrCover;
        boolean isNotNvrCover;
        CameraStatus cameraStatus;
        boolean isRefreshCoverComplete;
        boolean isShowMoreOperationRed;
        int statusLayoutVisibility;
        String cameraCoverShareName;
        String nvrCamNum;
        int refreshCoverVisibility;
        DeviceInfo deviceInfo;
        int nvrViewsVisibility;
        int cloudStatusVisibility;
        int cameraStatusStatus;

        // 0xffe4 is the camera bit, every camera property bit and 0x8000. A pass triggered only by
        // the presenter or by an include binding skips all model reads and keeps the defaults from
        // the else branch.
        if ((dirtyFlags & 0xffe4L) != 0) {
            // 0x8924 (camera, isNvrCover, cameraStatus, isShared, full) is the set that feeds the
            // function layout visibility, which needs isShared.
            if ((dirtyFlags & 0x8924L) != 0) {
                if (camera != null) {
                    // read camera.isShared
                    isShared = camera.getIsShared();
                } else {
                    isShared = false;
                }
                isNotShared = !isShared;
                if (isNotShared) {
                        // Marks the not-shared branch; this bit, or 0x2000000, triggers the second
                        // isNvrCover read further down.
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            } else {
                isShared = false;
                isNotShared = false;
            }
            // 0x8824 adds isShared to the NVR bits because the more-operations visibility depends
            // on both.
            if ((dirtyFlags & 0x8824L) != 0) {
                if (camera != null) {
                    // read camera.isNvrCover
                    isNvrCover = camera.getIsNvrCover();
                } else {
                    isNvrCover = false;
                }
                if ((dirtyFlags & 0x8024L) != 0) {
                    if (isNvrCover) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x8824L) != 0) {
                    if (isNvrCover) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                // An NVR cover shows the two icons and the camera count and hides the cloud-status
                // include; any other card gets the reverse.
                if ((dirtyFlags & 0x8024L) != 0) {
                    isNotNvrCover = !isNvrCover;
                    // read isNvrCover ? View.VISIBLE : View.GONE
                    nvrViewsVisibility = ((isNvrCover) ? (View.VISIBLE) : (View.GONE));
                    if (isNotNvrCover) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                    // read isNvrCover ? View.GONE : View.VISIBLE
                    cloudStatusVisibility = ((isNotNvrCover) ? (View.VISIBLE) : (View.GONE));
                } else {
                    isNotNvrCover = false;
                    nvrViewsVisibility = 0;
                    cloudStatusVisibility = 0;
                }
            } else {
                isNvrCover = false;
                isNotNvrCover = false;
                nvrViewsVisibility = 0;
                cloudStatusVisibility = 0;
            }
            // Left null when the camera is null, which clears the transition name.
            if ((dirtyFlags & 0x8044L) != 0 && camera != null) {
                // read camera.cameraCoverShareName
                cameraCoverShareName = camera.getCameraCoverShareName();
            } else {
                cameraCoverShareName = null;
            }
            // The four values fed into loadCameraCover are read together; a null camera gives
            // nulls and false.
            if ((dirtyFlags & 0x8384L) != 0) {
                if (camera != null) {
                    deviceInfo = camera.deviceInfo;
                    cameraInfo = camera.cameraInfo;
                    isRefreshCoverComplete = camera.getIsRefreshCoverComplete();
                    cameraStatus = camera.getCameraStatus();
                } else {
                    cameraStatus = null;
                    cameraInfo = null;
                    deviceInfo = null;
                    isRefreshCoverComplete = false;
                }
                // A missing status counts as 0.
                if (cameraStatus != null) {
                    // read camera.cameraStatus.status
                    cameraStatusStatus = cameraStatus.status;
                } else {
                    cameraStatusStatus = 0;
                }
                // Example: a non-zero status such as 3 shows the status include, while 0,
                // including a missing status, hides it.
                if ((dirtyFlags & 0x8104L) != 0) {
                    boolean hasCameraStatus = cameraStatusStatus != 0;
                    if (hasCameraStatus) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                    // read cameraStatusStatus != 0 ? View.VISIBLE : View.GONE
                    statusLayoutVisibility = ((hasCameraStatus) ? (View.VISIBLE) : (View.GONE));
                } else {
                    statusLayoutVisibility = 0;
                }
            } else {
                cameraStatus = null;
                cameraInfo = null;
                deviceInfo = null;
                cameraStatusStatus = 0;
                statusLayoutVisibility = 0;
                isRefreshCoverComplete = false;
            }
            // Only the count text needs this value, so its mask 0xc004 combines the camera,
            // nvrCamNum and full bits.
            if ((dirtyFlags & 0xc004L) != 0 && camera != null) {
                // read camera.nvrCamNum
                nvrCamNum = camera.getNvrCamNum();
            } else {
                nvrCamNum = null;
            }
            // deviceName keeps its null initial value when this mask misses or the camera is null.
            if ((dirtyFlags & 0x8404L) != 0 && camera != null) {
                // read camera.deviceName
                deviceName = camera.getDeviceName();
            }
            // 0xa004 covers the camera, isShowRefreshCover and full invalidation; the result
            // drives only the refresh-cover overlay.
            if ((dirtyFlags & 0xa004L) != 0) {
                boolean isShowRefreshCover;
                if (camera != null) {
                    // read camera.isShowRefreshCover
                    isShowRefreshCover = camera.getIsShowRefreshCover();
                } else {
                    isShowRefreshCover = false;
                }
                if (isShowRefreshCover) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                // read isShowRefreshCover ? View.VISIBLE : View.GONE
                refreshCoverVisibility = ((isShowRefreshCover) ? (View.VISIBLE) : (View.GONE));
            } else {
                refreshCoverVisibility = 0;
            }
            // The red dot also depends on isNvrCover, so its mask 0x9024 includes the NVR bit as
            // well as its own 0x1000.
            if ((dirtyFlags & 0x9024L) != 0) {
                if (camera != null) {
                    // read camera.isShowMoreOperationRed
                    isShowMoreOperationRed = camera.getIsShowMoreOperationRed();
                } else {
                    isShowMoreOperationRed = false;
                }
                if (isShowMoreOperationRed) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            } else {
                isShowMoreOperationRed = false;
            }
        } else {
            deviceName = null;
            cameraCoverShareName = null;
            cameraStatus = null;
            deviceInfo = null;
            nvrCamNum = null;
            isShared = false;
            isNotShared = false;
            cameraStatusStatus = 0;
            refreshCoverVisibility = 0;
            cloudStatusVisibility = 0;
            nvrViewsVisibility = 0;
            isNvrCover = false;
            isNotNvrCover = false;
            isRefreshCoverComplete = false;
            isShowMoreOperationRed = false;
            statusLayoutVisibility = 0;
        }

        // 0xa000000 is set when the card is not shared or when the red-dot flag is true. Both
        // later results need isNvrCover, which the first block leaves false when only isShared,
        // cameraStatus or isShowMoreOperationRed changed. Example: only 0x1000 is dirty and the
        // flag is true, so isNvrCover is read here before the red dot is computed.
        if ((dirtyFlags & 0xa000000L) != 0) {
            if (camera != null) {
                // read camera.isNvrCover
                isNvrCover = camera.getIsNvrCover();
            }
            if ((dirtyFlags & 0x8024L) != 0) {
                if (isNvrCover) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x8824L) != 0) {
                if (isNvrCover) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            // Recomputed from the fresh read before the red dot and the function layout use it.
            isNotNvrCover = !isNvrCover;
            if ((dirtyFlags & 0x8024L) != 0) {
                if (isNotNvrCover) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        }

        int redDotVisibility;
        if ((dirtyFlags & 0x9024L) != 0) {
            // read isShowMoreOperationRed && !isNvrCover
            boolean showRedDot = isShowMoreOperationRed ? isNotNvrCover : false;
            if (showRedDot) {
                    dirtyFlags |= 0x800000000L;
            }
            else {
                    dirtyFlags |= 0x400000000L;
            }
            redDotVisibility = ((showRedDot) ? (View.VISIBLE) : (View.GONE));
        } else {
            redDotVisibility = 0;
        }

        // from here on isNotNvrCover holds !isShared && !isNvrCover
        if ((dirtyFlags & 0x8924L) != 0) {
            // Example: a shared card sets this false here even when it is not an NVR cover.
            if (!isNotShared) {
                isNotNvrCover = false;
            }
            if (isNotNvrCover) {
                    // This bit lets the next block fetch the status when the block above did not
                    // read it.
                    dirtyFlags |= 0x200000000L;
            }
            else {
                    dirtyFlags |= 0x100000000L;
            }
        } else {
            isNotNvrCover = false;
        }

        boolean isStatusZero;
        // Reached only for a non-shared, non-NVR card. The status is read again because the 0x8384
        // block may have skipped it, for example when only isShared changed.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if (camera != null) {
                // read camera.cameraStatus
                cameraStatus = camera.getCameraStatus();
            }
            if (cameraStatus != null) {
                // read camera.cameraStatus.status
                cameraStatusStatus = cameraStatus.status;
            }
            isStatusZero = cameraStatusStatus == 0;
        } else {
            isStatusZero = false;
        }

        // from here on isShared holds isShared && isNvrCover
        int moreOperationsVisibility;
        if ((dirtyFlags & 0x8824L) != 0) {
            if (!isNvrCover) {
                isShared = false;
            }
            if (isShared) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
            // Example: a shared NVR cover hides the more-operations icon, while a shared plain
            // camera or any unshared card shows it.
            moreOperationsVisibility = ((isShared) ? (View.GONE) : (View.VISIBLE));
        } else {
            moreOperationsVisibility = 0;
        }

        int funcLayoutVisibility;
        if ((dirtyFlags & 0x8924L) != 0) {
            if (!isNotNvrCover) {
                isStatusZero = false;
            }
            if (isStatusZero) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            // The function include is shown only for an unshared, non-NVR card whose status is 0.
            // Example: unshared, not NVR and status 0 gives VISIBLE, while status 3 or a shared
            // card gives GONE.
            funcLayoutVisibility = ((isStatusZero) ? (View.VISIBLE) : (View.GONE));
        } else {
            funcLayoutVisibility = 0;
        }

        // Each view write below is guarded by the same mask that computed its value, so views
        // whose inputs did not change keep their current state.
        if ((dirtyFlags & 0xa004L) != 0) {
            this.cameraCardRefreshCoverLayout.setVisibility(refreshCoverVisibility);
        }
        if ((dirtyFlags & 0x8404L) != 0) {
            TextViewBindingAdapter.setText(this.cameraNameTv, deviceName);
        }
        // Click listeners are attached only on a full invalidation, which the constructor always
        // triggers once.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.cameraPic.setOnClickListener(cameraPicClickListener);
            this.moreOperationsIv.setOnClickListener(moreOperationsClickListener);
        }
        // setTransitionName exists only from API 21, hence the SDK check.
        if ((dirtyFlags & 0x8044L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.cameraPic.setTransitionName(cameraCoverShareName);
        }
        if ((dirtyFlags & 0x8024L) != 0) {
            this.firstIconIv.setVisibility(nvrViewsVisibility);
            this.nvrCamNumTv.setVisibility(nvrViewsVisibility);
            this.secondIconIv.setVisibility(nvrViewsVisibility);
            this.videoCloudStatusLayout.getRoot().setVisibility(cloudStatusVisibility);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            TextViewBindingAdapter.setText(this.nvrCamNumTv, nvrCamNum);
        }
        if ((dirtyFlags & 0x8384L) != 0) {
            // Cover loading gets the raw status (0 when missing), both info objects, the model and
            // the refresh-complete flag; a null camera passes nulls and false.
            HomePageBindingAdapter.loadCameraCover(this.video_cover_iv, cameraStatusStatus, cameraInfo, deviceInfo, camera, isRefreshCoverComplete, null);
        }
        if ((dirtyFlags & 0x9024L) != 0) {
            this.moreOperationRedDotIv.setVisibility(redDotVisibility);
        }
        if ((dirtyFlags & 0x8824L) != 0) {
            this.moreOperationsIv.setVisibility(moreOperationsVisibility);
        }
        if ((dirtyFlags & 0x8004L) != 0) {
            // The include bindings receive the same model and presenter so their own expressions
            // bind against them.
            this.videoCloudStatusLayout.setCamera(camera);
            this.videoFunLy.setCamera(camera);
            this.videoStatusLayout.setCamera(camera);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            this.videoCloudStatusLayout.setClickPresenter(clickPresenter);
            this.videoFunLy.setClickPresenter(clickPresenter);
            this.videoStatusLayout.setClickPresenter(clickPresenter);
        }
        if ((dirtyFlags & 0x8924L) != 0) {
            this.videoFunLy.getRoot().setVisibility(funcLayoutVisibility);
        }
        if ((dirtyFlags & 0x8104L) != 0) {
            this.videoStatusLayout.getRoot().setVisibility(statusLayoutVisibility);
        }
        // Runs the include bindings' pending work now, in this same pass, after their variables
        // have been set above.
        ViewDataBinding.executeBindingsOn(videoCloudStatusLayout);
        ViewDataBinding.executeBindingsOn(videoFunLy);
        ViewDataBinding.executeBindingsOn(videoStatusLayout);
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source id 1 comes from cameraPicClickListener and 2 from moreOperationsClickListener. A
        // null presenter drops the click, and the camera is passed on even when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                HomePageClickPresenter clickPresenter = mClickPresenter;
                DeviceListCameraCardVM camera = mCamera;
                boolean clickPresenter_Boolean = false;

                clickPresenter_Boolean = (clickPresenter != null) ? true : false;
                if (clickPresenter_Boolean) {
                    clickPresenter.onVideoCoverClick(callbackArg_0, camera);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                HomePageClickPresenter clickPresenter = mClickPresenter;
                DeviceListCameraCardVM camera = mCamera;
                boolean clickPresenter_Boolean = false;

                clickPresenter_Boolean = (clickPresenter != null) ? true : false;
                if (clickPresenter_Boolean) {
                    clickPresenter.onVideoMoreOperationClick(callbackArg_0, camera);
                }
                break;
            }
        }
    }
}
