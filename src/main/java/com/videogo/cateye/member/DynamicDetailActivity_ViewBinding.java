/*
 * Binds the detail activity's view fields to layout views and later releases them. The constructor
 * looks up each view by resource id under a root view and assigns it to the activity. unbind is
 * the reverse step and clears those same fields once.
 */
package com.videogo.cateye.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.TitleBar;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  public DynamicDetailActivity target;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name goes into that error message.
    target.detectTitle = Utils.findRequiredViewAsType(source, R.id.detect_title, "field 'detectTitle'", TitleBar.class);
    target.detectTopview = Utils.findRequiredViewAsType(source, R.id.detect_topview, "field 'detectTopview'", ImageViewCircle.class);
    target.strangerWho = Utils.findRequiredViewAsType(source, R.id.stranger_who, "field 'strangerWho'", TextView.class);
    target.editNameImg = Utils.findRequiredViewAsType(source, R.id.edit_name_img, "field 'editNameImg'", ImageView.class);
    target.whoLayout = Utils.findRequiredViewAsType(source, R.id.who_layout, "field 'whoLayout'", RelativeLayout.class);
    target.networkWho = Utils.findRequiredViewAsType(source, R.id.network_who, "field 'networkWho'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // Despite its name, the loading-fail layout is bound as a TextView, so the layout element must
    // be one.
    target.loadingFailLayout = Utils.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind call fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped first; the local copy is then used to clear each activity
    // field.
    this.target = null;

    target.detectTitle = null;
    target.detectTopview = null;
    target.strangerWho = null;
    target.editNameImg = null;
    target.whoLayout = null;
    target.networkWho = null;
    target.container = null;
    target.loadingFailLayout = null;
  }
}
