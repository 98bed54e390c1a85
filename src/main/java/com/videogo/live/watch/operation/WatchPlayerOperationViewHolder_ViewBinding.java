/*
 * Binds a WatchPlayerOperationViewHolder to the controls of its operation layout, and releases
 * them again. The constructor fills seventeen view fields by resource id. For seven of them
 * (capture button, record button, capture layout, back button, quit button, switch row and texture
 * view) it also keeps the View and installs a debounced listener that hands the clicked view to
 * operationClick. unbind must come after construction and run only once: it nulls every field,
 * then removes each of the seven listeners and drops the kept views.
 */
package com.videogo.live.watch.operation;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.live.R;

public final class WatchPlayerOperationViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which is how a repeated unbind is detected.
   */
  public WatchPlayerOperationViewHolder target;

  /**
   * This field and the six View fields below keep the clickable views so unbind can detach their
   * listeners. Each is set only in the constructor.
   */
  public View captureBtnView;

  public View recordBtnView;

  public View captureLayoutView;

  public View backBtnView;

  public View quitBtnView;

  public View llSwitchView;

  public View textureViewView;

  /**
   * Must run on the UI thread. A lookup throws, with the quoted field name in its message, if an
   * id is absent from source or its view is not the requested type. Views bound before the failing
   * one stay set on the holder.
   */
  @UiThread
  public WatchPlayerOperationViewHolder_ViewBinding(final WatchPlayerOperationViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched as a plain View, cast into the holder field and then kept
    // here. That way the same instance is bound, listened to and later released.
    view = Utils.findRequiredView(source, R.id.capture_btn, "field 'captureBtn' and method 'operationClick'");
    target.captureBtn = Utils.castView(view, R.id.capture_btn, "field 'captureBtn'", ImageView.class);
    captureBtnView = view;
    // Every listener in this constructor forwards to the same operationClick, so the clicked view
    // it receives is its only clue to which control fired. Each listener also captures target
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.operationClick(clicked);
      }
    });
    target.captureText = Utils.findRequiredViewAsType(source, R.id.capture_text, "field 'captureText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_btn, "field 'recordBtn' and method 'operationClick'");
    target.recordBtn = Utils.castView(view, R.id.record_btn, "field 'recordBtn'", ImageView.class);
    recordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.operationClick(clicked);
      }
    });

    target.iv_switch=Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.recordText = Utils.findRequiredViewAsType(source, R.id.record_text, "field 'recordText'", TextView.class);
    target.playHint = Utils.findRequiredViewAsType(source, R.id.play_hint, "field 'playHint'", TextView.class);
    target.tv_switch=Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.capture_layout, "field 'captureLayout' and method 'operationClick'");
    target.captureLayout = Utils.castView(view, R.id.capture_layout, "field 'captureLayout'", FrameLayout.class);
    captureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.operationClick(clicked);
      }
    });
    target.captureContent = Utils.findRequiredViewAsType(source, R.id.capture_content, "field 'captureContent'", ImageView.class);
    target.captureWatermark = Utils.findRequiredViewAsType(source, R.id.capture_watermark, "field 'captureWatermark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'operationClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.operationClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_btn, "field 'quitBtn' and method 'operationClick'");
    target.quitBtn = Utils.castView(view, R.id.quit_btn, "field 'quitBtn'", ImageView.class);
    quitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.operationClick(clicked);
      }
    });
    // The switch row is clickable in this holder, while the item holder binds a view with the same
    // id and no listener.
    view = Utils.findRequiredView(source, R.id.ll_switch, "field 'll_switch' and method 'operationClick'");
    target.ll_switch = Utils.castView(view, R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
    llSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.operationClick(clicked);
      }
    });
    target.ll_hint=Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    // A tap on the video surface also goes to operationClick, with the texture view passed as the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.texture_view, "field 'texture_view' and method 'operationClick'");
    target.texture_view=Utils.castView(view, R.id.texture_view, "field 'texture_view'", TextureView.class);
    textureViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.operationClick(clicked);
      }
    });
    target.ll_switch_root=Utils.findRequiredViewAsType(source, R.id.ll_switch_root, "field 'll_switch_root'", LinearLayout.class);
    target.quit_layout=Utils.findRequiredViewAsType(source, R.id.quit_layout, "field 'quit_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WatchPlayerOperationViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captureBtn = null;
    target.captureText = null;
    target.recordBtn = null;
    target.iv_switch = null;
    target.recordText = null;
    target.playHint = null;
    target.tv_switch = null;
    target.captureLayout = null;
    target.captureContent = null;
    target.captureWatermark = null;
    target.backBtn = null;
    target.quitBtn = null;
    target.ll_switch = null;
    target.ll_hint=null;
    target.texture_view=null;
    target.ll_switch_root=null;
    target.quit_layout=null;

    // The holder fields are already null at this point, but the kept View references still reach
    // the seven clickable views. That makes this later step possible, and clearing each listener
    // releases the holder it captured.
    captureBtnView.setOnClickListener(null);
    captureBtnView = null;
    recordBtnView.setOnClickListener(null);
    recordBtnView = null;
    captureLayoutView.setOnClickListener(null);
    captureLayoutView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    quitBtnView.setOnClickListener(null);
    quitBtnView = null;
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
    textureViewView.setOnClickListener(null);
    textureViewView = null;
  }
}
