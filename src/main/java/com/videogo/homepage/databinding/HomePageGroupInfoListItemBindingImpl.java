/*
 * Binds a group list item to its views: a GroupInfoListItemVM drives the root's aspect ratio, the
 * background, the icon, the name text and the colours, and a GroupInfoListClickPresenter receives
 * clicks. Setters and property-change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the object lock, then updates only the
 * views whose bits are set. Bit 0x80 means a full rebind and is the only bit set after
 * construction, so the first pass attaches both click listeners and pushes every value.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

/**
 * Implements OnClickListener.Listener so both OnClickListener instances built in the constructor
 * call back into _internalCallbackOnClick with their source id.
 */
public class HomePageGroupInfoListItemBindingImpl extends HomePageGroupInfoListItemBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout has no included layouts and no views found by id alone, so
     * mapBindings locates all five views through their binding tags.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final com.videogo.widget.ratioview.RatioRelativeLayout mboundView0;
    /**
     * Created once in the constructor with source ids 1 and 2. They are attached to views only in
     * a pass where the full-rebind bit 0x80 is set.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    /**
     * mapBindings collects the tagged views into an array of 5 slots, indices 0 to 4, which the
     * other constructor casts into typed fields.
     */
    public HomePageGroupInfoListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HomePageGroupInfoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-object slots. Slot 0 holds the GroupInfoListItemVM
        // registered in setGroupInfo. Each cast must match the view type tagged at that index in
        // the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view.
        this.addGroupBg.setTag(null);
        this.groupIcn.setTag(null);
        this.groupMoreIv.setTag(null);
        this.groupName.setTag(null);
        this.mboundView0 = (com.videogo.widget.ratioview.RatioRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        // Marks a full rebind, so the first executeBindings pushes every value and attaches both
        // listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 rather than ORing into them. Every view-updating mask in
     * executeBindings (0x91, 0xa1, 0x80, 0xc1, 0x8d) contains 0x80, so this refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including 0x2 set by setClickPresenter alone, even though
     * no view update depends on that bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches generic variable sets by BR id. For an id this layout does not declare it returns
     * false and leaves the variable unset. Passing an object of the wrong type for a known id
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.groupInfo == variableId) {
            setGroupInfo((com.videogo.home.vewModel.GroupInfoListItemVM) variable);
        }
        else if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.GroupInfoListClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves slot 0's property listener from the previous item to this one, so
     * later property changes on the item arrive in onFieldChange. Bit 0x1 means the whole item
     * changed, and every value mask in executeBindings includes it.
     */
    @Override
    public void setGroupInfo(@Nullable com.videogo.home.vewModel.GroupInfoListItemVM GroupInfo) {
        updateRegistration(0, GroupInfo);
        this.mGroupInfo = GroupInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupInfo);
        super.requestRebind();
    }
    /**
     * The presenter is not observed, and bit 0x2 is left out of every mask in executeBindings. The
     * click handler reads mClickPresenter at click time, so a new presenter takes effect without
     * any view update.
     */
    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.GroupInfoListClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }

    /**
     * Only slot 0 is registered. When this returns true, the base class requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((com.videogo.home.vewModel.GroupInfoListItemVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property of the item to its own bit, so executeBindings re-reads only that
     * property. BR._all maps to 0x1, the same as replacing the item. Any other property id returns
     * false and causes no rebind.
     */
    public final boolean handleFieldChange(com.videogo.home.vewModel.GroupInfoListItemVM groupInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.height) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.width) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.isCurrentGroup) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.groupIcn) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.groupName) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags under the same lock the setters use. A change that arrives
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.videogo.home.vewModel.GroupInfoListItemVM groupInfo = mGroupInfo;
        float groupInfoWidth = 0f;
        int groupMoreIvAndroidColorBlackGroupMoreIvAndroidColorBlackGroupMoreIvAndroidColorBlackAndroidColorBlackGroupMoreIvAndroidColorWhite = 0;
        java.lang.String groupInfoGroupName = null;
        java.lang.String groupInfoGroupIcn = null;
        float groupInfoHeight = 0f;
        boolean groupInfoIsCurrentGroup = false;
        int groupNameAndroidColorWhiteGroupNameAndroidColorBlackGroupNameAndroidColorBlack = 0;

        // 0xfd covers every low bit except 0x2, so a presenter-only change skips all reads. Each
        // inner mask is 0x80 | 0x1 plus property bits; for example, 0x8d = 0x80 full rebind | 0x8
        // width | 0x4 height | 0x1 item.
        if ((dirtyFlags & 0xfdL) != 0) {


            // Width and height are read together because setRatio needs both. With a null item
            // both stay 0f.
            if (((dirtyFlags & 0x8dL) != 0) && (groupInfo != null)) {
                    // read groupInfo.width
                    groupInfoWidth = groupInfo.getWidth();
                    // read groupInfo.height
                    groupInfoHeight = groupInfo.getHeight();
            }
            // 0xc1 = full rebind | groupName | item. With a null item the name stays null.
            if (((dirtyFlags & 0xc1L) != 0) && (groupInfo != null)) {
                    // read groupInfo.groupName
                    groupInfoGroupName = groupInfo.getGroupName();
            }
            // A null item reads as not current. groupMoreIv gets the black colour resource in both
            // cases. groupName gets white when the item is current and black otherwise; for
            // example, isCurrentGroup true gives a white name and passes true to loadGroupInfoBg.
            if ((dirtyFlags & 0x91L) != 0) {

                    // read groupInfo.isCurrentGroup
                    groupInfoIsCurrentGroup = ((groupInfo) != null) ? groupInfo.getIsCurrentGroup() : false;
                if((dirtyFlags & 0x91L) != 0) {
                    if(groupInfoIsCurrentGroup) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(groupMoreIv, R.color.black)
                    groupMoreIvAndroidColorBlackGroupMoreIvAndroidColorBlackGroupMoreIvAndroidColorBlackAndroidColorBlackGroupMoreIvAndroidColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(groupMoreIv, R.color.black);
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(groupName, R.color.black)
                    groupNameAndroidColorWhiteGroupNameAndroidColorBlackGroupNameAndroidColorBlack = groupInfoIsCurrentGroup ? androidx.databinding.ViewDataBinding.getColorFromResource(groupName, android.R.color.white) : androidx.databinding.ViewDataBinding.getColorFromResource(groupName, R.color.black);
            }
            // 0xa1 = full rebind | groupIcn | item. With a null item the icon path stays null.
            if (((dirtyFlags & 0xa1L) != 0) && (groupInfo != null)) {
                    // read groupInfo.groupIcn
                    groupInfoGroupIcn = groupInfo.getGroupIcn();
            }
        }
        // The background, the more-button colour and the name colour all hang on bit 0x10, so they
        // are applied together.
        if ((dirtyFlags & 0x91L) != 0) {

            com.videogo.home.bindingadapter.HomePageBindingAdapter.loadGroupInfoBg(this.addGroupBg, groupInfoIsCurrentGroup);
            this.groupMoreIv.setTextColor(groupMoreIvAndroidColorBlackGroupMoreIvAndroidColorBlackGroupMoreIvAndroidColorBlackAndroidColorBlackGroupMoreIvAndroidColorWhite);
            this.groupName.setTextColor(groupNameAndroidColorWhiteGroupNameAndroidColorBlackGroupNameAndroidColorBlack);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Receives a null path when the item is null.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.loadImageByLocal(this.groupIcn, groupInfoGroupIcn);
        }
        // Attached only on a full rebind, because the listeners never change. They read the
        // presenter and the item when clicked.
        if ((dirtyFlags & 0x80L) != 0) {

            this.groupMoreIv.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Sets the name text from groupInfoGroupName; this is null when the item is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, groupInfoGroupName);
        }
        if ((dirtyFlags & 0x8dL) != 0) {

            // Receives 0f for both sizes when the item is null.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.setRatio(this.mboundView0, groupInfoWidth, groupInfoHeight);
        }
    }
    // callback 1 is the whole item, callback 2 the edit button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases read the current item and presenter at click time and do nothing while the
        // presenter is null. The item may be null and is passed through as is.
        switch (sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                com.videogo.home.vewModel.GroupInfoListItemVM groupInfo = mGroupInfo;
                com.videogo.home.presenter.GroupInfoListClickPresenter presenter = mClickPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onGroupInfoClick(callbackArg_0, groupInfo);
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                com.videogo.home.vewModel.GroupInfoListItemVM groupInfo = mGroupInfo;
                com.videogo.home.presenter.GroupInfoListClickPresenter presenter = mClickPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onEditGroupClick(callbackArg_0, groupInfo);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: groupInfo
        0x2L: clickPresenter
        0x4L: groupInfo.height
        0x8L: groupInfo.width
        0x10L: groupInfo.isCurrentGroup
        0x20L: groupInfo.groupIcn
        0x40L: groupInfo.groupName
        0x80L: full rebind
        0x100L, 0x400L: groupInfo.isCurrentGroup is false
        0x200L, 0x800L: groupInfo.isCurrentGroup is true
    flag mapping end*/
}
