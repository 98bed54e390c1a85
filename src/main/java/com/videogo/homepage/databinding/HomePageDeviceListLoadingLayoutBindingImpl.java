/*
 * Binds the device-list loading layout, which has no variables and no observed fields. Its only
 * work is a one-time pass that resolves the R.drawable.loading drawable and hands it, together
 * with loadingGifIv, to HomePageBindingAdapter.loadLoadingGif. The constructor calls invalidateAll
 * to set the single dirty bit, and executeBindings clears that bit, so later passes do nothing
 * until the binding is invalidated again.
 */
package com.videogo.homepage.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.R;

public class HomePageDeviceListLoadingLayoutBindingImpl extends HomePageDeviceListLoadingLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // helper fields
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public HomePageDeviceListLoadingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views: index 0 is the root LinearLayout and index 1 is the loading image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public HomePageDeviceListLoadingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.loadingGifIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so every change notice is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags together under the lock, so an invalidate that arrives
            // during the pass schedules a fresh one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable loadingGifIvAndroidDrawableLoading = null;
        // Keeps a local reference to the image view for the adapter call.
        ImageView loadingGifIvImageView0 = loadingGifIv;

        // The drawable is resolved only when bit 0x1 is set, so the adapter receives it once per
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

                // read R.drawable.loading for loadingGifIv
                loadingGifIvAndroidDrawableLoading = getDrawableFromResource(loadingGifIv, R.drawable.loading);
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {

            com.videogo.home.bindingadapter.HomePageBindingAdapter.loadLoadingGif(loadingGifIvImageView0, loadingGifIvAndroidDrawableLoading);
        }
    }
}
