/*
 * Fills the seven view fields of a cloud file row holder from the row view and nulls them again on
 * unbind. The target field links the two calls: it is set in the constructor and cleared before
 * the fields, so unbind succeeds only once.
 */
package com.videogo.live.general.operation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.live.R;
import com.videogo.live.widget.PlayImageView;

/**
 * Fills the cloud row holder's fields from the row view by id (what ButterKnife's processor makes
 * for the Kotlin holder), and clears them again on unbind.
 */
public class CloudItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CloudItemAdapter.ViewHolder target;

    /**
     * Runs on the UI thread. Each lookup throws if its id is missing or the view has another
     * class. For example, a layout whose cover_image is not an ImageView fails here rather than at
     * the first use of coverImage.
     */
    @UiThread
    public CloudItemAdapter$ViewHolder_ViewBinding(CloudItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.playIv = Utils.findRequiredViewAsType(source, R.id.playIv, "field 'playIv'", PlayImageView.class);
        target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.cloudItemLayout = Utils.findRequiredViewAsType(source, R.id.cloudItemLayout, "field 'cloudItemLayout'", RelativeLayout.class);
        target.todayReviewFg = Utils.findRequiredViewAsType(source, R.id.today_review_fg, "field 'todayReviewFg'", ImageView.class);
        target.todayReviewIv = Utils.findRequiredViewAsType(source, R.id.today_review_iv, "field 'todayReviewIv'", ImageView.class);
        target.viewAllTv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'viewAllTv'", TextView.class);
    }

    /**
     * Because of CallSuper, a subclass overriding unbind must call this one, or the holder keeps
     * references to the old row's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        CloudItemAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playIv = null;
        target.coverImage = null;
        target.timeTv = null;
        target.cloudItemLayout = null;
        target.todayReviewFg = null;
        target.todayReviewIv = null;
        target.viewAllTv = null;
    }
}
