/*
 * Uses ButterKnife to fill PreviewBackActivity's view fields from its inflated layout and to clear
 * them again. The constructor looks up each required view by id and assigns it to the activity,
 * casting it to the declared type. unbind drops the held activity and sets each of those fields
 * back to null. The activity must have set its content view before construction, and unbind may
 * run only once per instance.
 */
package com.videogo.playerrouter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PreviewBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  public PreviewBackActivity target;

  @UiThread
  public PreviewBackActivity_ViewBinding(PreviewBackActivity target) {
    // The one-argument form searches the window's decor view, so any id in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewBackActivity_ViewBinding(PreviewBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the requested class. The quoted field text is used only in that error message. A missing
    // view stops binding partway, leaving earlier fields set and later ones unset.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", ViewGroup.class);
    target.iv_timeline_guide = Utils.findRequiredViewAsType(source, R.id.iv_timeline_guide, "field 'iv_timeline_guide'", ImageView.class);
    target.tv_guide_ok = Utils.findRequiredViewAsType(source, R.id.tv_guide_ok, "field 'tv_guide_ok'", TextView.class);
    target.fl_timeline_guide = Utils.findRequiredViewAsType(source, R.id.fl_timeline_guide, "field 'fl_timeline_guide'", ViewGroup.class);
    target.fl_timeline_guide_alpha = Utils.findRequiredViewAsType(source, R.id.fl_timeline_guide_alpha, "field 'fl_timeline_guide_alpha'", ViewGroup.class);
    target.mPlayParentLayout = Utils.findRequiredViewAsType(source, R.id.play_parent_layout, "field 'mPlayParentLayout'", ViewGroup.class);
    target.mPlayLayout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'mPlayLayout'", ViewGroup.class);
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", ViewGroup.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'mOtherLayout'", ViewGroup.class);
    target.mCloudAdLayout = Utils.findRequiredViewAsType(source, R.id.cloudad_layout, "field 'mCloudAdLayout'", ViewGroup.class);
    target.mBusinessLayout = Utils.findRequiredViewAsType(source, R.id.business_layout, "field 'mBusinessLayout'", ViewGroup.class);
    target.mLandscapeLayout = Utils.findRequiredViewAsType(source, R.id.landscape_layout, "field 'mLandscapeLayout'", ViewGroup.class);
    target.shareElement = Utils.findRequiredViewAsType(source, R.id.iv_share_element, "field 'shareElement'", ImageView.class);
    // This field is typed FrameLayout, unlike the ViewGroup containers above, so the view with
    // this id must be a FrameLayout or the cast check fails.
    target.flutter_layout_19 = Utils.findRequiredViewAsType(source, R.id.flutter_layout_19, "field 'flutter_layout_19'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PreviewBackActivity target = this.target;
    // A second unbind throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the view fields, so if any later step failed, this binding would
    // still be marked as cleared.
    this.target = null;

    // Clears each field assigned by the constructor so the activity no longer holds references to
    // these views.
    target.mMainLayout = null;
    target.iv_timeline_guide = null;
    target.tv_guide_ok = null;
    target.fl_timeline_guide = null;
    target.fl_timeline_guide_alpha = null;
    target.mPlayParentLayout = null;
    target.mPlayLayout = null;
    target.mControlLayout = null;
    target.mOtherLayout = null;
    target.mCloudAdLayout = null;
    target.mBusinessLayout = null;
    target.mLandscapeLayout = null;
    target.shareElement = null;
    target.flutter_layout_19 = null;
  }
}
