/*
 * Looks up the footer holder's tip text view in the inflated row and clears that reference again
 * on unbind.
 */
package com.videogo.playback.cvlist.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class CloudFooterAdapter$CloudFooterHolder_ViewBinding implements Unbinder {
  public CloudFooterAdapter.CloudFooterHolder target;

  @UiThread
  public CloudFooterAdapter$CloudFooterHolder_ViewBinding(CloudFooterAdapter.CloudFooterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the row has no tip_text_info view or that view is not a
    // TextView.
    target.mTipTextInfo = Utils.findRequiredViewAsType(source, R.id.tip_text_info, "field 'mTipTextInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudFooterAdapter.CloudFooterHolder target = this.target;
    // A second unbind throws because the target was already set to null. The holder is read first
    // so its field can still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipTextInfo = null;
  }
}
