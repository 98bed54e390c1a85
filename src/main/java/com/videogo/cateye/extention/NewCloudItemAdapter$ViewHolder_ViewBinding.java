/*
 * Sets seven view fields on the cloud item holder in the constructor, and sets them back to null
 * in unbind. The target field is what unbind checks, so calling unbind a second time throws
 * instead of clearing again.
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

/**
 * Fills the holder's fields from the cloud item layout by view id (what ButterKnife's processor
 * makes for the Kotlin holder), and clears them again on unbind.
 */
public class NewCloudItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Points to the bound holder until unbind sets it to null.
     */
    public NewCloudItemAdapter.ViewHolder target;

    @UiThread
    public NewCloudItemAdapter$ViewHolder_ViewBinding(NewCloudItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.cloudItemLayout = Utils.findRequiredViewAsType(source, R.id.cloud_item_layout, "field 'cloudItemLayout'", RelativeLayout.class);
        target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
        target.todayReviewFg = Utils.findRequiredViewAsType(source, R.id.today_review_fg, "field 'todayReviewFg'", ImageView.class);
        target.todayReviewIv = Utils.findRequiredViewAsType(source, R.id.today_review_iv, "field 'todayReviewIv'", ImageView.class);
        target.viewAllTv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'viewAllTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        // PlayImageView has no import, so it resolves to the class of that name in this package,
        // and the lookup fails if the view with this id is of any other type.
        target.playIv = Utils.findRequiredViewAsType(source, R.id.play_image, "field 'playIv'", PlayImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCloudItemAdapter.ViewHolder target = this.target;
        // Guards against a repeated unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls mirror the constructor's assignments one for one, so a field added there
        // also needs clearing here.
        target.cloudItemLayout = null;
        target.coverImage = null;
        target.todayReviewFg = null;
        target.todayReviewIv = null;
        target.viewAllTv = null;
        target.timeTv = null;
        target.playIv = null;
    }
}
