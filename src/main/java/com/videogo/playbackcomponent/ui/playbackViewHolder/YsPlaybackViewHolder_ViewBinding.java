/*
 * Connects the view fields of a YsPlaybackViewHolder to child views of a given root view, and
 * later clears them. The constructor looks up each view by resource id through ButterKnife's Utils
 * and stores the result in the holder's field. It also keeps the holder so that unbind can null
 * those same fields. Binding must happen before unbind, and unbind works once per binding.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.YsPlaybackView;

public final class YsPlaybackViewHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public YsPlaybackViewHolder target;

    /**
     * Must run on the UI thread. Each lookup is required: when source has no view with the id,
     * ButterKnife throws and names the field, so binding stops partway. The AsType variant also
     * fails when the found view is not of the given class.
     */
    @UiThread
    public YsPlaybackViewHolder_ViewBinding(YsPlaybackViewHolder target, View source) {
        this.target = target;

        // The quoted field text is used only in the error message, so it should match the field
        // name for readable failures.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.playback_main_layout, "field 'mainLayout'", FrameLayout.class);
        target.playbackHolder = Utils.findRequiredViewAsType(source, R.id.playback_holder, "field 'playbackHolder'", YsPlaybackView.class);
        target.ctrlViewHolder = Utils.findRequiredViewAsType(source, R.id.playback_ctrl_viewholder, "field 'ctrlViewHolder'", FrameLayout.class);
        target.recordTimeLayout = Utils.findRequiredViewAsType(source, R.id.record_time_layout, "field 'recordTimeLayout'", FrameLayout.class);
        target.recordTimeText = Utils.findRequiredViewAsType(source, R.id.record_time_text, "field 'recordTimeText'", TextView.class);
        target.scaleTv = Utils.findRequiredViewAsType(source, R.id.playview_scale_tv, "field 'scaleTv'", TextView.class);
        target.playback_view_tips_layout = Utils.findRequiredViewAsType(source, R.id.playback_view_tips_layout, "field 'playback_view_tips_layout'", LinearLayout.class);
        target.playback_view_norecord_why = Utils.findRequiredViewAsType(source, R.id.playback_view_norecord_why_btn, "field 'playback_view_norecord_why'", TextView.class);
        target.playback_view_drag_layout = Utils.findRequiredViewAsType(source, R.id.playback_view_drag_layout, "field 'playback_view_drag_layout'", LinearLayout.class);
        target.playback_view_drag_time_tv = Utils.findRequiredViewAsType(source, R.id.playback_view_drag_time_tv, "field 'playback_view_drag_time_tv'",TextView.class);
        target.playback_view_drag_progressbar = Utils.findRequiredViewAsType(source, R.id.playback_view_drag_progressbar, "field 'playback_view_drag_progressbar'", ProgressBar.class);
        target.playback_view_limit_layout = Utils.findRequiredViewAsType(source, R.id.playback_view_limit_layout, "field 'playback_view_limit_layout'",FrameLayout.class);
        target.liveplay_button = Utils.findRequiredViewAsType(source, R.id.liveplay_button, "field 'liveplay_button'", TextView.class);

        // These two backgrounds, and captureAnim below, are fetched without a class, so the fields
        // are plain View and any view type with that id is accepted.
        target.playback_view_gaussian_bg = Utils.findRequiredView(source, R.id.playback_view_gaussian_bg, "field 'playback_view_gaussian_bg'");
        target.playback_view_transparent_bg = Utils.findRequiredView(source, R.id.playback_view_transparent_bg, "field 'playback_view_transparent_bg'");

        target.playback_debuginfo_tv = Utils.findRequiredViewAsType(source, R.id.playback_debuginfo_tv, "field 'playback_debuginfo_tv'", TextView.class);
        target.captureAnim = Utils.findRequiredView(source, R.id.playback_capture_anim, "field 'captureAnim'");

        target.mAntTipsLayout = Utils.findRequiredViewAsType(source, R.id.ant_tips_layout, "field 'mAntTipsLayout'", LinearLayout.class);
        target.mAntTipsSettingBtn = Utils.findRequiredViewAsType(source, R.id.ant_setting_btn, "field 'mAntTipsSettingBtn'",LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Keep a local copy before clearing this.target so the holder's fields can still be reset
        // afterwards.
        YsPlaybackViewHolder target = this.target;
        // A second unbind, or one after a failed clear, throws here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each field set in the constructor is nulled here so the holder stops referencing the
        // views. A field added to the constructor needs a matching line below.
        target.mainLayout = null;
        target.playbackHolder = null;
        target.ctrlViewHolder = null;
        target.recordTimeLayout = null;
        target.recordTimeText = null;
        target.scaleTv = null;
        target.playback_view_tips_layout = null;
        target.playback_view_norecord_why = null;
        target.playback_view_drag_layout = null;
        target.playback_view_drag_time_tv = null;
        target.playback_view_drag_progressbar = null;
        target.playback_view_limit_layout = null;
        target.liveplay_button = null;
        target.playback_view_gaussian_bg = null;
        target.playback_view_transparent_bg = null;
        target.playback_debuginfo_tv = null;
        target.captureAnim = null;
        target.mAntTipsLayout = null;
        target.mAntTipsSettingBtn = null;
    }
}
