/*
 * ButterKnife binding for CloudFilesAdapter.ItemViewHolder, found by ButterKnife.bind from the
 * holder's class name plus _ViewBinding. The constructor fills each view field of the holder from
 * the row layout by id. unbind reverses this, nulling the same fields so the holder no longer
 * references the views. Any @BindView field added to ItemViewHolder needs a matching line in both
 * places.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.widget.AlertImageView;

public class CloudFilesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public CloudFilesAdapter.ItemViewHolder holder;

    @UiThread
    public CloudFilesAdapter$ItemViewHolder_ViewBinding(CloudFilesAdapter.ItemViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from the inflated layout or the view has another type. A layout change therefore
        // fails when the holder is created rather than on first use.
        viewHolder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        viewHolder.titleDate = Utils.findRequiredViewAsType(view, R.id.title_date, "field 'titleDate'", TextView.class);
        viewHolder.myTitleContainer = Utils.findRequiredViewAsType(view, R.id.myTitleContainer, "field 'myTitleContainer'", LinearLayout.class);
       viewHolder.cover = Utils.findRequiredViewAsType(view, R.id.cover, "field 'cover'", AlertImageView.class);
        viewHolder.playBtn = Utils.findRequiredViewAsType(view, R.id.play_btn, "field 'playBtn'", ImageButton.class);
        viewHolder.itemIconArea = Utils.findRequiredViewAsType(view, R.id.itemIconArea, "field 'itemIconArea'", RelativeLayout.class);
        viewHolder.myLineContainer = Utils.findRequiredViewAsType(view, R.id.myLineContainer, "field 'myLineContainer'", LinearLayout.class);
        viewHolder.itemLayout = Utils.findRequiredViewAsType(view, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudFilesAdapter.ItemViewHolder viewHolder = this.holder;
        // holder is cleared before the fields, so a second unbind throws instead of running again.
        if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        viewHolder.title = null;
        viewHolder.titleDate = null;
        viewHolder.myTitleContainer = null;
       viewHolder.cover = null;
        viewHolder.playBtn = null;
        viewHolder.itemIconArea = null;
        viewHolder.myLineContainer = null;
        viewHolder.itemLayout = null;
    }
}
