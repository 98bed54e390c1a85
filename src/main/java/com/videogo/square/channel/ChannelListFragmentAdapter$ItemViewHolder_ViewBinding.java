/*
 * Fills a grid card holder's six view fields from its inflated item view, and clears them again on
 * unbind. It is reached through ButterKnife.bind(this, itemView) in ItemViewHolder's constructor,
 * so every card holder passes through it once when created.
 */
package com.videogo.square.channel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.square.R;

public class ChannelListFragmentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public ChannelListFragmentAdapter.ItemViewHolder target;

    @UiThread
    public ChannelListFragmentAdapter$ItemViewHolder_ViewBinding(ChannelListFragmentAdapter.ItemViewHolder target, View source) {
        this.target = target;
        // Each lookup fails at once if the id is absent from the layout or the view has another
        // type, so a layout missing one of these six ids cannot produce a half-bound holder.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.videoType = Utils.findRequiredViewAsType(source, R.id.video_type, "field 'videoType'", TextView.class);
        target.playCount = Utils.findRequiredViewAsType(source, R.id.play_count, "field 'playCount'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", ViewGroup.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelListFragmentAdapter.ItemViewHolder target = this.target;
        // A second unbind is rejected, because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first and then every field leaves neither this binding nor the holder
        // referencing the views.
        this.target = null;
        target.cover = null;
        target.videoType = null;
        target.playCount = null;
        target.title = null;
        target.coverLayout = null;
        target.layout = null;
    }
}
