/*
 * ButterKnife binding for CloudFooterHolder: the constructor looks up tip_text_info in the row
 * view and assigns it as a TextView, failing at once if it is missing or of another type, and
 * unbind clears the field.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudFooterAdapter$CloudFooterHolder_ViewBinding implements Unbinder {
  public CloudFooterAdapter.CloudFooterHolder target;

  @UiThread
  public CloudFooterAdapter$CloudFooterHolder_ViewBinding(CloudFooterAdapter.CloudFooterHolder target, View source) {
    this.target = target;

    target.mTipTextInfo = Utils.findRequiredViewAsType(source, R.id.tip_text_info, "field 'mTipTextInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudFooterAdapter.CloudFooterHolder target = this.target;
    // The first unbind nulls target, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipTextInfo = null;
  }
}
