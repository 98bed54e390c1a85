/*
 * Implements the error-state binding. The status object's isShowError flag sets the root scroll
 * view to VISIBLE or GONE, and the same flag is passed to a binding adapter together with the
 * error image. Bits in dirtyFlags record what changed: 0x1 status object, 0x4 isShowError and 0x8
 * full invalidation. Setters and property callbacks only set bits and request a rebind;
 * executeBindings takes and clears the mask, then applies the views.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageLayoutDeviceListErrorBindingImpl extends HomePageLayoutDeviceListErrorBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Error layout ids fill slots 2 to 5; slot 0 is the root scroll view and slot 1 the error
     * image, both located by tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.error_ll, 2);
        sViewsWithIds.put(R.id.error_desc_ll, 3);
        sViewsWithIds.put(R.id.error_tv, 4);
        sViewsWithIds.put(R.id.error_try_tv, 5);
    }
    // views
    @NonNull
    public final com.videogo.home.widget.ObservableScrollView mboundView0;

    public HomePageLayoutDeviceListErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public HomePageLayoutDeviceListErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, slot 0 for status; the arguments map slot 3 to
        // errorDescLl, 1 to errorIv, 2 to errorLl, 5 to errorTryTv and 4 to errorTv.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.errorIv.setTag(null);
        this.mboundView0 = (com.videogo.home.widget.ObservableScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which the 0xd mask in executeBindings includes,
                // so one pass recomputes everything.
                dirtyFlags = 0x8L;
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
        // Observes the new status on slot 0 so that isShowError changes reach onFieldChange.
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
        // Stores the presenter without marking anything dirty or rebinding, because no binding in
        // this layout reads it.
        this.mClickPresenter = ClickPresenter;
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
     * Returns true after setting a bit, which asks for a rebind: BR._all sets 0x1 and isShowError
     * sets 0x4; any other property id returns false.
     */
    public final boolean onChangeStatus(com.videogo.home.vewModel.HomePageDevieListStatusVM Status, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.isShowError) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change made during this pass queue
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean javaLangBooleanIsShowError = false;
        int mboundView0AndroidViewVis = 0;
        com.videogo.home.vewModel.HomePageDevieListStatusVM status = mStatus;

        // 0xd covers the status object, isShowError and full-refresh bits; with a null status the
        // flag stays false and the root is hidden.
        if ((dirtyFlags & 0xdL) != 0) {

                if (status != null) {
                    // read status.isShowError
                    javaLangBooleanIsShowError = status.getIsShowError();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(javaLangBooleanIsShowError) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read status.isShowError ? View.VISIBLE : View.GONE
                mboundView0AndroidViewVis = ((javaLangBooleanIsShowError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: isShowError true gives VISIBLE for the root and passes true as the
            // adapter's last argument; both updates run together whenever any of the three bits is
            // set.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.loadEmptyOrErrorView(this.errorIv, false, javaLangBooleanIsShowError);
            this.mboundView0.setVisibility(mboundView0AndroidViewVis);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
