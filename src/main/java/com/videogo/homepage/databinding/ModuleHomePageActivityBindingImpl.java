/*
 * Binds a HomePageVM to the home page root frame, which contains an included loading layout, an
 * included error layout, a pull-to-refresh view and the watch-over views. The view model's two
 * ObservableBoolean fields, isShowError and isShowLoading, switch the root views of the error and
 * loading includes between VISIBLE and GONE. The two included bindings are driven together with
 * this one: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings are all
 * passed on to them. onFieldChange maps slots 1 and 2 to the booleans and slots 0 and 3 to the
 * included bindings, each setting its own dirty bit.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class ModuleHomePageActivityBindingImpl extends ModuleHomePageActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root layout at index 0 includes the loading layout into slot 1 and the error layout
        // into slot 2. Those slots therefore hold binding objects, not plain views, when the
        // constructor casts them.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            0, new String[]{"home_page_loading_layout", "home_page_error_layout"},
            new int[]{1, 2},
            new int[]{R.layout.home_page_loading_layout,
                R.layout.home_page_error_layout});
        // Views with an id but no expression are placed in slots 3 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.videogo.homepage.R.id.home_page_bg, 3);
        sViewsWithIds.put(com.videogo.homepage.R.id.pull_to_refresh_view, 4);
        sViewsWithIds.put(com.videogo.homepage.R.id.watch_over_expanded_bg, 5);
        sViewsWithIds.put(com.videogo.homepage.R.id.watch_over_service_view, 6);
    }

    public ModuleHomePageActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, cover the root, the two includes and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ModuleHomePageActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, 0 to 3, matching the four cases in onFieldChange. Slot 0 is the
        // root FrameLayout itself, exposed as homePageFl.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (com.videogo.homepage.databinding.HomePageErrorLayoutBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.videogo.homepage.databinding.HomePageLoadingLayoutBinding) bindings[1]
            , (com.videogo.home.widget.PullToRefreshCoordinatorLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (com.videogo.home.watchover.WatchOverServiceView) bindings[6]
            );
        this.homePageFl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x40 is set. It reaches both visibility branches,
                // since 0x40 is contained in 0x56, 0x52 and 0x54.
                mDirtyFlags = 0x40L;
        }
        // The included bindings are invalidated too, so a full refresh of the page also rebinds
        // everything inside the loading and error layouts.
        homePageLoadingLayout.invalidateAll();
        homePageErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either included binding still has dirty
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homePageLoadingLayout.hasPendingBindings()) {
            return true;
        }
        if (homePageErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.homepageVm == variableId) {
            setHomepageVm((com.videogo.home.vewModel.HomePageVM) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.videogo.home.presenter.HomePagePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomepageVm(@Nullable com.videogo.home.vewModel.HomePageVM HomepageVm) {
        // The view model itself is not registered with updateRegistration here. Only its two
        // ObservableBoolean fields are, and that happens inside executeBindings.
        this.mHomepageVm = HomepageVm;
        synchronized(this) {
            // Bit 0x10 is in both the error and loading masks, so a new view model re-reads both
            // booleans and re-registers their listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.homepageVm);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to both includes so that any lifecycle-aware bindings
        // inside them follow the same owner as the page.
        super.setLifecycleOwner(lifecycleOwner);
        homePageLoadingLayout.setLifecycleOwner(lifecycleOwner);
        homePageErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingLayoutChanged((com.videogo.homepage.databinding.HomePageLoadingLayoutBinding) object, fieldId);
            case 1 :
                return onShowErrorChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onShowLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onErrorLayoutChanged((com.videogo.homepage.databinding.HomePageErrorLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onLoadingLayoutChanged(com.videogo.homepage.databinding.HomePageLoadingLayoutBinding LoadingLayout, int fieldId) {
        // Only a whole-object notification counts here; any other field id is ignored. The same
        // rule applies to the three handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowErrorChanged(androidx.databinding.ObservableBoolean ShowError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowLoadingChanged(androidx.databinding.ObservableBoolean ShowLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onErrorLayoutChanged(com.videogo.homepage.databinding.HomePageErrorLayoutBinding ErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable com.videogo.home.presenter.HomePagePresenter Presenter) {
        // The presenter is stored without setting a dirty bit, because no expression in
        // executeBindings reads it.
        this.mPresenter = Presenter;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean showErrorVm = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsShowError = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoading = false;
        int ViewVISIBLEViewGONE1 = 0;
        int ViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean showLoadingVm = null;

        com.videogo.home.vewModel.HomePageVM homepageVm = mHomepageVm;

        // 0x56 is the union of isShowError (0x2), isShowLoading (0x4), homepageVm (0x10) and full
        // refresh (0x40).
        if ((dirtyFlags & 0x56L) != 0) {

            // 0x52 selects isShowError, a new view model or a full refresh.
            if ((dirtyFlags & 0x52L) != 0) {

                if (homepageVm != null) {
                    // read homepageVm.isShowError
                    showErrorVm = homepageVm.isShowError;
                }
                // Registers slot 1 on the current isShowError. A later call to set() on it then
                // reaches onShowErrorChanged. Passing null, when there is no view model, drops the
                // previous listener.
                updateRegistration(1, showErrorVm);


                // A null view model or null field leaves the flag false, which gives GONE.
                if (showErrorVm != null) {
                    // read homepageVm.isShowError.get()
                    androidxDatabindingViewDataBindingSafeUnboxVmIsShowError = showErrorVm.get();
                }
            if((dirtyFlags & 0x52L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmIsShowError) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read homepageVm.isShowError.get() ? View.VISIBLE : View.GONE
                ViewVISIBLEViewGONE1 = ((androidxDatabindingViewDataBindingSafeUnboxVmIsShowError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x54 is the loading counterpart: isShowLoading, a new view model or a full refresh.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (homepageVm != null) {
                        // read homepageVm.isShowLoading
                        showLoadingVm = homepageVm.isShowLoading;
                    }
                    // Slot 2 is re-registered on the current isShowLoading every time this branch
                    // runs, so a field swapped on a new view model is the one observed.
                    updateRegistration(2, showLoadingVm);


                    if (showLoadingVm != null) {
                        // read homepageVm.isShowLoading.get()
                        androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoading = showLoadingVm.get();
                    }
                if((dirtyFlags & 0x54L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoading) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read homepageVm.isShowLoading.get() ? View.VISIBLE : View.GONE
                    ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsShowLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // For example, calling isShowError.set(true) sets 0x2. Then 0x2 & 0x52 is non-zero, so the
        // error root becomes VISIBLE, while 0x2 & 0x54 is zero, so the loading root is left as it
        // was.
        if ((dirtyFlags & 0x52L) != 0) {

            this.homePageErrorLayout.getRoot().setVisibility(ViewVISIBLEViewGONE1);
        }

        if ((dirtyFlags & 0x54L) != 0) {
            this.homePageLoadingLayout.getRoot().setVisibility(ViewVISIBLEViewGONE);
        }
        // The included bindings are run after the parent's visibility changes, on every pass, so
        // their own pending updates are applied together with the page.
        executeBindingsOn(homePageLoadingLayout);
        executeBindingsOn(homePageErrorLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: homePageLoadingLayout
        0x2L: homepageVm.isShowError
        0x4L: homepageVm.isShowLoading
        0x8L: homePageErrorLayout
        0x10L: homepageVm
        0x40L: null
        0x80L: homepageVm.isShowError ? View.VISIBLE : View.GONE
        0x100L: homepageVm.isShowError ? View.VISIBLE : View.GONE
        0x200L: homepageVm.isShowLoading ? View.VISIBLE : View.GONE
        0x400L: homepageVm.isShowLoading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
