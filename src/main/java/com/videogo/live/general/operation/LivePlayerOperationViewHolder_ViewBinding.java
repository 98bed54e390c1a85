/*
 * Connects the views of a live-player operation layout to the fields of a
 * LivePlayerOperationViewHolder and sends their clicks to it, following the ButterKnife binding
 * pattern. The constructor looks up each view by resource id inside the given root and stores it
 * on the holder, cast when the holder field is narrower than View. For clickable views it also
 * keeps a second reference here and installs a debouncing listener that calls the holder's
 * operationClick. unbind may run once after construction: it nulls the holder fields, detaches
 * each listener through the kept references and drops them, so the holder and its views can be
 * released.
 */
package com.videogo.live.general.operation;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.videogo.live.R;
import com.videogo.live.widget.NonScrollListView;
import com.videogo.live.widget.PlayAutoFocusView;
import com.videogo.live.widget.PlayFlowChartView;
import com.videogo.live.widget.PlayViewLayout;
import com.videogo.widget.RatioAlertImageView;
import com.videogo.widget.loading.LoadingView;

/**
 * Implements ButterKnife's Unbinder so the owner can undo the bindings when the views go away; an
 * instance is tied to the one holder and root view given to its constructor.
 */
public final class LivePlayerOperationViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set in the constructor and cleared by unbind, which relies on it being
   * null to detect a second call.
   */
  public LivePlayerOperationViewHolder target;

  /**
   * Each *View field keeps the plain View that received a click listener, separate from the
   * holder's field for the same view. unbind can then still detach the listener after it has
   * nulled the holder's references, whatever type the holder field has.
   */
  public View shareBtnView;

  public View settingBtnView;

  public View fecView;

  public View messageView;

  public View alarmView;

  public View talkView;

  public View privacyView;

  public View captureView;

  public View recordView;

  public View lightView;

  public View playbackView;

  public View ptzBtnView;

  public View passengerView;

  public View microscopeView;

  public View privateCloudView;

  public View playBtnView;

  public View soundBtnView;

  public View multiBtnView;

  /**
   * Kept as View even though the holder stores the same object cast to TextView; unbind only needs
   * setOnClickListener, which View already has.
   */
  public View qualityBtnView;

  public View floatVerticalBackView;

  public View captureLayoutView;

  public View horizontalPlayView;

  public View horizontalSoundView;

  public View horizontalFecView;

  public View horizontalAlarmView;

  public View horizontalTalkView;

  public View horizontalPhotoView;

  public View horizontalVideoView;

  public View horizontalPtzView;

  public View horizontalQualityView;

  public View cloudLayoutView;

  public View cloudContentView;

  public View cloudAdImageView;

  public View cloudSpaceLayoutView;

  public View cloudSpaceRetryView;

  public View serviceRetryView;

  public View messageRetryView;

  public View allMessageView;

  public View unreadHintView;

  public View statisticLayoutView;

  public View statisticRetryView;

  public View statisticTryAdView;

  public View horizontalBackBtnView;

  public View previewBackView;

  public View fullBtnView;

  /**
   * Sets click listeners on live views, so it is marked for the UI thread. Binding fails fast:
   * findRequiredView throws when an id is absent from source, and castView or
   * findRequiredViewAsType throw when the view is not of the requested class. A layout change that
   * drops or retypes any of these ids therefore surfaces here rather than as a later null
   * dereference. If the constructor throws, no binding object is returned, so unbind can't run on
   * a half-filled one, though holder fields assigned before the failure stay set.
   */
  @UiThread
  public LivePlayerOperationViewHolder_ViewBinding(LivePlayerOperationViewHolder target,
      View source) {
    // Stored before any lookup so unbind can find the holder. The listeners created below do not
    // read this field; they capture the constructor parameter target.
    this.target = target;

    // Scratch variable reused for each clickable view. Each value is written to the holder, copied
    // into the matching *View field and then given its listener, in that order for every clickable
    // id.
    View view;
    // The third argument only feeds the message of the exception thrown when the id is missing; it
    // names the holder field and handler so the failing binding can be traced.
    view = Utils.findRequiredView(source, R.id.preview_share_iv, "field 'shareBtn' and method 'operationClick'");
    target.shareBtn = view;
    shareBtnView = view;
    // In ButterKnife this listener disables clicking through a flag shared by all its instances
    // and re-enables it with a post to the main thread. A second tap that arrives before that post
    // runs is dropped, whether it lands on this view or on any other view bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class calls this same handler, so operationClick has only
        // the View it is passed to tell the sources apart.
        target.operationClick(v);
      }
    });
    // The settings button follows the same find, store, keep and listen sequence as share; the
    // same steps repeat for each clickable id below.
    view = Utils.findRequiredView(source, R.id.device_settings, "field 'settingBtn' and method 'operationClick'");
    target.settingBtn = view;
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // Views without a click binding go straight to the holder through findRequiredViewAsType,
    // which looks up and casts in one step. No extra reference is kept for them here, because
    // unbind has no listener to remove from them.
    target.playItem = Utils.findRequiredViewAsType(source, R.id.play_item, "field 'playItem'", PlayViewLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.full_flow_ly, "field 'flowLayout'", LinearLayout.class);
    target.horizontalSpeed = Utils.findRequiredViewAsType(source, R.id.play_full_rate_tv, "field 'horizontalSpeed'", TextView.class);
    target.horizontalFlow = Utils.findRequiredViewAsType(source, R.id.play_full_flow_tv, "field 'horizontalFlow'", TextView.class);
    // titleLayout and, further down, playerContent use the untyped findRequiredView, so the holder
    // gets a plain View and any view class in the layout is accepted for those ids.
    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.singleTitleLayout = Utils.findRequiredViewAsType(source, R.id.single_title_layout, "field 'singleTitleLayout'", RelativeLayout.class);
    target.playerTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'playerTitle'", TextView.class);
    target.titleStatusLayout = Utils.findRequiredViewAsType(source, R.id.title_status_layout, "field 'titleStatusLayout'", LinearLayout.class);
    target.playerTitleSmall = Utils.findRequiredViewAsType(source, R.id.title_text_small, "field 'playerTitleSmall'", TextView.class);
    target.playerTitleStatus = Utils.findRequiredViewAsType(source, R.id.title_status_info, "field 'playerTitleStatus'", TextView.class);
    target.multiTitleLayout = Utils.findRequiredViewAsType(source, R.id.multi_title_layout, "field 'multiTitleLayout'", LinearLayout.class);
    target.pageInfo = Utils.findRequiredViewAsType(source, R.id.page_info, "field 'pageInfo'", TextView.class);
    // These containers must match the exact classes in the layout: CoordinatorLayout, the material
    // AppBarLayout, NestedScrollView and HorizontalScrollView. Swapping any of them in XML for an
    // unrelated class breaks binding at this point.
    target.verticalPlayLayout = Utils.findRequiredViewAsType(source, R.id.vertical_play_layout, "field 'verticalPlayLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.operationContainer = Utils.findRequiredViewAsType(source, R.id.operate_scroll, "field 'operationContainer'", NestedScrollView.class);
    target.operationBtnScroll = Utils.findRequiredViewAsType(source, R.id.operate_btn_scroll, "field 'operationBtnScroll'", HorizontalScrollView.class);
    target.playerContent = Utils.findRequiredView(source, R.id.live_player_content, "field 'playerContent'");
    // fec through playback are clickable views bound as plain View. The layout may use any view
    // class for them, since only the listener and the id matter.
    view = Utils.findRequiredView(source, R.id.fec_btn, "field 'fec' and method 'operationClick'");
    target.fec = view;
    fecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_btn, "field 'message' and method 'operationClick'");
    target.message = view;
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_btn, "field 'alarm' and method 'operationClick'");
    target.alarm = view;
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_btn, "field 'talk' and method 'operationClick'");
    target.talk = view;
    talkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_btn, "field 'privacy' and method 'operationClick'");
    target.privacy = view;
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture_btn, "field 'capture' and method 'operationClick'");
    target.capture = view;
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_btn, "field 'record' and method 'operationClick'");
    target.record = view;
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_btn, "field 'light' and method 'operationClick'");
    target.light = view;
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_btn, "field 'playback' and method 'operationClick'");
    target.playback = view;
    playbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // ptz_layout and ptz_btn are distinct ids. The layout is only stored, while ptz_btn gets the
    // click binding, so only taps that this class routes to operationClick come from the ptz_btn
    // view.
    target.ptz = Utils.findRequiredView(source, R.id.ptz_layout, "field 'ptz'");
    view = Utils.findRequiredView(source, R.id.ptz_btn, "field 'ptzBtn' and method 'operationClick'");
    target.ptzBtn = view;
    ptzBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.ptzNotice = Utils.findRequiredView(source, R.id.ptz_notice, "field 'ptzNotice'");
    view = Utils.findRequiredView(source, R.id.passenger_btn, "field 'passenger' and method 'operationClick'");
    target.passenger = view;
    passengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.microscope_btn, "field 'microscope' and method 'operationClick'");
    target.microscope = view;
    microscopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_cloud_btn, "field 'privateCloud' and method 'operationClick'");
    target.privateCloud = view;
    privateCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'operationClick'");
    target.playBtn = view;
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_btn, "field 'soundBtn' and method 'operationClick'");
    target.soundBtn = view;
    soundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_btn, "field 'multiBtn' and method 'operationClick'");
    target.multiBtn = view;
    multiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // qualityLine is stored without a listener; only quality_btn, bound next, is clickable.
    target.qualityLine = Utils.findRequiredView(source, R.id.quality_line, "field 'qualityLine'");
    view = Utils.findRequiredView(source, R.id.quality_btn, "field 'qualityBtn' and method 'operationClick'");
    // The lookup and the typed field are split here. findRequiredView fetches the view once,
    // castView checks that it really is a TextView for the holder, and the uncast View goes to
    // qualityBtnView and receives the listener, so both references point at the same object.
    target.qualityBtn = Utils.castView(view, R.id.quality_btn, "field 'qualityBtn'", TextView.class);
    qualityBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.horizontalOperation = Utils.findRequiredView(source, R.id.horizontal_operate_layout, "field 'horizontalOperation'");
    view = Utils.findRequiredView(source, R.id.vertical_back_btn, "field 'floatVerticalBack' and method 'operationClick'");
    target.floatVerticalBack = view;
    floatVerticalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture_layout, "field 'captureLayout' and method 'operationClick'");
    // capture_layout is a FrameLayout that the holder keeps typed and that is itself clickable.
    // captureContent and captureWatermark, bound next, get no listener of their own from this
    // class.
    target.captureLayout = Utils.castView(view, R.id.capture_layout, "field 'captureLayout'", FrameLayout.class);
    captureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.captureContent = Utils.findRequiredViewAsType(source, R.id.capture_content, "field 'captureContent'", ImageView.class);
    target.captureWatermark = Utils.findRequiredViewAsType(source, R.id.capture_watermark, "field 'captureWatermark'", ImageView.class);
    // The horizontal_* buttons have ids separate from the similarly named ones above. Each gets
    // its own lookup, *View field and listener, so operationClick receives a distinct View for
    // each of them.
    view = Utils.findRequiredView(source, R.id.horizontal_play_btn, "field 'horizontalPlay' and method 'operationClick'");
    target.horizontalPlay = view;
    horizontalPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_sound_btn, "field 'horizontalSound' and method 'operationClick'");
    target.horizontalSound = view;
    horizontalSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_fec_btn, "field 'horizontalFec' and method 'operationClick'");
    target.horizontalFec = view;
    horizontalFecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_alarm_btn, "field 'horizontalAlarm' and method 'operationClick'");
    target.horizontalAlarm = view;
    horizontalAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_talk_btn, "field 'horizontalTalk' and method 'operationClick'");
    target.horizontalTalk = view;
    horizontalTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_photo_btn, "field 'horizontalPhoto' and method 'operationClick'");
    target.horizontalPhoto = view;
    horizontalPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_video_btn, "field 'horizontalVideo' and method 'operationClick'");
    target.horizontalVideo = view;
    horizontalVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_ptz_btn, "field 'horizontalPtz' and method 'operationClick'");
    target.horizontalPtz = view;
    horizontalPtzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_quality_btn, "field 'horizontalQuality' and method 'operationClick'");
    // horizontal_quality_btn must be a Button, which is stricter than the TextView required for
    // quality_btn. A layout that uses a plain TextView for this id fails in castView.
    target.horizontalQuality = Utils.castView(view, R.id.horizontal_quality_btn, "field 'horizontalQuality'", Button.class);
    horizontalQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // Both stubs are bound as ViewStub objects. Android's ViewStub replaces itself in its parent
    // when inflated, so these fields keep pointing at the stubs, and the inflated layouts are
    // reachable only through what inflate returns.
    target.fullPtzVs = Utils.findRequiredViewAsType(source, R.id.full_ptz_operate_vs, "field 'fullPtzVs'", ViewStub.class);
    target.fullTalkVs = Utils.findRequiredViewAsType(source, R.id.full_talk_operate_vs, "field 'fullTalkVs'", ViewStub.class);
    // cloud_layout and cloud_content both get listeners. By Android's touch dispatch, if one
    // contains the other and the inner one is clickable, a tap on the inner one is consumed there,
    // and operationClick sees only that view.
    view = Utils.findRequiredView(source, R.id.cloud_layout, "field 'cloudLayout' and method 'operationClick'");
    target.cloudLayout = Utils.castView(view, R.id.cloud_layout, "field 'cloudLayout'", LinearLayout.class);
    cloudLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_content, "field 'cloudContent' and method 'operationClick'");
    target.cloudContent = view;
    cloudContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The cloud list, its loading view and cloud_retry are stored typed and with no listener from
    // this class.
    target.cloudRecyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_recycler_view, "field 'cloudRecyclerView'", RecyclerView.class);
    target.cloudProgress = Utils.findRequiredViewAsType(source, R.id.cloud_progress, "field 'cloudProgress'", LoadingView.class);
    target.cloudRetry = Utils.findRequiredViewAsType(source, R.id.cloud_retry, "field 'cloudRetry'", TextView.class);
    // The ad image is clickable and typed as ImageView for the holder, while cloudAdImageView
    // keeps the same object as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.overdue_cloud_ad_image, "field 'cloudAdImage' and method 'operationClick'");
    target.cloudAdImage = Utils.castView(view, R.id.overdue_cloud_ad_image, "field 'cloudAdImage'", ImageView.class);
    cloudAdImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_space_layout, "field 'cloudSpaceLayout' and method 'operationClick'");
    target.cloudSpaceLayout = Utils.castView(view, R.id.cloud_space_layout, "field 'cloudSpaceLayout'", LinearLayout.class);
    cloudSpaceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.cloudSpaceProgress = Utils.findRequiredViewAsType(source, R.id.cloud_space_progress, "field 'cloudSpaceProgress'", LoadingView.class);
    target.spaceCoverLayout = Utils.findRequiredViewAsType(source, R.id.space_cover_layout, "field 'spaceCoverLayout'", LinearLayout.class);
    target.cloudSpaceContent = Utils.findRequiredViewAsType(source, R.id.cloud_space_content, "field 'cloudSpaceContent'", LinearLayout.class);
    target.cloudSpaceAd = Utils.findRequiredViewAsType(source, R.id.cloud_space_ad, "field 'cloudSpaceAd'", ImageView.class);
    // The three cover images use separate ids and are bound one by one. RatioAlertImageView is
    // required, so a plain ImageView for any of these ids fails the type check.
    target.cloudCover1 = Utils.findRequiredViewAsType(source, R.id.cloud_cover_1, "field 'cloudCover1'", RatioAlertImageView.class);
    target.cloudCover2 = Utils.findRequiredViewAsType(source, R.id.cloud_cover_2, "field 'cloudCover2'", RatioAlertImageView.class);
    target.cloudCover3 = Utils.findRequiredViewAsType(source, R.id.cloud_cover_3, "field 'cloudCover3'", RatioAlertImageView.class);
    view = Utils.findRequiredView(source, R.id.cloud_space_retry, "field 'cloudSpaceRetry' and method 'operationClick'");
    target.cloudSpaceRetry = Utils.castView(view, R.id.cloud_space_retry, "field 'cloudSpaceRetry'", TextView.class);
    cloudSpaceRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", LinearLayout.class);
    // serviceList, and messageList below, must be NonScrollListView instances. Their rows are not
    // bound here, so clicks on individual rows are not routed through this class.
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'serviceList'", NonScrollListView.class);
    target.serviceProgress = Utils.findRequiredViewAsType(source, R.id.service_progress, "field 'serviceProgress'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.service_retry, "field 'serviceRetry' and method 'operationClick'");
    target.serviceRetry = Utils.castView(view, R.id.service_retry, "field 'serviceRetry'", TextView.class);
    serviceRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.shareTip = Utils.findRequiredViewAsType(source, R.id.share_tip, "field 'shareTip'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_list_layout, "field 'messageLayout'", LinearLayout.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", NonScrollListView.class);
    target.messageProgress = Utils.findRequiredViewAsType(source, R.id.message_progress, "field 'messageProgress'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.message_retry, "field 'messageRetry' and method 'operationClick'");
    target.messageRetry = Utils.castView(view, R.id.message_retry, "field 'messageRetry'", TextView.class);
    messageRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // allMessage and unreadHint are clickable TextViews. Both go through castView so the holder
    // can set their text, and both report to the shared handler.
    view = Utils.findRequiredView(source, R.id.all_message, "field 'allMessage' and method 'operationClick'");
    target.allMessage = Utils.castView(view, R.id.all_message, "field 'allMessage'", TextView.class);
    allMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unread_hint, "field 'unreadHint' and method 'operationClick'");
    target.unreadHint = Utils.castView(view, R.id.unread_hint, "field 'unreadHint'", TextView.class);
    unreadHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The external ad layout and its FrameLayout content are stored without listeners. Views added
    // into the content frame at run time are not covered by this binding.
    target.playExternalAdLayout = Utils.findRequiredViewAsType(source, R.id.play_external_ad, "field 'playExternalAdLayout'", LinearLayout.class);
    target.playExternalAdContent = Utils.findRequiredViewAsType(source, R.id.external_ad_content, "field 'playExternalAdContent'", FrameLayout.class);
    // The statistic layout is a clickable LinearLayout. Its children bound next (content, data,
    // today, vip, title, chart and progress) get no listener from this class.
    view = Utils.findRequiredView(source, R.id.smart_statistic_layout, "field 'statisticLayout' and method 'operationClick'");
    target.statisticLayout = Utils.castView(view, R.id.smart_statistic_layout, "field 'statisticLayout'", LinearLayout.class);
    statisticLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.statisticContent = Utils.findRequiredViewAsType(source, R.id.statistic_content, "field 'statisticContent'", RelativeLayout.class);
    target.statisticData = Utils.findRequiredViewAsType(source, R.id.statistic_data, "field 'statisticData'", LinearLayout.class);
    target.statisticToday = Utils.findRequiredViewAsType(source, R.id.statistic_today, "field 'statisticToday'", TextView.class);
    target.statisticVip = Utils.findRequiredViewAsType(source, R.id.statistic_vip, "field 'statisticVip'", TextView.class);
    target.vipTitle = Utils.findRequiredViewAsType(source, R.id.vip_title, "field 'vipTitle'", TextView.class);
    // The flow chart must be a PlayFlowChartView, and auto_focus below must be a
    // PlayAutoFocusView; these custom widget classes are checked at bind time.
    target.flowChart = Utils.findRequiredViewAsType(source, R.id.flow_chart, "field 'flowChart'", PlayFlowChartView.class);
    target.statisticProgress = Utils.findRequiredViewAsType(source, R.id.statistic_progress, "field 'statisticProgress'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.statistic_retry, "field 'statisticRetry' and method 'operationClick'");
    target.statisticRetry = Utils.castView(view, R.id.statistic_retry, "field 'statisticRetry'", TextView.class);
    statisticRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistic_try_ad, "field 'statisticTryAd' and method 'operationClick'");
    target.statisticTryAd = Utils.castView(view, R.id.statistic_try_ad, "field 'statisticTryAd'", ImageView.class);
    statisticTryAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.playAutoFocus = Utils.findRequiredViewAsType(source, R.id.auto_focus, "field 'playAutoFocus'", PlayAutoFocusView.class);
    // Both back buttons must be ImageViews. Each is clickable and, like every other clickable
    // view, sends its taps to operationClick.
    view = Utils.findRequiredView(source, R.id.horizontal_back_btn, "field 'horizontalBackBtn' and method 'operationClick'");
    target.horizontalBackBtn = Utils.castView(view, R.id.horizontal_back_btn, "field 'horizontalBackBtn'", ImageView.class);
    horizontalBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_back, "field 'previewBack' and method 'operationClick'");
    target.previewBack = Utils.castView(view, R.id.preview_back, "field 'previewBack'", ImageView.class);
    previewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // fullBtn is the last binding and is bound as a plain View. If any earlier lookup threw, this
    // listener is never installed.
    view = Utils.findRequiredView(source, R.id.full_btn, "field 'fullBtn' and method 'operationClick'");
    target.fullBtn = view;
    fullBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  /**
   * Undoes the constructor. It clears the holder reference, then every holder field set there,
   * then detaches and drops each kept clickable view. The views are not removed from the layout;
   * only the references and listeners go away.
   */
  @Override
  public void unbind() {
    // Read into a local so the null check and the clearing below work on one snapshot. this.target
    // is nulled before the fields so that a second unbind hits the check.
    LivePlayerOperationViewHolder target = this.target;
    // A second call throws instead of silently succeeding, so double unbinding shows up as an
    // error in the owner's lifecycle handling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the views, so a holder that outlives
    // its layout does not keep the view tree reachable through these fields. Holder code that
    // reads them after unbind gets null.
    target.shareBtn = null;
    target.settingBtn = null;
    target.playItem = null;
    target.flowLayout = null;
    target.horizontalSpeed = null;
    target.horizontalFlow = null;
    target.titleLayout = null;
    target.singleTitleLayout = null;
    target.playerTitle = null;
    target.titleStatusLayout = null;
    target.playerTitleSmall = null;
    target.playerTitleStatus = null;
    target.multiTitleLayout = null;
    target.pageInfo = null;
    target.verticalPlayLayout = null;
    target.appBarLayout = null;
    target.operationContainer = null;
    target.operationBtnScroll = null;
    target.playerContent = null;
    target.fec = null;
    target.message = null;
    target.alarm = null;
    target.talk = null;
    target.privacy = null;
    target.capture = null;
    target.record = null;
    target.light = null;
    target.playback = null;
    target.ptz = null;
    target.ptzBtn = null;
    target.ptzNotice = null;
    target.passenger = null;
    target.microscope = null;
    target.privateCloud = null;
    target.playBtn = null;
    target.soundBtn = null;
    target.multiBtn = null;
    target.qualityLine = null;
    target.qualityBtn = null;
    target.horizontalOperation = null;
    target.floatVerticalBack = null;
    target.captureLayout = null;
    target.captureContent = null;
    target.captureWatermark = null;
    target.horizontalPlay = null;
    target.horizontalSound = null;
    target.horizontalFec = null;
    target.horizontalAlarm = null;
    target.horizontalTalk = null;
    target.horizontalPhoto = null;
    target.horizontalVideo = null;
    target.horizontalPtz = null;
    target.horizontalQuality = null;
    // The stub fields are nulled like the rest. A layout inflated from those stubs stays
    // referenced only if the holder kept it somewhere else.
    target.fullPtzVs = null;
    target.fullTalkVs = null;
    target.cloudLayout = null;
    target.cloudContent = null;
    target.cloudRecyclerView = null;
    target.cloudProgress = null;
    target.cloudRetry = null;
    target.cloudAdImage = null;
    target.cloudSpaceLayout = null;
    target.cloudSpaceProgress = null;
    target.spaceCoverLayout = null;
    target.cloudSpaceContent = null;
    target.cloudSpaceAd = null;
    target.cloudCover1 = null;
    target.cloudCover2 = null;
    target.cloudCover3 = null;
    target.cloudSpaceRetry = null;
    target.serviceLayout = null;
    target.serviceList = null;
    target.serviceProgress = null;
    target.serviceRetry = null;
    target.shareTip = null;
    target.messageLayout = null;
    target.messageList = null;
    target.messageProgress = null;
    target.messageRetry = null;
    target.allMessage = null;
    target.unreadHint = null;
    target.playExternalAdLayout = null;
    target.playExternalAdContent = null;
    target.statisticLayout = null;
    target.statisticContent = null;
    target.statisticData = null;
    target.statisticToday = null;
    target.statisticVip = null;
    target.vipTitle = null;
    target.flowChart = null;
    target.statisticProgress = null;
    target.statisticRetry = null;
    target.statisticTryAd = null;
    target.playAutoFocus = null;
    target.horizontalBackBtn = null;
    target.previewBack = null;
    target.fullBtn = null;

    // Listeners are removed through the kept *View fields because the holder fields are already
    // null at this point. Clearing them also drops each anonymous listener, which holds the holder
    // through the captured constructor parameter.
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
    fecView.setOnClickListener(null);
    fecView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    talkView.setOnClickListener(null);
    talkView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    playbackView.setOnClickListener(null);
    playbackView = null;
    ptzBtnView.setOnClickListener(null);
    ptzBtnView = null;
    passengerView.setOnClickListener(null);
    passengerView = null;
    microscopeView.setOnClickListener(null);
    microscopeView = null;
    privateCloudView.setOnClickListener(null);
    privateCloudView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    soundBtnView.setOnClickListener(null);
    soundBtnView = null;
    multiBtnView.setOnClickListener(null);
    multiBtnView = null;
    qualityBtnView.setOnClickListener(null);
    qualityBtnView = null;
    floatVerticalBackView.setOnClickListener(null);
    floatVerticalBackView = null;
    captureLayoutView.setOnClickListener(null);
    captureLayoutView = null;
    horizontalPlayView.setOnClickListener(null);
    horizontalPlayView = null;
    horizontalSoundView.setOnClickListener(null);
    horizontalSoundView = null;
    horizontalFecView.setOnClickListener(null);
    horizontalFecView = null;
    horizontalAlarmView.setOnClickListener(null);
    horizontalAlarmView = null;
    horizontalTalkView.setOnClickListener(null);
    horizontalTalkView = null;
    horizontalPhotoView.setOnClickListener(null);
    horizontalPhotoView = null;
    horizontalVideoView.setOnClickListener(null);
    horizontalVideoView = null;
    horizontalPtzView.setOnClickListener(null);
    horizontalPtzView = null;
    horizontalQualityView.setOnClickListener(null);
    horizontalQualityView = null;
    cloudLayoutView.setOnClickListener(null);
    cloudLayoutView = null;
    cloudContentView.setOnClickListener(null);
    cloudContentView = null;
    cloudAdImageView.setOnClickListener(null);
    cloudAdImageView = null;
    cloudSpaceLayoutView.setOnClickListener(null);
    cloudSpaceLayoutView = null;
    cloudSpaceRetryView.setOnClickListener(null);
    cloudSpaceRetryView = null;
    serviceRetryView.setOnClickListener(null);
    serviceRetryView = null;
    messageRetryView.setOnClickListener(null);
    messageRetryView = null;
    allMessageView.setOnClickListener(null);
    allMessageView = null;
    unreadHintView.setOnClickListener(null);
    unreadHintView = null;
    statisticLayoutView.setOnClickListener(null);
    statisticLayoutView = null;
    statisticRetryView.setOnClickListener(null);
    statisticRetryView = null;
    statisticTryAdView.setOnClickListener(null);
    statisticTryAdView = null;
    horizontalBackBtnView.setOnClickListener(null);
    horizontalBackBtnView = null;
    previewBackView.setOnClickListener(null);
    previewBackView = null;
    // The last of the kept views. After this the binding holds no views and no holder, and a
    // further unbind call throws.
    fullBtnView.setOnClickListener(null);
    fullBtnView = null;
  }
}
