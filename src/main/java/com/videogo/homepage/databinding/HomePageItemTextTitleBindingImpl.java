/*
 * Keeps a title TextView in step with a TextTitleVM through a bit mask of dirty flags.
 * setTextTitle and property notifications from the observed model set bits, and requestRebind
 * schedules executeBindings. executeBindings takes and clears the mask under the lock, then writes
 * only the attributes whose bits are set. Text colour reacts to bits 0x1, 0x2 and 0x8, and text to
 * 0x1, 0x4 and 0x8, so a colour change alone leaves the text untouched.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

/**
 * Binds a title row of a search result: the text and its colour come from textTitle, which is
 * observed, so a new title or colour redraws the row.
 */
public class HomePageItemTextTitleBindingImpl extends HomePageItemTextTitleBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public HomePageItemTextTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: bindings[0] is the root LinearLayout and bindings[1] the TextView,
        // matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public HomePageItemTextTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is textTitle.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already located this view, so the tag the layout used to mark it is
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, and both masks 0xb and 0xd include it, so the
                // next pass rewrites both colour and text.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.textTitle == variableId) {
            setTextTitle((com.videogo.home.vewModel.TextTitleVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTextTitle(@Nullable com.videogo.home.vewModel.TextTitleVM TextTitle) {
        // Registering slot 0 before storing the field moves change listening from any previous
        // model to this one, so later notifications from the old object no longer reach
        // onFieldChange.
        updateRegistration(0, TextTitle);
        this.mTextTitle = TextTitle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its textTitle property changed; the view itself is
        // updated by the 0x1 bit on the next pass.
        notifyPropertyChanged(BR.textTitle);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every other id returns false and marks
                // nothing dirty.
                return handleFieldChange((com.videogo.home.vewModel.TextTitleVM) object, fieldId);
        }
        return false;
    }

    public final boolean handleFieldChange(com.videogo.home.vewModel.TextTitleVM textTitle, int fieldId) {
        // BR._all means the whole object changed and maps to 0x1, which redraws both attributes;
        // any unrecognised property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.color) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textTitleTitle = null;
        int textTitleColor = 0;
        com.videogo.home.vewModel.TextTitleVM textTitle = mTextTitle;

        // When textTitle is null the defaults stay: colour 0, which is fully transparent as an
        // ARGB int, and a null title.
        if ((dirtyFlags & 0xfL) != 0 && textTitle != null) {
            textTitleTitle = textTitle.getTitle();
            textTitleColor = textTitle.getColor();
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: a BR.color notification sets 0x2. Since 0x2 & 0xb is 0x2, the colour is
            // written; since 0x2 & 0xd is 0, the text is skipped.
            this.mboundView1.setTextColor(textTitleColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textTitleTitle);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: textTitle
        0x2L: textTitle.color
        0x4L: textTitle.title
        0x8L: full rebind
    flag mapping end*/
}
