/*
 * Fills the three view fields of a YsPlaybackCloudAdHolder from an inflated layout using Butter
 * Knife, and unbind nulls them again; the constructor must run first, and unbind only once.
 */
package com.videogo.playbackcomponent.ui.cloudAd;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class YsPlaybackCloudAdHolder_ViewBinding implements Unbinder {
    public YsPlaybackCloudAdHolder ysPlaybackCloudAdHolder;

    /**
     * If any of the three ids is missing from view, or is found with another view class, the
     * constructor throws IllegalStateException.
     */
    @UiThread
    public YsPlaybackCloudAdHolder_ViewBinding(YsPlaybackCloudAdHolder ysPlaybackCloudAdHolder, View view) {
        this.ysPlaybackCloudAdHolder = ysPlaybackCloudAdHolder;
        ysPlaybackCloudAdHolder.mMainLayout = Utils.findRequiredViewAsType(view, R.id.cloudad_main_layout, "field 'mMainLayout'", FrameLayout.class);
        ysPlaybackCloudAdHolder.mCloudAdTv = Utils.findRequiredViewAsType(view, R.id.cloudad_tv, "field 'mCloudAdTv'", TextView.class);
        ysPlaybackCloudAdHolder.mCloseBtn = Utils.findRequiredViewAsType(view, R.id.cloudad_closebtn, "field 'mCloseBtn'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        YsPlaybackCloudAdHolder ysPlaybackCloudAdHolder = this.ysPlaybackCloudAdHolder;
        if (ysPlaybackCloudAdHolder != null) {
            // Nulling the holder reference before the fields turns a repeated unbind into the
            // exception below instead of a silent second pass.
            this.ysPlaybackCloudAdHolder = null;
            ysPlaybackCloudAdHolder.mMainLayout = null;
            ysPlaybackCloudAdHolder.mCloudAdTv = null;
            ysPlaybackCloudAdHolder.mCloseBtn = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
