/*
 * Hosts video playback for one device channel, either from cloud recordings or from recordings
 * stored on the device, selected by an ordinal passed in the launching intent. onCreate reads the
 * intent into a PlaybackDeviceCameraInfo, binds the layout, configures the PlaybackView's
 * controller, and then builds a list of plugins. Each plugin fills the portrait play area, the
 * control area and the landscape overlay with its own views. The activity forwards lifecycle,
 * touch, configuration, focus and activity-result events to every plugin in list order. It also
 * switches the layout between portrait, landscape and a portrait full-screen mode reached by an
 * animated slide.
 */
package com.videogo.playback.ui;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.log.scene.BaseScene;
import com.videogo.log.scene.EzvizSceneLog;
import com.videogo.log.scene.SceneOperate;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.playback.R;
import com.videogo.playback.ui.battery.BatteryPlugin;
import com.videogo.playback.ui.capture.CapturePlugin;
import com.videogo.playback.ui.cloud.CloudPlaybackPlugin;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.playback.ui.core.PlaybackController;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.playback.ui.core.PlaybackView;
import com.videogo.playback.ui.core.factory.PlaybackSourceEnum;
import com.videogo.playback.ui.download.DownloadPlugin;
import com.videogo.playback.ui.history.HistoryPlaybackPlugin;
import com.videogo.playback.ui.limited.LimitedPlugin;
import com.videogo.playback.ui.record.RecordPlugin;
import com.videogo.playback.widget.FecPlayPopupWindow;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;
import com.videogo.widget.Utils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class PlaybackActivity extends ComPlaybackActivity<PlaybackContract.Presenter>
        implements PlaybackContract.View, View.OnClickListener {
    /** intent key start**/
    private static final String EXTRA_CALENDAR_TIME = "com.videogo.EXTRA_CALENDAR_TIME";
    /**
     * Intent extra keys shared with the launching screen and with the help screen started from the
     * title bar; the index, private-cloud and cloud-file keys are read as inline literals below.
     */
    private static final String EXTRA_LAN_FLAG = "com.videogo.EXTRA_LAN_FLAG";
    private static final String EXTRA_FLAG = "com.videogo.EXTRA_FLAG";
    private static final String EXTRA_CHANNEL_NO = "com.videogo.EXTRA_CHANNEL_NO";
    private static final String EXTRA_DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";
    /**intent key end **/

    @BindView(R.id.titleBar)
    public TitleBar mTitleBar;
    @BindView(R.id.play_layout)
    public ViewGroup mPlayLayout;
    @BindView(R.id.landscape_layout)
    public ViewGroup mLandscapeLayout;
    @BindView(R.id.control_layout)
    public ViewGroup mControlLayout;
    @BindView(R.id.playback_view)
    public PlaybackView mPlaybackView;
    @BindView(R.id.playback_portrait_back_button)
    public ImageButton mPlaybackBtn;

    /**
     * The ordinal is what travels in the intent, so declaration order matters: 0 selects CLOUD and
     * 1 selects HISTORY, and a missing extra falls back to CLOUD.
     */
    public enum PlaybackIndex {
        CLOUD,//云录像
        HISTORY,//本地录像
    }

    /**
     * Taken from mPlaybackView in initViews; null until then.
     */
    public PlaybackController playbackController;
    public PlaybackIndex playbackIndex;
    // 设备CameraNo参数
    public PlaybackDeviceCameraInfo deviceCameraInfo;
    /**
     * When set, this replaces the title bar back button's default onBackPressed behaviour.
     */
    public View.OnClickListener titleBackClickListener;
    public Button helpButton;
    /**
     * Non-null only while the correction popup is showing; the dismiss listener clears it.
     */
    public FecPlayPopupWindow fecPlayPopupWindow;
    /**
     * Null until createPlugins runs, which is why most event forwarders check it first. A plugin's
     * position in this list is its identity for request codes and callback keys.
     */
    public List<IPlaybackPlugin> mPlugins;
    public IPlaybackRelay playbackRelay;
    /**
     * Keyed by the plugin's index in mPlugins, so each plugin holds at most one callback entry.
     */
    public SparseArray<PlaybackCallback> mPlaybackCallbacks;

    /**
     * 初始化数据，传参
     *
     * @return boolean 初始数据有效为true,无效则为false
     */
    public final boolean initData() {
        // Every value comes from the intent; missing extras default to null, channel 0 and false.
        String deviceSerial = getIntent().getStringExtra(
                EXTRA_DEVICE_ID);
        int channelNo = getIntent().getIntExtra(EXTRA_CHANNEL_NO, 0);
        // An extra outside the enum's range makes values()[...] throw
        // ArrayIndexOutOfBoundsException before any validation runs.
        playbackIndex = PlaybackIndex.values()[getIntent().getIntExtra("com.videogo.EXTRA_INDEX", 0)];
        deviceCameraInfo = new PlaybackDeviceCameraInfo(deviceSerial, channelNo, getIntent().getBooleanExtra(EXTRA_LAN_FLAG, false)
                ,getIntent().getBooleanExtra("com.videogo.IS_PRIVATE_CLOUD",false));
        // Returning before the presenter and relay are created lets onCreate finish the activity
        // without building any views or plugins.
        if (!deviceCameraInfo.isDeviceInfoEffective()) {
            return false;
        }
        setPresenter(new PlaybackPresenter(this));
        playbackRelay = new PlaybackRelayImpl(this);
        mPlaybackCallbacks = new SparseArray<>();
        return true;
    }

    /**
     * Needs the ButterKnife-bound views and the deviceCameraInfo from initData, so onCreate calls
     * it only after both succeed.
     */
    public final void initViews() {
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (titleBackClickListener != null) {
                    titleBackClickListener.onClick(view);
                } else {
                    onBackPressed();
                }
            }
        });
        // The help button is kept so that setHelpButtonVisible can toggle it later.
        helpButton = mTitleBar.addRightButton(R.drawable.help_icon_selector, Utils.dp2px(this, 15), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HikStat.onEvent(13056);
                startActivity(new Intent(PlaybackActivity.this, TimeRollerHelpActivity.class)
                        .putExtra("com.videogo.EXTRA_CLOUD_PLAYBACK", true)
                        .putExtra(EXTRA_DEVICE_ID, deviceCameraInfo.getDeviceSerial())
                        .putExtra(EXTRA_CHANNEL_NO, deviceCameraInfo.getChannelNo()));
            }
        });
        // The tag records whether the landscape overlay is currently shown; starting at true means
        // the first tap in landscape hides it.
        mLandscapeLayout.setTag(R.id.tag_key_landscape_status, true);
        playbackController = mPlaybackView.getController();
        // EXTRA_FLAG chooses the starting rate, PLAY_RATE_4 when true and PLAY_RATE_0 otherwise.
        playbackController.adjustPlaySpeed(getIntent().getBooleanExtra(EXTRA_FLAG,false) ?
                PlaybackSpeedEnum.PLAY_RATE_4 : PlaybackSpeedEnum.PLAY_RATE_0);
        // A stored correct mode of 0 is passed to the controller as -1; any other value is passed
        // unchanged.
        int fecCorrectMode = deviceCameraInfo.getFecCorrectMode();
        if (fecCorrectMode == 0) {
            fecCorrectMode = -1;
        }
        playbackController.setFecCorrectMode(fecCorrectMode);
        playbackController.setFecPlaceMode(deviceCameraInfo.getFecPlaceMode());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlaybackBtn.getLayoutParams();
        int navigationBarHeight = LocalInfo.getInstance().getNavigationBarHeight();
        // The back button clears the navigation bar when one is reported. For example, a height of
        // 0 gives a top margin of 30dp, and a height of 60px gives 60px plus 5dp.
        int lPop = navigationBarHeight <= 0 ? Utils.dp2px(this, 30) : navigationBarHeight + Utils.dp2px(this, 5);
        layoutParams.setMargins(Utils.dp2px(this, 10),
                lPop, 0, 0);
        mPlaybackBtn.setLayoutParams(layoutParams);
        mPlaybackView.setDeviceCameraInfo(deviceCameraInfo, this.playbackIndex == PlaybackIndex.CLOUD ?
                PlaybackSourceEnum.CLOUD_PLAYBACK : PlaybackSourceEnum.HISTORY_PLAYBACK);
        // Setting the height to the screen width makes the portrait player square.
        mPlaybackView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        mPlaybackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only matter in landscape, where they toggle the overlay through the
                // plugins' own animations. LandAnimation updates the status tag once the animation
                // ends.
                if (isLandscape()) {
                    IPlaybackPlugin cloudPlaybackPlugin = getPlugin(CloudPlaybackPlugin.class);
                    IPlaybackPlugin historyPlaybackPlugin = getPlugin(HistoryPlaybackPlugin.class);
                    // The tag still holds the state from before the tap, so true means the overlay
                    // is visible and must now be hidden.
                    if ((Boolean) mLandscapeLayout.getTag(R.id.tag_key_landscape_status)) {
                        if (cloudPlaybackPlugin != null) {
                            cloudPlaybackPlugin.hideLandSpaceAnimation(new LandAnimation(false,
                                    cloudPlaybackPlugin.getLeftLandSpaceWidth(), cloudPlaybackPlugin.getRightLandSpaceWidth(),
                                    cloudPlaybackPlugin.getButtomLandSpaceHeight()));
                        }
                        if (historyPlaybackPlugin != null) {
                            historyPlaybackPlugin.hideLandSpaceAnimation(new LandAnimation(false,
                                    historyPlaybackPlugin.getLeftLandSpaceWidth(), historyPlaybackPlugin.getRightLandSpaceWidth(),
                                    historyPlaybackPlugin.getButtomLandSpaceHeight()));
                        }
                    } else {
                        if (cloudPlaybackPlugin != null) {
                            cloudPlaybackPlugin.showLandSpaceAnimation(new LandAnimation(true,
                                    cloudPlaybackPlugin.getLeftLandSpaceWidth(), cloudPlaybackPlugin.getRightLandSpaceWidth(),
                                    cloudPlaybackPlugin.getButtomLandSpaceHeight()));
                        }
                        if (historyPlaybackPlugin != null) {
                            historyPlaybackPlugin.showLandSpaceAnimation(new LandAnimation(true,
                                    historyPlaybackPlugin.getLeftLandSpaceWidth(), historyPlaybackPlugin.getRightLandSpaceWidth()
                                    , historyPlaybackPlugin.getButtomLandSpaceHeight()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Reached both through the ButterKnife binding and as this activity's OnClickListener, so the
     * id check keeps other views that use this listener from triggering a back press.
     */
    @OnClick(R.id.playback_portrait_back_button)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.playback_portrait_back_button) {
            onBackPressed();
        }
    }

    @Override
    public void setHelpButtonVisible(int visible) {
        if (helpButton != null) {
            helpButton.setVisibility(visible);
        }
    }

    /**
     * @param listener title返回按钮点击监听
     */
    public void setOnTitleBackClickListener(View.OnClickListener listener) {
        this.titleBackClickListener = listener;
    }

    @Override
    public void setTitleText(CharSequence text) {
        mTitleBar.setTitle(text);
    }

    /**
     * Back steps out one layer at a time: landscape goes to portrait, portrait full screen
     * (controls hidden) slides back, and only then is the activity closed.
     */
    @Override
    public void onBackPressed() {
        if (isLandscape()) {
            screenOrientationPortrait();
        } else if (mControlLayout.getVisibility() == View.GONE) {
            translatorPlaybackView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every plugin observes each touch before normal dispatch. The plugins' results are ignored,
     * so they can't consume the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.dispatchTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Overridden because the activity handles rotation itself. Visibility is switched here and the
     * player is padded so it doesn't sit under the landscape overlay.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTitleBar.setVisibility(View.GONE);
            mPlaybackBtn.setVisibility(View.GONE);
            mLandscapeLayout.setVisibility(View.VISIBLE);
            mPlayLayout.setVisibility(View.GONE);
            mControlLayout.setVisibility(View.GONE);
            // Padding depends on whether the overlay was last left shown, so reopening landscape
            // keeps the user's last toggle.
            boolean isShowLandscapeView = (Boolean) mLandscapeLayout.getTag(R.id.tag_key_landscape_status);
            switch (playbackIndex) {
                case CLOUD:
                    IPlaybackPlugin cloudPlaybackPlugin = getPlugin(CloudPlaybackPlugin.class);
                    if (!isShowLandscapeView) {
                        mPlaybackView.setPadding(0, 0, 0, 0);
                    } else {
                        // Left, right and bottom padding equal the space the cloud plugin's
                        // overlay panels take up; the top is always 0.
                        mPlaybackView.setPadding(cloudPlaybackPlugin.getLeftLandSpaceWidth(), 0, cloudPlaybackPlugin.getRightLandSpaceWidth(), cloudPlaybackPlugin.getButtomLandSpaceHeight());
                    }
                    break;
                case HISTORY:
                default:
                    IPlaybackPlugin historyPlaybackPlugin = getPlugin(HistoryPlaybackPlugin.class);
                    if (!isShowLandscapeView) {
                        mPlaybackView.setPadding(0, 0, 0, 0);
                    } else {
                        mPlaybackView.setPadding(historyPlaybackPlugin.getLeftLandSpaceWidth(), 0, historyPlaybackPlugin.getRightLandSpaceWidth(), historyPlaybackPlugin.getButtomLandSpaceHeight());
                    }
                    break;
            }
        } else {
            // The title bar stays hidden in portrait as well; the separate mPlaybackBtn acts as
            // the portrait back control.
            mTitleBar.setVisibility(View.GONE);
            mPlaybackBtn.setVisibility(View.VISIBLE);
            mLandscapeLayout.setVisibility(View.GONE);
            mPlayLayout.setVisibility(View.VISIBLE);
            mControlLayout.setVisibility(View.VISIBLE);
            mPlaybackView.setPadding(0, 0, 0, 0);
        }
        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onConfigurationChanged(newConfig);
            }
        }
        // Runs after the plugins have reacted, so the view is refreshed against the final layout
        // and padding.
        mPlaybackView.updatePlaybackView();
    }

    /**
     * Toggles portrait full screen by sliding the player to the vertical centre of the screen. For
     * example, with a screen height of 1920 and a player height of 1080, the offset is
     * (1920-1080)/2 = 420. Entering slides down by 420, and exiting slides up by 420 from the top
     * margin of 420 set when entering.
     */
    @Override
    public void translatorPlaybackView() {
        int mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        int translationOffset = (mScreenHeight - mPlaybackView.getMeasuredHeight()) / 2;
        // Hidden controls mean full screen is currently active, so this call leaves it.
        boolean exitingFullScreen = mControlLayout.getVisibility() == View.GONE;
        TranslateAnimation translateAnimation = null;
        if (exitingFullScreen) {
            translateAnimation = new TranslateAnimation(0, 0, 0, -translationOffset);
        } else {
            translateAnimation = new TranslateAnimation(0, 0, 0, translationOffset);
        }
        TranslatorAnimation translatorAnimation = new TranslatorAnimation(exitingFullScreen, translationOffset);
        translateAnimation.setAnimationListener(translatorAnimation);
        // fillAfter keeps the view at its end position until onAnimationEnd clears the animation
        // and applies the real top margin, which prevents a jump back.
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        mPlaybackView.startAnimation(set);
        // The play layout moves with the player only when entering; when exiting, its children are
        // hidden anyway and reappear at the end.
        if (!exitingFullScreen) {
            mPlayLayout.startAnimation(set);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The high bits hold the plugin's list index plus one, as encoded in
        // startActivityForResult(plugin, ...). For example, 773 >> 8 = 3, so the plugin at index 2
        // receives 773 - 768 = 5. A value of 0 marks a request made directly by the activity.
        int pluginIndex = requestCode >> 8;
        if (pluginIndex == 0) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (mPlugins != null) {
            IPlaybackPlugin iPlaybackPlugin = mPlugins.get(pluginIndex - 1);
            iPlaybackPlugin.onActivityResult(requestCode - (pluginIndex << 8), resultCode, data);
        }
    }

    @Override
    public PlaybackController getPlaybackController() {
        return playbackController;
    }

    /**
     * Hides the play-layout overlays during the slide and restores them afterwards. The saved
     * translatorOffset becomes the player's top margin when entering full screen.
     */
    public class TranslatorAnimation implements Animation.AnimationListener {
        public boolean exitingFullScreen;
        public int translatorOffset;

        public TranslatorAnimation(boolean exitingFullScreen, int translatorOffset) {
            this.exitingFullScreen = exitingFullScreen;
            this.translatorOffset = translatorOffset;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Each child's visibility before the slide is recorded in a tag, so onAnimationEnd
            // restores only the children that were visible.
            for (int i = 0; i < mPlayLayout.getChildCount(); i++) {
                if (mPlayLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                    mPlayLayout.getChildAt(i).setTag(R.id.tag_key_child_visible, true);
                    mPlayLayout.getChildAt(i).setVisibility(View.GONE);
                } else {
                    mPlayLayout.getChildAt(i).setTag(R.id.tag_key_child_visible, false);
                }
            }
            // Plugins are always put into full-screen mode at the start. When exiting,
            // onAnimationEnd switches them back.
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.setFullScreenMode(true);
            }
            if (!exitingFullScreen) {
                // When entering, the controls vanish at once. When exiting, they return only at
                // the end, which keeps the exitingFullScreen test in translatorPlaybackView
                // consistent during the slide.
                mControlLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mPlaybackView.clearAnimation();
            mPlayLayout.clearAnimation();
            for (int i = 0; i < mPlayLayout.getChildCount(); i++) {
                View childAt = mPlayLayout.getChildAt(i);
                // A child added after the slide started has no tag, so its visibility is left as
                // it is.
                if (childAt.getTag(R.id.tag_key_child_visible) == null) {
                    continue;
                }
                boolean attrValue = (boolean) childAt.getTag(R.id.tag_key_child_visible);
                if (attrValue) {
                    childAt.setVisibility(View.VISIBLE);
                }
            }
            // Clearing the animation drops the fillAfter translation, so the margin set here has
            // to reproduce the final position: 0 when exiting and translatorOffset when entering.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlaybackView.getLayoutParams();
            if (exitingFullScreen) {
                for (IPlaybackPlugin plugin : mPlugins) {
                    plugin.setFullScreenMode(false);
                }
                mControlLayout.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0, 0, 0, 0);
                mPlaybackView.setLayoutParams(layoutParams);
            } else {
                for (IPlaybackPlugin plugin : mPlugins) {
                    plugin.setFullScreenMode(true);
                }
                layoutParams.setMargins(0, translatorOffset, 0, 0);
                mPlaybackView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Passed to the playback plugins' show and hide landscape animations. It keeps the overlay
     * visibility, the player padding and the status tag in step with the animation.
     */
    public class LandAnimation implements Animator.AnimatorListener {

        public boolean entering = false;
        public int paddingLeft;
        public int paddingRight;
        public int paddingBottom;

        public LandAnimation(boolean entering, int paddingLeft, int paddingRight, int paddingBottom) {
            this.entering = entering;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.paddingBottom = paddingBottom;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // When showing, the overlay becomes visible as the animation starts but the padding
            // waits until the end. When hiding, the padding is removed first and the overlay is
            // hidden at the end.
            if (entering) {
                mLandscapeLayout.setVisibility(View.VISIBLE);
            } else {
                mPlaybackView.setPadding(0, 0, 0, 0);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!entering) {
                mLandscapeLayout.setVisibility(View.GONE);
            } else {
                mPlaybackView.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
            }
            // Written only at the end, so a tap during the animation still sees the old state and
            // triggers the same direction again.
            mLandscapeLayout.setTag(R.id.tag_key_landscape_status, entering);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }


    /**
     * Order matters: the layout is bound before initData and initViews touch the views, and
     * plugins are created last, after the controller and device info exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EzvizSceneLog.with(this).init("playback");
        //应用运行时，保持屏幕高亮，不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        setContentView(R.layout.activity_playback);
        ButterKnife.bind(this);
        if (initData()) {
            initViews();
            createPlugins();
        } else {
            finish();
        }
    }

    /**
     * List order fixes each plugin's index for request codes and callback keys. It also sets the
     * order in which views are stacked and events are forwarded.
     */
    public final void createPlugins() {
        mPlugins = new ArrayList<>();
        switch (playbackIndex) {
            case CLOUD:
                // The cloud file extra is a Parceler-wrapped parcelable; the calendar time
                // defaults to 0 when missing.
                mPlugins.add(new CloudPlaybackPlugin(this, Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_CLOUDFILE_INFO")),
                        getIntent().getLongExtra(EXTRA_CALENDAR_TIME, 0)));
                mPlugins.add(new DownloadPlugin(this));
                // The capture and record plugins receive different first dp values for cloud (85)
                // and history (50). Only history recording gets the final true flag.
                mPlugins.add(new CapturePlugin(this, Utils.dp2px(this, 85), Utils.dp2px(this, 75), Utils.dp2px(this, 40)));
                mPlugins.add(new RecordPlugin(
                        this, Utils.dp2px(this, 85), Utils.dp2px(this, 75),
                        Utils.dp2px(this, 40), false));
                break;
            case HISTORY:
                mPlugins.add(new HistoryPlaybackPlugin(this, getIntent().getLongExtra(EXTRA_CALENDAR_TIME, 0)));
                mPlugins.add(new DownloadPlugin(this));
                mPlugins.add(new CapturePlugin(this, Utils.dp2px(this, 50), Utils.dp2px(this, 75), Utils.dp2px(this, 40)));
                mPlugins.add(new RecordPlugin(
                        this, Utils.dp2px(this, 50), Utils.dp2px(this, 75),
                        Utils.dp2px(this, 40), true));
                mPlugins.add(new BatteryPlugin(this));
                mPlugins.add(new LimitedPlugin(this, PlaybackSourceEnum.HISTORY_PLAYBACK));
                break;
        }
        // Every plugin's views are inflated against and added to their parent containers before
        // any plugin's onCreate runs, so a plugin can rely on all views existing.
        if (mPlugins != null) {
            LayoutInflater layoutInflater = getLayoutInflater();
            for (IPlaybackPlugin plugin : mPlugins) {
                View playView = plugin.createPlayView(layoutInflater, mPlayLayout);
                if (playView != null) {
                    mPlayLayout.addView(playView);
                }
                View controlView = plugin.createControlView(layoutInflater, mControlLayout);
                if (controlView != null) {
                    mControlLayout.addView(controlView);
                }
                View landscapeView = plugin.createLandscapeView(layoutInflater, mLandscapeLayout);
                if (landscapeView != null) {
                    mLandscapeLayout.addView(landscapeView);
                }
            }
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onCreate();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player resumes before the plugins, which are forwarded the event in list order.
        mPlaybackView.onResume();
        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EzvizSceneLog.with(this).sceneLog(SceneOperationLogInfo.builder().sceneInfo(BaseScene.LIFE_CYCLE).operationStatus(SceneOperate.STOP).build());
        // mScreenOrientationHelper comes from the parent class and is paired with postOnStart in
        // onStart.
        mScreenOrientationHelper.postOnStop();
        mPlaybackView.onStop();
        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlaybackView.onDestroy();
        // A failure while saving the current fisheye modes is only printed, so plugin teardown and
        // the scene log completion still run.
        try {
            deviceCameraInfo.saveFecMode(playbackController.getFecPlaceMode(), playbackController.getFecCorrectMode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onDestroy();
            }
        }
        EzvizSceneLog.sceneComplete(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EzvizSceneLog.with(this).sceneLog(SceneOperationLogInfo.builder().sceneInfo(BaseScene.LIFE_CYCLE).operationStatus(SceneOperate.START).build());
        mScreenOrientationHelper.postOnStart();
        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onStart();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mPlugins == null) {
            return;
        }
        for (IPlaybackPlugin plugin : mPlugins) {
            plugin.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * The callback is stored under the plugin's list index so that unregisterPlaybackCallback can
     * find the same instance and detach it from the view.
     */
    @Override
    public void registerPlaybackCallback(IPlaybackPlugin plugin, PlaybackCallback playbackCallback) {
        int index = mPlugins.indexOf(plugin);
        mPlaybackCallbacks.put(index, playbackCallback);
        mPlaybackView.registerPlaybackCallback(playbackCallback);
    }

    @Override
    public void unregisterPlaybackCallback(IPlaybackPlugin plugin) {
        // Undoes registerPlaybackCallback: the same index retrieves the callback, which is
        // detached from the view before the entry is removed.
        int index = mPlugins.indexOf(plugin);
        PlaybackCallback playbackCallback = mPlaybackCallbacks.get(index);
        mPlaybackView.unregisterPlaybackCallback(playbackCallback);
        mPlaybackCallbacks.remove(index);
    }


    @Override
    public PlaybackDeviceCameraInfo getPlaybackDeviceCameraInfo() {
        return deviceCameraInfo;
    }

    /**
     * Only the low 8 bits are free for the plugin's own code, because the plugin's index plus one
     * occupies the bits above. For example, index 0 with code 5 sends 256 + 5 = 261.
     */
    @Override
    public void startActivityForResult(IPlaybackPlugin plugin, Intent intent, int requestCode) {
        if (requestCode > 255) {
            throw new IllegalArgumentException("requestCode can't be larger than 255");
        }
        if (mPlugins != null) {
            int index = mPlugins.indexOf(plugin);
            startActivityForResult(intent, ((index + 1) << 8) + requestCode);
        }
    }

    @Override
    public IPlaybackRelay getIPlaybackRelay() {
        return playbackRelay;
    }

    /**
     * Matches on the exact runtime class, so a subclass of tClass doesn't match. Returns the first
     * match, or null before createPlugins has run or when no plugin matches.
     */
    public <T extends IPlaybackPlugin> T getPlugin(Class<T> tClass) {
        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                if (plugin.getClass() == tClass) {
                    return (T) plugin;
                }
            }
        }
        return null;
    }

    /**
     * The popup starts from the controller's current place and correct modes. Any change is
     * applied to the controller, resets the zoom to 1.0, restarts correction playback, and then
     * notifies the caller's listener, which may be null.
     */
    public void showFecPlayPopupWindow(View anyParent, final FecPlayPopupWindow.OnFecModeChangedListener onFecModeChangedListener) {
        fecPlayPopupWindow = new FecPlayPopupWindow(this,
                deviceCameraInfo.isSupportHorizontalPanoramic(),
                !deviceCameraInfo.isSupportAlarmLight(), false,
                playbackController.getFecCorrectMode(),
                playbackController.getFecPlaceMode());
        fecPlayPopupWindow.setOnFecModeChangedListener(new FecPlayPopupWindow.OnFecModeChangedListener() {
            @Override
            public void onChanged(int placeMode, int correctMode) {
                playbackController.setFecPlaceMode(placeMode);
                playbackController.setFecCorrectMode(correctMode);
                mPlaybackView.setPlayScale(1.0f, null, null);
                playbackController.startFecPlay();
                if (onFecModeChangedListener != null) {
                    onFecModeChangedListener.onChanged(placeMode, correctMode);
                }
            }
        });
        fecPlayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                fecPlayPopupWindow = null;
            }
        });
        fecPlayPopupWindow.show(anyParent);
    }
}
