/*
 * ButterKnife binding that fills a ChannelHolder's layout and name fields from a channel header
 * row and nulls them on unbind. ChannelHolder's constructor reaches it through ButterKnife.bind.
 */
package com.videogo.square.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.square.R;

public class RecommendVideoInfoListAdapter$ChannelHolder_ViewBinding implements Unbinder {
    public RecommendVideoInfoListAdapter.ChannelHolder target;

    @UiThread
    public RecommendVideoInfoListAdapter$ChannelHolder_ViewBinding(RecommendVideoInfoListAdapter.ChannelHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class. The quoted
        // field name labels that error.
        target.channelLayout = Utils.findRequiredViewAsType(source, R.id.channel_layout, "field 'channelLayout'", LinearLayout.class);
        target.channelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendVideoInfoListAdapter.ChannelHolder target = this.target;
        // unbind works once; a later call throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.channelLayout = null;
        target.channelName = null;
    }
}
