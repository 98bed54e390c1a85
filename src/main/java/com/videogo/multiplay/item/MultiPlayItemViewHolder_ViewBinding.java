/*
 * Connects one multi-play item holder to its layout with Butter Knife: the constructor looks up
 * each view by id and assigns it to the holder's field, and unbind sets those fields back to null.
 * Each required lookup fails at once if the id is missing or the view has another type, and the
 * error names the field. unbind may run only once per binding.
 */
package com.videogo.multiplay.item;

import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.multiplay.widget.AutoRatioContainer;
import com.videogo.multiplay.widget.MultiPlayItemStatusView;
import com.videogo.mutilplay.R;

public final class MultiPlayItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the guard against a second call.
   */
  public MultiPlayItemViewHolder target;

  @UiThread
  public MultiPlayItemViewHolder_ViewBinding(MultiPlayItemViewHolder target, View source) {
    this.target = target;

    // The description string is used only in the error raised when this id is missing or has the
    // wrong type.
    target.fecContainer = Utils.findRequiredViewAsType(source, R.id.texture_container, "field 'fecContainer'", AutoRatioContainer.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
    target.fecStub = Utils.findRequiredViewAsType(source, R.id.fec_texture_vs, "field 'fecStub'", ViewStub.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.playStatusView = Utils.findRequiredViewAsType(source, R.id.play_status_view, "field 'playStatusView'", MultiPlayItemStatusView.class);
    // Bound without a type check because the holder keeps this field as a plain View;
    // selectStatusView and captureAnim are bound the same way.
    target.itemOperationBtnLl = Utils.findRequiredView(source, R.id.item_operation_btn_ll, "field 'itemOperationBtnLl'");
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_time_layout, "field 'recordLayout'", LinearLayout.class);
    target.recordStatus = Utils.findRequiredViewAsType(source, R.id.record_time_text, "field 'recordStatus'", TextView.class);
    target.talkLayout = Utils.findRequiredViewAsType(source, R.id.talk_status_layout, "field 'talkLayout'", LinearLayout.class);
    target.selectStatusView = Utils.findRequiredView(source, R.id.select_status_view, "field 'selectStatusView'");
    target.captureAnim = Utils.findRequiredView(source, R.id.capture_anim, "field 'captureAnim'");
  }

  @Override
  public void unbind() {
    MultiPlayItemViewHolder target = this.target;
    // A second call fails loudly rather than nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fecContainer = null;
    target.textureView = null;
    target.fecStub = null;
    target.cover = null;
    target.playStatusView = null;
    target.itemOperationBtnLl = null;
    target.recordLayout = null;
    target.recordStatus = null;
    target.talkLayout = null;
    target.selectStatusView = null;
    target.captureAnim = null;
  }
}
