/*
 * Binds the loading image and loading text of a CloudSpaceLoadingView to views inside the given
 * layout using Butter Knife, then releases them in unbind; binding comes first, and unbind is
 * allowed once.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class CloudSpaceLoadingView_ViewBinding implements Unbinder {
    public CloudSpaceLoadingView cloudSpaceLoadingView;

    /**
     * Expects view to contain loading_img as an ImageView and loading_tv as a TextView; otherwise
     * construction throws IllegalStateException.
     */
    @UiThread
    public CloudSpaceLoadingView_ViewBinding(CloudSpaceLoadingView cloudSpaceLoadingView, View view) {
        this.cloudSpaceLoadingView = cloudSpaceLoadingView;
        cloudSpaceLoadingView.loadingImg = Utils.findRequiredViewAsType(view, R.id.loading_img, "field 'loadingImg'", ImageView.class);
        cloudSpaceLoadingView.loadingTv = Utils.findRequiredViewAsType(view, R.id.loading_tv, "field 'loadingTv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CloudSpaceLoadingView cloudSpaceLoadingView = this.cloudSpaceLoadingView;
        if (cloudSpaceLoadingView != null) {
            // Cleared before the fields so that a repeated unbind throws rather than running
            // again.
            this.cloudSpaceLoadingView = null;
            cloudSpaceLoadingView.loadingImg = null;
            cloudSpaceLoadingView.loadingTv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
