/*
 * Binds a "more" row: a TextMoreVM supplies the title text and text colour of its one TextView,
 * and a SearchResourcePresenter receives the row click together with the current TextMoreVM.
 * Setters and property changes set bits in dirtyFlags and request a rebind. executeBindings takes
 * a snapshot of the bits, clears them and applies only the dirty parts, with 0x10 as the
 * full-rebind bit set at construction.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageItemTextMoreBindingImpl extends HomePageItemTextMoreBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root row, which receives mCallback16 on a full rebind.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * The text view whose colour and text come from the TextMoreVM.
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    @Nullable
    public final View.OnClickListener mCallback16;

    public HomePageItemTextMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array: index 0 is the root and index 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public HomePageItemTextMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot for the TextMoreVM. No typed view fields are passed up, because both
        // views are kept here.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Sets only the full-rebind bit, so the first pass sets the listener, colour and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // All three apply masks in executeBindings (0x10, 0x15, 0x19) contain 0x10.
                dirtyFlags = 0x10L;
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
        // Returns false for an unknown id. A wrong object type for a known id fails at the cast.
        if (BR.presenter == variableId) {
            setPresenter((com.videogo.home.presenter.SearchResourcePresenter) variable);
        }
        else if (BR.textMore == variableId) {
            setTextMore((com.videogo.home.vewModel.TextMoreVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setTextMore(@Nullable com.videogo.home.vewModel.TextMoreVM TextMore) {
        // Re-points slot 0's property listener at the new object and sets 0x1, which refreshes
        // both colour and title.
        updateRegistration(0, TextMore);
        this.mTextMore = TextMore;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.textMore);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((com.videogo.home.vewModel.TextMoreVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps color to 0x4 and title to 0x8. BR._all counts as a whole-object change (0x1). Other ids
     * return false.
     */
    public final boolean handleFieldChange(com.videogo.home.vewModel.TextMoreVM textMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.color) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so concurrent changes
        // schedule a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textMoreTitle = null;
        int textMoreColor = 0;
        com.videogo.home.vewModel.TextMoreVM textMore = mTextMore;

        // 0x1d = 0x10 full rebind | 0x8 title | 0x4 color | 0x1 item.
        if ((dirtyFlags & 0x1dL) != 0) {


            if (((dirtyFlags & 0x19L) != 0) && (textMore != null)) {
                    // read textMore.title
                    textMoreTitle = textMore.getTitle();
            }
            // With a null TextMoreVM the colour stays 0, which as an ARGB colour int is fully
            // transparent.
            if (((dirtyFlags & 0x15L) != 0) && (textMore != null)) {
                    // read textMore.color
                    textMoreColor = textMore.getColor();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView1.setTextColor(textMoreColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null TextMoreVM leaves the title null here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textMoreTitle);
        }
    }
    /**
     * Only one listener routes here. The call is skipped while the presenter is null, and the
     * current TextMoreVM, possibly null, is passed along.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        com.videogo.home.presenter.SearchResourcePresenter presenter = mPresenter;
        com.videogo.home.vewModel.TextMoreVM textMore = mTextMore;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onSearchMoreClick(callbackArg_0, textMore);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: textMore
        0x2L: presenter
        0x4L: textMore.color
        0x8L: textMore.title
        0x10L: full rebind
    flag mapping end*/
}
