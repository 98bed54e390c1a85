/*
 * Binds YsPlaybackSpeedDialog's speed list, cancel text and container layout by id, searching the
 * dialog window's decor view unless another source is given. The cancel text's clicks go through a
 * debouncing listener to the dialog's onClick. unbind nulls the three fields, removes the listener
 * through the saved view, and throws on a second call.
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

public final class YsPlaybackSpeedDialog_ViewBinding implements Unbinder {
    public YsPlaybackSpeedDialog target;
    public View cancelView;

    @UiThread
    public YsPlaybackSpeedDialog_ViewBinding(YsPlaybackSpeedDialog target) {
        // The whole window is searched, so the dialog's content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YsPlaybackSpeedDialog_ViewBinding(final YsPlaybackSpeedDialog target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view that is not a ListView, throws here.
        target.historySpeedList = Utils.findRequiredViewAsType(source, R.id.history_speed_list, "field 'historySpeedList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.history_speed_cancel, "field 'mCancelTv' and method 'onClick'");
        target.mCancelTv = Utils.castView(view, R.id.history_speed_cancel, "field 'mCancelTv'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSpeedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'mSpeedLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        YsPlaybackSpeedDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.historySpeedList = null;
        target.mCancelTv = null;
        target.mSpeedLayout = null;

        // The saved view is used because target.mCancelTv has already been cleared.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
