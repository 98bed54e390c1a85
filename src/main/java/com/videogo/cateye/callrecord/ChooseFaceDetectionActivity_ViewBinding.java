/*
 * Binds the face-choosing activity's title bar field from a view tree and clears it again. The
 * one-argument constructor uses the window's decor view as the source, and the lookup fails if no
 * view with R.id.title of type TitleBar is found. unbind may run only once, because a second call
 * finds target already null.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;
import com.videogo.widget.TitleBar;

public class ChooseFaceDetectionActivity_ViewBinding implements Unbinder {
  public ChooseFaceDetectionActivity target;

  @UiThread
  public ChooseFaceDetectionActivity_ViewBinding(ChooseFaceDetectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFaceDetectionActivity_ViewBinding(ChooseFaceDetectionActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFaceDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
