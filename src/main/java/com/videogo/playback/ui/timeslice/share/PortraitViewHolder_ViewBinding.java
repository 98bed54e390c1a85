/*
 * Looks up each required child of the share layout by id, puts it into the holder's fields, and
 * connects the share button to holder.onClick through a debouncing listener. unbind undoes this
 * exactly once: it clears the holder's fields, detaches the click listener, and rejects any second
 * call.
 */
package com.videogo.playback.ui.timeslice.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.playback.ui.history.HistoryTimeBar;
import com.videogo.playback.widget.HistoryTimeCutBar;
import com.videogo.playback.widget.RemoteFileTimePointer;

public class PortraitViewHolder_ViewBinding implements Unbinder {
    public PortraitViewHolder target;

    /**
     * Kept apart from the holder's mShareButton, so unbind can still remove the listener after
     * that field is cleared.
     */
    public View shareButtonView;

    @UiThread
    public PortraitViewHolder_ViewBinding(final PortraitViewHolder holder, View source) {
        this.target = holder;

        // Each lookup fails if the id is missing or the view has the wrong type, and the
        // description string names the field in the error.
        holder.mHistoryTimeBar = Utils.findRequiredViewAsType(source, R.id.history_time_bar, "field 'mHistoryTimeBar'", HistoryTimeBar.class);
        holder.mHistoryTimeCutBar = Utils.findRequiredViewAsType(source, R.id.time_slice_cut_bar, "field 'mHistoryTimeCutBar'", HistoryTimeCutBar.class);
        holder.mHistoryTimebarLayout = Utils.findRequiredViewAsType(source, R.id.history_timebar_layout, "field 'mHistoryTimebarLayout'", ViewGroup.class);
        holder.mCloudFileShareTimeTip = Utils.findRequiredViewAsType(source, R.id.cloudfile_share_time_tip, "field 'mCloudFileShareTimeTip'", TextView.class);
        holder.mCloudFileShareCutTip = Utils.findRequiredViewAsType(source, R.id.cloudfile_share_cut_tip, "field 'mCloudFileShareCutTip'", TextView.class);
        holder.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RemoteFileTimePointer.class);

        // One lookup serves both the mShareButton field and the click listener, which is why the
        // description names both.
        View view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onClick'");
        holder.mShareButton = Utils.castView(view, R.id.share_button, "field 'mShareButton'", ViewGroup.class);
        shareButtonView = view;
        // The debouncing listener suppresses rapid repeated clicks before they reach
        // holder.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PortraitViewHolder target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHistoryTimeBar = null;
        target.mHistoryTimeCutBar = null;
        target.mHistoryTimebarLayout = null;
        target.mCloudFileShareTimeTip = null;
        target.mCloudFileShareCutTip = null;
        target.indicator = null;
        target.mShareButton = null;

        // Without this, the button would keep a listener that still points at the holder.
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
    }
}
