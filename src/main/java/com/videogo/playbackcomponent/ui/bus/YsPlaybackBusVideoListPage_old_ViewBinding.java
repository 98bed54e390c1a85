/*
 * Binds a YsPlaybackBusVideoListPage_old to its inflated layout using Butter Knife. The
 * constructor fills nine view fields of the page and routes clicks on the playback time text to
 * the page's onClick; unbind reverses both. The time-text view is also stored here because unbind
 * must detach its click listener. unbind is valid only once, after construction.
 */
package com.videogo.playbackcomponent.ui.bus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.PullToRefreshZoomRecycleView;

public final class YsPlaybackBusVideoListPage_old_ViewBinding implements Unbinder {
    public YsPlaybackBusVideoListPage_old ysPlaybackBusVideoListPage;
    /**
     * The same view as mOsdTextView, held untyped here so its click listener can still be removed
     * in unbind after the page field has been cleared.
     */
    public View playbackTimeTextView;

    @UiThread
    public YsPlaybackBusVideoListPage_old_ViewBinding(YsPlaybackBusVideoListPage_old ysPlaybackBusVideoListPage, View view) {
        this.ysPlaybackBusVideoListPage = ysPlaybackBusVideoListPage;
        ysPlaybackBusVideoListPage.mVideoListLayout = Utils.findRequiredViewAsType(view, R.id.video_list_layout, "field 'mVideoListLayout'", FrameLayout.class);
        ysPlaybackBusVideoListPage.mCloudLayout = Utils.findRequiredViewAsType(view, R.id.cloud_bus_layout, "field 'mCloudLayout'", FrameLayout.class);
        ysPlaybackBusVideoListPage.mCloudZoomRecyclerView = Utils.findRequiredViewAsType(view, R.id.cloud_zoom_recycler_view, "field 'mCloudZoomRecyclerView'", PullToRefreshZoomRecycleView.class);
        ysPlaybackBusVideoListPage.mCloudTipsLayout = Utils.findRequiredViewAsType(view, R.id.cloud_tips_layout, "field 'mCloudTipsLayout'", FrameLayout.class);
        ysPlaybackBusVideoListPage.mRnLayout = Utils.findRequiredViewAsType(view, R.id.cloud_rn_layout, "field 'mRnLayout'", FrameLayout.class);
        ysPlaybackBusVideoListPage.mOsdTimeLayout = Utils.findRequiredViewAsType(view, R.id.playback_osdtime_layout, "field 'mOsdTimeLayout'", LinearLayout.class);
        // Looked up once untyped and then cast, so one instance serves as both the field and the
        // click target; a missing id, or a view that is not a TextView, throws
        // IllegalStateException.
        View findRequiredView = Utils.findRequiredView(view, R.id.playback_time_text, "field 'mOsdTextView' and method 'onClick'");
        ysPlaybackBusVideoListPage.mOsdTextView = Utils.castView(findRequiredView, R.id.playback_time_text, "field 'mOsdTextView'", TextView.class);
        this.playbackTimeTextView = findRequiredView;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been dispatched, so onClick sees one call per tap. The anonymous class holds the page,
        // which is why unbind must remove it.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                ysPlaybackBusVideoListPage.onClick(view2);
            }
        });
        ysPlaybackBusVideoListPage.mOsdLine = Utils.findRequiredView(view, R.id.osd_line, "field 'mOsdLine'");
        ysPlaybackBusVideoListPage.mFulldayView = Utils.findRequiredViewAsType(view, R.id.playback_fullday_view, "field 'mFulldayView'", YsRecordFullDayView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        YsPlaybackBusVideoListPage_old ysPlaybackBusVideoListPage = this.ysPlaybackBusVideoListPage;
        if (ysPlaybackBusVideoListPage != null) {
            this.ysPlaybackBusVideoListPage = null;
            ysPlaybackBusVideoListPage.mVideoListLayout = null;
            ysPlaybackBusVideoListPage.mCloudLayout = null;
            ysPlaybackBusVideoListPage.mCloudZoomRecyclerView = null;
            ysPlaybackBusVideoListPage.mCloudTipsLayout = null;
            ysPlaybackBusVideoListPage.mRnLayout = null;
            ysPlaybackBusVideoListPage.mOsdTimeLayout = null;
            ysPlaybackBusVideoListPage.mOsdTextView = null;
            ysPlaybackBusVideoListPage.mOsdLine = null;
            ysPlaybackBusVideoListPage.mFulldayView = null;
            // Removing the listener breaks the view's link to the page; without this, the view
            // would keep the unbound page reachable and still call its onClick.
            this.playbackTimeTextView.setOnClickListener(null);
            this.playbackTimeTextView = null;
            return;
        }
        // Thrown on a second unbind, since the first one cleared the page reference.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
