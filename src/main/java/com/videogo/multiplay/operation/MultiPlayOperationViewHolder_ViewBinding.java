/*
 * Connects the multi-play operation holder to its layout with Butter Knife. The constructor looks
 * up title bars, hint rows, the view list, operation panels and stubs by id, and assigns each to a
 * field of the holder. Eight of these views also get a click listener that calls the holder's
 * onViewClick. The binding keeps those eight views in its own fields so that unbind, which may run
 * only once, can null the holder's fields and then remove each listener.
 */
package com.videogo.multiplay.operation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.multiplay.widget.PlayHorizontalScrollView;
import com.videogo.multiplay.widget.PlayOperationLayout;
import com.videogo.mutilplay.R;

public final class MultiPlayOperationViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the guard against a second call.
   */
  public MultiPlayOperationViewHolder target;

  /**
   * This field and the seven below it hold the views that got a click listener, so unbind can
   * detach each one even after the holder's fields are nulled.
   */
  public View backFlView;
  public View settingView;
  public View modeChangeView;
  public View doubleClickHintCloseView;
  public View landscapeBackView;
  public View landscapeSettingView;
  public View landscapeModeChangeView;
  public View landModeChangeWrapView;

  @UiThread
  public MultiPlayOperationViewHolder_ViewBinding(final MultiPlayOperationViewHolder target,
      View source) {
    this.target = target;

    target.titleContainerRl = Utils.findRequiredViewAsType(source, R.id.title_container_rl, "field 'titleContainerRl'", ViewGroup.class);
    View view;
    // A single lookup serves both the field and the click listener; the description names both so
    // a missing id reports what depended on it.
    view = Utils.findRequiredView(source, R.id.back_fl, "field 'backFl' and method 'onViewClick'");
    target.backFl = Utils.castView(view, R.id.back_fl, "field 'backFl'", ViewGroup.class);
    backFlView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks. All eight listeners call the
    // same onViewClick, which must tell the sources apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_iv, "field 'settingIv' and method 'onViewClick'");
    target.settingIv = Utils.castView(view, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_change_iv, "field 'modeChangeIv' and method 'onViewClick'");
    target.modeChangeIv = Utils.castView(view, R.id.mode_change_iv, "field 'modeChangeIv'", ImageView.class);
    modeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The hint rows and text are bound only as fields and get no listener.
    target.verticalHintLl = Utils.findRequiredViewAsType(source, R.id.vertical_hint_ll, "field 'verticalHintLl'", LinearLayout.class);
    target.flowHintLl = Utils.findRequiredViewAsType(source, R.id.ll_flow_hint, "field 'flowHintLl'", LinearLayout.class);
    target.flowHintTv = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'flowHintTv'", TextView.class);
    target.doubleClickHintLl = Utils.findRequiredViewAsType(source, R.id.ll_double_click_hint, "field 'doubleClickHintLl'", LinearLayout.class);
    // Only the close icon inside the double-click hint is clickable, not the hint row itself.
    view = Utils.findRequiredView(source, R.id.iv_double_click_hint_close, "field 'doubleClickHintCloseIv' and method 'onViewClick'");
    target.doubleClickHintCloseIv = Utils.castView(view, R.id.iv_double_click_hint_close, "field 'doubleClickHintCloseIv'", ImageView.class);
    doubleClickHintCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The list of views is bound only as a field; its adapter and layout are not set here.
    target.multiViewRv = Utils.findRequiredViewAsType(source, R.id.multi_view_rv, "field 'multiViewRv'", RecyclerView.class);
    target.landscapeTitleContainerRl = Utils.findRequiredViewAsType(source, R.id.landscape_title_container_rl, "field 'landscapeTitleContainerRl'", ViewGroup.class);
    // The landscape title bar repeats the portrait back, setting and mode controls with separate
    // ids, each routed to the same onViewClick.
    view = Utils.findRequiredView(source, R.id.landscape_back_iv, "field 'landscapeBackIv' and method 'onViewClick'");
    target.landscapeBackIv = Utils.castView(view, R.id.landscape_back_iv, "field 'landscapeBackIv'", ImageView.class);
    landscapeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.landscape_setting_iv, "field 'landscapeSettingIv' and method 'onViewClick'");
    target.landscapeSettingIv = Utils.castView(view, R.id.landscape_setting_iv, "field 'landscapeSettingIv'", ImageView.class);
    landscapeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.landscape_mode_change_iv, "field 'landscapeModeChangeIv' and method 'onViewClick'");
    target.landscapeModeChangeIv = Utils.castView(view, R.id.landscape_mode_change_iv, "field 'landscapeModeChangeIv'", ImageView.class);
    landscapeModeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The wrapping frame gets its own listener as well as the mode icon inside it, so a click on
    // either reaches onViewClick.
    view = Utils.findRequiredView(source, R.id.land_mode_change_wrap, "field 'landModeChangeWrap' and method 'onViewClick'");
    target.landModeChangeWrap = Utils.castView(view, R.id.land_mode_change_wrap, "field 'landModeChangeWrap'", FrameLayout.class);
    landModeChangeWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The rest of the views are bound without listeners.
    target.landscapeFlowTv = Utils.findRequiredViewAsType(source, R.id.landscape_flow_tv, "field 'landscapeFlowTv'", TextView.class);
    target.verticalOperationView = Utils.findRequiredViewAsType(source, R.id.vertical_operation_view, "field 'verticalOperationView'", RelativeLayout.class);
    // These fields hold the ViewStub objects. Once a stub is inflated it is removed from the
    // hierarchy, so the field keeps pointing at the stub and not at the inflated layout.
    target.ptzVerticalVs = Utils.findRequiredViewAsType(source, R.id.vertical_ptz_vs, "field 'ptzVerticalVs'", ViewStub.class);
    target.talkVerticalVs = Utils.findRequiredViewAsType(source, R.id.vertical_talk_vs, "field 'talkVerticalVs'", ViewStub.class);
    target.landOperationView = Utils.findRequiredViewAsType(source, R.id.land_operation_view, "field 'landOperationView'", RelativeLayout.class);
    target.ptzLandVs = Utils.findRequiredViewAsType(source, R.id.land_ptz_vs, "field 'ptzLandVs'", ViewStub.class);
    target.talkLandVs = Utils.findRequiredViewAsType(source, R.id.land_talk_vs, "field 'talkLandVs'", ViewStub.class);
    target.operateBtnScroll = Utils.findRequiredViewAsType(source, R.id.operate_btn_scroll, "field 'operateBtnScroll'", PlayHorizontalScrollView.class);
    target.playControl = Utils.findRequiredViewAsType(source, R.id.play_control, "field 'playControl'", PlayOperationLayout.class);
  }

  @Override
  public void unbind() {
    MultiPlayOperationViewHolder target = this.target;
    // A second call fails loudly rather than nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContainerRl = null;
    target.backFl = null;
    target.settingIv = null;
    target.modeChangeIv = null;
    target.verticalHintLl = null;
    target.flowHintLl = null;
    target.flowHintTv = null;
    target.doubleClickHintLl = null;
    target.doubleClickHintCloseIv = null;
    target.multiViewRv = null;
    target.landscapeTitleContainerRl = null;
    target.landscapeBackIv = null;
    target.landscapeSettingIv = null;
    target.landscapeModeChangeIv = null;
    target.landModeChangeWrap = null;
    target.landscapeFlowTv = null;
    target.verticalOperationView = null;
    target.ptzVerticalVs = null;
    target.talkVerticalVs = null;
    target.landOperationView = null;
    target.ptzLandVs = null;
    target.talkLandVs = null;
    target.operateBtnScroll = null;
    target.playControl = null;

    // The listeners capture the holder, so a view that outlives the binding would otherwise still
    // call onViewClick after unbind.
    backFlView.setOnClickListener(null);
    backFlView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    modeChangeView.setOnClickListener(null);
    modeChangeView = null;
    doubleClickHintCloseView.setOnClickListener(null);
    doubleClickHintCloseView = null;
    landscapeBackView.setOnClickListener(null);
    landscapeBackView = null;
    landscapeSettingView.setOnClickListener(null);
    landscapeSettingView = null;
    landscapeModeChangeView.setOnClickListener(null);
    landscapeModeChangeView = null;
    landModeChangeWrapView.setOnClickListener(null);
    landModeChangeWrapView = null;
  }
}
