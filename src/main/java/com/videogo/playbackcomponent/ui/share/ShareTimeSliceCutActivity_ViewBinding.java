/*
 * Connects a ShareTimeSliceCutActivity to its views: the title bar, playback layout, play button,
 * playback view, control layout and scale text. Each required view is looked up by id, cast and
 * assigned into the activity. The play button's view is kept so unbind can detach its listener.
 * Play-button clicks, debounced, reach the activity's onClick. unbind clears every field and may
 * be called only once.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.YsPlaybackView;
import com.videogo.widget.TitleBar;

public class ShareTimeSliceCutActivity_ViewBinding implements Unbinder {
    public ShareTimeSliceCutActivity target;
    public View playButtonView;

    @UiThread
    public ShareTimeSliceCutActivity_ViewBinding(ShareTimeSliceCutActivity target) {
        // The decor view spans the whole window, so the activity's content must be set before this
        // runs or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareTimeSliceCutActivity_ViewBinding(final ShareTimeSliceCutActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mPlaybackLayout = Utils.findRequiredViewAsType(source, R.id.playback_view_layout, "field 'mPlaybackLayout'", RelativeLayout.class);

        // The one lookup feeds both the mPlayButton field and the click listener.
        View view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onClick'");
        target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", ImageButton.class);

        playButtonView = view;
        // Rapid repeat clicks are dropped before reaching the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.playbackHolder = Utils.findRequiredViewAsType(source, R.id.ys_playback_view, "field 'playbackHolder'", YsPlaybackView.class);
        target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", ViewGroup.class);
        target.scaleTv = Utils.findRequiredViewAsType(source, R.id.playview_scale_tv, "field 'scaleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareTimeSliceCutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With target nulled, a repeated unbind hits the exception above.
        this.target = null;

        target.mTitleBar = null;
        target.mPlaybackLayout = null;
        target.mPlayButton = null;
        target.playbackHolder = null;
        target.mControlLayout = null;
        target.scaleTv = null;

        // Detaching the listener releases its captured reference to the activity.
        playButtonView.setOnClickListener(null);
        playButtonView = null;
    }
}
