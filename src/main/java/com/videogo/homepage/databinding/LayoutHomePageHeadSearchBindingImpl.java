/*
 * Binds the home-page search header. It holds a search view-model and a Boolean flag. On each
 * rebind it shows either a plain text view or the edit text, and shows the delete icon only when
 * the view-model reports isShowDelete. Setters and view-model property callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits were set. Bit 0x1 stands for a new view-model, 0x2
 * for the Boolean, 0x8 for the view-model's isShowDelete property and 0x10 for a full refresh.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class LayoutHomePageHeadSearchBindingImpl extends LayoutHomePageHeadSearchBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView mboundView2;

    /**
     * Because sViewsWithIds is null, all four views are found by their binding tags into a
     * four-slot array, which is then handed to the other constructor.
     */
    public LayoutHomePageHeadSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutHomePageHeadSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, slot 0, which holds the view-model registration
        // used by setSearchResourceVm and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // The tags were only needed for mapBindings to locate these views, so they are cleared
        // once the views are held in fields.
        this.mboundView2.setTag(null);
        this.searchDelete.setTag(null);
        this.searchResourceEt.setTag(null);
        this.searchResourceHeader.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; without it the views would keep their layout defaults
        // until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 alone makes both guarded blocks in
                // executeBindings run, since it lies inside both 0x19 and 0x12.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids not matched here leave variableSet false, which tells the caller the variable does
        // not belong to this layout.
        if (BR.searchResourceVm == variableId) {
            setSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) variable);
        }
        else if (BR.isShowEditText == variableId) {
            setIsShowEditText((java.lang.Boolean) variable);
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
        // Registers the new view-model in slot 0 so its property changes reach onFieldChange, and
        // moves the listener off the previous object.
        updateRegistration(0, SearchResourceVm);
        this.mSearchResourceVm = SearchResourceVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchResourceVm);
        super.requestRebind();
    }
    @Override
    public void setIsShowEditText(@Nullable java.lang.Boolean IsShowEditText) {
        this.mIsShowEditText = IsShowEditText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isShowEditText);
        super.requestRebind();
    }
    @Override
    public void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter SearchResourcePresenter) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads this field.
        this.mSearchResourcePresenter = SearchResourcePresenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other id returns false, meaning nothing needs
        // rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchResourceVm(com.videogo.home.vewModel.SearchResourceVM SearchResourceVm, int fieldId) {
        // BR._all means any property may have changed, so it is handled like a new view-model
        // (0x1). An isShowDelete change sets 0x8. Both bits fall inside the 0x19 mask; other
        // properties return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isShowDelete) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.videogo.home.vewModel.SearchResourceVM searchResourceVm = mSearchResourceVm;
        java.lang.Boolean isShowEditText = mIsShowEditText;
        boolean searchResourceVmJavaLangObjectNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsShowEditText = false;
        int isShowEditTextViewGONEViewVISIBLE = 0;
        int isShowEditTextViewVISIBLEViewGONE = 0;
        boolean searchResourceVmIsShowDelete = false;
        int searchResourceVmIsShowDeleteViewVISIBLEViewGONE = 0;

        // 0x19 covers a new view-model, an isShowDelete change or a full refresh. Bits 0x20 and
        // above go only into the local copy and record which branch was taken.
        if ((dirtyFlags & 0x19L) != 0) {
            // read searchResourceVm != null
            searchResourceVmJavaLangObjectNull = (searchResourceVm) != (null);
            if (searchResourceVmJavaLangObjectNull) {
                    dirtyFlags |= 0x1000L;
            } else {
                    dirtyFlags |= 0x800L;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isShowEditText)
            androidxDatabindingViewDataBindingSafeUnboxIsShowEditText = androidx.databinding.ViewDataBinding.safeUnbox(isShowEditText);
            if (androidxDatabindingViewDataBindingSafeUnboxIsShowEditText) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }

            // the text view and the edit text are shown in turn
            isShowEditTextViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsShowEditText) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            isShowEditTextViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsShowEditText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                // 0x1000 is set only when the view-model is non-null, so this check repeats the
                // earlier one.
                if (searchResourceVm != null) {
                    // read searchResourceVm.isShowDelete
                    searchResourceVmIsShowDelete = searchResourceVm.getIsShowDelete();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // read searchResourceVm != null ? searchResourceVm.isShowDelete : false
            if (!searchResourceVmJavaLangObjectNull) {
                // A null view-model forces false, so the delete icon is GONE. For example, dirty
                // bit 0x8 with a view-model whose getIsShowDelete returns true yields VISIBLE.
                searchResourceVmIsShowDelete = false;
            }
            if (searchResourceVmIsShowDelete) {
                    dirtyFlags |= 0x400L;
            } else {
                    dirtyFlags |= 0x200L;
            }

            searchResourceVmIsShowDeleteViewVISIBLEViewGONE = ((searchResourceVmIsShowDelete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Views are written only after every value is computed, and only for groups whose bits
        // were dirty; a change to isShowEditText alone leaves the delete icon untouched.
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView2.setVisibility(isShowEditTextViewGONEViewVISIBLE);
            this.searchResourceEt.setVisibility(isShowEditTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.searchDelete.setVisibility(searchResourceVmIsShowDeleteViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x10.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
