/*
 * Connects a SharePortraitViewHolder to views found under a source view and later detaches them.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it
 * into the holder. It also keeps the share button locally so unbind can remove that button's
 * listener. Share-button clicks pass through a debouncing listener into the holder's onClick.
 * unbind works once; a second call throws.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeBar;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeCutBar;
import com.videogo.playback.widget.RemoteFileTimePointer;

public class SharePortraitViewHolder_ViewBinding implements Unbinder {
    public SharePortraitViewHolder target;
    public View shareButtonView;

    @UiThread
    public SharePortraitViewHolder_ViewBinding(final SharePortraitViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong type, and the quoted text names
        // the field in that error.
        target.mHistoryTimeBar = Utils.findRequiredViewAsType(source, R.id.history_time_bar, "field 'mHistoryTimeBar'", PlaybackTimeBar.class);
        target.mHistoryTimeCutBar = Utils.findRequiredViewAsType(source, R.id.time_slice_cut_bar, "field 'mHistoryTimeCutBar'", PlaybackTimeCutBar.class);
        target.mHistoryTimebarLayout = Utils.findRequiredViewAsType(source, R.id.history_timebar_layout, "field 'mHistoryTimebarLayout'", ViewGroup.class);
        target.mCloudFileShareTimeTip = Utils.findRequiredViewAsType(source, R.id.cloudfile_share_time_tip, "field 'mCloudFileShareTimeTip'", TextView.class);
        target.mCloudFileShareCutTip = Utils.findRequiredViewAsType(source, R.id.cloudfile_share_cut_tip, "field 'mCloudFileShareCutTip'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RemoteFileTimePointer.class);
        // The view is looked up once and used for both the field and the click listener, because
        // one id serves both.
        View view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onClick'");
        target.mShareButton = Utils.castView(view, R.id.share_button, "field 'mShareButton'", ViewGroup.class);
        shareButtonView = view;
        // The debouncing listener drops rapid repeat clicks before calling the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePortraitViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second unbind reach the exception above.
        this.target = null;

        target.mHistoryTimeBar = null;
        target.mHistoryTimeCutBar = null;
        target.mHistoryTimebarLayout = null;
        target.mCloudFileShareTimeTip = null;
        target.mCloudFileShareCutTip = null;
        target.indicator = null;
        target.mShareButton = null;

        // Removing the listener releases the anonymous listener's reference to the holder.
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
    }
}
