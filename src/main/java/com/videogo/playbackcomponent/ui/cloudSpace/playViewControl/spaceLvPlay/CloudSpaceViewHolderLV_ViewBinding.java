/*
 * Binds the same six view ids that the image holder uses, here onto the fields of a
 * CloudSpaceViewHolderLV, and clears them again through unbind. The two steps must follow that
 * order: construct once to fill the fields, then unbind once to null them along with the kept
 * target reference.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceLvPlay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.util.ZoomImageViewSingleEx;

public final class CloudSpaceViewHolderLV_ViewBinding implements Unbinder {
  public CloudSpaceViewHolderLV target;

  @UiThread
  public CloudSpaceViewHolderLV_ViewBinding(CloudSpaceViewHolderLV target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this throw an IllegalStateException, so the
    // layout has to provide all six views.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", FrameLayout.class);
    target.ctrlHolder = Utils.findRequiredViewAsType(source, R.id.ctrl_view, "field 'ctrlHolder'", FrameLayout.class);
    target.imgPlayHolder = Utils.findRequiredViewAsType(source,
        R.id.img_view, "field 'imgPlayHolder'", ZoomImageViewSingleEx.class);
    target.encryptLayout = Utils.findRequiredViewAsType(source, R.id.encrypt_layout, "field 'encryptLayout'", LinearLayout.class);
    target.failedLayout = Utils.findRequiredViewAsType(source,
        R.id.failed_layout, "field 'failedLayout'", LinearLayout.class);
    target.failed_btn = Utils.findRequiredViewAsType(source,
        R.id.failed_btn, "field 'failed_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudSpaceViewHolderLV target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call throws instead of nulling the fields
    // again.
    this.target = null;

    target.imgBg = null;
    target.ctrlHolder = null;
    target.imgPlayHolder = null;
    target.encryptLayout = null;
    target.failedLayout = null;
    target.failed_btn = null;
  }
}
