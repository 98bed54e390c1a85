/*
 * Binds a camera card's cloud-video section to three variables: a click presenter, a
 * CameraCardCloudVideoInfo snapshot and a DeviceListCameraCardVM. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object lock and updates only the views that depend on the changed inputs. The
 * included error layout receives the view model and presenter, shares the lifecycle owner and is
 * rebound at the end of every pass. Four click listeners route through _internalCallbackOnClick by
 * source id to the presenter, handing it the current view model.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

/**
 * Also acts as the listener behind the four callback objects, so each click lands in
 * _internalCallbackOnClick with the source id that callback was built with.
 */
public class HomePageCameraCardCloudVideoLayoutBindingImpl extends HomePageCameraCardCloudVideoLayoutBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots match the array size passed to mapBindings. Slot 1 is the FrameLayout that
        // hosts the include, and slot 10 receives the error layout's binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
            new String[] {"layout_home_page_cloud_video_error"},
            new int[] {10},
            new int[] {com.videogo.homepage.R.layout.layout_home_page_cloud_video_error});
        // Views found by resource id rather than by binding tag, mapped to their slots in the
        // bindings array: the two stub views at 8 and 9 and the divider at 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.videogo.homepage.R.id.cloud_video_empty_view_stub, 8);
        sViewsWithIds.put(com.videogo.homepage.R.id.cloud_video_loading_view_stub, 9);
        sViewsWithIds.put(com.videogo.homepage.R.id.line, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * FrameLayout holding the list, empty, loading and error children; its visibility is the OR of
     * their four flags, computed in executeBindings.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback43;
    @Nullable
    public final android.view.View.OnClickListener mCallback42;
    @Nullable
    public final android.view.View.OnClickListener mCallback44;
    @Nullable
    public final android.view.View.OnClickListener mCallback41;

    /**
     * Resolves the layout's views into a 12-slot array using sIncludes and sViewsWithIds, then
     * hands that array to the constructor below.
     */
    public HomePageCameraCardCloudVideoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public HomePageCameraCardCloudVideoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the view model and slot 1 for
        // the included error binding, matching the cases in onFieldChange. Each cast fixes a slot
        // index to a superclass field, so these indices must agree with sIncludes and
        // sViewsWithIds.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (com.videogo.homepage.databinding.LayoutHomePageCloudVideoErrorBinding) bindings[10]
            , (com.videogo.widget.UnscrollableGridView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.cloudServiceDescTv.setTag(null);
        this.cloudVideoAdIm.setTag(null);
        this.cloudVideoGv.setTag(null);
        this.cloudVideoStatusIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.videoCloudDescLayout.setTag(null);
        this.viewAllTv.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback43 = new com.videogo.homepage.generated.callback.OnClickListener(this, 3);
        mCallback42 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        mCallback44 = new com.videogo.homepage.generated.callback.OnClickListener(this, 4);
        mCallback41 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Leaves only the 0x10 bit set, so the first pass updates every view and also attaches the
        // click listeners; no later pass attaches them unless invalidateAll runs again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, because 0x10 alone already forces every branch in
        // executeBindings: each check there (0x18, 0x10, 0x11, 0x14) includes that bit.
        synchronized(this) {
                mDirtyFlags = 16L;
        }
        // Marks the included error binding dirty too, so it fully redraws in the same pass.
        cloudVideoErrorViewStub.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include keeps its own dirty state, so a pending change there counts even when this
        // binding has none.
        if (cloudVideoErrorViewStub.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a BR variable id to its typed setter and returns false for an id this layout
     * doesn't declare, so callers can tell the variable was ignored. A value of the wrong type
     * fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else if (BR.cloudVideoInfo == variableId) {
            setCloudVideoInfo((com.videogo.home.data.CameraCardCloudVideoInfo) variable);
        }
        else if (BR.cameraCardVm == variableId) {
            setCameraCardVm((com.videogo.home.vewModel.DeviceListCameraCardVM) variable);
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
            // Bit 0x4 drives only the presenter hand-off to the error include.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setCloudVideoInfo(@Nullable com.videogo.home.data.CameraCardCloudVideoInfo CloudVideoInfo) {
        this.mCloudVideoInfo = CloudVideoInfo;
        synchronized(this) {
            // Bit 0x8 drives all the content and visibility updates, through the 0x18 checks in
            // executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.cloudVideoInfo);
        super.requestRebind();
    }
    @Override
    public void setCameraCardVm(@Nullable com.videogo.home.vewModel.DeviceListCameraCardVM CameraCardVm) {
        // Registers the view model as observed field 0, so its change notifications reach
        // onFieldChange; this replaces any earlier registration in that slot.
        updateRegistration(0, CameraCardVm);
        this.mCameraCardVm = CameraCardVm;
        synchronized(this) {
            // Bit 0x1 reaches only the view-model hand-off to the error include; the cloud-video
            // views themselves never read the view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cameraCardVm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include handles its own lifecycle, so the owner has to be passed on explicitly.
        cloudVideoErrorViewStub.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those given to updateRegistration and the count 2 passed to the
        // superclass; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCameraCardVm((com.videogo.home.vewModel.DeviceListCameraCardVM) object, fieldId);
            case 1 :
                return onChangeCloudVideoErrorViewStub((com.videogo.homepage.databinding.LayoutHomePageCloudVideoErrorBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCameraCardVm(com.videogo.home.vewModel.DeviceListCameraCardVM CameraCardVm, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. A notification for a single property
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which no branch in executeBindings tests by itself; the include is still
     * rebound because executeBindingsOn runs on every pass.
     */
    public final boolean onChangeCloudVideoErrorViewStub(com.videogo.homepage.databinding.LayoutHomePageCloudVideoErrorBinding CloudVideoErrorViewStub, int fieldId) {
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
        // Taking and zeroing the flags under the lock means a setter running during this pass sets
        // fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view in this pass sees the same values even
        // if a setter swaps a field midway.
        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
        com.videogo.home.data.CameraCardCloudVideoInfo cloudVideoInfo = mCloudVideoInfo;
        com.videogo.home.vewModel.DeviceListCameraCardVM cameraCardVm = mCameraCardVm;
        java.util.List<com.videogo.model.v3.cloud.CloudFile> cloudVideoInfoCloudFileList = null;
        java.lang.String cloudVideoInfoCloudStatusDesc = null;
        int cloudVideoInfoCloudStatusIcon = 0;
        boolean cloudVideoInfoIsShowEmpty = false;
        boolean cloudVideoInfoIsShowLoading = false;
        boolean cloudVideoInfoIsShowCloudAd = false;
        boolean cloudVideoInfoIsShowCloudList = false;
        boolean cloudVideoInfoIsShowError = false;
        boolean cloudVideoInfoIsShowViewAll = false;
        boolean notCloudVideoInfoIsShowCloudAd = false;
        int cloudVideoInfoIsShowEmptyViewVISIBLEViewGONE = 0;
        int cloudVideoInfoIsShowLoadingViewVISIBLEViewGONE = 0;
        int cloudVideoInfoIsShowCloudAdViewVISIBLEViewGONE = 0;
        int cloudVideoInfoIsShowCloudListViewVISIBLEViewGONE = 0;
        int cloudVideoInfoIsShowErrorViewVISIBLEViewGONE = 0;
        int cloudVideoInfoIsShowViewAllViewVISIBLEViewGONE = 0;
        int cloudVideoInfoIsShowCloudAdViewGONEViewVISIBLE = 0;
        boolean showEmptyOrCloudList = false;
        boolean showEmptyCloudListOrError = false;
        boolean showCloudContent = false;
        int cloudContentVisibility = 0;

        // 0x18 means the info object changed or everything was invalidated; only then are its
        // fields read and the views below touched.
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null info every flag stays false, the text and file list stay null and the
            // icon stays 0. The content container and ad image then end up GONE, while
            // videoCloudDescLayout shows.
            if (cloudVideoInfo != null) {
                // read cloudVideoInfo.cloudFileList
                cloudVideoInfoCloudFileList = cloudVideoInfo.cloudFileList;
                // read cloudVideoInfo.isShowEmpty
                cloudVideoInfoIsShowEmpty = cloudVideoInfo.isShowEmpty;
                // read cloudVideoInfo.cloudStatusDesc
                cloudVideoInfoCloudStatusDesc = cloudVideoInfo.cloudStatusDesc;
                // read cloudVideoInfo.cloudStatusIcon
                cloudVideoInfoCloudStatusIcon = cloudVideoInfo.cloudStatusIcon;
                // read cloudVideoInfo.isShowLoading
                cloudVideoInfoIsShowLoading = cloudVideoInfo.isShowLoading;
                // read cloudVideoInfo.isShowCloudAd
                cloudVideoInfoIsShowCloudAd = cloudVideoInfo.isShowCloudAd;
                // read cloudVideoInfo.isShowCloudList
                cloudVideoInfoIsShowCloudList = cloudVideoInfo.isShowCloudList;
                // read cloudVideoInfo.isShowError
                cloudVideoInfoIsShowError = cloudVideoInfo.isShowError;
                // read cloudVideoInfo.isShowViewAll
                cloudVideoInfoIsShowViewAll = cloudVideoInfo.isShowViewAll;
            }
            // These branch bits are written to the local copy only, after the shared flags were
            // cleared, so they don't carry into the next pass.
            if ((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowLoading) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowCloudAd) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowCloudList) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowError) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowViewAll) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read cloudVideoInfo.isShowEmpty ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowEmptyViewVISIBLEViewGONE = ((cloudVideoInfoIsShowEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read cloudVideoInfo.isShowLoading ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowLoadingViewVISIBLEViewGONE = ((cloudVideoInfoIsShowLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read cloudVideoInfo.isShowCloudAd ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowCloudAdViewVISIBLEViewGONE = ((cloudVideoInfoIsShowCloudAd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !cloudVideoInfo.isShowCloudAd
                notCloudVideoInfoIsShowCloudAd = !cloudVideoInfoIsShowCloudAd;
                // read cloudVideoInfo.isShowCloudList ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowCloudListViewVISIBLEViewGONE = ((cloudVideoInfoIsShowCloudList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read cloudVideoInfo.isShowError ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowErrorViewVISIBLEViewGONE = ((cloudVideoInfoIsShowError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read cloudVideoInfo.isShowViewAll ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowViewAllViewVISIBLEViewGONE = ((cloudVideoInfoIsShowViewAll) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The negation is kept separately so the description layout gets the inverse of the ad
            // image. With isShowCloudAd true the ad shows and the description layout is GONE; when
            // it is false, the reverse holds.
            if ((dirtyFlags & 0x18L) != 0) {
                if(notCloudVideoInfoIsShowCloudAd) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
                // read cloudVideoInfo.isShowCloudAd ? View.GONE : View.VISIBLE
                cloudVideoInfoIsShowCloudAdViewGONEViewVISIBLE = ((notCloudVideoInfoIsShowCloudAd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The container's visibility is built in three steps: empty or list, then that or error,
        // then that or loading.
        if ((dirtyFlags & 0x18L) != 0) {
            // read cloudVideoInfo.isShowEmpty || cloudVideoInfo.isShowCloudList
            showEmptyOrCloudList = cloudVideoInfoIsShowEmpty || cloudVideoInfoIsShowCloudList;
            if ((dirtyFlags & 0x18L) != 0) {
                if(showEmptyOrCloudList) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read ... || cloudVideoInfo.isShowError
            showEmptyCloudListOrError = showEmptyOrCloudList || cloudVideoInfoIsShowError;
            if ((dirtyFlags & 0x18L) != 0) {
                if(showEmptyCloudListOrError) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Example: isShowLoading true with empty, list and error all false gives false, false,
        // then true, so the container and loading stub show while the others are GONE; all four
        // false hides the container entirely.
        if ((dirtyFlags & 0x18L) != 0) {
            // the container is shown for the list, the empty or error state, or while loading
            showCloudContent = showEmptyCloudListOrError || cloudVideoInfoIsShowLoading;
            if ((dirtyFlags & 0x18L) != 0) {
                if(showCloudContent) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            cloudContentVisibility = ((showCloudContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cloudServiceDescTv, cloudVideoInfoCloudStatusDesc);
            // Every view and adapter in this block takes its value from the locals computed above,
            // so with 0x18 clear none of them is touched.
            this.cloudVideoAdIm.setVisibility(cloudVideoInfoIsShowCloudAdViewVISIBLEViewGONE);
            this.cloudVideoEmptyViewStub.setVisibility(cloudVideoInfoIsShowEmptyViewVISIBLEViewGONE);
            // The error layout is an include, so its visibility is set on its binding's root view.
            this.cloudVideoErrorViewStub.getRoot().setVisibility(cloudVideoInfoIsShowErrorViewVISIBLEViewGONE);
            this.cloudVideoGv.setVisibility(cloudVideoInfoIsShowCloudListViewVISIBLEViewGONE);
            // The file list goes to a HomePageBindingAdapter method that fills the grid; the list
            // is null whenever the info object is null.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.loadCameraCardCloudVideoGridView(this.cloudVideoGv, cloudVideoInfoCloudFileList);
            this.cloudVideoLoadingViewStub.setVisibility(cloudVideoInfoIsShowLoadingViewVISIBLEViewGONE);
            com.videogo.home.bindingadapter.HomePageBindingAdapter.setFabIcon(this.cloudVideoStatusIv, cloudVideoInfoCloudStatusIcon);
            this.mboundView1.setVisibility(cloudContentVisibility);
            this.videoCloudDescLayout.setVisibility(cloudVideoInfoIsShowCloudAdViewGONEViewVISIBLE);
            this.viewAllTv.setVisibility(cloudVideoInfoIsShowViewAllViewVISIBLEViewGONE);
        }
        // Only the full-invalidate bit attaches the listeners, since the callback objects are
        // final and never change; later passes driven by setters leave them alone.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.cloudServiceDescTv.setOnClickListener(mCallback42);
            this.cloudVideoAdIm.setOnClickListener(mCallback44);
            this.cloudVideoStatusIv.setOnClickListener(mCallback41);
            this.viewAllTv.setOnClickListener(mCallback43);
        }
        // Bit 0x1 or 0x10 passes the current view model, possibly null, down to the error include.
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            this.cloudVideoErrorViewStub.setCameraCardVm(cameraCardVm);
        }
        // Bit 0x4 or 0x10 passes the presenter down the same way.
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            this.cloudVideoErrorViewStub.setClickPresenter(clickPresenter);
        }
        // Runs last so the include binds with the variables set earlier in this pass.
        executeBindingsOn(cloudVideoErrorViewStub);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the callback objects built in the constructor: 1 status icon, 2
        // description text, 3 view-all text, 4 ad image.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // cameraCardVm
                com.videogo.home.vewModel.DeviceListCameraCardVM cameraCardVm = mCameraCardVm;
                boolean clickPresenterJavaLangObjectNull = false;
                // clickPresenter != null
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);



                // A click with no presenter set is dropped. The view model is passed on as read,
                // even if it is null.
                if (clickPresenterJavaLangObjectNull) {




                    // The view-all text is the only source that calls onVideoCloudViewAllClick,
                    // and it doesn't pass the clicked view.
                    clickPresenter.onVideoCloudViewAllClick(cameraCardVm);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // cameraCardVm
                com.videogo.home.vewModel.DeviceListCameraCardVM cameraCardVm = mCameraCardVm;
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                boolean clickPresenterJavaLangObjectNull = false;
                // clickPresenter != null
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);



                if (clickPresenterJavaLangObjectNull) {




                    // The description text, ad image and status icon all route to
                    // onVideoCloudStatusClick with the clicked view and the view model.
                    clickPresenter.onVideoCloudStatusClick(callbackArg_0, cameraCardVm);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // cameraCardVm
                com.videogo.home.vewModel.DeviceListCameraCardVM cameraCardVm = mCameraCardVm;
                boolean clickPresenterJavaLangObjectNull = false;
                // clickPresenter != null
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);



                if (clickPresenterJavaLangObjectNull) {




                    // Same handling as source id 2, here for the ad image.
                    clickPresenter.onVideoCloudStatusClick(callbackArg_0, cameraCardVm);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // cameraCardVm
                com.videogo.home.vewModel.DeviceListCameraCardVM cameraCardVm = mCameraCardVm;
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                boolean clickPresenterJavaLangObjectNull = false;
                // clickPresenter != null
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);



                if (clickPresenterJavaLangObjectNull) {




                    // Same handling as source id 2, here for the status icon.
                    clickPresenter.onVideoCloudStatusClick(callbackArg_0, cameraCardVm);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
