/*
 * Concrete binding for a search screen built from a root ConstraintLayout, three included header
 * bindings, and views for results, an empty message and a history section. A SearchResourceVM
 * drives visibility, the result list and the typed text, and a SearchResourcePresenter handles the
 * cancel click and is passed down to two includes. Setters and view-model notifications set bits
 * in mDirtyFlags. executeBindings takes and clears those bits, recomputes only the expressions
 * whose inputs changed, writes the views, then runs the includes' pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also cover the three includes.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageActivitySearchResourceBindingImpl extends HomePageActivitySearchResourceBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots: slots 7 and 8 are layouts included directly under the root (slot 0),
        // and slot 9 is included under the view in slot 4. No views are located by id, so every
        // other slot comes from a binding tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_home_page_head_search", "layout_home_page_head_search_history"},
            new int[] {7, 8},
            new int[] {R.layout.layout_home_page_head_search, R.layout.layout_home_page_head_search_history});
        sIncludes.setIncludes(4, 
            new String[] {"layout_home_page_head_search_more"},
            new int[] {9},
            new int[] {R.layout.layout_home_page_head_search_more});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback17;

    public HomePageActivitySearchResourceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the ten slots using the include table; the three include slots hold
        // child bindings rather than views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public HomePageActivitySearchResourceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four observable local fields: 0, 2 and 3 are the included bindings and 1 is
        // the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (LayoutHomePageHeadSearchBinding) bindings[7]
            , (LayoutHomePageHeadSearchHistoryBinding) bindings[8]
            , (LayoutHomePageHeadSearchMoreBinding) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ScrollView) bindings[3]
            );
        // The binding tags that located these views are cleared after mapping.
        this.cancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchEmptyTv.setTag(null);
        this.searchResourceBg.setTag(null);
        this.searchResourceLayout.setTag(null);
        this.searchResourceRecyclerView.setTag(null);
        this.searchResourceSv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x400, so the first pass runs every block,
        // including the one-time setup guarded by 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // The included bindings are invalidated as well, so their own expressions also rerun on a
        // full refresh.
        headerSearch.invalidateAll();
        headerSearchHistory.invalidateAll();
        headerSearchMore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include also counts, because this binding's executeBindings is what
        // runs them through executeBindingsOn.
        if (headerSearch.hasPendingBindings()) {
            return true;
        }
        if (headerSearchHistory.hasPendingBindings()) {
            return true;
        }
        if (headerSearchMore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Unknown ids return false; a value of the wrong class throws ClassCastException from
            // the cast.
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
        // Registering the view model as local field 1 routes its property notifications to
        // onChangeSearchResourceVm; passing a different object moves the registration to it.
        updateRegistration(1, SearchResourceVm);
        this.mSearchResourceVm = SearchResourceVm;
        synchronized(this) {
            // Bit 0x2 is part of every view-model mask, so a new view model recomputes all
            // dependent expressions and is pushed to the includes under 0x402.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchResourceVm);
        super.requestRebind();
    }
    @Override
    public void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter SearchResourcePresenter) {
        this.mSearchResourcePresenter = SearchResourcePresenter;
        synchronized(this) {
            // Bit 0x10 reaches only the 0x410 block, which hands the presenter to two includes;
            // the cancel callback reads this field at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.searchResourcePresenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding gives the three included bindings the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        headerSearch.setLifecycleOwner(lifecycleOwner);
        headerSearchHistory.setLifecycleOwner(lifecycleOwner);
        headerSearchMore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order set up by the constructor; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeadSearch((LayoutHomePageHeadSearchBinding) object, fieldId);
            case 1 :
                return onChangeSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) object, fieldId);
            case 2 :
                return onChangeHeadSearchHistory((LayoutHomePageHeadSearchHistoryBinding) object, fieldId);
            case 3 :
                return onChangeHeadSearchMore((LayoutHomePageHeadSearchMoreBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeadSearch(LayoutHomePageHeadSearchBinding HeadSearch, int fieldId) {
        // Bit 0x1 records a whole-object change of the header include; no mask in executeBindings
        // contains it, and the includes are refreshed through executeBindingsOn in every pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSearchResourceVm(com.videogo.home.vewModel.SearchResourceVM SearchResourceVm, int fieldId) {
        // Each view-model property has its own bit. For example, a change to isShowList alone
        // (0x40) reruns only blocks whose masks contain 0x40: 0x442 for the RecyclerView, 0x4c2
        // for the scroll view and 0x4e2 for the history section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.isShowHistory) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.isShowList) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.isShowEmpty) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.searchResourceList) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.inputContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeadSearchHistory(LayoutHomePageHeadSearchHistoryBinding HeadSearchHistory, int fieldId) {
        // As with the other includes, only a whole-object change is recorded.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeadSearchMore(LayoutHomePageHeadSearchMoreBinding HeadSearchMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared together under the lock; the branch bits above 0x400
        // are only ever set in this local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model these defaults stand, so every visibility below works out to
        // GONE. The int defaults of 0 equal View.VISIBLE but are written only under the mask that
        // computed them.
        java.util.List searchResourceVmSearchResourceList = null;
        boolean searchResourceVmIsShowEmpty = false;
        boolean searchResourceVmIsShowHistory = false;
        java.lang.String searchResourceVmInputContent = null;
        boolean searchResourceVmIsShowList = false;
        com.videogo.home.vewModel.SearchResourceVM searchResourceVm = mSearchResourceVm;
        boolean notSearchResourceVmIsShowHistory = false;
        boolean notShowHistoryOrShowList = false;
        boolean hideSearchHistory = false;
        com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter = mSearchResourcePresenter;
        int searchEmptyTvVisibility = 0;
        int searchResourceRecyclerViewVisibility = 0;
        int headerSearchHistoryVisibility = 0;
        int searchResourceSvVisibility = 0;

        // 0x7e2 is the union of every mask that depends on the view model; when none of its bits
        // is set, the view model is not read at all.
        if ((dirtyFlags & 0x7e2L) != 0) {
            if ((dirtyFlags & 0x4c2L) != 0) {
                if (searchResourceVm != null) {
                    // read searchResourceVm.isShowEmpty
                    searchResourceVmIsShowEmpty = searchResourceVm.getIsShowEmpty();
                }
                // Bits 0x4000 and 0x2000 record which way isShowEmpty went, so the later 0x2000
                // block knows that isShowList alone decides the scroll view.
                if (searchResourceVmIsShowEmpty) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
                if ((dirtyFlags & 0x482L) != 0) {
                    dirtyFlags |= searchResourceVmIsShowEmpty ? 0x10000L : 0x8000L;
                    // read searchResourceVm.isShowEmpty ? View.VISIBLE : View.GONE
                    searchEmptyTvVisibility = ((searchResourceVmIsShowEmpty) ? (View.VISIBLE) : (View.GONE));
                }
            }
            if ((dirtyFlags & 0x442L) != 0) {
                if (searchResourceVm != null) {
                    // read searchResourceVm.isShowList
                    searchResourceVmIsShowList = searchResourceVm.getIsShowList();
                }
                if (searchResourceVmIsShowList) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
                // read searchResourceVm.isShowList ? View.VISIBLE : View.GONE
                searchResourceRecyclerViewVisibility = ((searchResourceVmIsShowList) ? (View.VISIBLE) : (View.GONE));
            }
            // The typed text is read when the view model or inputContent changed; with a null view
            // model it stays null and is still handed to showSearchContent.
            if ((dirtyFlags & 0x602L) != 0 && searchResourceVm != null) {
                // read searchResourceVm.inputContent
                searchResourceVmInputContent = searchResourceVm.getInputContent();
            }
            // Example: isShowHistory false makes notSearchResourceVmIsShowHistory true and sets
            // 0x40000, so the history section is hidden without consulting isShowList or
            // isShowEmpty.
            if ((dirtyFlags & 0x4e2L) != 0) {
                if (searchResourceVm != null) {
                    // read searchResourceVm.isShowHistory
                    searchResourceVmIsShowHistory = searchResourceVm.getIsShowHistory();
                }
                // read !searchResourceVm.isShowHistory
                notSearchResourceVmIsShowHistory = !searchResourceVmIsShowHistory;
                if (notSearchResourceVmIsShowHistory) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x502L) != 0 && searchResourceVm != null) {
                // read searchResourceVm.searchResourceList
                searchResourceVmSearchResourceList = searchResourceVm.getSearchResourceList();
            }
        }
        // isShowHistory is set, so isShowList decides the next expression
        if ((dirtyFlags & 0x20000L) != 0) {
            // This read matters when only isShowHistory changed (0x20): mask 0x4e2 matched but
            // 0x442 did not, so isShowList has not been fetched yet.
            if (searchResourceVm != null) {
                searchResourceVmIsShowList = searchResourceVm.getIsShowList();
            }
            if ((dirtyFlags & 0x442L) != 0) {
                if (searchResourceVmIsShowList) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        if ((dirtyFlags & 0x4e2L) != 0) {
            // read !isShowHistory || isShowList
            notShowHistoryOrShowList = notSearchResourceVmIsShowHistory ? true : searchResourceVmIsShowList;
            // Bit 0x200000 means the OR so far is false, the only case in which isShowEmpty is
            // still needed.
            if (notShowHistoryOrShowList) {
                    dirtyFlags |= 0x400000L;
            } else {
                    dirtyFlags |= 0x200000L;
            }
        }
        // the previous expression is false, so isShowEmpty decides the next one
        if ((dirtyFlags & 0x200000L) != 0) {
            // Example: isShowHistory true, isShowList false, and only 0x20 dirty; mask 0x4c2 did
            // not match, so isShowEmpty is fetched here for the final OR.
            if (searchResourceVm != null) {
                searchResourceVmIsShowEmpty = searchResourceVm.getIsShowEmpty();
            }
            if ((dirtyFlags & 0x4c2L) != 0) {
                if (searchResourceVmIsShowEmpty) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x482L) != 0) {
                dirtyFlags |= searchResourceVmIsShowEmpty ? 0x10000L : 0x8000L;
            }
        }
        if ((dirtyFlags & 0x4e2L) != 0) {
            // read !isShowHistory || isShowList || isShowEmpty
            hideSearchHistory = notShowHistoryOrShowList ? true : searchResourceVmIsShowEmpty;
            // Example: isShowHistory true, isShowList false and isShowEmpty false give false, so
            // the history include is VISIBLE; turning isShowEmpty true makes it GONE.
            dirtyFlags |= hideSearchHistory ? 0x100000L : 0x80000L;
            headerSearchHistoryVisibility = ((hideSearchHistory) ? (View.GONE) : (View.VISIBLE));
        }
        // isShowEmpty is not set, so isShowList decides the scroll view visibility
        if ((dirtyFlags & 0x2000L) != 0) {
            // Here isShowEmpty is false, so isShowList alone decides the scroll view. When only
            // isShowEmpty changed (0x80), the earlier 0x442 block did not run, so this is the
            // first read.
            if (searchResourceVm != null) {
                searchResourceVmIsShowList = searchResourceVm.getIsShowList();
            }
            if ((dirtyFlags & 0x442L) != 0) {
                if (searchResourceVmIsShowList) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        if ((dirtyFlags & 0x4c2L) != 0) {
            // read isShowEmpty || isShowList
            if (searchResourceVmIsShowEmpty) {
                // Folds isShowEmpty into the variable so it holds isShowEmpty || isShowList:
                // isShowEmpty true with isShowList false still makes the scroll view VISIBLE.
                searchResourceVmIsShowList = true;
            }
            dirtyFlags |= searchResourceVmIsShowList ? 0x1000L : 0x800L;
            searchResourceSvVisibility = ((searchResourceVmIsShowList) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x4e2L) != 0) {

            // Each view write uses the same mask as the block that computed its value, so an
            // uncomputed default is never written.
            this.headerSearchHistory.getRoot().setVisibility(headerSearchHistoryVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The view model's inputContent, possibly null, goes to showSearchContent together
            // with the empty-message TextView.
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.showSearchContent(this.searchEmptyTv, searchResourceVmInputContent);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            this.searchEmptyTv.setVisibility(searchEmptyTvVisibility);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // The list, possibly null, reaches the RecyclerView through loadSearchResourceList
            // whenever the view model or searchResourceList changed.
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.loadSearchResourceList(this.searchResourceRecyclerView, searchResourceVmSearchResourceList);
        }
        if ((dirtyFlags & 0x442L) != 0) {

            this.searchResourceRecyclerView.setVisibility(searchResourceRecyclerViewVisibility);
        }
        if ((dirtyFlags & 0x4c2L) != 0) {

            this.searchResourceSv.setVisibility(searchResourceSvVisibility);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // One-time setup done only on full invalidation: the cancel listener, the header's
            // edit-text flag, and the blurred background with the constant 25 as given.
            this.cancel.setOnClickListener(mCallback17);
            this.headerSearch.setIsShowEditText(true);
            com.videogo.home.bindingadapter.HomePageBindingAdapter.setAiGatherBlurryBg(this.searchResourceBg, 25);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            // Variables are pushed into the includes before executeBindingsOn runs them below, so
            // the includes bind the new values in the same pass.
            this.headerSearch.setSearchResourcePresenter(searchResourcePresenter);
            this.headerSearchMore.setSearchResourcePresenter(searchResourcePresenter);
        }
        if ((dirtyFlags & 0x402L) != 0) {

            this.headerSearch.setSearchResourceVm(searchResourceVm);
            this.headerSearchMore.setSearchResourceVm(searchResourceVm);
        }
        executeBindingsOn(headerSearch);
        executeBindingsOn(headerSearchHistory);
        executeBindingsOn(headerSearchMore);
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // searchResourcePresenter
        com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter = mSearchResourcePresenter;
        // searchResourcePresenter != null
        boolean searchResourcePresenterJavaLangObjectNull = false;



        // A null presenter turns the cancel click into a no-op; sourceId is unused because
        // callback 1 is the only one.
        searchResourcePresenterJavaLangObjectNull = (searchResourcePresenter) != (null);
        if (searchResourcePresenterJavaLangObjectNull) {




            searchResourcePresenter.onCancelClick(callbackArg_0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: headSearch
        0x2L: searchResourceVm
        0x4L: headSearchHistory
        0x8L: headSearchMore
        0x10L: searchResourcePresenter
        0x20L: isShowHistory
        0x40L: isShowList
        0x80L: isShowEmpty
        0x100L: searchResourceList
        0x200L: inputContent
        0x400L: invalidateAll
        higher bits record which branch of a condition was taken
    flag mapping end*/
}
