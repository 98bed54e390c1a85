/*
 * Binds a view-more button to a ClickViewMoreVM and a click presenter. setClickViewMoreVm observes
 * the model so that changes to its isShow property mark the button dirty. setClickPresenter only
 * stores the presenter, which the click handler reads on each click. executeBindings takes and
 * clears the dirty bits, attaches the single listener on a full refresh, and shows or hides the
 * button from isShow.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.BR;

public class HomePageClickViewMoreItemBindingImpl extends HomePageClickViewMoreItemBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback9;

    public HomePageClickViewMoreItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has a single bound view, the Button at slot 0, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public HomePageClickViewMoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[0]
            );
        this.viewMoreBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Source id 1 is the only id. The click handler ignores sourceId because there is only one
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. The other bits are 0x1 for a new model, 0x2 for the
                // presenter and 0x4 for isShow.
                mDirtyFlags = 0x8L;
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
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else if (BR.clickViewMoreVm == variableId) {
            // Ids other than these two return false, so the caller knows this layout has no such
            // variable.
            setClickViewMoreVm((com.videogo.home.vewModel.ClickViewMoreVM) variable);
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
            // No mask in executeBindings tests 0x2, so changing the presenter redraws nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setClickViewMoreVm(@Nullable com.videogo.home.vewModel.ClickViewMoreVM ClickViewMoreVm) {
        // Observation slot 0 now follows the new model, so its isShow changes come in through
        // onFieldChange.
        updateRegistration(0, ClickViewMoreVm);
        this.mClickViewMoreVm = ClickViewMoreVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickViewMoreVm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewMoreVmPropertyChanged((com.videogo.home.vewModel.ClickViewMoreVM) object, fieldId);
        }
        return false;
    }
    public final boolean onViewMoreVmPropertyChanged(com.videogo.home.vewModel.ClickViewMoreVM ViewMoreVm, int fieldId) {
        // A notification for every property sets the same bit as a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids need no refresh and return false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.videogo.home.vewModel.ClickViewMoreVM clickViewMoreVm = mClickViewMoreVm;

        boolean onViewMoreVmIsShow = false;
        int onViewMoreVmIsShowViewVISIBLEViewGONE = 0;

        // 0xd is the full-refresh bit, isShow and the model bit together. A null model leaves
        // isShow false, so the button is GONE.
        if ((dirtyFlags & 0xdL) != 0) {



            if (clickViewMoreVm != null) {
                // read ViewMoreVm.isShow
                onViewMoreVmIsShow = clickViewMoreVm.getIsShow();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (onViewMoreVmIsShow) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewMoreVm.isShow ? View.VISIBLE : View.GONE
                onViewMoreVmIsShowViewVISIBLEViewGONE = ((onViewMoreVmIsShow) ? (View.VISIBLE) : (View.GONE));
        }
        // The listener is attached only on a full refresh, because it never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.viewMoreBtn.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.viewMoreBtn.setVisibility(onViewMoreVmIsShowViewVISIBLEViewGONE);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // localize variables for thread safety
        // ViewMoreVm
        com.videogo.home.vewModel.ClickViewMoreVM clickViewMoreVm = mClickViewMoreVm;
        // presenter
        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (clickPresenter) != (null);
        // Only a missing presenter drops the click. The model is passed as is and may be null.
        if (presenterJavaLangObjectNull) {




            clickPresenter.onClickViewMore(callbackArg_0, clickViewMoreVm);
        }

    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
