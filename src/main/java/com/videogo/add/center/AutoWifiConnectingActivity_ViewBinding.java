/*
 * Looks up the connecting screen's views in a given root, stores them in the activity's fields,
 * and routes clicks on fifteen of them to the activity's single onClick method. The constructors
 * do all lookups at once. unbind later clears every field, detaches each listener and drops the
 * held views, and it may run only once per binding. Required views are fetched through
 * ButterKnife's Utils helpers, so a layout missing any of these ids makes construction throw
 * instead of leaving a null field. The view fields here exist only so unbind can reach the views
 * that carry listeners.
 */
package com.videogo.add.center;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;

public class AutoWifiConnectingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, and also the marker of binding state: unbind sets it to null, and a second
   * unbind call detects that null and throws.
   */
  public AutoWifiConnectingActivity target;

  /**
   * Each viewXxx field holds a view that received a click listener, so unbind can detach it. Four
   * of them (line-connect OK, send voice wave, the two AP complex buttons) have no matching
   * activity field and are reachable only through these fields.
   */
  public View viewCancelBtn;

  public View viewBtnBack;

  public View viewBtnFinish;

  public View viewBtnRetry;

  public View viewFaceserviceTip;

  public View viewBtnVoiceWaveFinish;

  public View viewBtnConfigModeAp;

  public View viewMoreConfigMethod;

  public View viewMoreConfigMethod2;

  public View viewConnectFailedTip;

  public View viewBtnLineConnetOk;

  public View viewSaveQrcode;

  public View viewSendVoiceWave;

  public View viewApComplexReset;

  public View viewApComplexConfigNetwork;

  @UiThread
  public AutoWifiConnectingActivity_ViewBinding(AutoWifiConnectingActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window. The
    // layout must already be set on the activity, otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoWifiConnectingActivity_ViewBinding(final AutoWifiConnectingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, using the description
    // string in the message. castView throws when the view is not a Button, so a layout change of
    // view type fails here at bind time.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btnBack, "field 'mBtnBack'", Button.class);
    viewBtnBack = view;
    // The debouncing listener drops a repeated click until its reset runs on the main thread, so a
    // quick double tap reaches onClick once. All fifteen listeners call the same target.onClick,
    // and the activity tells buttons apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the typed
    // cast in one call with the same throw-on-missing behaviour.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mAnimationLly = Utils.findRequiredViewAsType(source, R.id.animationLly, "field 'mAnimationLly'", RelativeLayout.class);
    target.mImgAnimation = Utils.findRequiredViewAsType(source, R.id.imgAnimation, "field 'mImgAnimation'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TextView.class);
    target.mSoundWaveTimer = Utils.findRequiredViewAsType(source, R.id.sound_wave_timer, "field 'mSoundWaveTimer'", TextView.class);
    target.tvDeleteDeviceTip = Utils.findRequiredViewAsType(source, R.id.delete_device_tip, "field 'tvDeleteDeviceTip'", TextView.class);
    target.tvShareDeviceTip = Utils.findRequiredViewAsType(source, R.id.share_device_tip, "field 'tvShareDeviceTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'mBtnFinish' and method 'onClick'");
    target.mBtnFinish = Utils.castView(view, R.id.btnFinish, "field 'mBtnFinish'", Button.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPageAddDevice = Utils.findRequiredViewAsType(source, R.id.page_add_device, "field 'mPageAddDevice'", LinearLayout.class);
    target.mPageLinePrepare = Utils.findRequiredViewAsType(source, R.id.page_line_prepare, "field 'mPageLinePrepare'", LinearLayout.class);
    target.mHelp = Utils.findRequiredViewAsType(source, R.id.help, "field 'mHelp'", TextView.class);
    target.mHelp2 = Utils.findRequiredViewAsType(source, R.id.help2, "field 'mHelp2'", TextView.class);
    target.mPageError = Utils.findRequiredViewAsType(source, R.id.page_error, "field 'mPageError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'mErrorPageRetry' and method 'onClick'");
    target.mErrorPageRetry = Utils.castView(view, R.id.btnRetry, "field 'mErrorPageRetry'", Button.class);
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDeviceAddedTipLayout = Utils.findRequiredViewAsType(source, R.id.device_added_tip_layout, "field 'mDeviceAddedTipLayout'", LinearLayout.class);
    target.mLlyFaceServiceFreenOpen = Utils.findRequiredViewAsType(source, R.id.llyFaceServiceFreenOpen, "field 'mLlyFaceServiceFreenOpen'", LinearLayout.class);
    target.mCkbFaceServiceFreenOpen = Utils.findRequiredViewAsType(source, R.id.ckbFaceServiceFreenOpen, "field 'mCkbFaceServiceFreenOpen'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.faceservice_tip, "field 'mFaceserviceTip' and method 'onClick'");
    target.mFaceserviceTip = Utils.castView(view, R.id.faceservice_tip, "field 'mFaceserviceTip'", TextView.class);
    viewFaceserviceTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvStatusFailed = Utils.findRequiredViewAsType(source, R.id.tvStatusFailed, "field 'mTvStatusFailed'", TextView.class);
    target.tvMeshFailed = Utils.findRequiredViewAsType(source, R.id.tvMeshFailed, "field 'tvMeshFailed'", TextView.class);
    target.mPageVoiceWaveConfig = Utils.findRequiredViewAsType(source, R.id.page_voice_wave_config, "field 'mPageVoiceWaveConfig'", LinearLayout.class);
    target.mTvVoiceWaveStatus = Utils.findRequiredViewAsType(source, R.id.tv_voice_wave_status, "field 'mTvVoiceWaveStatus'", TextView.class);
    target.mTvVoiceWaveTip = Utils.findRequiredViewAsType(source, R.id.tv_voice_wave_tip, "field 'mTvVoiceWaveTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_voice_wave_finish, "field 'mBtnVoiceWaveFinish' and method 'onClick'");
    target.mBtnVoiceWaveFinish = Utils.castView(view, R.id.btn_voice_wave_finish, "field 'mBtnVoiceWaveFinish'", Button.class);
    viewBtnVoiceWaveFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    target.mVoiceWaveAnimation = Utils.findRequiredView(source, R.id.voice_wave_animation, "field 'mVoiceWaveAnimation'");
    view = Utils.findRequiredView(source, R.id.btnConfigModeAp, "field 'btnConfigModeAp' and method 'onClick'");
    target.btnConfigModeAp = Utils.castView(view, R.id.btnConfigModeAp, "field 'btnConfigModeAp'", Button.class);
    viewBtnConfigModeAp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_config_method, "field 'mMoreConfigMethod' and method 'onClick'");
    target.mMoreConfigMethod = Utils.castView(view, R.id.more_config_method, "field 'mMoreConfigMethod'", TextView.class);
    viewMoreConfigMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_config_method2, "field 'mMoreConfigMethod2' and method 'onClick'");
    target.mMoreConfigMethod2 = Utils.castView(view, R.id.more_config_method2, "field 'mMoreConfigMethod2'", TextView.class);
    viewMoreConfigMethod2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Also stored uncast, so its type in the layout can change freely.
    target.mExtraElse = Utils.findRequiredView(source, R.id.extra_else, "field 'mExtraElse'");
    view = Utils.findRequiredView(source, R.id.add_wifi_connect_failed_tip, "field 'mApWifiConnectFailedQTip' and method 'onClick'");
    target.mApWifiConnectFailedQTip = Utils.castView(view, R.id.add_wifi_connect_failed_tip, "field 'mApWifiConnectFailedQTip'", TextView.class);
    viewConnectFailedTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPageApNetComplex = Utils.findRequiredViewAsType(source, R.id.page_ap_net_complex, "field 'mPageApNetComplex'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_wifi_save_qrcode, "field 'mAddWifiSaveQrcode' and method 'onClick'");
    target.mAddWifiSaveQrcode = Utils.castView(view, R.id.add_wifi_save_qrcode, "field 'mAddWifiSaveQrcode'", TextView.class);
    viewSaveQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Declared as ViewGroup, so any layout container type under this id binds without error.
    target.mVgpSmartDistribution = Utils.findRequiredViewAsType(source, R.id.vgpSmartDistribution, "field 'mVgpSmartDistribution'", ViewGroup.class);
    target.mCkbSmartDistribution = Utils.findRequiredViewAsType(source, R.id.ckbSmartDistribution, "field 'mCkbSmartDistribution'", CheckBox.class);
    target.mTestInfoTv = Utils.findRequiredViewAsType(source, R.id.testInfoTv, "field 'mTestInfoTv'", TextView.class);
    // Only a listener is attached and no activity field is set. The view is kept in
    // viewBtnLineConnetOk so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btnLineConnetOk, "method 'onClick'");
    viewBtnLineConnetOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_voice_wave, "method 'onClick'");
    viewSendVoiceWave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_complex_reset, "method 'onClick'");
    viewApComplexReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_complex_config_network, "method 'onClick'");
    viewApComplexConfigNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before any other work. If a later step
    // throws, a retry of unbind still hits the already-cleared guard.
    AutoWifiConnectingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping references to views after unbind.
    target.mBtnBack = null;
    target.mCancelBtn = null;
    target.mTvTitle = null;
    target.mAnimationLly = null;
    target.mImgAnimation = null;
    target.mTvStatus = null;
    target.mTimer = null;
    target.mSoundWaveTimer = null;
    target.tvDeleteDeviceTip = null;
    target.tvShareDeviceTip = null;
    target.mBtnFinish = null;
    target.mPageAddDevice = null;
    target.mPageLinePrepare = null;
    target.mHelp = null;
    target.mHelp2 = null;
    target.mPageError = null;
    target.mErrorPageRetry = null;
    target.mDeviceAddedTipLayout = null;
    target.mLlyFaceServiceFreenOpen = null;
    target.mCkbFaceServiceFreenOpen = null;
    target.mFaceserviceTip = null;
    target.mTvStatusFailed = null;
    target.tvMeshFailed = null;
    target.mPageVoiceWaveConfig = null;
    target.mTvVoiceWaveStatus = null;
    target.mTvVoiceWaveTip = null;
    target.mBtnVoiceWaveFinish = null;
    target.mVoiceWaveAnimation = null;
    target.btnConfigModeAp = null;
    target.mMoreConfigMethod = null;
    target.mMoreConfigMethod2 = null;
    target.mExtraElse = null;
    target.mApWifiConnectFailedQTip = null;
    target.mPageApNetComplex = null;
    target.mAddWifiSaveQrcode = null;
    target.mVgpSmartDistribution = null;
    target.mCkbSmartDistribution = null;
    target.mTestInfoTv = null;

    // Listeners are removed before the view fields are nulled; reversing that order would
    // dereference null. Each anonymous listener captures the activity, so leaving it attached
    // would keep the activity reachable through the view.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewFaceserviceTip.setOnClickListener(null);
    viewFaceserviceTip = null;
    viewBtnVoiceWaveFinish.setOnClickListener(null);
    viewBtnVoiceWaveFinish = null;
    viewBtnConfigModeAp.setOnClickListener(null);
    viewBtnConfigModeAp = null;
    viewMoreConfigMethod.setOnClickListener(null);
    viewMoreConfigMethod = null;
    viewMoreConfigMethod2.setOnClickListener(null);
    viewMoreConfigMethod2 = null;
    viewConnectFailedTip.setOnClickListener(null);
    viewConnectFailedTip = null;
    viewSaveQrcode.setOnClickListener(null);
    viewSaveQrcode = null;
    viewBtnLineConnetOk.setOnClickListener(null);
    viewBtnLineConnetOk = null;
    viewSendVoiceWave.setOnClickListener(null);
    viewSendVoiceWave = null;
    viewApComplexReset.setOnClickListener(null);
    viewApComplexReset = null;
    viewApComplexConfigNetwork.setOnClickListener(null);
    viewApComplexConfigNetwork = null;
  }
}
