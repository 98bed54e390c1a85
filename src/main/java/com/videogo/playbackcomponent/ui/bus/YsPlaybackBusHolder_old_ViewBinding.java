/*
 * Connects a YsPlaybackBusHolder_old to the views of an inflated layout using Butter Knife. The
 * constructor looks up nineteen views by resource id inside the given root view and writes each
 * one into a field of the holder. unbind later nulls those same fields. The holder's fields are
 * the state both methods write, and the only thing kept here is the reference to the holder. The
 * constructor must run first, and unbind may follow only once.
 */
package com.videogo.playbackcomponent.ui.bus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.YsPlaybackBusLayout;

/**
 * Implements Unbinder, so whoever creates this object must keep it and call unbind when the
 * holder's views are no longer in use.
 */
public final class YsPlaybackBusHolder_old_ViewBinding implements Unbinder {
    /**
     * The holder whose fields get filled; unbind sets this reference to null, and that is how a
     * second unbind call is detected.
     */
    public YsPlaybackBusHolder_old ysPlaybackBusHolder;

    /**
     * Must run on the main thread after the layout containing every listed id has been inflated
     * under view. Each lookup throws IllegalStateException naming the field if its id is missing,
     * and the typed lookups also throw if the view found has a different class. So a layout change
     * that drops or retypes any of these views fails here at bind time rather than later with a
     * null field.
     */
    @UiThread
    public YsPlaybackBusHolder_old_ViewBinding(YsPlaybackBusHolder_old ysPlaybackBusHolder, View view) {
        this.ysPlaybackBusHolder = ysPlaybackBusHolder;
        ysPlaybackBusHolder.mMainLayout = Utils.findRequiredViewAsType(view, R.id.main_layout, "field 'mMainLayout'", YsPlaybackBusLayout.class);
        ysPlaybackBusHolder.mCloudTitleLayout = Utils.findRequiredViewAsType(view, R.id.cloud_title_layout, "field 'mCloudTitleLayout'", ConstraintLayout.class);
        ysPlaybackBusHolder.mCloudRecordTitle = Utils.findRequiredViewAsType(view, R.id.cloud_records_title, "field 'mCloudRecordTitle'", TextView.class);
        ysPlaybackBusHolder.mCloudVideosInfoTextView = Utils.findRequiredViewAsType(view, R.id.cloud_videos_info_text, "field 'mCloudVideosInfoTextView'", TextView.class);
        ysPlaybackBusHolder.mLocalTitleLayout = Utils.findRequiredViewAsType(view, R.id.local_title_layout, "field 'mLocalTitleLayout'", ConstraintLayout.class);
        ysPlaybackBusHolder.mLocalVideosInfoTextView = Utils.findRequiredViewAsType(view, R.id.local_videos_info_text, "field 'mLocalVideosInfoTextView'", TextView.class);
        ysPlaybackBusHolder.mLocalRecordTitle = Utils.findRequiredViewAsType(view, R.id.local_records_title, "field 'mLocalRecordTitle'", TextView.class);
        ysPlaybackBusHolder.mVideosSelector = Utils.findRequiredViewAsType(view, R.id.videos_selector, "field 'mVideosSelector'", ImageButton.class);
        // The two red-dot views are looked up untyped, so any View subclass in the layout
        // satisfies these fields.
        ysPlaybackBusHolder.mCloudReddot = Utils.findRequiredView(view, R.id.cloud_reddot, "field 'mCloudReddot'");
        ysPlaybackBusHolder.mLocalReddot = Utils.findRequiredView(view, R.id.local_reddot, "field 'mLocalReddot'");
        ysPlaybackBusHolder.mPopupLayout = Utils.findRequiredViewAsType(view, R.id.popup_layout, "field 'mPopupLayout'", LinearLayout.class);
        ysPlaybackBusHolder.mVideoListViewPager = Utils.findRequiredViewAsType(view, R.id.video_list_viewpager, "field 'mVideoListViewPager'", ViewPager.class);
        ysPlaybackBusHolder.mTipsLayout = Utils.findRequiredViewAsType(view, R.id.bus_tips_layout, "field 'mTipsLayout'", FrameLayout.class);
        ysPlaybackBusHolder.mSupernatantLayout = Utils.findRequiredViewAsType(view, R.id.playback_bus_supernatant_layout, "field 'mSupernatantLayout'", LinearLayout.class);
        ysPlaybackBusHolder.mFilterBtn = Utils.findRequiredViewAsType(view, R.id.playback_filter_tv, "field 'mFilterBtn'", TextView.class);
        ysPlaybackBusHolder.mCloudSpaceBtn = Utils.findRequiredViewAsType(view, R.id.playback_cloudspace_btn, "field 'mCloudSpaceBtn'", ImageView.class);
        ysPlaybackBusHolder.mCloudListBtn = Utils.findRequiredViewAsType(view, R.id.cloud_list_button, "field 'mCloudListBtn'", ImageView.class);
        ysPlaybackBusHolder.mLivePlayBtn = Utils.findRequiredViewAsType(view, R.id.liveplay_button, "field 'mLivePlayBtn'", TextView.class);
        ysPlaybackBusHolder.mBusFragmentLayout = Utils.findRequiredViewAsType(view, R.id.playback_bus_fragment_layout, "field 'mBusFragmentLayout'", FrameLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Copies the reference into a local so the holder's fields can still be reached after the
        // instance field is cleared just below.
        YsPlaybackBusHolder_old ysPlaybackBusHolder = this.ysPlaybackBusHolder;
        if (ysPlaybackBusHolder != null) {
            // Clearing this first means any later unbind finds null and falls through to the
            // exception.
            this.ysPlaybackBusHolder = null;
            // Dropping these view references lets the view tree be collected even while the holder
            // object stays alive; the holder must not use any of these fields after unbind.
            ysPlaybackBusHolder.mMainLayout = null;
            ysPlaybackBusHolder.mCloudTitleLayout = null;
            ysPlaybackBusHolder.mCloudRecordTitle = null;
            ysPlaybackBusHolder.mCloudVideosInfoTextView = null;
            ysPlaybackBusHolder.mLocalTitleLayout = null;
            ysPlaybackBusHolder.mLocalVideosInfoTextView = null;
            ysPlaybackBusHolder.mLocalRecordTitle = null;
            ysPlaybackBusHolder.mVideosSelector = null;
            ysPlaybackBusHolder.mCloudReddot = null;
            ysPlaybackBusHolder.mLocalReddot = null;
            ysPlaybackBusHolder.mPopupLayout = null;
            ysPlaybackBusHolder.mVideoListViewPager = null;
            ysPlaybackBusHolder.mTipsLayout = null;
            ysPlaybackBusHolder.mSupernatantLayout = null;
            ysPlaybackBusHolder.mFilterBtn = null;
            ysPlaybackBusHolder.mCloudSpaceBtn = null;
            ysPlaybackBusHolder.mCloudListBtn = null;
            ysPlaybackBusHolder.mLivePlayBtn = null;
            ysPlaybackBusHolder.mBusFragmentLayout = null;
            return;
        }
        // Reached on a second unbind, because the first one nulled the holder reference.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
