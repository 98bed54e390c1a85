/*
 * Binds the view fields of a CloudItemAdapter ViewHolder and clears them again. The constructor
 * looks up each of seven child views by id in the row view and stores it in the holder, and unbind
 * sets target and every field back to null. ViewHolder's constructor reaches this class through
 * ButterKnife.bind.
 */
package com.videogo.cateye.extention;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;

public class CloudItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CloudItemAdapter.ViewHolder target;

    @UiThread
    public CloudItemAdapter$ViewHolder_ViewBinding(CloudItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // row layout or the view has another type, so the layout and these fields must change
        // together.
        target.cloudItemLayout = Utils.findRequiredViewAsType(source, R.id.cloud_item_layout, "field 'cloudItemLayout'", RelativeLayout.class);
        target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
        target.todayRevieFg = Utils.findRequiredViewAsType(source, R.id.today_review_fg, "field 'todayRevieFg'", ImageView.class);
        target.todayReviewIv = Utils.findRequiredViewAsType(source, R.id.today_review_iv, "field 'todayReviewIv'", ImageView.class);
        target.todayReviewTv = Utils.findRequiredViewAsType(source, R.id.today_review_tv, "field 'todayReviewTv'", TextView.class);
        target.viewAllTv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'viewAllTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudItemAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one clears target; target is cleared before
        // the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cloudItemLayout = null;
        target.coverImage = null;
        target.todayRevieFg = null;
        target.todayReviewIv = null;
        target.todayReviewTv = null;
        target.viewAllTv = null;
        target.timeTv = null;
    }
}
