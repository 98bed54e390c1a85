package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

/**
 * Binds a list row holder's text view from the row view (what ButterKnife's processor makes for
 * the Kotlin holder), and clears it again on unbind.
 */
public class YsPlaybackSpeedDialog$HistorySpeedAdapter$Holder_ViewBinding implements Unbinder {
    public YsPlaybackSpeedDialog.HistorySpeedAdapter.Holder target;

    @UiThread
    public YsPlaybackSpeedDialog$HistorySpeedAdapter$Holder_ViewBinding(YsPlaybackSpeedDialog.HistorySpeedAdapter.Holder target, View source) {
        this.target = target;
        target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YsPlaybackSpeedDialog.HistorySpeedAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.speedTv = null;
    }
}
