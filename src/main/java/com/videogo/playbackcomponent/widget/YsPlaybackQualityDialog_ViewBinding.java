/*
 * Binds YsPlaybackQualityDialog's quality list, cancel text and container layout by id, searching
 * the dialog window's decor view unless another source is given. The cancel text's clicks go
 * through a debouncing listener to the dialog's onClick. unbind nulls all three fields, removes
 * the listener through the separately saved view, and throws if called a second time.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class YsPlaybackQualityDialog_ViewBinding implements Unbinder {
    public YsPlaybackQualityDialog target;

    public View cancelView;

    @UiThread
    public YsPlaybackQualityDialog_ViewBinding(YsPlaybackQualityDialog target) {
        // The whole window is searched, so the dialog's content must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YsPlaybackQualityDialog_ViewBinding(final YsPlaybackQualityDialog target, View source) {
        this.target = target;

        View view;
        // The list and cancel ids are history_speed_list and history_speed_cancel, the same ids
        // the speed dialog's binder uses.
        target.qualityList = Utils.findRequiredViewAsType(source, R.id.history_speed_list, "field 'qualityList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.history_speed_cancel, "field 'mCancelTv' and method 'onClick'");
        target.mCancelTv = Utils.castView(view, R.id.history_speed_cancel, "field 'mCancelTv'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The container is bound after the click wiring; the order does not matter, since each
        // lookup is independent.
        target.mQualityLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'mQualityLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        YsPlaybackQualityDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qualityList = null;
        target.mCancelTv = null;
        target.mQualityLayout = null;

        // The saved view is used because target.mCancelTv was already nulled above.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
