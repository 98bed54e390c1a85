/*
 * Binds a live-play item view holder to its item view. It stores the texture view, cover, status
 * views, debug and scale labels and three view stubs into the holder's fields. Four status layouts
 * (record, talk, alarm, trace) are wired to the holder's itemClick, and their views are kept here
 * as well. unbind runs once. It nulls all the holder's bound fields, then removes the four
 * listeners through the saved views so no view keeps the holder reachable.
 */
package com.videogo.liveplay.item;

import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;
import com.videogo.liveplay.widget.PlayItemStatusView;

public final class YsLiveItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call throw.
   */
  public YsLiveItemViewHolder target;

  /**
   * The four saved views let unbind detach listeners after recordLayout, talkLayout, alarmLayout
   * and traceStatusLayout are already null.
   */
  public View recordLayoutView;

  public View talkLayoutView;

  public View alarmLayoutView;

  public View traceStatusLayoutView;

  @UiThread
  public YsLiveItemViewHolder_ViewBinding(final YsLiveItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if its id is missing from the item
    // view or has a different type, so a layout change fails when the holder is bound.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
    // assistantVs, fecStub and ptzControlStub are bound as ViewStub objects. Inflating a stub
    // replaces it in its parent, so these fields keep pointing at the stub, not at the inflated
    // view.
    target.assistantVs = Utils.findRequiredViewAsType(source, R.id.vs_assistant, "field 'assistantVs'", ViewStub.class);
    target.assistantParentView = Utils.findRequiredViewAsType(source, R.id.assistant_parent_view, "field 'assistantParentView'", RelativeLayout.class);
    target.debugInfo = Utils.findRequiredViewAsType(source, R.id.debug_info, "field 'debugInfo'", TextView.class);
    target.scaleInfo = Utils.findRequiredViewAsType(source, R.id.scale_info, "field 'scaleInfo'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.playStatusView = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatusView'", PlayItemStatusView.class);
    target.fecStub = Utils.findRequiredViewAsType(source, R.id.fec_texture_vs, "field 'fecStub'", ViewStub.class);
    target.ptzControlStub = Utils.findRequiredViewAsType(source, R.id.ptz_control_vs, "field 'ptzControlStub'", ViewStub.class);
    target.perationStatusView = Utils.findRequiredViewAsType(source, R.id.ll_operation_status, "field 'perationStatusView'", LinearLayout.class);
    View view;
    // The four status layouts below share one pattern: fetch once, cast to LinearLayout, save the
    // view, and attach a debounced listener calling itemClick. itemClick must then identify which
    // layout was clicked from the view it receives.
    view = Utils.findRequiredView(source, R.id.record_time_layout, "field 'recordLayout' and method 'itemClick'");
    target.recordLayout = Utils.castView(view, R.id.record_time_layout, "field 'recordLayout'", LinearLayout.class);
    recordLayoutView = view;
    // The listener captures target, so the item view holds the view holder until unbind removes
    // this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_status_layout, "field 'talkLayout' and method 'itemClick'");
    target.talkLayout = Utils.castView(view, R.id.talk_status_layout, "field 'talkLayout'", LinearLayout.class);
    talkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_status_layout, "field 'alarmLayout' and method 'itemClick'");
    target.alarmLayout = Utils.castView(view, R.id.alarm_status_layout, "field 'alarmLayout'", LinearLayout.class);
    alarmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trace_status_layout, "field 'traceStatusLayout' and method 'itemClick'");
    target.traceStatusLayout = Utils.castView(view, R.id.trace_status_layout, "field 'traceStatusLayout'", LinearLayout.class);
    traceStatusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    target.alarmCount = Utils.findRequiredViewAsType(source, R.id.alarm_status_count, "field 'alarmCount'", TextView.class);
    target.recordStatus = Utils.findRequiredViewAsType(source, R.id.record_time_text, "field 'recordStatus'", TextView.class);
    // captureAnim is bound as a plain View with no cast, so any view type under capture_anim is
    // accepted.
    target.captureAnim = Utils.findRequiredView(source, R.id.capture_anim, "field 'captureAnim'");
  }

  @Override
  public void unbind() {
    YsLiveItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureView = null;
    target.assistantVs = null;
    target.assistantParentView = null;
    target.debugInfo = null;
    target.scaleInfo = null;
    target.cover = null;
    target.playStatusView = null;
    target.fecStub = null;
    target.ptzControlStub = null;
    target.perationStatusView = null;
    target.recordLayout = null;
    target.talkLayout = null;
    target.alarmLayout = null;
    target.traceStatusLayout = null;
    target.alarmCount = null;
    target.recordStatus = null;
    target.captureAnim = null;

    // Listeners are cleared through the saved views, because the matching holder fields were
    // nulled just above.
    recordLayoutView.setOnClickListener(null);
    recordLayoutView = null;
    talkLayoutView.setOnClickListener(null);
    talkLayoutView = null;
    alarmLayoutView.setOnClickListener(null);
    alarmLayoutView = null;
    traceStatusLayoutView.setOnClickListener(null);
    traceStatusLayoutView = null;
  }
}
