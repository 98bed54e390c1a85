/*
 * Fills the channel map activity's map view, position button, video list and title bar from its
 * layout, and nulls them on unbind. The single-argument constructor binds against the activity's
 * window decor view, so the activity's content must already be set when it is called.
 */
package com.videogo.square.channel;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.videogo.square.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;

public class ChannelMapActivity_ViewBinding implements Unbinder {

    public ChannelMapActivity target;

    @UiThread
    public ChannelMapActivity_ViewBinding(ChannelMapActivity target) {
        // The decor view is the root of the whole window, so every id below is looked up in the
        // activity's full view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelMapActivity_ViewBinding(ChannelMapActivity target, View source) {
        this.target = target;

        // Each required lookup fails immediately if the id is missing or the view has another
        // type, so the activity never sees a partly bound set.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mMyPositionButton = Utils.findRequiredViewAsType(source, R.id.my_position_button, "field 'mMyPositionButton'", Button.class);
        target.mVideoListView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'mVideoListView'", PullToRefreshListView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChannelMapActivity target = this.target;
        // Calling unbind a second time is rejected because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMapView = null;
        target.mMyPositionButton = null;
        target.mVideoListView = null;
        target.mTitle = null;
    }
}
