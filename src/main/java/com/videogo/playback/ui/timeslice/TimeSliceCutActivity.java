/*
 * Plays back a chosen cloud-recording time range and hosts either a download or a share control
 * panel below the player. onCreate and onClick pass closures to interceptor hooks, and those
 * closures call the static body methods. onCreateBody calls the parent onCreate, binds views and
 * sets the presenter, then stops early if the intent's device info is unusable. initView builds
 * the playback relay and picks the business plugin from an index extra. togglePlayback moves
 * between playback states, while a registered playback callback keeps the play button's visibility
 * in step with the reported state.
 */
package com.videogo.playback.ui.timeslice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;
import com.videogo.playback.ui.ComPlaybackActivity;
import com.videogo.playback.ui.CommonPlaybackRelayImpl;
import com.videogo.playback.ui.IPlaybackPlugin;
import com.videogo.playback.ui.IPlaybackRelay;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.playback.ui.core.PlaybackController;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.playback.ui.core.PlaybackView;
import com.videogo.playback.ui.core.factory.PlaybackSourceEnum;
import com.videogo.playback.ui.timeslice.download.DownloadBusinessPlus;
import com.videogo.playback.ui.timeslice.share.ShareBusinessPlug;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.stat.HikStat;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 云录像切片剪辑界面
 *
 */
