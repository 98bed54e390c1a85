/*
 * Looks up a row's speed text view into a HistorySpeedAdapter.Holder and releases it again.
 */
package com.videogo.playback.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class HistorySpeedDialog$HistorySpeedAdapter$Holder_ViewBinding implements Unbinder {
  public HistorySpeedDialog.HistorySpeedAdapter.Holder target;

  @UiThread
  public HistorySpeedDialog$HistorySpeedAdapter$Holder_ViewBinding(HistorySpeedDialog.HistorySpeedAdapter.Holder target, View source) {
    this.target = target;
    // Throws if source has no speed_tv view or it is not a TextView, so every row layout must
    // contain one.
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySpeedDialog.HistorySpeedAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a second unbind throws instead of writing into a
    // released holder.
    this.target = null;
    target.speedTv = null;
  }
}
