/*
 * Binds a camera-list header view model and a click presenter to a header row of five views: the
 * root row, a title, a camera-count description, a camera-count button and a mode-toggle image.
 * Setters and property-change notices OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock, reads only the header
 * properties whose bits are set, and writes the matching views. Clicks on the two buttons reach
 * _internalCallbackOnClick with ids 1 and 2, which forward the current header to the presenter.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageDeviceListCameraListHeaderBindingImpl extends HomePageDeviceListCameraListHeaderBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id map; only the
     * five views in bindings are used.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView3;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback32;
    /**
     * mCallback31 carries source id 1 for the camera-count button and mCallback32 carries id 2 for
     * the mode button. Both are created once in the constructor and attached only on a full
     * rebind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback31;
    // helper fields
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): cameraListHeader
        flag 1 (0x2L): presenter
        flag 2 (0x4L): cameraListHeader.isLongClickAble
        flag 3 (0x8L): cameraListHeader.title
        flag 4 (0x10L): cameraListHeader.cameraNum
        flag 5 (0x20L): cameraListHeader.cameraNumDesc
        flag 6 (0x40L): cameraListHeader.cameraListSchema
        flag 7 (0x80L): cameraListHeader.cameraVMNum
        flag 8 (0x100L): null
        flag 9 (0x200L): cameraListHeader.cameraNum > 1 is false
        flag 10 (0x400L): cameraListHeader.cameraNum > 1 is true
        flag 11 (0x800L): cameraListHeader.cameraListSchema == 1 is false
        flag 12 (0x1000L): cameraListHeader.cameraListSchema == 1 is true
        flag 13 (0x2000L): cameraListHeader.cameraVMNum > 1 is false
        flag 14 (0x4000L): cameraListHeader.cameraVMNum > 1 is true
    flag mapping end*/

    public HomePageDeviceListCameraListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's five views into an array indexed 0 to 4, which the next
        // constructor casts into the named fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HomePageDeviceListCameraListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observable slot, index 0, for the header view model.
        // Index 0 is the root LinearLayout, 1 the title, 2 the count button and 4 the mode image,
        // while index 3 is kept here as mboundView3.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears each view's tag once it has been picked out of bindings.
        this.camerasNumberBtn.setTag(null);
        this.changeDeviceListModeBtn.setTag(null);
        this.deviceListTitleTv.setTag(null);
        this.headerCl.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // listeners
        mCallback32 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x100, so the first executeBindings attaches the listeners and reads every
        // header property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x100 replaces any pending bits, and that is enough because
                // every mask tested in executeBindings includes 0x100. For example, 0x100 & 0x109
                // is nonzero, so the title is rewritten.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the presenter bit 0x2 that no view uses, counts as a
            // pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id and returns false for ids this layout does not declare. A value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.presenter == variableId) {
            setPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else if (BR.cameraListHeader == variableId) {
            setCameraListHeader((com.videogo.home.vewModel.DeviceListCameraListHeaderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 lies outside every mask in executeBindings (0x1fd leaves it out), so this
            // rebind changes no view. A new presenter takes effect on the next click, because
            // _internalCallbackOnClick reads mPresenter at that moment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setCameraListHeader(@Nullable com.videogo.home.vewModel.DeviceListCameraListHeaderVM CameraListHeader) {
        // Moves observable slot 0 onto the new header, so later property changes from it reach
        // onFieldChange with localFieldId 0. Bit 0x1 is in every header mask, so all derived views
        // refresh.
        updateRegistration(0, CameraListHeader);
        this.mCameraListHeader = CameraListHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cameraListHeader);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCameraListHeader((com.videogo.home.vewModel.DeviceListCameraListHeaderVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCameraListHeader(DeviceListCameraListHeaderVM CameraListHeader, int fieldId) {
        // BR._all marks the whole header (0x1). Each named property sets only its own bit, so a
        // title change sets 0x8, matches only mask 0x109, and rewrites only deviceListTitleTv. An
        // unknown field id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.isLongClickAble) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.cameraNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.cameraNumDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.cameraListSchema) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.cameraVMNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null header produces: null texts, both buttons GONE, root not
        // long-clickable, and schema 0, which is not 1, so the small-view drawable is used.
        boolean androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraVMNumInt1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraVMNum = 0;
        com.videogo.home.vewModel.DeviceListCameraListHeaderVM cameraListHeader = mCameraListHeader;
        int cameraListHeaderCameraNum1 = 0;
        boolean cameraListHeaderIsLongClickAble = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraNumInt1 = false;
        int cameraListHeaderCameraNum = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraListSchemaInt1 = false;
        java.lang.String cameraListHeaderCameraNumDesc = null;
        android.graphics.drawable.Drawable cameraListHeaderCameraListSchemaInt0CameraListHeaderCameraListSchemaInt1HomeVideoLargeviewCameraListHeaderCameraListSchemaInt0CameraListHeaderCameraListSchemaInt1Drawable0Drawable = null;
        java.lang.String cameraListHeaderTitle = null;
        int cameraListHeaderCameraListSchemaInt0 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraVMNumInt1CameraListHeaderCameraVMNum1Int0 = 0;

        // 0x1fd covers the header, its six properties and the full-rebind bit, but not the
        // presenter bit.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // 0x105 is header, isLongClickAble or full rebind.
            if ((dirtyFlags & 0x105L) != 0) {



                    if (cameraListHeader != null) {
                        // read cameraListHeader.isLongClickAble
                        cameraListHeaderIsLongClickAble = cameraListHeader.getIsLongClickAble();
                    }
            }


            // 0x109 is header, title or full rebind.
            if ((dirtyFlags & 0x109L) != 0) {



                    if (cameraListHeader != null) {
                        // read cameraListHeader.title
                        cameraListHeaderTitle = cameraListHeader.getTitle();
                    }
            }


            // 0x121 is header, cameraNumDesc or full rebind.
            if ((dirtyFlags & 0x121L) != 0) {



                    if (cameraListHeader != null) {
                        // read cameraListHeader.cameraNumDesc
                        cameraListHeaderCameraNumDesc = cameraListHeader.getCameraNumDesc();
                    }
            }


            // A null header gives 0. For example, cameraNum 3 is greater than 1, so the count
            // button becomes VISIBLE, while 0 or 1 makes it GONE.
            if ((dirtyFlags & 0x111L) != 0) {


                    // read cameraListHeader.cameraNum
                    cameraListHeaderCameraNum = ((cameraListHeader) != null) ? cameraListHeader.getCameraNum() : 0;


                    // read ((cameraListHeader.cameraNum) > (1)) ? (true) : (false)
                    androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraNumInt1 = (cameraListHeaderCameraNum) > (1);
                if((dirtyFlags & 0x111L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraNumInt1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (((cameraListHeader.cameraNum) > (1)) ? (true) : (false)) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                    cameraListHeaderCameraNum1 = ((androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraNumInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // Schema 1 picks home_video_largeview and any other value picks home_video_smallview.
            // For example, schema 2 gives the small view.
            if ((dirtyFlags & 0x141L) != 0) {



                    if (cameraListHeader != null) {
                        // read cameraListHeader.cameraListSchema
                        cameraListHeaderCameraListSchemaInt0 = cameraListHeader.getCameraListSchema();
                    }


                    // read (cameraListHeader.cameraListSchema) == (1)
                    androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraListSchemaInt1 = (cameraListHeaderCameraListSchemaInt0) == (1);
                if((dirtyFlags & 0x141L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraListSchemaInt1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ((cameraListHeader.cameraListSchema) == (1)) ? (R.drawable.home_video_largeview) : (R.drawable.home_video_smallview)
                    cameraListHeaderCameraListSchemaInt0CameraListHeaderCameraListSchemaInt1HomeVideoLargeviewCameraListHeaderCameraListSchemaInt0CameraListHeaderCameraListSchemaInt1Drawable0Drawable = ((androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraListSchemaInt1) ? (getDrawableFromResource(changeDeviceListModeBtn, R.drawable.home_video_largeview)) : (getDrawableFromResource(changeDeviceListModeBtn, R.drawable.home_video_smallview)));
            }


            // The mode button's visibility depends on cameraVMNum, not on cameraNum. For example,
            // cameraVMNum 2 makes it VISIBLE and 1 makes it GONE.
            if ((dirtyFlags & 0x181L) != 0) {


                    // read cameraListHeader.cameraVMNum
                    androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraVMNum = ((cameraListHeader) != null) ? cameraListHeader.getCameraVMNum() : 0;


                    // read ((cameraListHeader.cameraVMNum) > (1)) ? (true) : (false)
                    androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraVMNumInt1 = (androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraVMNum) > (1);
                if((dirtyFlags & 0x181L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraVMNumInt1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read (((cameraListHeader.cameraVMNum) > (1)) ? (true) : (false)) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                    androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraVMNumInt1CameraListHeaderCameraVMNum1Int0 = ((androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraVMNumInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only on a full rebind, since the callback objects never
            // change after construction.
            this.camerasNumberBtn.setOnClickListener(mCallback31);
            this.changeDeviceListModeBtn.setOnClickListener(mCallback32);
        }
        // Each view write uses the same mask as the read that fed it, so a view is touched only
        // when its source changed or on a full rebind.
        if ((dirtyFlags & 0x111L) != 0) {

            this.camerasNumberBtn.setVisibility(cameraListHeaderCameraNum1);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.changeDeviceListModeBtn, cameraListHeaderCameraListSchemaInt0CameraListHeaderCameraListSchemaInt1HomeVideoLargeviewCameraListHeaderCameraListSchemaInt0CameraListHeaderCameraListSchemaInt1Drawable0Drawable);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.changeDeviceListModeBtn.setVisibility(androidxDatabindingViewDataBindingSafeUnboxCameraListHeaderCameraVMNumInt1CameraListHeaderCameraVMNum1Int0);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceListTitleTv, cameraListHeaderTitle);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // Long-click ability is applied to the root row, headerCl.
            this.headerCl.setLongClickable(cameraListHeaderIsLongClickAble);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, cameraListHeaderCameraNumDesc);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copies mPresenter and mCallbackListHeader into locals, so a setter on another thread
        // cannot swap them between the null check and the call. Only the presenter is checked; the
        // header passed on may be null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter.onMultiVideoClick(cameraListHeader)
                com.videogo.home.presenter.HomePageClickPresenter presenter = mPresenter;
                com.videogo.home.vewModel.DeviceListCameraListHeaderVM cameraListHeader = mCameraListHeader;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onMultiVideoClick(cameraListHeader);
                }
                break;
            }
            // Id 2 comes from the mode-toggle image; the same local-copy and null-check pattern
            // applies.
            case 2: {
                // localize variables for thread safety
                // presenter.onHomeVideoModelClick(cameraListHeader)
                com.videogo.home.presenter.HomePageClickPresenter presenter = mPresenter;
                com.videogo.home.vewModel.DeviceListCameraListHeaderVM cameraListHeader = mCameraListHeader;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onHomeVideoModelClick(cameraListHeader);
                }
                break;
            }
        }
    }
}
