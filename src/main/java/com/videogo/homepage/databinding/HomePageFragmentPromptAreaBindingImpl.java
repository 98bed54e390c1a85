/*
 * Binds the home page prompt area layout to a HomePageHeaderVM, a PromptAreaClick presenter and an
 * included head-search layout. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits under the object's lock,
 * then updates only the views whose masks overlap them. The view model supplies the text and
 * visibility of the message-follow, unread-count, friend-invite and net-error views. Four click
 * listeners, created once in the constructor, route clicks by id to whichever presenter is set
 * when the click happens. The included binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageFragmentPromptAreaBindingImpl extends HomePageFragmentPromptAreaBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    /**
     * Declares that the view at bindings slot 1 hosts one included head-search layout, whose
     * binding is stored at slot 9 of the 12-slot bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_page_head_search"},
            new int[] {9},
            new int[] {com.videogo.homepage.R.layout.layout_home_page_head_search});
        // These views have ids but no expressions; they are still mapped into slots 10 and 11 so
        // the superclass receives them as ImageViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.videogo.homepage.R.id.msgIv, 10);
        sViewsWithIds.put(com.videogo.homepage.R.id.home_tab_add, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.LinearLayout mboundView7;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback27;
    @Nullable
    public final View.OnClickListener mCallback29;
    @Nullable
    public final View.OnClickListener mCallback28;
    @Nullable
    public final View.OnClickListener mCallback26;
    // dirty flags
    public long mDirtyFlags = -1L;

    /**
     * Inflated-view entry point: mapBindings walks root and fills a 12-slot array using sIncludes
     * and sViewsWithIds, then hands the array to the other constructor.
     */
    public HomePageFragmentPromptAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public HomePageFragmentPromptAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: 0 is the included head-search binding
        // and 1 is the header view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.videogo.homepage.databinding.LayoutHomePageHeadSearchBinding) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used while mapping are cleared on each bound view, and setRootTag then links the
        // root view back to this binding.
        this.friendInviteTv.setTag(null);
        this.homeTabLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.msgFollowLayout.setTag(null);
        this.netErrorTv.setTag(null);
        this.numTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.videogo.homepage.generated.callback.OnClickListener(this, 4);
        mCallback28 = new com.videogo.homepage.generated.callback.OnClickListener(this, 3);
        mCallback26 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings pass attaches the listeners and
        // fills every view.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x200 alone; every view mask in executeBindings contains that bit,
     * so the next pass recomputes everything. The included binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        loadingHeaderSearchLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local dirty bit is set or the included binding has pending work
     * of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingHeaderSearchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setter and returns false for an id this layout does not
     * use. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.promptarea.PromptAreaClick) variable);
        }
        else if (BR.homePageHeaderVm == variableId) {
            setHomePageHeaderVm((com.videogo.home.promptarea.HomePageHeaderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only records the presenter and sets bit 0x4, which no mask in executeBindings contains, so
     * no view changes; the click handlers read mClickPresenter at click time instead.
     */
    @Override
    public void setClickPresenter(@Nullable com.videogo.home.promptarea.PromptAreaClick ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    /**
     * updateRegistration moves observation to the new model under local field 1, so its property
     * changes reach onFieldChange. Bit 0x2 is in every view-model mask, so a new model refreshes
     * all derived views.
     */
    @Override
    public void setHomePageHeaderVm(@Nullable com.videogo.home.promptarea.HomePageHeaderVM HomePageHeaderVm) {
        updateRegistration(1, HomePageHeaderVm); 
        this.mHomePageHeaderVm = HomePageHeaderVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.homePageHeaderVm);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding so both observe with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingHeaderSearchLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes observable callbacks by local field id; an unknown id returns false, meaning no
     * rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingHeaderSearchLayout((com.videogo.homepage.databinding.LayoutHomePageHeadSearchBinding) object, fieldId);
            case 1 :
                return onChangeHomePageHeaderVm((com.videogo.home.promptarea.HomePageHeaderVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) of the included binding counts. It sets bit 0x1, which
     * no view mask here tests, but executeBindings still runs the included binding.
     */
    public final boolean onChangeLoadingHeaderSearchLayout(com.videogo.homepage.databinding.LayoutHomePageHeadSearchBinding LoadingHeaderSearchLayout, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Maps each view-model property to its own bit so that only the dependent views refresh. For
     * example, a showNetError change sets 0x80, which overlaps only the 0x282 mask, so only
     * mboundView7's visibility is recomputed. Other property ids return false.
     */
    public final boolean onChangeHomePageHeaderVm(com.videogo.home.promptarea.HomePageHeaderVM HomePageHeaderVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showMsgFollow) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.msgUnread) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showFriendInvite) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.friendInviteDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showNetError) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.netErrorDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock before any view is touched, so a change that
     * arrives mid-pass sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean homePageHeaderVmShowMsgFollow = false;
        int homePageHeaderVmShowNetErrorViewGONEViewVISIBLE = 0;
        // The model is read once into a local. If it is null, every read below is skipped: strings
        // stay null and booleans stay false, so each optional view becomes GONE and the texts are
        // set from null.
        com.videogo.home.promptarea.HomePageHeaderVM homePageHeaderVm = mHomePageHeaderVm;
        int homePageHeaderVmShowFriendInviteViewGONEViewVISIBLE = 0;
        java.lang.String homePageHeaderVmFriendInviteDesc = null;
        int homePageHeaderVmShowMsgFollowViewVISIBLEViewGONE = 0;
        java.lang.String homePageHeaderVmNetErrorDesc = null;
        int homePageHeaderVmMsgUnreadEmptyViewGONEViewVISIBLE = 0;
        boolean androidTextTextUtilsIsEmptyHomePageHeaderVmMsgUnread = false;
        boolean homePageHeaderVmShowFriendInvite = false;
        java.lang.String homePageHeaderVmMsgUnread = null;
        boolean homePageHeaderVmShowNetError = false;

        // 0x3fa is every request bit except 0x1 and 0x4, so a change only to the included binding
        // or the presenter skips all view-model reads.
        if ((dirtyFlags & 0x3faL) != 0) {


            if (((dirtyFlags & 0x302L) != 0)) {

                    if (homePageHeaderVm != null) {
                        // read homePageHeaderVm.netErrorDesc
                        homePageHeaderVmNetErrorDesc = homePageHeaderVm.getNetErrorDesc();
                    }
            }
            // Example: msgUnread "3" makes numTv VISIBLE, while null or "" makes it GONE, because
            // TextUtils.isEmpty is true for both.
            if (((dirtyFlags & 0x212L) != 0)) {

                    if (homePageHeaderVm != null) {
                        // read homePageHeaderVm.msgUnread
                        homePageHeaderVmMsgUnread = homePageHeaderVm.getMsgUnread();
                    }


                    // read android.text.TextUtils.isEmpty(homePageHeaderVm.msgUnread)
                    androidTextTextUtilsIsEmptyHomePageHeaderVmMsgUnread = android.text.TextUtils.isEmpty(homePageHeaderVmMsgUnread);
                if((dirtyFlags & 0x212L) != 0) {
                    if(androidTextTextUtilsIsEmptyHomePageHeaderVmMsgUnread) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read android.text.TextUtils.isEmpty(homePageHeaderVm.msgUnread) ? View.GONE : View.VISIBLE
                    homePageHeaderVmMsgUnreadEmptyViewGONEViewVISIBLE = ((androidTextTextUtilsIsEmptyHomePageHeaderVmMsgUnread) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if (((dirtyFlags & 0x282L) != 0)) {

                    if (homePageHeaderVm != null) {
                        // read homePageHeaderVm.showNetError
                        homePageHeaderVmShowNetError = homePageHeaderVm.isShowNetError();
                    }
                if((dirtyFlags & 0x282L) != 0) {
                    if(homePageHeaderVmShowNetError) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read homePageHeaderVm.showNetError ? View.VISIBLE : View.GONE
                    homePageHeaderVmShowNetErrorViewGONEViewVISIBLE = ((homePageHeaderVmShowNetError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x222L) != 0)) {

                    if (homePageHeaderVm != null) {
                        // read homePageHeaderVm.showFriendInvite
                        homePageHeaderVmShowFriendInvite = homePageHeaderVm.isShowFriendInvite();
                    }
                if((dirtyFlags & 0x222L) != 0) {
                    if(homePageHeaderVmShowFriendInvite) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read homePageHeaderVm.showFriendInvite ? View.VISIBLE : View.GONE
                    homePageHeaderVmShowFriendInviteViewGONEViewVISIBLE = ((homePageHeaderVmShowFriendInvite) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x242L) != 0)) {

                    if (homePageHeaderVm != null) {
                        // read homePageHeaderVm.friendInviteDesc
                        homePageHeaderVmFriendInviteDesc = homePageHeaderVm.getFriendInviteDesc();
                    }
            }
            if (((dirtyFlags & 0x20aL) != 0)) {

                    if (homePageHeaderVm != null) {
                        // read homePageHeaderVm.showMsgFollow
                        homePageHeaderVmShowMsgFollow = homePageHeaderVm.isShowMsgFollow();
                    }
                if((dirtyFlags & 0x20aL) != 0) {
                    if(homePageHeaderVmShowMsgFollow) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read homePageHeaderVm.showMsgFollow ? View.VISIBLE : View.GONE
                    homePageHeaderVmShowMsgFollowViewVISIBLEViewGONE = ((homePageHeaderVmShowMsgFollow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x242L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendInviteTv, homePageHeaderVmFriendInviteDesc);
        }
        // The listeners and the search layout's setIsShowEditText(false) are applied only on a
        // full invalidation, since they depend on no variable.
        if ((dirtyFlags & 0x200L) != 0) {

            this.homeTabLayout.setOnClickListener(mCallback27);
            this.loadingHeaderSearchLayout.setIsShowEditText(false);
            this.mboundView5.setOnClickListener(mCallback28);
            this.mboundView7.setOnClickListener(mCallback29);
            this.msgFollowLayout.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            this.mboundView5.setVisibility(homePageHeaderVmShowFriendInviteViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            this.mboundView7.setVisibility(homePageHeaderVmShowNetErrorViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x20aL) != 0) {

            this.msgFollowLayout.setVisibility(homePageHeaderVmShowMsgFollowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.netErrorTv, homePageHeaderVmNetErrorDesc);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numTv, homePageHeaderVmMsgUnread);
            this.numTv.setVisibility(homePageHeaderVmMsgUnreadEmptyViewGONEViewVISIBLE);
        }
        // Runs the included head-search binding's pending work after this layout's own views are
        // set.
        executeBindingsOn(loadingHeaderSearchLayout);
    }

    /**
     * Case 2 breaks out to the inline code below, and the other known ids delegate to helpers.
     * Every path calls the presenter only when it is non-null, so clicks before setClickPresenter
     * do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was created with in the constructor
        switch (sourceId) {
            case 1:
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                return;
            case 2:
                break;
            case 3:
                _internalCallbackOnClick2(sourceId, callbackArg_0);
                return;
            case 4:
                _internalCallbackOnClick3(sourceId, callbackArg_0);
                return;
            default:
                return;
        }
        com.videogo.home.promptarea.PromptAreaClick clickPresenter = mClickPresenter;
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;



        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {




            clickPresenter.onHomeAddBtnClick(callbackArg_0);
        }
    }
    /**
     * Source id 1 (msgFollowLayout) passes the clicked view to onMsgFollowClick.
     */
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        com.videogo.home.promptarea.PromptAreaClick clickPresenter = mClickPresenter;
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;



        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {




            clickPresenter.onMsgFollowClick(callbackArg_0);
        }
    }
    /**
     * Source id 3 (mboundView5, whose visibility follows showFriendInvite) calls
     * onFriendInviteClick without the view.
     */
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        com.videogo.home.promptarea.PromptAreaClick clickPresenter = mClickPresenter;
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;



        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {




            clickPresenter.onFriendInviteClick();
        }
    }
    /**
     * Source id 4 (mboundView7, shown while showNetError is true) passes the clicked view to
     * onNetErrorClick.
     */
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        com.videogo.home.promptarea.PromptAreaClick clickPresenter = mClickPresenter;
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;



        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {




            clickPresenter.onNetErrorClick(callbackArg_0);
        }
    }
}
