/*
 * Looks up the hour holder's text view in the inflated row and clears that reference again on
 * unbind.
 */
package com.videogo.playback.cvlist.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class CloudHourAdapter$CloudHourHolder_ViewBinding implements Unbinder {
  public CloudHourAdapter.CloudHourHolder target;

  @UiThread
  public CloudHourAdapter$CloudHourHolder_ViewBinding(CloudHourAdapter.CloudHourHolder target, View source) {
    this.target = target;

    // Fails if the row has no hour_of_day view or that view is not a TextView.
    target.mHourOfDay = Utils.findRequiredViewAsType(source, R.id.hour_of_day, "field 'mHourOfDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudHourAdapter.CloudHourHolder target = this.target;
    // A second unbind throws because the target was already set to null. The holder is read first
    // so its field can still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHourOfDay = null;
  }
}
