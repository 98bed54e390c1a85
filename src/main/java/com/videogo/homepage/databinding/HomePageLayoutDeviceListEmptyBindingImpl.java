/*
 * Implements the empty-state binding by recording what changed in a dirty bit mask and then, in
 * executeBindings, setting the visibility of the scroll root and two tip views and attaching two
 * click listeners. Setters and property callbacks only set bits and request a rebind;
 * executeBindings takes and clears the mask under the lock, then touches only views whose bits are
 * set. The bits are 0x1 status object, 0x2 presenter, 0x4 isShowEmpty, 0x8 isShowAdd and 0x10 full
 * invalidation. Clicks read the presenter and status at click time, so the listeners need
 * attaching only once.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.generated.callback.OnClickListener;

public class HomePageLayoutDeviceListEmptyBindingImpl extends HomePageLayoutDeviceListEmptyBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots: empty_ll goes to slot 5 and ad_device_btn_bg to slot 6,
     * while slots 0 to 4 are views located by the binding tags in the layout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_ll, 5);
        sViewsWithIds.put(R.id.ad_device_btn_bg, 6);
    }
    // views
    @NonNull
    public final com.videogo.home.widget.ObservableScrollView mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.ImageView mboundView4;
    // click callbacks
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    /**
     * Maps the seven slots of the inflated root, indices 0 to 6, and hands the array to the other
     * constructor.
     */
    public HomePageLayoutDeviceListEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public HomePageLayoutDeviceListEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observable slot count, with slot 0 holding the status object; the array
        // indices here must match those fixed by sViewsWithIds and the layout tags.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.videogo.widget.common.RatioCardView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Clears the tags that were used to locate these views, now that they are mapped.
        this.adDeviceBtn.setTag(null);
        this.addTipLayout.setTag(null);
        this.mboundView0 = (com.videogo.home.widget.ObservableScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        // Requests the first binding pass, which attaches the listeners and sets both
        // visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing it; 0x10 alone is enough because every mask
                // tested in executeBindings includes it, so all values are recomputed.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare; a value of the wrong type fails at
        // the cast.
        if (BR.status == variableId) {
            setStatus((com.videogo.home.vewModel.HomePageDevieListStatusVM) variable);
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
    public void setStatus(@Nullable com.videogo.home.vewModel.HomePageDevieListStatusVM Status) {
        // Moves the slot 0 observer to the new status so that its isShowEmpty and isShowAdd
        // changes reach onFieldChange.
        updateRegistration(0, Status);
        this.mStatus = Status;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        // No view binding reads bit 0x2; the click handlers fetch mClickPresenter when a click
        // happens, so the new presenter takes effect on the next click.
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((com.videogo.home.vewModel.HomePageDevieListStatusVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit and returns true to request a rebind; an unknown id
     * returns false and schedules nothing. For example, a change to isShowAdd sets 0x8, so the
     * next pass updates only the two tip views.
     */
    public final boolean onChangeStatus(com.videogo.home.vewModel.HomePageDevieListStatusVM Status, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.isShowEmpty) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.isShowAdd) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a change that arrives during
            // this pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean javaLangBooleanIsShowEmpty = false;
        int emptyLlAndroidViewVis = 0;
        // A null status leaves both booleans false, which hides every view bound to them.
        com.videogo.home.vewModel.HomePageDevieListStatusVM status = mStatus;
        int addTipLayoutAndroidViewVis = 0;
        boolean javaLangBooleanIsShowAdd = false;

        // 0x1d joins the status, isShowEmpty, isShowAdd and full-refresh bits; 0x19 and 0x15 below
        // each drop one of the two property bits.
        if ((dirtyFlags & 0x1dL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                    if (status != null) {
                        // read status.isShowAdd
                        javaLangBooleanIsShowAdd = status.getIsShowAdd();
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(javaLangBooleanIsShowAdd) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // read status.isShowAdd ? View.VISIBLE : View.GONE
                    addTipLayoutAndroidViewVis = ((javaLangBooleanIsShowAdd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (status != null) {
                        // read status.isShowEmpty
                        javaLangBooleanIsShowEmpty = status.getIsShowEmpty();
                    }
                    if((dirtyFlags & 0x15L) != 0) {
                        if(javaLangBooleanIsShowEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // read status.isShowEmpty ? View.VISIBLE : View.GONE
                    emptyLlAndroidViewVis = ((javaLangBooleanIsShowEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Only a full invalidation reattaches the listeners; changing the presenter alone never
        // reaches this block.
        if ((dirtyFlags & 0x10L) != 0) {

            this.adDeviceBtn.setOnClickListener(mCallback3);
            this.addTipLayout.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // isShowEmpty drives the visibility of the root scroll view, not of emptyLl.
            this.mboundView0.setVisibility(emptyLlAndroidViewVis);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both tip views share the one value taken from isShowAdd: VISIBLE when true, GONE
            // otherwise.
            this.mboundView3.setVisibility(addTipLayoutAndroidViewVis);
            this.mboundView4.setVisibility(addTipLayoutAndroidViewVis);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 calls onAddDevice; source 2 calls onAddDeviceTip with the status's camera
        // group. Either click does nothing while a variable it needs is null.
        switch(sourceId) {
            case 1: {
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;

                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {

                    clickPresenter.onAddDevice(callbackArg_0);
                }
                break;
            }
            case 2: {
                // status != null
                boolean statusJavaLangObjectNull = false;
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;
                com.videogo.home.vewModel.HomePageDevieListStatusVM status = mStatus;

                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                statusJavaLangObjectNull = (status) != (null);
                if (clickPresenterJavaLangObjectNull && statusJavaLangObjectNull) {

                    clickPresenter.onAddDeviceTip(callbackArg_0, status.getCameraGroup());
                }
                break;
            }
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
