/*
 * Concrete binding for home_page_activity that connects one tagged ImageView to the click
 * presenter. The constructor maps the layout's views into nine slots, passes them to the base
 * class, creates one click callback and forces a full rebind through invalidateAll.
 * executeBindings attaches that callback only when the invalidate-all bit is dirty. The callback
 * looks up mClickPresenter at click time, so replacing the presenter needs no view update.
 * mDirtyFlags is only read or written inside synchronized(this), so executeBindings takes and
 * clears it in one step.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageActivityBindingImpl extends HomePageActivityBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; sViewsWithIds gives slots 2 to 8 to views found by
        // resource id, while slots 0 and 1 are filled from binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.home_page_header, 3);
        sViewsWithIds.put(R.id.weather_message_ll, 4);
        sViewsWithIds.put(R.id.weather_rn_view, 5);
        sViewsWithIds.put(R.id.tab_ll, 6);
        sViewsWithIds.put(R.id.home_page_group_tab_scroll_view, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback19;

    public HomePageActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns nine slots, indexed as
        // sViewsWithIds and the binding tags assign them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public HomePageActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and onFieldChange handles only id 0;
        // slot 0 is the root CoordinatorLayout.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.videogo.home.widget.HomePageGroupTabScrollView) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        // The binding tags that located the root and slot 1 are cleared once mapping is done.
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mDirtyFlags with 0x4 alone and requests a rebind, so the
        // first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Returns false for an unknown variable id so the caller can tell the value was not
        // consumed; a value of the wrong class throws ClassCastException from the cast.
        boolean variableSet = true;
            if (BR.homePageHeaderVm == variableId) {
                setHomePageHeaderVm((com.videogo.home.promptarea.HomePageHeaderVM) variable);
        }
        else if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomePageHeaderVm(@Nullable com.videogo.home.promptarea.HomePageHeaderVM HomePageHeaderVm) {
        this.mHomePageHeaderVm = HomePageHeaderVm;
    }
    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        // Bit 0x2 is set and observers are notified, but executeBindings tests only 0x4, so this
        // rebind changes no view; the new presenter takes effect through the callback.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header view model; any other id is reported as unchanged.
                return onChangeHomePageHeaderVm((com.videogo.home.promptarea.HomePageHeaderVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHomePageHeaderVm(com.videogo.home.promptarea.HomePageHeaderVM HomePageHeaderVm, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; notifications for single properties
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so changes arriving while views are
        // updated set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation sets the listener; the listener object stays the same for the
        // life of the binding.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback19);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickPresenter
        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;



        // A null presenter makes the click a no-op instead of throwing.
        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {




            clickPresenter.onGroupClick(callbackArg_0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: homePageHeaderVm
        0x2L: clickPresenter
        0x4L: invalidateAll
    flag mapping end*/
}
