/*
 * Binds MultiPlayActivity's operationView field to the view with id operation_view through
 * ButterKnife's Utils, and clears it again in unbind. The one-argument constructor uses the
 * activity window's decor view as the lookup root, and unbind may run only once per binding.
 */
package com.videogo.multiplay.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.mutilplay.R;

public final class MultiPlayActivity_ViewBinding implements Unbinder {

  public MultiPlayActivity target;

  @UiThread
  public MultiPlayActivity_ViewBinding(MultiPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiPlayActivity_ViewBinding(MultiPlayActivity target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming this field if operation_view is
    // absent, so the activity's layout must be set before binding.
    target.operationView = Utils.findRequiredView(source, R.id.operation_view,
        "field 'operationView'");
  }

  @Override
  public void unbind() {
    MultiPlayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.operationView = null;
  }
}