public class TimeSliceCutActivity extends ComPlaybackActivity<TimeSliceContract.Presentor>
      implements View.OnClickListener, TimeSliceContract.View {

  /**
   * Reached from the play button binding, and from the relay's view-click listener set in
   * setupPlaybackCallbacks. The real work is in onPlayButtonClickBody, which runs only if the
   * interceptor proceeds.
   */
  @Override
  @OnClick(2131428457)
  public void onClick(View view) {
    try {
      JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] args = {this, view, point};
      interceptor.hookOnClick(new TimeSliceCutActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static final void onPlayButtonClickBody(TimeSliceCutActivity activity, View view, JoinPoint point) {
    // Any view whose id is not the play button leaves playback unchanged.
    if (view.getId() == R.id.play_button) {
      activity.togglePlayback();
    }
  }

  /**
   * The ordinal comes from the EXTRA_INDEX intent extra in initView: 0 selects DOWNLOAD and 1
   * selects SHARE. Any other value makes values()[index] throw ArrayIndexOutOfBoundsException.
   */
  public enum TimeSliceIndex {
    DOWNLOAD, SHARE
  }

  /**
   * The presenter's loadPicCover calls this only with a non-null bitmap, which then replaces the
   * image on the player's cover view.
   */
  @Override public void displayPictureCover(Bitmap bitmap) {
    mPlaybackView.getPlayCoverView().setImageBitmap(bitmap);
  }

  /**
   * Both static parts are built once in the static initializer below and reused by every onCreate
   * and onClick call through Factory.makeJP.
   */
  public static JoinPoint.StaticPart onCreateJoinPoint;
  public static JoinPoint.StaticPart onClickJoinPoint;

  static {
    initJoinPoints();
  }

  @BindView(2131428853) public TitleBar mTitleBar;
  @BindView(2131428470) public RelativeLayout mPlaybackLayout;
  @BindView(2131428457) public ImageButton mPlayButton;
  @BindView(2131428480) public PlaybackView mPlaybackView;
  @BindView(2131427674) public ViewGroup mControlLayout;
  /**
   * Created in initView, so it stays null when initData fails; onDestroy checks for that.
   */
  public IPlaybackRelay playbackRelay;
  public PlaybackDeviceCameraInfo cameraInfo;
  /**
   * Chosen in initView from the time-slice index: a download or a share plugin that supplies the
   * time range, checks for valid cloud files and provides the control panel.
   */
  public PlayBackBusinessPlus businessPlus;
  public List<IPlaybackPlugin> mPlugins;
  /**
   * Maps a plugin's position in mPlugins to the callback that plugin registered, so the callback
   * can later be unregistered from the playback view.
   */
  public SparseArray<PlaybackCallback> mPlaybackCallbacks;

  public static void initJoinPoints() {
    Factory factory = new Factory("TimeSliceCutActivity.java", TimeSliceCutActivity.class);
    onCreateJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("4", "onCreate", "com.videogo.playback.ui.timeslice.TimeSliceCutActivity",
            "android.os.Bundle", "savedInstanceState", "", "void"), 83);
    onClickJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.timeslice.TimeSliceCutActivity",
            "android.view.View", "v", "", "void"), 271);
  }

  /**
   * Activity creation goes through the device-info interceptor. The setup itself is in
   * onCreateBody, which runs when the closure is proceeded.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    try {
      JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
      YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
      Object[] args = {this, savedInstanceState, point};
      interceptor.hookOnActivityCreate(new TimeSliceCutActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * The order matters. The parent onCreate must run before setContentView, and views can be bound
   * only after the layout is set. If initData rejects the device info, the method returns before
   * initView, so the relay, plugin and callbacks are never created.
   */
  public static final void onCreateBody(TimeSliceCutActivity activity, Bundle savedInstanceState, JoinPoint point) {
    activity.callSuperOnCreate(savedInstanceState);
    activity.setContentView(R.layout.activity_timeslice);
    ButterKnife.bind(activity);
    activity.disableSensorOrientation();

    activity.setPresenter(new TimeSlicePresentor(activity));

    if (!activity.initData()) {
      activity.onBackPressed();
      return;
    }
    activity.initView();
    activity.setupPlaybackCallbacks();
  }

  /**
   * 停止或者暂停播放
   */
  public final void pauseOrStopPlayback() {
    // PLAYING pauses and PLAY stops; every other status leaves playback unchanged.
    if (playbackRelay.getPlaybackStatus() == PlaybackStatus.PLAYING) {
      playbackRelay.pausePlayback();
    } else if (playbackRelay.getPlaybackStatus() == PlaybackStatus.PLAY) {
      playbackRelay.stopPlayback();
    }
  }

  /**
   * 切换回放的播放状态
   */
  public final void togglePlayback() {
    // The stat event is sent on every toggle, even when the STOP branch returns early during a
    // timebar scroll.
    HikStat.onEvent(13059);
    switch (playbackRelay.getPlaybackStatus()) {
      case PLAYING:
        // The button is shown whenever playback pauses or stops and hidden while it runs or
        // resumes.
        mPlayButton.setVisibility(View.VISIBLE);
        pauseOrStopPlayback();
        break;
      case PAUSE:
        mPlayButton.setVisibility(View.GONE);
        playbackRelay.resumePlayback();
        break;
      case PLAY:
        mPlayButton.setVisibility(View.VISIBLE);
        playbackRelay.stopPlayback();
        break;
      case STOP:
        // While the timebar is being dragged, the press is ignored so playback does not start with
        // a range that is still changing.
        if (businessPlus.isTimebarScroll()) {
          // 在timebar滑动的时候不做处理
          return;
        }
        if (businessPlus.hasValidCloudFiles()) {
          mPlayButton.setVisibility(View.GONE);
          // 重置倍速
          playbackRelay.adjustPlaySpeed(PlaybackSpeedEnum.PLAY_RATE_0);
          playbackRelay.startPlaybackCloud(businessPlus.getStartTime(), businessPlus.getEndTime(),
              getQualityEnum());
        } else {
          businessPlus.noValidCloudFilesTip();
        }
        break;
      default:
        break;
    }
  }

  /**
   * 读取设备信息并初始化回调表
   */
  public final boolean initData() {
    // The device serial may be null here; whether it is usable is decided below by
    // isDeviceInfoEffective. The channel defaults to 0 and the LAN flag to false.
    String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
    int defaultValue = 0;
    int cameraNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", defaultValue);

    cameraInfo = new PlaybackDeviceCameraInfo(deviceSerial, cameraNo,
        getIntent().getBooleanExtra("com.videogo.EXTRA_LAN_FLAG", false), false, true);
    // Returning false makes onCreateBody go back without building the view, and in that case
    // mPlaybackCallbacks is never created.
    if (!cameraInfo.isDeviceInfoEffective()) {
      return false;
    }

    mPlaybackCallbacks = new SparseArray<>();
    return true;
  }

  /**
   * 初始化播放视图和业务插件
   */
  public final void initView() {

    // Playback does not move on to the next file when one completes, so it stops at the end of the
    // selected range.
    playbackRelay = new CommonPlaybackRelayImpl(mPlaybackView);
    playbackRelay.setPlayNextWhenComplete(false);
    // Both fisheye modes are taken from the intent and default to -1 when the extras are absent.
    mPlaybackView.getController()
        .setFecCorrectMode(getIntent().getIntExtra("com.videogo.EXTRA_CORRECT_MODE", -1));
    mPlaybackView.getController()
        .setFecPlaceMode(getIntent().getIntExtra("com.videogo.EXTRA_PLACE_MODE", -1));
    mPlaybackView.getController().setHandFec(false);
    // The player keeps a 16:9 box across the screen width using integer arithmetic; for example, a
    // 1080 px width gives 1080 * 9 / 16 = 607 px.
    mPlaybackView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 9 / 16;

    final String path = getIntent().getStringExtra("com.videogo.EXTRA_PICTURE_PATH");

    // 不使用缓存，直接读取本地图片
    Glide.with(TimeSliceCutActivity.this).load("file://" + path)
        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
        .into(mPlaybackView.mCoverImageView);

    mPlugins = new ArrayList<>();

    int index = getIntent().getIntExtra("com.videogo.EXTRA_INDEX", 0);
    // With no index extra the default 0 selects DOWNLOAD, which also sets the download playback
    // source below.
    final TimeSliceIndex timeSliceIndex = TimeSliceIndex.values()[index];

    mPlaybackView.setDeviceCameraInfo(cameraInfo,
        (timeSliceIndex == TimeSliceIndex.DOWNLOAD) ? PlaybackSourceEnum.CLOUD_DOWN_PLAYBACK
            : PlaybackSourceEnum.CLOUD_SHARE_PLAYBACK);

    // The button starts disabled and is handed to the business plugin built below.
    mPlayButton.setEnabled(false);
    // Both plugins read the cloud-file long extra, which defaults to 0; SHARE also unwraps the
    // parceled CloudFile extra.
    switch (timeSliceIndex) {
      case DOWNLOAD:
        businessPlus = new DownloadBusinessPlus(TimeSliceCutActivity.this,
            getIntent().getLongExtra("com.videogo.EXTRA_CLOUDFILE_INFO", 0), mPlayButton);
        mTitleBar.setTitle(R.string.cloudfile_download);
        break;

      case SHARE:
        businessPlus = new ShareBusinessPlug(TimeSliceCutActivity.this,
            (CloudFile) Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_CLOUD_VIDEO")),
            getIntent().getLongExtra("com.videogo.EXTRA_CLOUDFILE_INFO", 0), mPlayButton);
        mTitleBar.setTitle(R.string.selected_scpoe);
        break;

      default:
        break;
    }
    // The plugin gets the picture path before its control view is inflated. Its onCreate runs only
    // after that view has been added to mControlLayout.
    businessPlus.setPicPath(path);
    View control = businessPlus.createControlView(getLayoutInflater(), mControlLayout);
    mControlLayout.addView(control);

    businessPlus.onCreate();

    // Back presses from the title bar and taps on the playback view go through their own
    // intercepted listeners.
    mTitleBar.addBackButton(new TimeSliceCutActivity$2(this));

    mPlaybackView.setOnClickListener(new TimeSliceCutActivity$3(this));
  }

  /**
   * The next three accessors expose the controller, camera info and relay that initView and
   * initData created.
   */
  @Override public PlaybackController getPlaybackController() {
    return mPlaybackView.getController();
  }

  @Override public PlaybackDeviceCameraInfo getPlaybackDeviceCameraInfo() {
    return cameraInfo;
  }

  @Override public IPlaybackRelay getIPlaybackRelay() {
    return playbackRelay;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result for request code 35 closes the screen; every other result is ignored.
    if (requestCode == 35
        && resultCode == RESULT_OK) {
      onBackPressed();
    }
  }

  /**
   * Runs even when initData failed, so the relay is null-checked before stopping.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    mPlaybackView.onDestroy();
    if (playbackRelay != null) {
      playbackRelay.stopPlayback();
    }
  }

  /**
   * The callback is stored under the plugin's index in mPlugins. A second registration for the
   * same plugin replaces the stored callback under that key, and every registered callback is also
   * added to the playback view.
   */
  @Override public void registerPlaybackCallback(IPlaybackPlugin plugin,
      PlaybackCallback cb) {
    int pos = mPlugins.indexOf(plugin);
    mPlaybackCallbacks.put(pos, cb);
    mPlaybackView.registerPlaybackCallback(cb);
  }

  /**
   * Looks up the callback by the same plugin index used at registration, detaches it from the
   * view, and then drops the key.
   */
  @Override public void unregisterPlaybackCallback(IPlaybackPlugin plugin) {
    int pos = mPlugins.indexOf(plugin);
    PlaybackCallback playbackCallback = mPlaybackCallbacks.get(pos);
    mPlaybackView.unregisterPlaybackCallback(playbackCallback);
    mPlaybackCallbacks.remove(pos);
  }

  /**
   * Lifecycle events are forwarded to the playback view, which manages its own player.
   */
  @Override public void onResume() {
    super.onResume();
    mPlaybackView.onResume();
  }

  @Override public void onStop() {
    super.onStop();
    mPlaybackView.onStop();
  }

  /**
   * 配置回放状态监听
   */
  public final void setupPlaybackCallbacks() {
    playbackRelay.setOnPlaybackViewClickListener(this);

    mPlaybackView.registerPlaybackCallback(new PlaybackCallback() {
      @Override public void onPasswordError() {
        super.onPasswordError();
        mPlayButton.setVisibility(View.GONE);
      }

      @Override public void onPauseSuccess() {
        super.onPauseSuccess();
        mPlayButton.setVisibility(View.VISIBLE);
      }

      @Override public void onPlayFailed(int error) {
        super.onPlayFailed(error);
        mPlayButton.setVisibility(View.GONE);
      }

      @Override public void onPlayFinish(Calendar endTime) {
        super.onPlayFinish(endTime);
        mPlayButton.setVisibility(View.VISIBLE);
      }

      @Override public void onPlayRatioChanged(float ratio) {
        // A ratio change is handled as a play success, so it also hides the button.
        onPlaySuccess(ratio);
      }

      @Override public void onPlayStart(int progress) {
        super.onPlayStart(progress);
        mPlayButton.setVisibility(View.GONE);
      }

      @Override public void onPlayStop() {
        super.onPlayStop();
        mPlayButton.setVisibility(View.VISIBLE);
      }

      @Override public void onPlaySuccess(float progress) {
        super.onPlaySuccess(progress);

        mPlayButton.setVisibility(View.GONE);
      }

      @Override public void onResumeSuccess() {
        super.onResumeSuccess();
        mPlayButton.setVisibility(View.GONE);
      }
    });
  }

  /**
   * The unchecked generic cast lets a caught checked throwable leave onCreate or onClick
   * unwrapped.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * onCreateBody is static and cannot call super, so it reaches the parent onCreate through this
   * instance method.
   */
  private void callSuperOnCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
