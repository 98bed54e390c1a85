/*
 * ButterKnife binding that fills the eight view fields of a VideoHolder, the holder for one column
 * of a video row, and releases them on unbind. VideoHolder's constructor reaches it through
 * ButterKnife.bind, once for each column holder that bindItemVideo creates.
 */
package com.videogo.square.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.square.R;

public class RecommendVideoInfoListAdapter$VideoHolder_ViewBinding implements Unbinder {
    public RecommendVideoInfoListAdapter.VideoHolder target;

    @UiThread
    public RecommendVideoInfoListAdapter$VideoHolder_ViewBinding(RecommendVideoInfoListAdapter.VideoHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from source or the view has the
        // wrong class. The quoted text names the field in that message.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.videoType = Utils.findRequiredViewAsType(source, R.id.video_type, "field 'videoType'", TextView.class);
        // launchTimeLayout and coverLayout are bound as plain ViewGroup, so any layout class in
        // the row satisfies the lookup.
        target.launchTimeLayout = Utils.findRequiredViewAsType(source, R.id.launch_time_layout, "field 'launchTimeLayout'", ViewGroup.class);
        target.launchTimeTip = Utils.findRequiredViewAsType(source, R.id.launch_time_tip, "field 'launchTimeTip'", TextView.class);
        target.launchTimeTv = Utils.findRequiredViewAsType(source, R.id.launch_time, "field 'launchTimeTv'", TextView.class);
        target.playCount = Utils.findRequiredViewAsType(source, R.id.play_count, "field 'playCount'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendVideoInfoListAdapter.VideoHolder target = this.target;
        if (target == null) {
            // target is cleared before the fields, so a second unbind throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the holder's references to the row's views.
        target.cover = null;
        target.videoType = null;
        target.launchTimeLayout = null;
        target.launchTimeTip = null;
        target.launchTimeTv = null;
        target.playCount = null;
        target.title = null;
        target.coverLayout = null;
    }
}
