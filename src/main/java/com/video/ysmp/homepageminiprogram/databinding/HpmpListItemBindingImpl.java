/*
 * Fills one list row from an MpHomePageListVM. The row's icon and title come from
 * item.miniAppInfo's pic and name, the child-entry container shows only when item.showChildEntry
 * is true, and up to three cards show the icon and name of the first three entries of
 * miniAppInfo's entry list. Setters and invalidateAll mark bits in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits under the object lock, derives extra bits from
 * the entry count and writes only the values those bits select. Four click listeners, fixed at
 * construction, all run through _internalCallbackOnClick, which picks the fragmet's
 * onClickMainEntry or onClickChildEntry by source id.
 */
package com.video.ysmp.homepageminiprogram.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.video.ysmp.homepageminiprogram.BR;
import com.video.ysmp.homepageminiprogram.R;

public class HpmpListItemBindingImpl extends HpmpListItemBinding implements com.video.ysmp.homepageminiprogram.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only base is mapped by id, to slot 14, the last of the 15 slots mapBindings fills; slots
        // 0 to 13 hold the bound views unpacked below.
        sViewsWithIds.put(R.id.base, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.ImageView mboundView12;
    @NonNull
    public final android.widget.TextView mboundView13;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.FrameLayout mboundView4;
    @NonNull
    public final android.widget.ImageView mboundView6;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public HpmpListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views indexed by slot, which
        // the next constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public HpmpListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false; slots 14, 5, 8, 11, 1 and 2 become base, the three
        // cards, item and ivIcon.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (com.video.ysmp.homepageminiprogram.CircleImageView) bindings[2]
            );
        // Each bound view's tag is cleared once the view has been located; only the root keeps a
        // tag, set by setRootTag so the binding can be found from the root view.
        this.card1.setTag(null);
        this.card2.setTag(null);
        this.card3.setTag(null);
        this.item.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.video.ysmp.homepageminiprogram.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.video.ysmp.homepageminiprogram.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.video.ysmp.homepageminiprogram.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.video.ysmp.homepageminiprogram.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4, so the first executeBindings both attaches the listeners and, because 0x4
        // also lies inside mask 0x5, writes every view even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x4 alone passes every top-level
                // test in executeBindings (masks 0x5 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x2 bit from setFragmet, even though
            // that bit selects no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than item or fragmet, telling the caller the variable is
        // not part of this layout; a value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.video.ysmp.homepageminiprogram.MpHomePageListVM) variable);
        }
        else if (BR.fragmet == variableId) {
            setFragmet((com.video.ysmp.homepageminiprogram.HomePageMpEntryFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.video.ysmp.homepageminiprogram.MpHomePageListVM Item) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // reads the new item; notifyPropertyChanged informs listeners registered for BR.item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setFragmet(@Nullable com.video.ysmp.homepageminiprogram.HomePageMpEntryFragment Fragmet) {
        // fragmet is read only when a click arrives, so its bit 0x2 is tested by no branch of
        // executeBindings and the views stay unchanged.
        this.mFragmet = Fragmet;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragmet);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during binding
        // sets fresh bits for the next pass instead of having them wiped after it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mItemName = null;
        java.lang.String mItemPic = null;
        int mboundView4VISIBLEGONE = 0;
        int mItemEntryListSize = 0;
        boolean mItemEntryListSizeGreaterThan0 = false;
        boolean mItemEntryListSizeGreaterThan1 = false;
        boolean mItemEntryListSizeGreaterThan2 = false;
        java.lang.String mItemEntryList0Icon = null;
        java.lang.String mItemEntryList0Name = null;
        java.lang.String mItemEntryList1Icon = null;
        java.lang.String mItemEntryList1Name = null;
        java.lang.String mItemEntryList2Icon = null;
        java.lang.String mItemEntryList2Name = null;
        com.video.ysmp.homepageminiprogram.MpHomePageListVM mItem = this.mItem;
        boolean mItemShowChildEntry = false;
        com.videogo.ysmp.data.model.MiniAppInfo mItemMiniAppInfo = null;
        com.videogo.ysmp.data.model.MiniAppInfo.QuickEntry mItemEntryList0 = null;
        com.videogo.ysmp.data.model.MiniAppInfo.QuickEntry mItemEntryList1 = null;
        com.videogo.ysmp.data.model.MiniAppInfo.QuickEntry mItemEntryList2 = null;
        java.util.ArrayList<com.videogo.ysmp.data.model.MiniAppInfo.QuickEntry> mItemEntryList = null;

        // Bit 0x1 (item changed) or 0x4 (full refresh) recomputes every item-derived value; with a
        // null item showChildEntry stays false and miniAppInfo null, so the container is hidden
        // and every text and icon receives null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (mItem != null) {
                    // read item.showChildEntry
                    mItemShowChildEntry = mItem.showChildEntry;
                    // read item.miniAppInfo
                    mItemMiniAppInfo = mItem.miniAppInfo;
                }
            // Records in the local flags which branch showChildEntry took; the visibility itself
            // is computed just below.
            if((dirtyFlags & 0x5L) != 0) {
                if(mItemShowChildEntry) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read item.showChildEntry ? View.VISIBLE : View.GONE
                mboundView4VISIBLEGONE = ((mItemShowChildEntry) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // A null miniAppInfo leaves name, pic and the entry list null, so the title and
                // icon are cleared.
                if (mItemMiniAppInfo != null) {
                    // read item.miniAppInfo.name
                    mItemName = mItemMiniAppInfo.name;
                    // read item.miniAppInfo.entryList
                    mItemEntryList = mItemMiniAppInfo.getEntryList();
                    // read item.miniAppInfo.pic
                    mItemPic = mItemMiniAppInfo.pic;
                }


                // A null entry list counts as size 0, which later keeps every card empty.
                if (mItemEntryList != null) {
                    // read item.miniAppInfo.entryList.size()
                    mItemEntryListSize = mItemEntryList.size();
                }


                // read item.miniAppInfo.entryList.size() > 2
                mItemEntryListSizeGreaterThan2 = (mItemEntryListSize) > (2);
                // read item.miniAppInfo.entryList.size() > 1
                mItemEntryListSizeGreaterThan1 = (mItemEntryListSize) > (1);
                // read item.miniAppInfo.entryList.size() > 0
                mItemEntryListSizeGreaterThan0 = (mItemEntryListSize) > (0);
            // Each size test sets one pair of local bits, and the masks tested below (0x1400,
            // 0x4100, 0x50) hold only the "greater than" bits, so get(k) runs only when size > k.
            // For size 2, bits 0x400, 0x1000, 0x100 and 0x4000 are set, entries 0 and 1 are read
            // and get(2) is skipped, avoiding an IndexOutOfBoundsException.
            if((dirtyFlags & 0x5L) != 0) {
                if(mItemEntryListSizeGreaterThan2) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(mItemEntryListSizeGreaterThan1) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(mItemEntryListSizeGreaterThan0) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Bits 0x400 and 0x1000 come only from size > 0, so get(0) is in range; a null element at
        // that index yields a null icon and name.
        if ((dirtyFlags & 0x1400L) != 0) {

                if (mItemEntryList != null) {
                    // read item.miniAppInfo.entryList.get(0)
                    mItemEntryList0 = mItemEntryList.get(0);
                }

            if((dirtyFlags & 0x1000L) != 0) {
                    // read item.miniAppInfo.entryList.get(0).icon
                    mItemEntryList0Icon = ((mItemEntryList0 != null) ? (mItemEntryList0.icon) : (null));
            }
            if((dirtyFlags & 0x400L) != 0) {
                    // read item.miniAppInfo.entryList.get(0).name
                    mItemEntryList0Name = ((mItemEntryList0 != null) ? (mItemEntryList0.name) : (null));
            }
        }
        // Entry 1 is read only when size > 1, the only case that sets bits 0x100 and 0x4000.
        if ((dirtyFlags & 0x4100L) != 0) {

                if (mItemEntryList != null) {
                    // read item.miniAppInfo.entryList.get(1)
                    mItemEntryList1 = mItemEntryList.get(1);
                }

            if((dirtyFlags & 0x100L) != 0) {
                    // read item.miniAppInfo.entryList.get(1).icon
                    mItemEntryList1Icon = ((mItemEntryList1 != null) ? (mItemEntryList1.icon) : (null));
            }
            if((dirtyFlags & 0x4000L) != 0) {
                    // read item.miniAppInfo.entryList.get(1).name
                    mItemEntryList1Name = ((mItemEntryList1 != null) ? (mItemEntryList1.name) : (null));
            }
        }
        // Entry 2 is read only when size > 2, the only case that sets bits 0x10 and 0x40.
        if ((dirtyFlags & 0x50L) != 0) {

                if (mItemEntryList != null) {
                    // read item.miniAppInfo.entryList.get(2)
                    mItemEntryList2 = mItemEntryList.get(2);
                }

            if((dirtyFlags & 0x40L) != 0) {
                    // read item.miniAppInfo.entryList.get(2).icon
                    mItemEntryList2Icon = ((mItemEntryList2 != null) ? (mItemEntryList2.icon) : (null));
            }
            if((dirtyFlags & 0x10L) != 0) {
                    // read item.miniAppInfo.entryList.get(2).name
                    mItemEntryList2Name = ((mItemEntryList2 != null) ? (mItemEntryList2.name) : (null));
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
                // entries beyond the list's size show nothing
                if (!mItemEntryListSizeGreaterThan2) {
                        mItemEntryList2Name = null;
                        mItemEntryList2Icon = null;
                }
                if (!mItemEntryListSizeGreaterThan1) {
                        mItemEntryList1Icon = null;
                        mItemEntryList1Name = null;
                }
                if (!mItemEntryListSizeGreaterThan0) {
                        mItemEntryList0Name = null;
                        mItemEntryList0Icon = null;
                }
        }
        // The listeners are fixed objects, so they are attached only on the full refresh the
        // constructor triggers, not on each item change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.card1.setOnClickListener(mCallback2);
            this.card2.setOnClickListener(mCallback3);
            this.card3.setOnClickListener(mCallback4);
            this.item.setOnClickListener(mCallback1);
        }
        // All views are written as one group whenever bit 0x1 or 0x4 is dirty; images go through
        // HomePageMpEntryFragment.setImageNet and texts through TextViewBindingAdapter.
        if ((dirtyFlags & 0x5L) != 0) {

            // ivIcon shows pic and mboundView3 the title; card contents map as mboundView6/7 for
            // entry 0, mboundView9/10 for entry 1 and mboundView12/13 for entry 2, icon then name
            // in each pair.
            com.video.ysmp.homepageminiprogram.HomePageMpEntryFragment.setImageNet(this.ivIcon, mItemPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, mItemEntryList1Name);
            com.video.ysmp.homepageminiprogram.HomePageMpEntryFragment.setImageNet(this.mboundView12, mItemEntryList2Icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, mItemEntryList2Name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mItemName);
            // mboundView4 is the child-entry container, VISIBLE only when showChildEntry is true
            // and GONE otherwise, so it takes no space when hidden.
            this.mboundView4.setVisibility(mboundView4VISIBLEGONE);
            com.video.ysmp.homepageminiprogram.HomePageMpEntryFragment.setImageNet(this.mboundView6, mItemEntryList0Icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, mItemEntryList0Name);
            com.video.ysmp.homepageminiprogram.HomePageMpEntryFragment.setImageNet(this.mboundView9, mItemEntryList1Icon);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.video.ysmp.homepageminiprogram.MpHomePageListVM mItem = this.mItem;
        // fragmet
        com.video.ysmp.homepageminiprogram.HomePageMpEntryFragment mFragmet = this.mFragmet;
        // fragmet != null
        boolean mFragmetJavaLangObjectNull = false;



        // item and fragmet are read at click time, so a click sees the most recently set values
        // rather than those of the last binding pass; with a null fragmet every click is ignored,
        // and a sourceId outside 1 to 4 does nothing.
        switch(sourceId) {
            // Source 1 is mCallback1, the listener on the whole row.
            case 1: {
                // fragmet != null
                mFragmetJavaLangObjectNull = (mFragmet) != (null);
                if (mFragmetJavaLangObjectNull) {

                    mFragmet.onClickMainEntry(mItem);
                }
                break;
            }
            // Sources 2, 3 and 4 are the three cards and pass child index 0, 1 and 2 together with
            // the item.
            case 2: {
                // fragmet != null
                mFragmetJavaLangObjectNull = (mFragmet) != (null);
                if (mFragmetJavaLangObjectNull) {

                    mFragmet.onClickChildEntry(0, mItem);
                }
                break;
            }
            case 3: {
                // fragmet != null
                mFragmetJavaLangObjectNull = (mFragmet) != (null);
                if (mFragmetJavaLangObjectNull) {

                    mFragmet.onClickChildEntry(1, mItem);
                }
                break;
            }
            case 4: {
                // fragmet != null
                mFragmetJavaLangObjectNull = (mFragmet) != (null);
                if (mFragmetJavaLangObjectNull) {

                    mFragmet.onClickChildEntry(2, mItem);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): fragmet
        flag 2 (0x4L): null
    flag mapping end*/
}
