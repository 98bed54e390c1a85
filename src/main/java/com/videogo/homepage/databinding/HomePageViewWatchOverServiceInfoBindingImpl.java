/*
 * Binds a layout that has no variables and observes no fields. The constructor clears the root's
 * tag, records this binding on the root and schedules one pass. After that, the only state is
 * mDirtyFlags: invalidateAll sets it to the invalidate bit and executeBindings clears it.
 * hasPendingBindings reports whether that word is non-zero, so it is true from construction until
 * the first executeBindings runs.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

/** Binds R.layout.home_page_view_watch_over_service_info: the watch-over service strip; WatchOverServiceView fills it. */
public class HomePageViewWatchOverServiceInfoBindingImpl extends HomePageViewWatchOverServiceInfoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public HomePageViewWatchOverServiceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for one view slot, so bindings[0] is the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public HomePageViewWatchOverServiceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable is ever registered, which matches the
        // empty range tested in onFieldChange.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so every id is refused and false is returned.
        variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot i holds variable i; any change of its properties rebinds what depends on it.
        if (localFieldId < 0 || localFieldId >= 0) {
            // With zero fields, any int is either below 0 or at least 0, so this return is always
            // taken and the flag update below does not run.
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a bit set by another thread after this
            // point waits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: invalidateAll
    flag mapping end*/
}
