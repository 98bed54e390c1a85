/*
 * Fills the three indicator view fields of a CloudFileDownLoadManager from a source view and
 * clears them again on unbind.
 */
package com.videogo.playbackcomponent.ui.cvlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudFileDownLoadManager_ViewBinding implements Unbinder {
    public CloudFileDownLoadManager target;

    @UiThread
    public CloudFileDownLoadManager_ViewBinding(CloudFileDownLoadManager target, View source) {
        this.target = target;

        target.mCloudVideoDownLayout = Utils.findRequiredViewAsType(source, R.id.cloud_video_down_layout, "field 'mCloudVideoDownLayout'", RelativeLayout.class);
        target.mDownLoading = Utils.findRequiredViewAsType(source, R.id.downloading, "field 'mDownLoading'", ImageView.class);
        target.mDownLoadingNumber = Utils.findRequiredViewAsType(source, R.id.downloading_number, "field 'mDownLoadingNumber'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CloudFileDownLoadManager target = this.target;
        // A second unbind fails, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the manager.
        this.target = null;

        target.mCloudVideoDownLayout = null;
        target.mDownLoading = null;
        target.mDownLoadingNumber = null;
    }
}
