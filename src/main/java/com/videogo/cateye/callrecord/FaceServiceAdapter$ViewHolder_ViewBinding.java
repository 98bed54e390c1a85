/*
 * Fills the row holder's avatar and two text views from the inflated row, and clears them again in
 * unbind. The constructor looks up each view by id and fails if one is missing or has the wrong
 * type. unbind works only once, because a second call finds target null and throws.
 */
package com.videogo.cateye.callrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;
import com.videogo.widget.ImageViewCircle;

public class FaceServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FaceServiceAdapter.ViewHolder target;

  @UiThread
  public FaceServiceAdapter$ViewHolder_ViewBinding(FaceServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageViewCircle.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.textView2 = null;
  }
}
