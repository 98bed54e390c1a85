/*
 * Binds the search tab's top bar. It shows the delete icon when the view-model's isShowDelete is
 * true, and routes taps on the cancel view to the presenter's onMoreCancelClick. Dirty bits are
 * 0x1 for the view-model, 0x2 for the presenter, 0x4 for isShowDelete and 0x8 for a full refresh.
 * executeBindings takes and clears them under the lock, recomputes the icon's visibility for mask
 * 0xd and attaches the single click listener only on a full refresh. Taps come back through
 * _internalCallbackOnClick with source id 1.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class LayoutHomePageTabSearchBindingImpl extends LayoutHomePageTabSearchBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The return icon, header and edit text are found by id into slots 3–5; slots 0–2 are
        // found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchReturnIv, 3);
        sViewsWithIds.put(R.id.searchResourceHeader, 4);
        sViewsWithIds.put(R.id.searchResourceEt, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback30;

    public LayoutHomePageTabSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutHomePageTabSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order: cancel from slot 2,
        // searchDelete from slot 1, then slots 5, 4 and 3.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.cancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchDelete.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first bind attaches a non-null listener.
        mCallback30 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks, so the first pass sets the cancel listener and the
                // delete icon's visibility.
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
        if (BR.searchResourceVm == variableId) {
            setSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) variable);
        }
        else if (BR.searchResourcePresenter == variableId) {
            setSearchResourcePresenter((com.videogo.home.presenter.SearchResourcePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchResourceVm(@Nullable com.videogo.home.vewModel.SearchResourceVM SearchResourceVm) {
        // Registering in slot 0 moves the property listener from any previous view-model to this
        // one.
        updateRegistration(0, SearchResourceVm);
        this.mSearchResourceVm = SearchResourceVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchResourceVm);
        super.requestRebind();
    }
    @Override
    public void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter SearchResourcePresenter) {
        this.mSearchResourcePresenter = SearchResourcePresenter;
        synchronized(this) {
            // 0x2 lies outside both 0xd and 0x8, so this rebind changes no view; the presenter is
            // read only when a tap happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchResourcePresenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchResourceVm(com.videogo.home.vewModel.SearchResourceVM SearchResourceVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isShowDelete) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the bits out under the lock keeps changes that arrive during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.videogo.home.vewModel.SearchResourceVM searchResourceVm = mSearchResourceVm;
        boolean searchResourceVmIsShowDelete = false;
        int searchResourceVmIsShowDeleteViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xdL) != 0) {



                // A null view-model leaves false, so the icon is GONE. For example, a view-model
                // reporting true under dirty bit 0x4 yields VISIBLE.
                if (searchResourceVm != null) {
                    // read searchResourceVm.isShowDelete
                    searchResourceVmIsShowDelete = searchResourceVm.getIsShowDelete();
                }
            // This inner check repeats the outer one. Bits 0x10 and 0x20 go only into the local
            // copy and record which branch was taken.
            if((dirtyFlags & 0xdL) != 0) {
                if(searchResourceVmIsShowDelete) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read searchResourceVm.isShowDelete ? View.VISIBLE : View.GONE
            searchResourceVmIsShowDeleteViewVISIBLEViewGONE = ((searchResourceVmIsShowDelete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener object never changes, so only a full refresh attaches it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cancel.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.searchDelete.setVisibility(searchResourceVmIsShowDeleteViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // searchResourcePresenter != null
        boolean searchResourcePresenterJavaLangObjectNull = false;
        com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter = mSearchResourcePresenter;


        searchResourcePresenterJavaLangObjectNull = (searchResourcePresenter) != (null);
        // With no presenter, taps on cancel do nothing. Only source id 1 exists, so the id is not
        // checked.
        if (searchResourcePresenterJavaLangObjectNull) {


            searchResourcePresenter.onMoreCancelClick(callbackArg_0);
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll assigns 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
