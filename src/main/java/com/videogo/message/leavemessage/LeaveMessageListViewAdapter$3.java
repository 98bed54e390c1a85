/*
 * Glide listener for a video row's picture; on failure it swaps in a dedicated image when
 * GlideExtraException reports an extra error.
 */
package com.videogo.message.leavemessage;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.videogo.exception.GlideExtraException;
import com.videogo.message.R;

public class LeaveMessageListViewAdapter$3 implements RequestListener<Drawable> {

    public final LeaveMessageListViewAdapter.VideoMailViewHolder holder;

    public LeaveMessageListViewAdapter$3(LeaveMessageListViewAdapter adapter, LeaveMessageListViewAdapter.VideoMailViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning true marks the failure as handled, so Glide skips the builder's error drawable
        // and alarm_encrypt_image_mid stays; other failures return false and show
        // event_list_fail_pic.
        boolean isExtraError = GlideExtraException.hasExtraError(e);
        if (isExtraError) {
            holder.msgPicIv.setImageResource(R.drawable.alarm_encrypt_image_mid);
        }
        return isExtraError;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the loaded drawable into the view as usual.
        return false;
    }
}
