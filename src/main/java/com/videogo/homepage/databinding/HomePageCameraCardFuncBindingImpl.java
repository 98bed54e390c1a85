/*
 * Binds a camera card's view model and a click presenter to a floating action menu: five action
 * buttons, a pack-up image, a single-function image and the menu container. Setters and
 * property-change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes a snapshot of those bits, clears them, and refreshes only the views whose bits are
 * set. Action buttons 1 to 5 take their icon and visibility from positions 1 to 5 of the model's
 * funcs list. Each clickable view's listener carries a source id that leads back to
 * _internalCallbackOnClick, which reads the presenter and model at click time and passes the
 * chosen function value to onVideoFuncClick.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.bindingadapter.HomePageBindingAdapter;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.homepage.BR;

import java.util.ArrayList;

/**
 * Implements the callback Listener so that six OnClickListener objects, each built with its own
 * source id, can all report clicks to the one _internalCallbackOnClick method below.
 */
public class HomePageCameraCardFuncBindingImpl extends HomePageCameraCardFuncBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has no included layouts and no views found by id
        // alone, so every view reference comes from the numbered bindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback23;
    @Nullable
    public final android.view.View.OnClickListener mCallback24;
    @Nullable
    public final android.view.View.OnClickListener mCallback25;
    @Nullable
    public final android.view.View.OnClickListener mCallback21;
    @Nullable
    public final android.view.View.OnClickListener mCallback20;
    @Nullable
    public final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings walks the view tree under root and fills a 9-slot array. Slot 0 is the root
     * FrameLayout, slot 1 the actions menu, slots 2 to 6 action1 to action5, slot 7 packUpFuncIv
     * and slot 8 singleFuncIv.
     */
    public HomePageCameraCardFuncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public HomePageCameraCardFuncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable field slots. Slot 0 holds the camera model and is
        // registered in setCamera.
        super(bindingComponent, root, 1
            , (com.videogo.widget.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.videogo.widget.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.videogo.widget.floatingactionbutton.FloatingActionButton) bindings[4]
            , (com.videogo.widget.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.videogo.widget.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.videogo.widget.floatingactionbutton.FloatingActionsMenu) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the tags that the mapping step used to find these views, so each view's tag is
        // free again.
        this.action1.setTag(null);
        this.action2.setTag(null);
        this.action3.setTag(null);
        this.action4.setTag(null);
        this.action5.setTag(null);
        this.cameraCardFuncs.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.packUpFuncIv.setTag(null);
        this.singleFuncIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.videogo.homepage.generated.callback.OnClickListener(this, 4);
        // Source ids match views as attached in executeBindings: 1 action1, 2 action2, 3 action3,
        // 4 action4 (mCallback23 above), 5 action5, 6 singleFuncIv.
        mCallback24 = new com.videogo.homepage.generated.callback.OnClickListener(this, 5);
        mCallback25 = new com.videogo.homepage.generated.callback.OnClickListener(this, 6);
        mCallback21 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.videogo.homepage.generated.callback.OnClickListener(this, 3);
        // Starts with a full-refresh request, so the first executeBindings pass attaches the
        // listeners and draws every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit, and every branch mask in executeBindings includes
                // it. The field is assigned rather than OR-ed because this one bit already covers
                // every refresh the other bits could ask for.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit at all, even one that selects no view update such as 0x2, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Sends each known BR id to its typed setter. Any other id returns false, which tells the
        // caller that this layout has no such variable.
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else if (BR.camera == variableId) {
            setCamera((com.videogo.home.vewModel.DeviceListCameraCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        // The presenter is not observed. Its bit 0x2 appears in no mask in executeBindings, so
        // setting it redraws nothing. The click handlers read mClickPresenter again on every
        // click, so a new presenter takes effect at once.
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setCamera(@Nullable com.videogo.home.vewModel.DeviceListCameraCardVM Camera) {
        // Moves observation slot 0 to the new model so that its property notifications reach
        // onFieldChange. A null model leaves nothing observed.
        updateRegistration(0, Camera);
        this.mCamera = Camera;
        synchronized(this) {
            // 0x1 is part of every camera-dependent mask, so a new model re-reads all of its
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.camera);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the camera model, is the only observed field. A true result tells the base class
        // that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onCameraPropertyChanged((com.videogo.home.vewModel.DeviceListCameraCardVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property to its own dirty bit: showMoreFunc 0x4, funcs 0x8, isShowPackUpFunc
     * 0x10, firstFunc 0x20, showSingleFunc 0x40, singleFunc 0x80.
     */
    public final boolean onCameraPropertyChanged(com.videogo.home.vewModel.DeviceListCameraCardVM Camera, int fieldId) {
        // A notification for every property sets 0x1, the same bit as a new model, so all
        // camera-dependent views refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showMoreFunc) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.funcs) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.isShowPackUpFunc) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.firstFunc) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.showSingleFunc) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.singleFunc) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unknown property ids return false, so no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the same lock that the setters use. Any bit set
            // while this pass runs survives for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        DeviceListCameraCardVM camera = mCamera;
        ArrayList<Integer> cameraFuncs = null;
        Integer cameraFuncs1 = null;
        Integer cameraFuncs2 = null;
        Integer cameraFuncs3 = null;
        boolean cameraFuncsSizeGt1 = false;
        boolean cameraFuncsSizeGt2 = false;
        boolean cameraFuncsSizeGt3 = false;
        boolean cameraFuncsSizeGt4 = false;
        boolean cameraFuncsSizeGt5 = false;
        int action1Visibility = 0;
        int action2Visibility = 0;
        int action3Visibility = 0;
        int singleFuncIvVisibility = 0;
        int packUpFuncIvVisibility = 0;
        int cameraCardFuncsVisibility = 0;
        int cameraFirstFunc = 0;
        int cameraSingleFunc = 0;

        // 0x1fd is every input bit except the presenter bit 0x2, since no view value depends on
        // the presenter.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // 0x141 combines full refresh 0x100, showSingleFunc 0x40 and a new camera 0x1. The
            // later masks follow the same pattern with their own property bit.
            if ((dirtyFlags & 0x141L) != 0) {
                boolean cameraShowSingleFunc = false;
                // With a null camera the flag stays false, so singleFuncIv becomes GONE. The other
                // visibility flags follow the same rule.
                if (camera != null) {
                    // read camera.showSingleFunc
                    cameraShowSingleFunc = camera.isShowSingleFunc();
                }
                dirtyFlags |= cameraShowSingleFunc ? 0x100000L : 0x80000L;

                // read camera.showSingleFunc ? View.VISIBLE : View.GONE
                singleFuncIvVisibility = cameraShowSingleFunc ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x111L) != 0) {
                boolean cameraIsShowPackUpFunc = false;
                if (camera != null) {
                    // read camera.isShowPackUpFunc
                    cameraIsShowPackUpFunc = camera.getIsShowPackUpFunc();
                }
                dirtyFlags |= cameraIsShowPackUpFunc ? 0x4000000000L : 0x2000000000L;

                // read camera.isShowPackUpFunc ? View.VISIBLE : View.GONE
                packUpFuncIvVisibility = cameraIsShowPackUpFunc ? View.VISIBLE : View.GONE;
            }
            // 0x109 covers a change to funcs. Everything about action1 to action5 is derived
            // inside this block.
            if ((dirtyFlags & 0x109L) != 0) {
                if (camera != null) {
                    // read camera.funcs
                    cameraFuncs = camera.getFuncs();
                }
                int cameraFuncsSize = 0;
                // Each get is guarded by the list size, so no index past the end is read. Position
                // 0 is never shown on any action button.
                if (cameraFuncs != null) {
                    cameraFuncsSize = cameraFuncs.size();
                    cameraFuncs3 = cameraFuncsSize > 3 ? cameraFuncs.get(3) : null;
                    cameraFuncs1 = cameraFuncsSize > 1 ? cameraFuncs.get(1) : null;
                    cameraFuncs2 = cameraFuncsSize > 2 ? cameraFuncs.get(2) : null;
                }
                // safeUnbox turns a missing entry (null) into 0, so positions beyond a short list
                // count as zero and their buttons are hidden.
                int cameraFuncs3Value = ViewDataBinding.safeUnbox(cameraFuncs3);
                int cameraFuncs1Value = ViewDataBinding.safeUnbox(cameraFuncs1);
                int cameraFuncs2Value = ViewDataBinding.safeUnbox(cameraFuncs2);
                cameraFuncsSizeGt2 = cameraFuncsSize > 2;
                cameraFuncsSizeGt3 = cameraFuncsSize > 3;
                cameraFuncsSizeGt4 = cameraFuncsSize > 4;
                cameraFuncsSizeGt5 = cameraFuncsSize > 5;
                cameraFuncsSizeGt1 = cameraFuncsSize > 1;
                dirtyFlags |= cameraFuncsSizeGt2 ? 0x100000000L : 0x80000000L;
                dirtyFlags |= cameraFuncsSizeGt3 ? 0x1000L : 0x800L;
                // 0x4000 / 0x40000 mark that camera.funcs.get(4) must be read below
                dirtyFlags |= cameraFuncsSizeGt4 ? (0x4000L | 0x40000L) : (0x2000L | 0x20000L);
                // 0x1000000 / 0x4000000 mark that camera.funcs.get(5) must be read below
                dirtyFlags |= cameraFuncsSizeGt5 ? (0x1000000L | 0x4000000L) : (0x800000L | 0x2000000L);
                dirtyFlags |= cameraFuncsSizeGt1 ? 0x10000000L : 0x8000000L;

                // Example: funcs [7, 3, 0, 5] has size 4. Position 1 is 3, so action1 is VISIBLE.
                // Position 2 is 0, so action2 is GONE. Position 3 is 5, so action3 is VISIBLE.
                // Size>4 is false, so action4 and action5 are GONE later.
                boolean cameraFuncs3NotZero = cameraFuncs3Value != 0;
                boolean cameraFuncs1NotZero = cameraFuncs1Value != 0;
                boolean cameraFuncs2NotZero = cameraFuncs2Value != 0;
                dirtyFlags |= cameraFuncs3NotZero ? 0x400L : 0x200L;
                dirtyFlags |= cameraFuncs1NotZero ? 0x400000000L : 0x200000000L;
                dirtyFlags |= cameraFuncs2NotZero ? 0x10000L : 0x8000L;

                // A zero function value hides its button with GONE, and the menu closes the gap it
                // leaves.
                action3Visibility = cameraFuncs3NotZero ? View.VISIBLE : View.GONE;
                action1Visibility = cameraFuncs1NotZero ? View.VISIBLE : View.GONE;
                action2Visibility = cameraFuncs2NotZero ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x121L) != 0 && camera != null) {
                // read camera.firstFunc
                cameraFirstFunc = camera.getFirstFunc();
            }
            if ((dirtyFlags & 0x181L) != 0 && camera != null) {
                // read camera.singleFunc
                cameraSingleFunc = camera.getSingleFunc();
            }
            if ((dirtyFlags & 0x105L) != 0) {
                boolean cameraIsShowMoreFunc = false;
                if (camera != null) {
                    // read camera.isShowMoreFunc
                    cameraIsShowMoreFunc = camera.isShowMoreFunc();
                }
                // The container uses INVISIBLE rather than GONE when hidden, so it keeps its
                // layout space while the more-functions menu is off.
                dirtyFlags |= cameraIsShowMoreFunc ? 0x400000L : 0x200000L;

                // read camera.isShowMoreFunc ? View.VISIBLE : View.INVISIBLE
                cameraCardFuncsVisibility = cameraIsShowMoreFunc ? View.VISIBLE : View.INVISIBLE;
            }
        }

        int action1Icon = 0;
        int action2Icon = 0;
        int action3Icon = 0;
        // Uses the same 0x109 mask as the funcs block, so the size flags and entries tested here
        // were set there in this same pass. Each icon falls back to 0 when the list is too short.
        if ((dirtyFlags & 0x109L) != 0) {
            // read camera.funcs.size() > n ? camera.funcs.get(n) : 0
            action3Icon = ViewDataBinding.safeUnbox(cameraFuncsSizeGt3 ? cameraFuncs3.intValue() : 0);
            action1Icon = ViewDataBinding.safeUnbox(cameraFuncsSizeGt1 ? cameraFuncs1.intValue() : 0);
            action2Icon = ViewDataBinding.safeUnbox(cameraFuncsSizeGt2 ? cameraFuncs2.intValue() : 0);
        }

        Integer cameraFuncs4 = null;
        boolean cameraFuncs4NotZero = false;
        // The local bits 0x4000 and 0x40000 are added above only when the list has more than four
        // entries. get(4) therefore runs only on a list with at least five entries, and flags from
        // the field never carry these high bits.
        if ((dirtyFlags & 0x44000L) != 0) {
            if (cameraFuncs != null) {
                // read camera.funcs.get(4)
                cameraFuncs4 = cameraFuncs.get(4);
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                cameraFuncs4NotZero = ViewDataBinding.safeUnbox(cameraFuncs4) != 0;
            }
        }

        Integer cameraFuncs5 = null;
        boolean cameraFuncs5NotZero = false;
        // In the same way, 0x1000000 and 0x4000000 are present only when the list has more than
        // five entries, which guards get(5).
        if ((dirtyFlags & 0x5000000L) != 0) {
            if (cameraFuncs != null) {
                // read camera.funcs.get(5)
                cameraFuncs5 = cameraFuncs.get(5);
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                cameraFuncs5NotZero = ViewDataBinding.safeUnbox(cameraFuncs5) != 0;
            }
        }

        int action4Visibility = 0;
        int action5Visibility = 0;
        int action4Icon = 0;
        int action5Icon = 0;
        if ((dirtyFlags & 0x109L) != 0) {
            // Forces the flag to false when position 4 does not exist, so action4 is GONE with
            // icon 0. The same reset for position 5 follows.
            if (!cameraFuncsSizeGt4) {
                cameraFuncs4NotZero = false;
            }
            action4Icon = ViewDataBinding.safeUnbox(cameraFuncsSizeGt4 ? cameraFuncs4.intValue() : 0);
            if (!cameraFuncsSizeGt5) {
                cameraFuncs5NotZero = false;
            }
            action5Icon = ViewDataBinding.safeUnbox(cameraFuncsSizeGt5 ? cameraFuncs5.intValue() : 0);
            dirtyFlags |= cameraFuncs4NotZero ? 0x1000000000L : 0x800000000L;
            dirtyFlags |= cameraFuncs5NotZero ? 0x40000000L : 0x20000000L;

            action4Visibility = cameraFuncs4NotZero ? View.VISIBLE : View.GONE;
            action5Visibility = cameraFuncs5NotZero ? View.VISIBLE : View.GONE;
        }

        // Only a full refresh reattaches the listeners. They never change, so property updates
        // skip this step.
        if ((dirtyFlags & 0x100L) != 0) {

            this.action1.setOnClickListener(mCallback20);
            this.action2.setOnClickListener(mCallback21);
            this.action3.setOnClickListener(mCallback22);
            this.action4.setOnClickListener(mCallback23);
            this.action5.setOnClickListener(mCallback24);
            this.singleFuncIv.setOnClickListener(mCallback25);
        }
        // Visibility and icon are applied together for all five actions whenever funcs changes, so
        // a shorter list also resets the buttons beyond its end.
        if ((dirtyFlags & 0x109L) != 0) {
            this.action1.setVisibility(action1Visibility);
            HomePageBindingAdapter.setFabIcon(this.action1, action1Icon);
            this.action2.setVisibility(action2Visibility);
            HomePageBindingAdapter.setFabIcon(this.action2, action2Icon);
            this.action3.setVisibility(action3Visibility);
            HomePageBindingAdapter.setFabIcon(this.action3, action3Icon);
            this.action4.setVisibility(action4Visibility);
            HomePageBindingAdapter.setFabIcon(this.action4, action4Icon);
            this.action5.setVisibility(action5Visibility);
            HomePageBindingAdapter.setFabIcon(this.action5, action5Icon);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.cameraCardFuncs.setVisibility(cameraCardFuncsVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.packUpFuncIv.setVisibility(packUpFuncIvVisibility);
        }
        // packUpFuncIv shows its icon from the model's firstFunc value. Its visibility comes from
        // isShowPackUpFunc separately.
        if ((dirtyFlags & 0x121L) != 0) {
            HomePageBindingAdapter.setFabIcon(this.packUpFuncIv, cameraFirstFunc);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.singleFuncIv.setVisibility(singleFuncIvVisibility);
        }
        // singleFuncIv draws singleFunc, the same value that source id 6 passes on click.
        if ((dirtyFlags & 0x181L) != 0) {
            HomePageBindingAdapter.setFabIcon(this.singleFuncIv, cameraSingleFunc);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor. It selects which funcs
        // position, or singleFunc, is passed to the presenter.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;
                // camera
                com.videogo.home.vewModel.DeviceListCameraCardVM camera = mCamera;
                // camera != null
                boolean cameraJavaLangObjectNull = false;
                // camera.funcs
                java.util.ArrayList<java.lang.Integer> cameraFuncs = null;
                // camera.funcs.get(1)
                java.lang.Integer cameraFuncsInt1 = null;
                // camera.funcs != null
                boolean cameraFuncsJavaLangObjectNull = false;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                cameraJavaLangObjectNull = (camera) != (null);
                // A click is dropped silently unless both the presenter and the camera model are
                // set at that moment.
                if ((clickPresenterJavaLangObjectNull) && (cameraJavaLangObjectNull)) {


                    // funcs is read again at click time rather than taken from the last bind, so
                    // the value passed matches the model's current list.
                    cameraFuncs = camera.getFuncs();

                    cameraFuncsJavaLangObjectNull = (cameraFuncs) != (null);
                    if (cameraFuncsJavaLangObjectNull) {


                        // Position 1 is the same entry that action1 shows as its icon.
                        cameraFuncsInt1 = cameraFuncs.get(1);

                        clickPresenter.onVideoFuncClick(callbackArg_0, camera, cameraFuncsInt1);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;
                // camera
                com.videogo.home.vewModel.DeviceListCameraCardVM camera = mCamera;
                // camera != null
                boolean cameraJavaLangObjectNull = false;
                // camera.funcs
                java.util.ArrayList<java.lang.Integer> cameraFuncs = null;
                // camera.funcs.get(2)
                java.lang.Integer cameraFuncsInt2 = null;
                // camera.funcs != null
                boolean cameraFuncsJavaLangObjectNull = false;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                cameraJavaLangObjectNull = (camera) != (null);
                if ((clickPresenterJavaLangObjectNull) && (cameraJavaLangObjectNull)) {


                    cameraFuncs = camera.getFuncs();

                    cameraFuncsJavaLangObjectNull = (cameraFuncs) != (null);
                    if (cameraFuncsJavaLangObjectNull) {


                        // Position 2, the entry behind action2's icon.
                        cameraFuncsInt2 = cameraFuncs.get(2);

                        clickPresenter.onVideoFuncClick(callbackArg_0, camera, cameraFuncsInt2);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;
                // camera
                com.videogo.home.vewModel.DeviceListCameraCardVM camera = mCamera;
                // camera != null
                boolean cameraJavaLangObjectNull = false;
                // camera.funcs
                java.util.ArrayList<java.lang.Integer> cameraFuncs = null;
                // camera.funcs.get(3)
                java.lang.Integer cameraFuncsInt3 = null;
                // camera.funcs != null
                boolean cameraFuncsJavaLangObjectNull = false;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                cameraJavaLangObjectNull = (camera) != (null);
                if ((clickPresenterJavaLangObjectNull) && (cameraJavaLangObjectNull)) {


                    cameraFuncs = camera.getFuncs();

                    cameraFuncsJavaLangObjectNull = (cameraFuncs) != (null);
                    if (cameraFuncsJavaLangObjectNull) {


                        // Position 3, the entry behind action3's icon.
                        cameraFuncsInt3 = cameraFuncs.get(3);

                        clickPresenter.onVideoFuncClick(callbackArg_0, camera, cameraFuncsInt3);
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;
                // camera
                com.videogo.home.vewModel.DeviceListCameraCardVM camera = mCamera;
                // camera.funcs.get(4)
                java.lang.Integer cameraFuncsInt4 = null;
                // camera.funcs.size() > 4
                boolean cameraFuncsSizeGtInt4 = false;
                // camera != null
                boolean cameraJavaLangObjectNull = false;
                // camera.funcs.size()
                int cameraFuncsSize = 0;
                com.videogo.home.vewModel.DeviceListCameraCardVM cameraCast = null;
                // camera.funcs != null
                boolean cameraFuncsJavaLangObjectNull = false;
                // camera.funcs
                java.util.ArrayList<java.lang.Integer> cameraFuncs = null;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                cameraJavaLangObjectNull = (camera) != (null);
                if ((clickPresenterJavaLangObjectNull) && (cameraJavaLangObjectNull)) {


                        cameraCast = camera;


                    cameraFuncs = cameraCast.getFuncs();

                    cameraFuncsJavaLangObjectNull = (cameraFuncs) != (null);
                    if (cameraFuncsJavaLangObjectNull) {


                            cameraFuncsSize = cameraFuncs.size();

                        // Positions 4 and 5 are checked against the list size. When the entry is
                        // missing, 0 is passed instead, the same fallback that executeBindings
                        // uses for the icon.
                        cameraFuncsSizeGtInt4 = (cameraFuncsSize) > (4);
                        if (cameraFuncsSizeGtInt4) {


                            cameraFuncsInt4 = cameraFuncs.get(4);

                            clickPresenter.onVideoFuncClick(callbackArg_0, camera, cameraFuncsInt4);
                        }
                        else {

                            // Example: with funcs of size 4, a click on action4 calls
                            // onVideoFuncClick(view, camera, 0).
                            clickPresenter.onVideoFuncClick(callbackArg_0, camera, 0);
                        }
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;
                // camera
                com.videogo.home.vewModel.DeviceListCameraCardVM camera = mCamera;
                // camera.funcs.get(5)
                java.lang.Integer cameraFuncsInt5 = null;
                // camera.funcs.size() > 5
                boolean cameraFuncsSizeGtInt5 = false;
                // camera != null
                boolean cameraJavaLangObjectNull = false;
                // camera.funcs.size()
                int cameraFuncsSize = 0;
                com.videogo.home.vewModel.DeviceListCameraCardVM cameraCast = null;
                // camera.funcs != null
                boolean cameraFuncsJavaLangObjectNull = false;
                // camera.funcs
                java.util.ArrayList<java.lang.Integer> cameraFuncs = null;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                cameraJavaLangObjectNull = (camera) != (null);
                if ((clickPresenterJavaLangObjectNull) && (cameraJavaLangObjectNull)) {


                        cameraCast = camera;


                    cameraFuncs = cameraCast.getFuncs();

                    cameraFuncsJavaLangObjectNull = (cameraFuncs) != (null);
                    if (cameraFuncsJavaLangObjectNull) {


                            cameraFuncsSize = cameraFuncs.size();

                        cameraFuncsSizeGtInt5 = (cameraFuncsSize) > (5);
                        // Same size check as id 4, applied to position 5 for action5.
                        if (cameraFuncsSizeGtInt5) {


                            cameraFuncsInt5 = cameraFuncs.get(5);

                            clickPresenter.onVideoFuncClick(callbackArg_0, camera, cameraFuncsInt5);
                        }
                        else {

                            clickPresenter.onVideoFuncClick(callbackArg_0, camera, 0);
                        }
                    }
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // clickPresenter
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // camera.singleFunc
                int cameraSingleFunc = 0;
                // camera
                com.videogo.home.vewModel.DeviceListCameraCardVM camera = mCamera;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;
                // camera != null
                boolean cameraJavaLangObjectNull = false;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                cameraJavaLangObjectNull = (camera) != (null);
                // The single-function click needs no funcs list, only a non-null presenter and
                // camera.
                if ((clickPresenterJavaLangObjectNull) && (cameraJavaLangObjectNull)) {


                    cameraSingleFunc = camera.getSingleFunc();

                    clickPresenter.onVideoFuncClick(callbackArg_0, camera, cameraSingleFunc);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
