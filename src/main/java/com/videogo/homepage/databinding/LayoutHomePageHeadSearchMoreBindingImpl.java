/*
 * Binds the "search more" panel: three clickable rows, each with a text view that shows the
 * view-model's inputContent. Each row gets its own click listener carrying a source id from 1 to
 * 3. Clicks return through _internalCallbackOnClick, which forwards them to the presenter with a
 * row code of 3, 4 or 5. Dirty bits are 0x1 for the view-model, 0x2 for the presenter, 0x4 for
 * inputContent and 0x8 for a full refresh. Texts are rewritten under mask 0xd, and listeners are
 * attached only on a full refresh.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class LayoutHomePageHeadSearchMoreBindingImpl extends LayoutHomePageHeadSearchMoreBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 7–12; slots 0–6 hold the tagged root, row layouts and
        // texts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchMallIv, 7);
        sViewsWithIds.put(R.id.searchMallLayout, 8);
        sViewsWithIds.put(R.id.searchInfoIv, 9);
        sViewsWithIds.put(R.id.searchInfoLayout, 10);
        sViewsWithIds.put(R.id.searchVideoIv, 11);
        sViewsWithIds.put(R.id.searchVideoLayout, 12);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.RelativeLayout mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.RelativeLayout mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    /**
     * One listener per row; the number passed when it is created becomes sourceId in
     * _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback38;
    @Nullable
    public final android.view.View.OnClickListener mCallback39;
    @Nullable
    public final android.view.View.OnClickListener mCallback40;

    public LayoutHomePageHeadSearchMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, covering slots 0–12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public LayoutHomePageHeadSearchMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, grouped as info, mall,
        // video, so slot numbers do not run in sequence.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Listeners are created before invalidateAll so the first bind, which attaches them, sees
        // non-null fields.
        mCallback38 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        mCallback39 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        mCallback40 = new com.videogo.homepage.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both the 0x8 and the 0xd checks, so the first pass attaches
                // listeners and fills the texts.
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
        // The slot 0 registration lets inputContent changes reach onChangeSearchResourceVm.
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
        // 0x2 lies outside both masks in executeBindings, so this rebind changes no view. The
        // presenter matters only when a click reads the field.
        this.mSearchResourcePresenter = SearchResourcePresenter;
        synchronized(this) {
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
        else if (fieldId == BR.inputContent) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.videogo.home.vewModel.SearchResourceVM searchResourceVm = mSearchResourceVm;
        // Stays null when the view-model is null, and that null is passed to showSearchKey for all
        // three texts.
        java.lang.String searchResourceVmInputContent = null;

        if ((dirtyFlags & 0xdL) != 0) {



                // 0xd = 0x8 | 0x4 | 0x1: a full refresh, an inputContent change or a new
                // view-model.
                if (searchResourceVm != null) {
                    // read searchResourceVm.inputContent
                    searchResourceVmInputContent = searchResourceVm.getInputContent();
                }
        }
        // The listener objects never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback38);
            this.mboundView3.setOnClickListener(mCallback39);
            this.mboundView5.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // All three texts receive the same string; SearchResourceBindingAdapter.showSearchKey
            // decides how each view displays it.
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.showSearchKey(this.mboundView2, searchResourceVmInputContent);
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.showSearchKey(this.mboundView4, searchResourceVmInputContent);
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.showSearchKey(this.mboundView6, searchResourceVmInputContent);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.videogo.home.vewModel.SearchResourceVM searchResourceVm = mSearchResourceVm;
        // searchResourcePresenter != null
        boolean searchResourcePresenterJavaLangObjectNull = false;
        // The fields are read once into locals, so a presenter or view-model swapped mid-call does
        // not affect this click.
        com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter = mSearchResourcePresenter;



        searchResourcePresenterJavaLangObjectNull = (searchResourcePresenter) != (null);
        // With no presenter set, taps on the rows do nothing.
        if (searchResourcePresenterJavaLangObjectNull) {


            // Source ids 1, 2 and 3 map to codes 3, 4 and 5. For example, tapping mboundView3,
            // which holds mCallback39 with id 2, calls onSearchMoreClick with 4. The view-model is
            // passed even when null.
            switch(sourceId) {
                case 1: {
                    searchResourcePresenter.onSearchMoreClick(callbackArg_0, searchResourceVm, 3);
                    break;
                }
                case 2: {
                    searchResourcePresenter.onSearchMoreClick(callbackArg_0, searchResourceVm, 4);
                    break;
                }
                case 3: {
                    searchResourcePresenter.onSearchMoreClick(callbackArg_0, searchResourceVm, 5);
                    break;
                }
            }
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll assigns 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
