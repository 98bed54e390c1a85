/*
 * Shows a gallery of saved pictures and recordings loaded from a parcel file, plays a chosen
 * recording through PlaybackControl with optional fisheye views, and saves or deletes items.
 * Selection runs setCtrlEnable and updateForItem. Play goes through togglePlayback to playFile,
 * which builds a new player, reads fisheye settings from the path and waits on a pool thread for
 * the surface before posting PLAYBACK_START_PLAY. Player events, the progress timer and download
 * results reach the UI only as messages handled in handleMessage. The flags mStopped, paused and
 * mSurfaceCreated and the mArrayFecSurface slots are shared with those threads, and
 * finishWithResult returns the deleted paths.
 */
package com.videogo.playback.ui.local.preview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.common.ActivityStack;
import com.videogo.common.HikHandler;
import com.videogo.common.ScreenOrientationHelper;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.fileplay.OnDownloadVideoListener;
import com.videogo.fileplay.PlaybackControl;
import com.videogo.local.filesmgt.Image;
import com.videogo.main.RootActivity;
import com.videogo.playback.R;
import com.videogo.playback.widget.PlaybackProgressBar;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.FilePathUtils;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.CustomTouchListener;
import com.videogo.widget.ShareDialog;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.sdk.AdapterView;
import com.videogo.widget.zoomgallery.ZoomGallery;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click listener, handler callback, surface callback for the main playback
 * view and listener for player events, so all of these end up in methods of this one instance.
 */
public class ImageDetailActivity extends RootActivity implements View.OnClickListener, Handler.Callback,
        SurfaceHolder.Callback, PlaybackControl.PlaybackMessageListener, TextureView.SurfaceTextureListener {
    private static final String TAG = "ImageDetailActivity";
    /**
     * Extra key under which finishWithResult hands the list of deleted paths back to the caller.
     */
    private static final String DELETE_DATA = "deletData";
    /**
     * Intent extra read in initData; when it is absent, the index already read from the parcel
     * file is kept as the default.
     */
    private static final String INDEX_KEY = "mSelectIndex";
    /**
     * Name of the file under getFilesDir that getImagesArrayList unmarshals; its content must be
     * an int followed by a list of Image, in that order.
     */
    private static final String BUNDLE_FILE_NAME = "bundle";

    /**
     * Request code matched in onActivityResult, which then refreshes the gallery and the controls
     * for the current item.
     */
    private static final int ACTIVITY_RESULT = 1001;
    /**
     * Message codes for mHandler. Some are posted by onPlaybackMessage when the player reports an
     * event, the rest by this class itself, and handleMessage dispatches all of them on the
     * handler's thread.
     */
    private static final int START_PLAY_SUCCESS = 0;
    private static final int START_PLAY_FAILED = 1;
    private static final int PLAYBACK_PAUSE_FAILED = 2;
    private static final int PLAYBACK_FINISHED = 3;
    private static final int PLAYBACK_NOT_ON_PLAY = 4;
    private static final int PLAYBACK_FILE_TIME_INFO = 5;
    private static final int PLAYBACK_CAPTURE_FAILED = 6;
    private static final int PLAYBACK_AUDIO_START_FAILED = 7;
    private static final int PLAYBACK_AUDIO_STOP_FAILED = 8;
    private static final int PLAYBACK_SDCARD_UNUSABLE = 9;
    private static final int PLAYBACK_UPDATE_GALLERY_VISIBLE = 10;
    private static final int PLAYBACK_PLAY_START_STATUS_SET = 11;
    private static final int SAVA_PIC = 12;
    /**
     * Codes from 100 up carry data: a Long total time in obj, progress seconds in arg1, or a
     * Bundle with the path and play type.
     */
    private static final int PLAYBACK_FILE_TOTAL_TIME = 100;
    private static final int PLAYBACK_PROGRESS_UPDATE = 101;
    private static final int PLAYBACK_INPUT_PASSWORD_ERROR = 102;
    private static final int PLAYBACK_START_PLAY = 103;

    /**
     * Stub for the landscape fisheye selector; initFecLandLayout inflates it on first use and
     * keeps the result in fecView, which stays null until then.
     */
    @BindView(R.id.fec_vs)
    public ViewStub fecVs;
    public View fecView;                // 鱼眼模式选择界面
    public View fecLandLayout;            // 鱼眼横屏选择 布局
    public View fecPlaceLayout;            // 鱼眼横屏 吸顶 壁装选择 布局
    public TextView fecTopText;            // 鱼眼横屏 吸顶 选项
    public TextView fecWallText;            // 鱼眼横屏 壁装 选项
    public RecyclerView fecContentView;    // 鱼眼横屏 具体模式选择列表
    public FecContentAdapter fecContentAdapter;// 鱼眼横屏 具体模式选择列表 adapter

    public int mScreenHeight = 0;
    public int mScreenWidth = 0;
    public int mStatusBarHeight = 0;
    /**
     * Height divided by width of the playback window. 0.5625 is 9/16; playFile replaces it with
     * parseRatio of the file name, and with 1.0 when correction bits are present.
     */
    public float mPlaybackWndRatio = 0.5625F;
    /**
     * Set to 1 by playFile; in that mode taps on the gallery or the picture layout toggle the seek
     * bar through toggleControls instead of the control bar.
     */
    public int mPlayMode = 0;
    /**
     * Gallery position on screen: first read from the parcel file, then possibly from the intent,
     * then updated on each selection change and after a delete.
     */
    public int mSelectIndex = 0;
    /**
     * Decides which branch the next toggleControls call takes.
     */
    public boolean mControlsHidden = false;

    /**
     * Panel toggled by portrait_more_button and hidden again whenever the selection changes, the
     * gallery is tapped, controls are hidden or a delete is confirmed.
     */
    @BindView(2131428487)
    public ViewGroup mPortraitMoreLayout; //点击...弹出的布局
    public ScreenBroadcastReceiver mScreenReceiver;
    public View mExtraView;

    public View mPlaybackView = null;
    /**
     * Set by the main view's surface callbacks only while mPlaybackControl exists, and polled from
     * pool threads in playFile and applyFisheye, which is why it is volatile.
     */
    public volatile boolean mSurfaceCreated = false;
    public LinearLayout mFecWndLayout = null;
    public LinearLayout mFecSurfaceLayout1 = null;
    public LinearLayout mFecSurfaceLayout2 = null;
    /**
     * Up to four fisheye panes; index i here matches slot i of mArrayFecSurface and the index
     * passed to the player's per-pane calls.
     */
    public View[] mArrayFecSufaceView = new View[4];
    /**
     * Holds a SurfaceHolder or a SurfaceTexture per pane once created and null after destruction;
     * areFecSurfacesReady checks these slots and applyFisheye hands them to the player.
     */
    public Object[] mArrayFecSurface = new Object[4];
    /**
     * Created by initCountTimeTask and torn down by cancelProgressTimerTask; initCountTimeTask
     * cancels first, so starting the timer twice never leaves two running.
     */
    public Timer mProgressTimer = null;
    public TimerTask mProgressTimerTask = null;
    /**
     * Total file length from getFileTime, used by the timer to reject play times beyond it; -1
     * until a file starts.
     */
    public long mFileTime = -1L;

    public PlaybackProgressBar mPictureSeekBar;//回放进度条
    public ImageButton mFecPlayBtn;//FEC回顾/实时功能按钮

    public FrameLayout mPictureLayout = null;// 图片布局
    public ZoomGallery mDetailGallery = null; // GALLERY,存放图片
    public PreviewGalleryAdapter mPreviewGalleryAdapter = null; // GALLERY适配器
    //下载、删除
    public View mPublicControlBar = null; // 公共边框图片（横竖屏共用相同）
    public TextView mDownloadBtn = null;//横/竖屏 下载按钮
    public TextView mDeleteBtn;//横竖屏 删除按钮
    public ShareDialog mShareDialog;//分享 弹框

    /**
     * Replaced by a fresh instance in every playFile call after the old one is stopped; null until
     * the first video plays, which is why most handlers check it.
     */
    public PlaybackControl mPlaybackControl = null;

    /**
     * Loaded by getImagesArrayList; deleteCurrentImage removes entries in place and onDestroy
     * clears and drops the list.
     */
    public ArrayList<Image> mImagesPathArrayList = null;

    /**
     * True only between a pause and the next resume or stop; togglePlayback uses it to choose
     * between resuming and starting afresh.
     */
    public boolean paused = false;

    public HikHandler mHandler;

    public int mFileType = 0;// 文件类型：3 报警灯文件，4 鱼眼文件
    /**
     * -1 is the plain view; 0, 1, 2, 3, 8 and 9 are the modes the icon switches and applyFisheye
     * handle.
     */
    public int mFisheyeMode = -1;
    /**
     * 3 for ceiling and 1 for wall placement, matching what ceiling_btn and well_btn pass in
     * onClick.
     */
    public int mPlace = 3;
    /**
     * Bit masks of the correction modes supported for each placement, taken from the file path;
     * updateForItem, playFile and stopPlayback turn the first matching bit into mFisheyeMode.
     */
    public int mCeilingCorrect = 0;
    public int mWallCorrect = 0;
    /**
     * Entered in the password dialog and given to each new PlaybackControl in playFile.
     */
    public String mPassWord;

    /**
     * Cleared by playFile and set to true before every stopPlayback call; the pool threads that
     * wait for surfaces give up once it is true.
     */
    public boolean mStopped = true; //停止
    /**
     * Passed to each new PlaybackControl; when true, the video-size-changed message also reopens
     * sound.
     */
    public boolean mSoundOn = true;

    /**
     * Paths of deleted files, handed to the caller by finishWithResult.
     */
    public List<String> deleteFiles = new ArrayList<>();
    public ScreenOrientationHelper mScreenOrientationHelper;
    /**
     * Portrait mode selector; each showFecSelectPopup call replaces it, and landscape rotation and
     * stopPlayback dismiss it.
     */
    public FecSelectPopupWindow mFecSelectPopup = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and initViews needs the list and start
        // index that initData loads, so this order cannot change.
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
        setContentView(R.layout.image_detail_page);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    public final void initData() {
        // Created first so the sendMessage helpers work as soon as any callback fires.
        mHandler = new HikHandler(this);
        // 获取屏幕宽高
        try {
            DisplayMetrics dm = new DisplayMetrics();
            // Failures are only logged, leaving the sizes at 0 until the global layout listener
            // measures the real frame.
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debugLog(TAG, "initMemberParam mScreenWidth:" + mScreenWidth + ", mScreenHeight:" + mScreenHeight);
        //获取状态栏高度
        mStatusBarHeight = (int) Math.ceil(getResources().getDisplayMetrics().density * 25.0F);
        // The status bar height above is an estimate of 25dp rounded up, so density 3.0 gives 75;
        // the layout listener in initAboutDetilPictures replaces it with the measured frame top.
        LogUtil.debugLog(TAG, "initMemberParam mStatusBarHeight:" + mStatusBarHeight);
        // Also sets mSelectIndex from the file; the intent extra read below may override it.
        mImagesPathArrayList = getImagesArrayList();

        mScreenReceiver = new ScreenBroadcastReceiver();
        //注册广播接收
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mScreenReceiver, filter);
        // The parcel value serves as the default, so the intent extra wins only when present.
        mSelectIndex = getIntent().getIntExtra(INDEX_KEY, mSelectIndex);
        mScreenOrientationHelper = new ScreenOrientationHelper(this, null, null, 2);
        mScreenOrientationHelper.enableSensorOrientation();
    }

    public final void initReserved() {
    }

    public final void initViews() {
        // initUiAboutPlayBack and initPublicControlbar must run before the gallery setup, because
        // setCtrlEnable and updateForItem there touch mDownloadBtn, mPlaybackView, mPictureSeekBar
        // and mFecPlayBtn.
        initReserved();
        findViewById(R.id.imagedetail_rl);
        mExtraView = findViewById(R.id.extra_view);
        initUiAboutPlayBack();
        initPublicControlbar();
        initAboutDetilPictures();
    }

    public final boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 初始化 横竖屏公用 底部按钮
     */
    public final void initPublicControlbar() {
        //底部公共边框图片
        mPublicControlBar = findViewById(R.id.imagedetail_public_control_bar);
        mPublicControlBar.setOnClickListener(this);
        //下载
        mDownloadBtn = (TextView) findViewById(R.id.imagedetail_download_btn);
        mDownloadBtn.setOnClickListener(this);
        //删除
        mDeleteBtn = (TextView) findViewById(R.id.imagedetail_delete_btn);
        //fec按钮
        mFecPlayBtn = (ImageButton) findViewById(R.id.imagedetail_fec_play_btn);
        // Stays disabled until onPlaySuccess; pausePlayback and stopPlayback disable it again.
        mFecPlayBtn.setEnabled(false);
        mFecPlayBtn.setOnClickListener(this);

        mDeleteBtn.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the adapter and the controls for the index, since the called screen may have
        // changed the shown items.
        if (requestCode == ACTIVITY_RESULT) {
            mPreviewGalleryAdapter.notifyDataSetChanged();
            updateForItem(mSelectIndex);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape the first press only rotates back to portrait; the activity closes only
        // from portrait.
        if (isLandscape()) {
            mScreenOrientationHelper.portrait();
        } else {
            // mPlayMode becomes 1 once any video has started, so the progress timer and the player
            // are shut down before finishing.
            if (mPlayMode == 1) {
                cancelProgressTimerTask();
                if (null != mPlaybackControl) {
                    try {
                        mPlaybackControl.stopPlay();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            finishWithResult();
        }
    }

    @Override
    @OnClick({R.id.portrait_more_button, R.id.playback_portrait_back_button})
    public void onClick(View view) {
        // Dispatches by view id; ButterKnife wires the two portrait buttons here and the remaining
        // views reach this method as the activity's click listener.
        if (view.getId() == R.id.imagedetail_playback_wnd_sv) {
            onPlaybackViewTap();
        } else if (view.getId() == R.id.imagedetail_download_btn) {
            downloadImage();
        } else if (view.getId() == R.id.imagedetail_fec_play_btn) {
            // Portrait opens a popup at the bottom; landscape inflates and slides in the side
            // panel.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                showFecSelectPopup(mFecPlayBtn);
            } else {
                initFecLandLayout();
                showFecLandLayout();
            }
        } else if (view.getId() == R.id.fisheye_btn) {
            // The mode comes from the view's Integer tag; a null or non-Integer tag is caught and
            // leaves -1, which applyFisheye treats as the plain view.
            int FisheyeMode = -1;
            try {
                FisheyeMode = (Integer) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            applyFisheye(FisheyeMode, mPlace, true);
        } else if (view.getId() == R.id.panorama_180_btn) {
            // 点击180全景
            int PanoramaMode = -1;
            try {
                PanoramaMode = (Integer) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            applyFisheye(PanoramaMode, mPlace, true);
        } else if (view.getId() == R.id.panorama_360_btn) {
            // 点击360全景
            int PanoramaMode = -1;
            try {
                PanoramaMode = (Integer) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            applyFisheye(PanoramaMode, mPlace, true);
        } else if (view.getId() == R.id.ptz_4_btn) {
            // 点击4PTZ
            int PanoramaMode = -1;
            try {
                PanoramaMode = (Integer) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            applyFisheye(PanoramaMode, mPlace, true);
        } else if (view.getId() == R.id.ceiling_btn) {
            // 点击吸顶
            applyFisheye(mFisheyeMode, 3, false);
        } else if (view.getId() == R.id.well_btn) {
            // 点击壁装
            applyFisheye(mFisheyeMode, 1, false);
        } else if (view.getId() == R.id.imagedetail_delete_btn) {
            HikStat.onEvent(this, HikAction.IMG_video_del);
            showDeleteDialog();
        } else if (view.getId() == R.id.portrait_more_button) {
            // Plain visibility toggle; many other paths set this panel back to GONE.
            if (mPortraitMoreLayout.getVisibility() == View.GONE) {
                mPortraitMoreLayout.setVisibility(View.VISIBLE);
            } else {
                mPortraitMoreLayout.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.playback_portrait_back_button) {
            onBackPressed();
        }
    }

    /**
     * 初始化 控制图片滑动
     */
    public final void initAboutDetilPictures() {
        mPictureLayout = (FrameLayout) findViewById(R.id.imagedetail_picture_layout);
        // Runs after each layout pass and compares the visible frame with the stored values; only
        // a change in top or bottom pushes new sizes to the adapter, so repeated passes with the
        // same frame do nothing.
        mPictureLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                if (r.top != mStatusBarHeight || mScreenHeight != r.bottom) {
                    mStatusBarHeight = r.top;
                    mScreenHeight = r.bottom;
                    mScreenWidth = r.right;
                    if (mPreviewGalleryAdapter != null) {
                        mPreviewGalleryAdapter.setStatusBarHeight(mStatusBarHeight);
                        // 设置屏幕的宽高
                        mPreviewGalleryAdapter.setScreenWidthHeight(mScreenWidth, mScreenHeight);
                        mPreviewGalleryAdapter.notifyDataSetChanged();
                        // Queued through mHandler, so updateGalleryVisibility runs after this
                        // layout callback has returned.
                        sendEmptyMessage(PLAYBACK_UPDATE_GALLERY_VISIBLE);
                    }
                    LogUtil.debugLog(TAG, "initPictureGallery mStatusBarHeight:" + mStatusBarHeight);
                }
            }
        });
        mDetailGallery = (ZoomGallery) findViewById(R.id.imagedetail_picture_gallery);
        mPreviewGalleryAdapter = new PreviewGalleryAdapter(this, mImagesPathArrayList);
        // 设置屏幕的宽高
        mPreviewGalleryAdapter.setScreenWidthHeight(mScreenWidth, mScreenHeight);
        // 设置状态栏的高度
        mPreviewGalleryAdapter.setStatusBarHeight(mStatusBarHeight);
        // The adapter's play button is the only entry into togglePlayback from the gallery.
        mPreviewGalleryAdapter.setPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击录像的播放按钮，开始或继续播放
                togglePlayback();
            }
        });
        mDetailGallery.setVerticalFadingEdgeEnabled(false);
        mDetailGallery.setHorizontalFadingEdgeEnabled(false);
        mDetailGallery.setAdapter(mPreviewGalleryAdapter);
        mDetailGallery.setFlingEnable(false);
        mDetailGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // mSelectIndex still holds the previous position here, so a video running on the
                // page being left is stopped before the index moves.
                if (null != mPreviewGalleryAdapter && null != mDetailGallery) {
                    mPortraitMoreLayout.setVisibility(View.GONE);
                    // With no item at the old index, type stays 1, so a running playback is still
                    // stopped.
                    int type = 1;
                    Image item = mPreviewGalleryAdapter.getItem(mSelectIndex);
                    if (item != null) type = item.getType();
                    if (type == 1 && !mStopped) {
                        mStopped = true;
                        paused = false;
                        stopPlayback();
                    }

                    mSelectIndex = position;
                    // The bounds check keeps setCtrlEnable and updateForItem to positions the
                    // adapter holds.
                    if (null != mPreviewGalleryAdapter && mSelectIndex >= 0 && mSelectIndex <= mPreviewGalleryAdapter.getCount() - 1) {
                        setCtrlEnable(position);
                        updateForItem(position);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The controls for the start index are set up directly after selecting it.
        mDetailGallery.setSelection(mSelectIndex);
        setCtrlEnable(mSelectIndex);
        updateForItem(mSelectIndex);

        mDetailGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In picture mode a tap toggles the bottom bar; in play mode it toggles the seek
                // bar instead.
                mPortraitMoreLayout.setVisibility(View.GONE);
                // 播放时点击切换控件显隐
                if (mPlayMode == 1) {
                    toggleControls(); // 视频播放时只是显示和隐藏控件
                    return;
                }

                if (mPublicControlBar.getVisibility() == View.VISIBLE) {// 隐藏控件
                    mPublicControlBar.setVisibility(View.GONE);
                } else { // 显示控件
                    mPublicControlBar.setVisibility(View.VISIBLE);
                }
            }
        });
        mPictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 播放时点击切换控件显隐
                if (mPlayMode == 1) {
                    toggleControls(); // 视频播放时只是显示和隐藏控件
                }
            }
        });
    }

    /**
     * Pauses a showing video when the screen turns off; ringer-mode broadcasts arrive, since
     * initData registers both actions, but are ignored.
     */
    public class ScreenBroadcastReceiver extends BroadcastReceiver {
        public String action = null;

        private ScreenBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                Image item = mPreviewGalleryAdapter.getItem(mSelectIndex);
                // Pauses only an item of type 1 that is not already paused.
                if (item != null && item.getType() == 1 && !paused) {
                    pausePlayback();
                }
            } else if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
                // 铃声模式变化时不做处理
            }
        }
    }

    /**
     * 初始化 回放公用控件， 如，手势事件，imageview
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initUiAboutPlayBack() {
        // The playback view may be a TextureView or a SurfaceView depending on the layout; in both
        // cases this activity receives its surface callbacks.
        mPlaybackView = findViewById(R.id.imagedetail_playback_wnd_sv);
        if (mPlaybackView instanceof TextureView) {
            ((TextureView) mPlaybackView).setSurfaceTextureListener(this);
        } else {
            ((SurfaceView) mPlaybackView).getHolder().addCallback(this);
        }
        mPlaybackView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the tap only toggles controls and other handlers still see the
                // event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onPlaybackViewTap();
                }
                return false;
            }
        });

        // fisheye surface
        mFecWndLayout = (LinearLayout) findViewById(R.id.imagedetail_fec_wnd_ly);
        mFecSurfaceLayout1 = (LinearLayout) findViewById(R.id.imagedetail_fec_surface_ly1);
        mFecSurfaceLayout2 = (LinearLayout) findViewById(R.id.imagedetail_fec_surface_ly2);
        mArrayFecSufaceView[0] = findViewById(R.id.fec_surfaceview0);
        mArrayFecSufaceView[1] = findViewById(R.id.fec_surfaceview1);
        mArrayFecSufaceView[2] = findViewById(R.id.fec_surfaceview2);
        mArrayFecSufaceView[3] = findViewById(R.id.fec_surfaceview3);
        // Each pane gets its own callback and touch listener bound to its index, so surface and
        // touch events reach the player for the matching pane.
        for (int i = 0; i < mArrayFecSufaceView.length; i++) {
            if (mArrayFecSufaceView[i] instanceof TextureView) {
                ((TextureView) mArrayFecSufaceView[i]).setSurfaceTextureListener(new FecSurfaceCallback(i));
            } else {
                ((SurfaceView) mArrayFecSufaceView[i]).getHolder().addCallback(new FecSurfaceCallback(i));
            }
            mArrayFecSufaceView[i].setOnTouchListener(new FecOnTouchListener(i));
        }

        // Same window flag handling as onConfigurationChanged, applied once for the starting
        // orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mExtraView.setVisibility(View.INVISIBLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            mExtraView.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // mPlaybackControl is still null here, so computeAspect returns mPlaybackWndRatio.
        updateLayoutSize(getResources().getConfiguration().orientation);

        mPictureSeekBar = (PlaybackProgressBar) findViewById(R.id.playback_progress_bar);
        mPictureSeekBar.setListener(new PlaybackProgressBar.PlaybackProgressOnClickLister() {
            @Override
            public void plackbackSpeedChange(BigDecimal speed) {
                // Speed changes apply only while playing; player exceptions are logged and
                // dropped.
                if (null != mPlaybackControl && mPlaybackControl.isOnPlay()) {
                    try {
                        mPlaybackControl.setPlaySpeed(speed);
                    } catch (InnerException e) {
                        e.printStackTrace();
                    } catch (PlaySDKException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mPictureSeekBar.setProgressBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, passing the bar's value as the new progress;
                // moves during the drag are ignored.
                if (null != mPlaybackControl && mPlaybackControl.isOnPlay()) {
                    LogUtil.debugLog(TAG, "onStopTrackingTouch progress:" + seekBar.getProgress());
                    mPlaybackControl.setPlayProgress(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Keeps one pane's surface in mArrayFecSurface and forwards it to the fisheye player when one
     * exists; if the player arrives later, applyFisheye hands over the stored surfaces.
     */
    public class FecSurfaceCallback implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
        public int index = 0;

        public FecSurfaceCallback(int index) {
            // An index beyond the array keeps 0, so such a callback would act on pane 0.
            if (index < mArrayFecSurface.length) {
                this.index = index;
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mArrayFecSurface[index] = holder;
            if (null != mPlaybackControl && null != mPlaybackControl.getFECMediaPlayer()) {
                mPlaybackControl.getFECMediaPlayer().setFecPlayerView(index, holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (null != mPlaybackControl && null != mPlaybackControl.getFECMediaPlayer()) {
                mPlaybackControl.getFECMediaPlayer().setFecSurfaceSize(index, width, height);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mArrayFecSurface[index] = null;
            // The progress text is reset to 00:00:00 through the handler when a pane's surface
            // goes away.
            sendIntMessage(PLAYBACK_PROGRESS_UPDATE, 0);
            if (null != mPlaybackControl && null != mPlaybackControl.getFECMediaPlayer()) {
                mPlaybackControl.getFECMediaPlayer().setFecPlayerView(index, null);
            }
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            mArrayFecSurface[index] = surface;
            if (null != mPlaybackControl && null != mPlaybackControl.getFECMediaPlayer()) {
                // The texture path passes the size right away, since it arrives together with the
                // texture.
                mPlaybackControl.getFECMediaPlayer().setFecPlayerViewEx(index, surface);
                mPlaybackControl.getFECMediaPlayer().setFecSurfaceSize(index, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (null != mPlaybackControl && null != mPlaybackControl.getFECMediaPlayer()) {
                mPlaybackControl.getFECMediaPlayer().setFecSurfaceSize(index, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Clearing the slot makes areFecSurfacesReady report false for modes that need this
            // pane.
            mArrayFecSurface[index] = null;
            sendIntMessage(PLAYBACK_PROGRESS_UPDATE, 0);
            if (null != mPlaybackControl && null != mPlaybackControl.getFECMediaPlayer()) {
                mPlaybackControl.getFECMediaPlayer().setFecPlayerViewEx(index, null);
            }
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    /**
     * Forwards down and move positions for its pane to the fisheye player and turns a short tap
     * into toggleControls.
     */
    public class FecOnTouchListener implements View.OnTouchListener {
        public PointF downPoint = new PointF();
        public int index = 0;

        public FecOnTouchListener(int index) {
            this.index = index;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downPoint.x = motionEvent.getX();
                    downPoint.y = motionEvent.getY();
                    if (null != mPlaybackControl && null != mPlaybackControl.getFECMediaPlayer()) {
                        mPlaybackControl.getFECMediaPlayer().onFecTouchDown(index, motionEvent.getX(), motionEvent.getY());
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (null != mPlaybackControl && null != mPlaybackControl.getFECMediaPlayer()) {
                        mPlaybackControl.getFECMediaPlayer().onFecTouchMove(index, motionEvent.getX(), motionEvent.getY());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A lift closer than 10 units to the down point counts as a tap; longer drags
                    // reach the player only through the move events.
                    float distance = CustomTouchListener.distance(motionEvent, downPoint);
                    if (distance < 10) {
                        toggleControls();
                    }
                    break;
            }
            // Always consumes the event so the pane receives the rest of the gesture.
            return true;
        }
    }

    public final void onPlaybackViewTap() {
        // Does nothing before any video has created a PlaybackControl.
        if (null != mPlaybackControl) {
            toggleControls(); // 视频播放时只是显示和隐藏控件
        }
    }

    public final void toggleControls() {
        // Flips mControlsHidden after each call, so taps alternate between showing and hiding.
        if (mControlsHidden) {
            showMoreControls(mPlayMode);
            mControlsHidden = false;
        } else {
            hideMoreControls(mPlayMode);
            mControlsHidden = true;
        }
    }

    public final void showMoreControls(int pPlayMode) {
        if (pPlayMode == 1) {
            // In play mode the seek bar returns only when getPlayStatus reports 3 or 4; otherwise
            // it stays hidden. Outside play mode the picture layout is shown.
            if (mPlaybackControl != null && (mPlaybackControl.getPlayStatus() == 3 || mPlaybackControl.getPlayStatus() == 4)) {
                mPictureSeekBar.setVisibility(View.VISIBLE);
            } else {
                mPictureSeekBar.setVisibility(View.GONE);
            }
        } else {
            mPictureLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void hideMoreControls(int pPlayMode) {
        // Always closes the more panel; the seek bar is hidden only in play mode.
        mPortraitMoreLayout.setVisibility(View.GONE);
        if (pPlayMode == 1) {
            mPictureSeekBar.setVisibility(View.GONE);
        }
    }

    public final void pausePlayback() {
        // Acts only while playing. A failed pausePlay is logged, yet the UI still moves to the
        // paused state.
        if (mPlaybackControl != null && mPlaybackControl.isOnPlay()) {
            try {
                mPlaybackControl.pausePlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPictureSeekBar.setPlayStatus(false);
            paused = true;
            // With paused set, updateGalleryVisibility passes -1 as its second argument.
            updateGalleryVisibility();
            mFecPlayBtn.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Back from the background with a paused fisheye video, a pool thread polls every 50 ms
        // until the panes the mode needs have surfaces, then resumes the fisheye play; the loop
        // ends early if playback is stopped.
        if (mPlaybackControl != null && !mPlaybackControl.isOnPlay() && paused && mPlaybackControl.getFECMediaPlayer() != null) {   // 重新显示时恢复鱼眼播放,只能在播放器surface可用时
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    while (!areFecSurfacesReady(mFisheyeMode) && !mStopped) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Checked again after the wait, since the player or the pause state may have
                    // changed meanwhile.
                    if (mPlaybackControl != null && !mPlaybackControl.isOnPlay() && paused && mPlaybackControl.getFECMediaPlayer() != null) {
                        mPlaybackControl.getFECMediaPlayer().resumeFecPlay();
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.infoLog("ImageDetailActivity", "onStop");
        // 进入后台时暂停录像播放
        Image item = mPreviewGalleryAdapter.getItem(mSelectIndex);
        if (item != null && item.getType() == 1 && !paused) {
            pausePlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver, stops the timer and player, then clears and drops the list, so
        // later reads of mImagesPathArrayList find null.
        if (mScreenReceiver != null) {
            unregisterReceiver(mScreenReceiver);
        }
        cancelProgressTimerTask();
        if (null != mPlaybackControl) {
            try {
                mPlaybackControl.stopPlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != mPreviewGalleryAdapter) {
            mPreviewGalleryAdapter.notifyDataSetChanged();
        }
        if (mImagesPathArrayList != null) {
            mImagesPathArrayList.clear();
            mImagesPathArrayList = null;
        }

    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Marks the surface ready only when a player exists; playFile creates the player before
        // showing mPlaybackView, and that order lets this flag be set for the waiting thread.
        if (surfaceHolder == null) {
            return;
        }
        if (mPlaybackControl != null) {
            LogUtil.errorLog(TAG, "surfaceCreated");
            mSurfaceCreated = true;
            mPlaybackControl.setPlayerView(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        LogUtil.errorLog(TAG, "surfaceChanged");
        if (mPlaybackControl != null) {
            // Both the holder and the new size are passed again on every change.
            mPlaybackControl.setPlayerView(surfaceHolder);
            mPlaybackControl.setSurfaceSize(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LogUtil.errorLog(TAG, "surfaceDestroyed");
        // Clearing the flag makes the next playFile wait for a new surface; the shown progress is
        // also reset to 0.
        mSurfaceCreated = false;
        sendIntMessage(PLAYBACK_PROGRESS_UPDATE, 0);
        if (null != mPlaybackControl) {
            mPlaybackControl.setPlayerView(null);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surface == null) {
            return;
        }
        // Same rule as surfaceCreated: the flag is set only when a player exists.
        if (mPlaybackControl != null) {
            LogUtil.d(TAG, "onSurfaceTextureAvailable");
            mSurfaceCreated = true;
            mPlaybackControl.setPlayerViewEx(surface);
            mPlaybackControl.setSurfaceSize(width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtil.d(TAG, "onSurfaceTextureSizeChanged");
        if (null != mPlaybackControl) {
            mPlaybackControl.setPlayerViewEx(surface);
            mPlaybackControl.setSurfaceSize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mSurfaceCreated = false;
        LogUtil.d(TAG, "onSurfaceTextureDestroyed");
        sendIntMessage(PLAYBACK_PROGRESS_UPDATE, 0);
        if (null != mPlaybackControl) {
            mPlaybackControl.setPlayerViewEx(null);
        }

        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        LogUtil.d(TAG, "onSurfaceTextureUpdated");
        // Rebinds the texture on every frame update while a player exists.
        if (null != mPlaybackControl) {
            mPlaybackControl.setPlayerViewEx(surface);
        }
    }

    /**
     * Mode 0 needs all four surfaces, and modes 1, 2, 3, 8 and 9 need only the first. Any other
     * value, including -1, counts as ready without a check.
     */
    public final boolean areFecSurfacesReady(int index) {
        boolean ret = true;
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
                if (null != mArrayFecSurface[0])  ret = true;
                else ret = false;
                break;
            case 0:
                if (null != mArrayFecSurface[0]
                        && null != mArrayFecSurface[1]
                        && null != mArrayFecSurface[2]
                        && null != mArrayFecSurface[3])
                    ret = true;
                else ret = false;
                break;
            default:
                ret = true;
                break;
        }
        return ret;
    }

    public final void applyFisheye(int FisheyeMode, int Place, boolean bCheckMode) {
        // Ignored unless a video is playing, so mode picks made while stopped leave all state
        // unchanged.
        if (mPlaybackControl == null || !mPlaybackControl.isOnPlay()) {
            return;
        }
        mFisheyeMode = FisheyeMode;
        mPlace = Place;
        // Updates the mode button icon; values outside the listed modes keep the current icon.
        switch (mFisheyeMode) {
            case -1:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_null_btn_horizontal);
                break;
            case 0:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_4ptz_btn_horizontal);
                break;
            case 1:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_180_btn_horizontal);
                break;
            case 2:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_360_btn_horizontal);
                break;
            case 3:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_lat_btn_horizontal);
                break;
            case 8:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_arc_btn_horizontal);
                break;
            case 9:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_vertical_btn_horizontal);
                break;
            default:
                break;
        }
        // Resizes first, because computeAspect depends on the new mFisheyeMode: in landscape any
        // mode other than -1 and 3 takes the display's own ratio.
        updateLayoutSize(getResources().getConfiguration().orientation);
        // Plain view: shows the normal surface and hides the panes, then closes fisheye play on a
        // pool thread once that surface exists or playback stops.
        if (mFisheyeMode == -1) { // 修改鱼眼模式为普通模式
            if (mFisheyeMode == FisheyeMode && mPlace != Place) {
                return;
            }
            mPictureLayout.setVisibility(View.VISIBLE);
            mPlaybackView.setVisibility(View.VISIBLE);
            mFecWndLayout.setVisibility(View.GONE);
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    while (!mSurfaceCreated && !mStopped) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (mPlaybackControl != null && mPlaybackControl.getFECMediaPlayer() != null) {
                        mPlaybackControl.getFECMediaPlayer().closeFecPlay();
                    }
                }
            });
        } else {// 修改鱼眼模式
            mPictureLayout.setVisibility(View.INVISIBLE);
            mFecWndLayout.setVisibility(View.VISIBLE);
            mPlaybackView.setVisibility(View.INVISIBLE);
            // Mode 0 uses both rows of two panes; the single-pane modes keep only pane 0 in the
            // first row. Other values leave pane visibility as it was.
            if (mFisheyeMode == 0) {
                mArrayFecSufaceView[0].setVisibility(View.VISIBLE);
                mArrayFecSufaceView[1].setVisibility(View.VISIBLE);
                mFecSurfaceLayout1.setVisibility(View.VISIBLE);
                mArrayFecSufaceView[2].setVisibility(View.VISIBLE);
                mArrayFecSufaceView[3].setVisibility(View.VISIBLE);
                mFecSurfaceLayout2.setVisibility(View.VISIBLE);
            } else if (mFisheyeMode == 1
                    || mFisheyeMode == 2
                    || mFisheyeMode == 3
                    || mFisheyeMode == 8
                    || mFisheyeMode == 9) {
                mArrayFecSufaceView[0].setVisibility(View.VISIBLE);
                mArrayFecSufaceView[1].setVisibility(View.GONE);
                mArrayFecSufaceView[2].setVisibility(View.GONE);
                mArrayFecSufaceView[3].setVisibility(View.GONE);
                mFecSurfaceLayout1.setVisibility(View.VISIBLE);
                mFecSurfaceLayout2.setVisibility(View.GONE);
            }
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits 100 ms, then polls every 50 ms until areFecSurfacesReady reports
                        // the panes for the mode, or until mStopped.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (!areFecSurfacesReady(mFisheyeMode) && !mStopped) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (mPlaybackControl != null && mPlaybackControl.getFECMediaPlayer() != null) {
                        // Every slot is handed over, including empty ones for panes this mode
                        // hides; a null slot goes through setFecPlayerView, and each size comes
                        // from the pane view's current size.
                        for (int i = 0; i < mArrayFecSurface.length; i++) {
                            if (mArrayFecSurface[i] instanceof SurfaceTexture) {
                                mPlaybackControl.getFECMediaPlayer().setFecPlayerViewEx(i, (SurfaceTexture) mArrayFecSurface[i]);
                            } else {
                                mPlaybackControl.getFECMediaPlayer().setFecPlayerView(i, (SurfaceHolder) mArrayFecSurface[i]);
                            }
                            mPlaybackControl.getFECMediaPlayer().setFecSurfaceSize(i, mArrayFecSufaceView[i].getWidth(), mArrayFecSufaceView[i].getHeight());
                        }
                        // Opened only after all surfaces and sizes are set, with the mode and
                        // placement stored above.
                        mPlaybackControl.getFECMediaPlayer().openFecPlay(mFisheyeMode, mPlace);
                    }
                }
            });
        }
    }

    public final void updateLayoutSize(int orientation) {
        // Portrait keeps the full width and derives the height; landscape keeps the full height
        // and derives the width. Portrait 1080 wide with ratio 0.5625 gives 607 high; landscape
        // 1920 by 1080 with ratio 1080/1920 gives 1920 wide.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float ratio = computeAspect(orientation, metrics.widthPixels, metrics.heightPixels);
        int w;
        int h;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            w = metrics.widthPixels;
            h = (int) (ratio * w);
        } else {
            h = metrics.heightPixels;
            w = (int) (h / ratio);
        }

        RelativeLayout.LayoutParams oldParams = new RelativeLayout.LayoutParams(w, h);
        // The normal view and the fisheye window share one centred params object, so both always
        // have the same size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(oldParams.width, oldParams.height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mPlaybackView.setLayoutParams(params);
        mFecWndLayout.setLayoutParams(params);
    }

    // 鱼眼播放时按模式计算宽高比，否则使用文件的宽高比
    public final float computeAspect(int orientation, int displayWidth, int displayHeight) {
        // With a fisheye player, landscape modes other than -1 and 3 get the display's own
        // height-to-width ratio and fill the screen, and all other cases are square; without one,
        // the file's ratio is used.
        if (mPlaybackControl != null && mPlaybackControl.getFECMediaPlayer() != null) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT && mFisheyeMode != -1 && mFisheyeMode != 3) {
                return (float) displayHeight / displayWidth;
            }
            return 1.0F;
        }
        return mPlaybackWndRatio;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Screen sizes are refreshed first, because the adapter receives them below.
        int orientation = getResources().getConfiguration().orientation;
        // 获取屏幕宽高
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean shouldUpdate = false;
        // A GONE image view on the selected page leads to a PLAYBACK_UPDATE_GALLERY_VISIBLE
        // message once rotation handling is done.
        View selectView = mDetailGallery.getSelectedView();
        if (selectView != null) {
            PreviewGalleryAdapter.ViewHolder holder = (PreviewGalleryAdapter.ViewHolder) selectView.getTag();
            if (holder != null && holder.imageview.getVisibility() == View.GONE) {
                shouldUpdate = true;
            }
        }
        mPictureSeekBar.setOrientation(newConfig.orientation);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The portrait popup is dismissed when rotating to landscape.
            if (mFecSelectPopup != null) {
                mFecSelectPopup.dismiss();
            }
            mExtraView.setVisibility(View.INVISIBLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            // The window is resized only when a player exists.
            if (null != mPlaybackControl) {
                updateLayoutSize(orientation);
            }
        } else {
            // The landscape selector is hidden in portrait; fecView stays null until it is first
            // inflated.
            if(null != fecView) {
                fecView.setVisibility(View.GONE);
            }
            mExtraView.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (null != mPlaybackControl) {
                updateLayoutSize(orientation);
            }
        }

        mPreviewGalleryAdapter.setScreenWidthHeight(mScreenWidth, mScreenHeight);
        mPreviewGalleryAdapter.notifyDataSetChanged();

        super.onConfigurationChanged(newConfig);
        // Queued after super returns, so the visibility update runs after the configuration change
        // is handled.
        if (shouldUpdate) {
            LogUtil.infoLog(TAG, "sendMessage PLAYBACK_HIDE_IMAGE");
            sendEmptyMessage(PLAYBACK_UPDATE_GALLERY_VISIBLE);
        }

        if (mShareDialog != null) {
            mShareDialog.onOrientationChanged();
        }
    }

    public final void startPlayback(String pFilePath, int pType) {
        // Runs from the PLAYBACK_START_PLAY message; skipped when there is no player or it is
        // already playing.
        if (mPlaybackControl != null && !mPlaybackControl.isOnPlay()) {
            // The surface is bound before startPlay.
            setPlayerSurface(mPlaybackView);
            int errorCode;
            try {
                mPlaybackControl.startPlay(pFilePath, pType);
                errorCode = 0;
            } catch (BaseException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
            }
            // On success the total time is posted, the progress timer starts and, for a fisheye
            // file, the mode chosen in playFile is applied.
            if (errorCode == 0) {
                mFileTime = mPlaybackControl.getFileTime();
                sendMessage(PLAYBACK_FILE_TOTAL_TIME, mFileTime);
                onPlaySuccess();
                if (mFisheyeMode != -1) {
                    applyFisheye(mFisheyeMode, mPlace, false);
                }
            } else {
                // A thrown BaseException gives its error code, which onPlayFailed uses to choose
                // between the password dialog and stopping.
                onPlayFailed(errorCode);
            }
        }
    }

    // 文件名最后一段为 宽-高，解析出高宽比
    public final float parseRatio(String fileName) {
        // Takes the text after the last underscore and splits it at hyphens, so a name ending in
        // _1920-1080 gives 1080/1920 = 0.5625. Any parse failure, such as a missing second value
        // or trailing text, keeps the default 0.5625.
        String[] values = fileName.substring(fileName.lastIndexOf("_") + 1).split("-");
        float ratio = 0.5625F;
        try {
            int width = Integer.valueOf(values[0]);
            ratio = Integer.valueOf(values[1]).intValue() * 1.0F / width;
        } catch (Exception e) {
        }
        LogUtil.d("initRealRatio", "mRealRatio" + ratio);
        return ratio;
    }

    public final void stopPlayback() {
        // Every caller sets mStopped and clears paused first; this tears down the timer, the popup
        // and the player, then brings the picture view back.
        cancelProgressTimerTask();
        if (mFecSelectPopup != null) {
            mFecSelectPopup.dismiss();
        }
        if (null != mPlaybackControl) {
            try {
                // The surface is detached before stopPlay; a PlaySDKException from either call is
                // only logged.
                setPlayerSurface(null);
                mPlaybackControl.stopPlay();
            } catch (PlaySDKException e) {
                e.printStackTrace();
            }
        }

        // Restores the default mode for the file type. For type 4 the first set bit in the order
        // 0x10, 0x20, 0x40, 0x8, 0x4, 0x1 decides, and here 0x8 gives mode 1.
        if (mFileType == 1) {
            mFisheyeMode = -1;
            mPlace = 3;
        } else if (mFileType == 2) {
            mFisheyeMode = 8;
            mPlace = 1;
        } else if (mFileType == 4) {
            // For ceiling mask 0x0f the value is positive, so placement is 3; 0x10, 0x20 and 0x40
            // are clear and 0x8 is set, so mode 1.
            if (mCeilingCorrect != 0 || mWallCorrect != 0) {
                int correct = mCeilingCorrect;
                if (correct > 0) {
                    mPlace = 3;
                } else {
                    mPlace = 1;
                    correct = mWallCorrect;
                }
                if ((correct&0x10) == 0x10) {
                    mFisheyeMode = 3;
                } else if ((correct&0x20) == 0x20) {
                    mFisheyeMode = 8;
                } else if ((correct&0x40) == 0x40) {
                    mFisheyeMode = 9;
                } else if ((correct&0x8) == 0x8) {
                    mFisheyeMode = 1;
                } else if ((correct&0x4) == 0x4) {
                    mFisheyeMode = 2;
                } else if ((correct&0x1) == 0x1) {
                    mFisheyeMode = 0;
                }
            }
        } else if (mFileType == 3) {
            mFisheyeMode = -1;
            mPlace = 3;
        }
        // Puts the screen back into picture mode: fisheye panes and seek bar hidden, gallery and
        // bottom bar shown.
        mFecWndLayout.setVisibility(View.GONE);
        updateLayoutSize(getResources().getConfiguration().orientation);
        mPublicControlBar.setVisibility(View.VISIBLE);
        mPictureLayout.setVisibility(View.VISIBLE);
        mDetailGallery.setVisibility(View.VISIBLE);
        mPlaybackView.setVisibility(View.GONE);
        updateGalleryVisibility();
        mPictureSeekBar.setVisibility(View.GONE);
        mPublicControlBar.setVisibility(View.VISIBLE);
        mFecPlayBtn.setEnabled(false);
    }

    public final void togglePlayback() {
        // Does nothing while playing. Not paused: starts the selected item only if it is a video,
        // type 1. Paused: resumes, and if resuming throws, the paused state stays as it was.
        if (null != mPlaybackControl && mPlaybackControl.isOnPlay()) {
            return;
        }
        if (!paused) {
            int position = mDetailGallery.getSelectedItemPosition();
            int type = mImagesPathArrayList.get(position).getType();
            String path = mImagesPathArrayList.get(position).getBigImagePath();
            if (type == 1) {
                playFile(path);
            }
        } else {
            if (null != mPlaybackControl) {
                try {
                    mPlaybackControl.resumePlay();
                    mPictureSeekBar.setPlayStatus(true);
                    paused = false;
                    mFecPlayBtn.setEnabled(true);
                    updateGalleryVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void updateForItem(int pPosition) {
        // Type 0 hides the video controls. Any other type resets the mode state, derives the
        // correction masks from the path, picks the default mode and decides whether the mode
        // button shows.
        int type = 0;
        Image item = mPreviewGalleryAdapter.getItem(pPosition);
        if (item != null) {
            type = item.getType();
        }
        if (type == 0) {
            mPlaybackView.setVisibility(View.GONE);
            mPictureSeekBar.setVisibility(View.GONE);
            mFecPlayBtn.setVisibility(View.GONE);
        } else {
            mFileType = 0;
            mFisheyeMode = -1;
            mPlace = 3;
            // Fixed masks for the two static path keys: 0x0f with 0x0d, or 0 with 0x30.
            if (item.getBigImagePath().contains(GenerateFilePath.FEC_FILE_NAME_KEY)) {
                mFileType = 4;
                mCeilingCorrect = 0x0f;
                mWallCorrect = 0x0d;
            } else if (item.getBigImagePath().contains(GenerateFilePath.HORIZ_FILE_NAME_KEY)) {
                mFileType = 4;
                mCeilingCorrect = 0x0;
                mWallCorrect = 0x30;
            } else if (item.getBigImagePath().contains(GenerateFilePath.FEC_DYNAMIC_FILE_NAME_KEY)) {
                mFileType = 4;
                // For the dynamic key, the underscore-separated token that contains the key text
                // carries two decimal numbers after hyphens; a token of the key followed by -15-13
                // gives ceiling 15 and wall 13. With fewer than three parts or non-numeric parts,
                // the masks keep their values.
                String[] strings = item.getBigImagePath().split("_");
                for (String str : strings) {
                    if (str.contains(GenerateFilePath.FEC_DYNAMIC_FILE_NAME_KEY.replace("_", ""))) {
                        String[] values = str.split("-");
                        if (values.length > 2) {
                            try {
                                mCeilingCorrect = Integer.valueOf(values[1]);
                                mWallCorrect = Integer.valueOf(values[2]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if (item.getBigImagePath().contains(GenerateFilePath.ALARMLIGHT_FILE_NAME_KEY)) {
                mFileType = 3;
                mFisheyeMode = -1;
                mPlace = 3;
            }
            // A positive ceiling mask picks placement 3; otherwise the wall mask is used with
            // placement 1. The first set bit among 0x10, 0x20, 0x40, 0x8, 0x4, 0x1 picks the mode,
            // with 0x8 giving -1, so a wall-only 0x30 gives placement 1 and mode 3.
            if (mCeilingCorrect != 0 || mWallCorrect != 0) {
                int correct = mCeilingCorrect;
                if (correct > 0) {
                    mPlace = 3;
                } else {
                    mPlace = 1;
                    correct = mWallCorrect;
                }
                if ((correct&0x10) == 0x10) {
                    mFisheyeMode = 3;
                } else if ((correct&0x20) == 0x20) {
                    mFisheyeMode = 8;
                } else if ((correct&0x40) == 0x40) {
                    mFisheyeMode = 9;
                } else if ((correct&0x8) == 0x8) {
                    mFisheyeMode = -1;
                } else if ((correct&0x4) == 0x4) {
                    mFisheyeMode = 2;
                } else if ((correct&0x1) == 0x1) {
                    mFisheyeMode = 0;
                }
                mPlaybackWndRatio = 1.0f;
            }
            // 统计支持的矫正模式个数
            int count = 0;
            // Counts set bits 0 to 6 across both masks: 0x0f and 0x0d give 4 + 3 = 7, while 0x30
            // alone gives 2. The button appears only for file types 4 or 3 with more than one
            // option.
            for (int i = 0; i <= 6; i++) {
                if (((mCeilingCorrect >> i) & 0x01) == 0x01) {
                    count++;
                }
                if (((mWallCorrect >> i) & 0x01) == 0x01) {
                    count++;
                }
            }
            if ((mFileType == 4 || mFileType == 3)
                    && count > 1) {
                mFecPlayBtn.setVisibility(View.VISIBLE);
            } else {
                mFecPlayBtn.setVisibility(View.GONE);
            }
            switch (mFisheyeMode) {
                case -1:
                    mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_null_btn_horizontal);
                    break;
                case 0:
                    mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_4ptz_btn_horizontal);
                    break;
                case 1:
                    mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_180_btn_horizontal);
                    break;
                case 2:
                    mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_360_btn_horizontal);
                    break;
                case 3:
                    mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_lat_btn_horizontal);
                    break;
                case 8:
                    mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_arc_btn_horizontal);
                    break;
                case 9:
                    mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_vertical_btn_horizontal);
                    break;
                default:
                    break;
            }
            // Both time labels go back to the initial string for the newly shown item.
            resetTimeLabels();
        }
    }

    public void setCtrlEnable(int pPosition) {
        int type = 0;
        Image item = mPreviewGalleryAdapter.getItem(pPosition);
        if (item != null) {
            type = item.getType();
        }

        // Download is offered only for videos, matching the type check in downloadImage.
        if (type == 1) {
            mDownloadBtn.setVisibility(View.VISIBLE);
        } else {
            mDownloadBtn.setVisibility(View.GONE);
        }

    }

    public final void resetTimeLabels() {
        if (mPictureSeekBar != null) {
            mPictureSeekBar.setBeginTime(getString(R.string.play_init_time));
            mPictureSeekBar.setEndTime(getString(R.string.play_init_time));
        }
    }

    public final void updateGalleryVisibility() {
        int position = mDetailGallery.getSelectedItemPosition();
        // Passes the selected position twice, each replaced by -1 in different states: stopped
        // gives -1 and -1, playing gives the position twice, paused gives the position and -1.
        mPreviewGalleryAdapter.setInvisiblePosition(mStopped ? -1 : position, (mStopped || paused) ? -1 : position);
        mPreviewGalleryAdapter.notifyDataSetChanged();
    }

    public final void showDeleteDialog() {
        if (null == mPreviewGalleryAdapter) {
            return;
        }

        // Works on mSelectIndex, while deleteCurrentImage reads the gallery's own selected
        // position.
        final Image imageItem = mPreviewGalleryAdapter.getItem(mSelectIndex);

        if (null == imageItem) {
            return;
        }
        final int type = imageItem.getType();
        AlertDialog.Builder builder = new AlertDialog.Builder(ImageDetailActivity.this);
        builder.setTitle(R.string.images_view_delete_dialog_title);
        // The dialog text depends on whether the item is a video.
        if (type == 1) {
            builder.setMessage(R.string.iamges_detail_delete_video_file);
        } else {
            builder.setMessage(R.string.iamges_detail_delete_pic_file);
        }

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming stops a running video before the entry and its files are deleted.
                if (type == 1 && !mStopped) {
                    mStopped = true;
                    paused = false;
                    stopPlayback();
                }
                deleteCurrentImage();
                mPortraitMoreLayout.setVisibility(View.GONE);
            }
        });
        AlertDialog builderDialog = builder.create();
        Window window = builderDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        builderDialog.show();
    }

    /**
     * 删除这页的图片资源
     */
    public final void deleteCurrentImage() {
        if (mDetailGallery != null && mImagesPathArrayList != null) {
            // Removes the selected entry, its provider row matched on filePath, its thumbnail and
            // its file; failures are only logged, and the success toast shows regardless.
            int cur_item_index = mDetailGallery.getSelectedItemPosition();
            if (cur_item_index >= 0 && cur_item_index < mImagesPathArrayList.size()) {
                Image image = mImagesPathArrayList.remove(cur_item_index);
                mPreviewGalleryAdapter.notifyDataSetChanged();
                // Read again after notifyDataSetChanged, since the gallery may have moved its
                // selection.
                mSelectIndex = mDetailGallery.getSelectedItemPosition();
                try {
                    LogUtil.infoLog(TAG, "delete image:" + getContentResolver().delete(Image.ImageColumns.CONTENT_URI,
                            "filePath=?", new String[]{image.getBigImagePath()}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                File thumbnailFile = new File(image.getThumbnailsPath());
                if (!thumbnailFile.exists()) {
                    LogUtil.errorLog(TAG, "thumbnail file is not exists");
                } else if (!thumbnailFile.delete()) {
                    LogUtil.errorLog(TAG, "delete thumbnail file fail");
                }
                File originalFile = new File(image.getBigImagePath());
                if (!originalFile.exists()) {
                    LogUtil.errorLog(TAG, "original file is not exists");
                } else if (!originalFile.delete()) {
                    LogUtil.errorLog(TAG, "original file delete fail");
                } else {
                    LogUtil.errorLog(TAG, "original file delete success");
                }
                showToast(R.string.iamges_detail_delete_file_seccess);
                deleteFiles.add(image.getBigImagePath());
                // Finishes when the list becomes empty; otherwise, when the last entry was
                // removed, it steps back one, so deleting index 2 of 3 leaves size 2 and refreshes
                // index 1.
                if (mImagesPathArrayList.size() == 0) {
                    finishWithResult();
                } else {
                    if (cur_item_index == mImagesPathArrayList.size()) {
                        cur_item_index--;
                    }
                    setCtrlEnable(cur_item_index);
                    updateForItem(cur_item_index);
                }
            }
        }
    }

    /**
     * 保存录像到相册
     */
    public final void downloadImage() {
        // Only videos are saved. The copy runs on the download pool and reports back through
        // SAVA_PIC, with the target path on success or null on failure.
        final int position = mDetailGallery.getSelectedItemPosition();
        final Image image = mImagesPathArrayList.get(position);
        int type = image.getType();
        if (type != 1) {
            return;
        }
        showWaitDialog(R.string.saveing);
        ThreadManager.getDownloadPool().execute(new Runnable() {
            @Override
            public void run() {
                String saveFilePath;
                // Names containing the car key keep the item's name as is; all others get an
                // underscore, the current milliseconds and .mp4 appended, so repeated saves get
                // distinct names.
                if (image.getBigImagePath().contains(GenerateFilePath.CAR_FILE_NAME_KEY)) {
                    saveFilePath = FilePathUtils.getMp4TempFilePath(ImageDetailActivity.this) + image.getName();
                } else {
                    saveFilePath = FilePathUtils.getMp4TempFilePath(ImageDetailActivity.this) + image.getName() + "_" + System.currentTimeMillis()
                            + ".mp4";
                }
                LogUtil.d(TAG,"mThumbnailsPath:" + image.getThumbnailsPath() + ",mBigImagePath:" + image.getBigImagePath());
                final String path = saveFilePath;
                PlaybackControl.downloadVideo(image.getBigImagePath(), saveFilePath, new OnDownloadVideoListener() {
                    @Override
                    public void onDownloadVideoSuccess() {
                        sendMessage(SAVA_PIC, path);
                    }

                    @Override
                    public void onDownloadVideoFailure() {
                        sendMessage(SAVA_PIC, null);
                    }
                });
            }
        });
    }

    public final void sendMessage(int type, Object msg) {
        // A no-op before initData creates mHandler; the pool and timer threads use these helpers
        // because they only post.
        if (mHandler == null) return;
        Message message = mHandler.obtainMessage();
        message.what = type;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Skips all handling once mHandler.isFinishing() reports true, and always returns false.
        if (mHandler.isFinishing()) {
            return false;
        }
        int type = msg.what;
        switch (type) {
            case START_PLAY_SUCCESS:
                onPlaySuccess();
                break;
            case START_PLAY_FAILED:
                // arg1 is 0 when this code comes from onPlaybackMessage, so that path always takes
                // the generic failure branch of onPlayFailed.
                onPlayFailed(msg.arg1);
                break;
            case PLAYBACK_PAUSE_FAILED:
                showToast(R.string.images_playback_pause_failed);
                break;
            case PLAYBACK_FINISHED:
                // The check means a finish that arrives after a user stop does not stop a second
                // time.
                if (!mStopped) {
                    mStopped = true;
                    paused = false;
                    stopPlayback();
                }
                break;
            case PLAYBACK_NOT_ON_PLAY:
                showToast(R.string.images_playback_not_on_play);
                break;
            case PLAYBACK_FILE_TIME_INFO:
                // Posted by onPlaybackMessage, but nothing happens here; the total time comes from
                // getFileTime in startPlayback.
                break;
            case PLAYBACK_CAPTURE_FAILED:
                showToast(R.string.images_playback_capture_failed);
                break;
            case PLAYBACK_AUDIO_START_FAILED:
                showToast(R.string.images_playback_audio_start_failed);
                break;
            case PLAYBACK_AUDIO_STOP_FAILED:
                showToast(R.string.images_playback_audio_stop_failed);
                break;
            case PLAYBACK_SDCARD_UNUSABLE:
                showToast(R.string.images_playback_sdcard_unusable);
                break;
            case PLAYBACK_UPDATE_GALLERY_VISIBLE:
                updateGalleryVisibility();
                break;
            case PLAYBACK_PLAY_START_STATUS_SET:
                // Sent on a video size change: the bar is marked as playing and, with sound
                // enabled, the player's sound flag is reset before openSound.
                mPictureSeekBar.setPlayStatus(true);
                if (mSoundOn) {
                    try {
                        mPlaybackControl.setSoundOn(false);
                        mPlaybackControl.openSound();
                    } catch (InnerException e) {
                        e.printStackTrace();
                    } catch (PlaySDKException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case SAVA_PIC:
                dismissWaitDialog();
                // Only a String obj counts as success; the null sent on failure shows the
                // unable-to-save toast.
                if (null != msg.obj && msg.obj instanceof String) {
                    showToast(getString(R.string.saved_to_album));
                } else {
                    showToast(R.string.unable_save);
                }
                break;
            case PLAYBACK_FILE_TOTAL_TIME:
                onFileTotalTime(msg.obj);
                break;
            case PLAYBACK_PROGRESS_UPDATE:
                updateProgressText(msg.arg1);
                break;
            case PLAYBACK_INPUT_PASSWORD_ERROR: // 播放加密视频密码错误
                showToast(R.string.realplay_input_password_error);
                showPasswordDialog();
                break;
            case PLAYBACK_START_PLAY:
                Bundle bundle = msg.getData();
                // Carries the path and play type that playFile put into the bundle.
                if (bundle != null) {
                    startPlayback(bundle.getString("path"), bundle.getInt("type"));
                }
                break;
            default:
                break;
        }
        return false;
    }

    public final void setPlayerSurface(Object surface) {
        // Given the view, binds its SurfaceTexture for a TextureView or its holder for a
        // SurfaceView; null clears both kinds. mPlaybackControl must be non-null.
        if (surface != null) {
            if (surface instanceof TextureView) {
                mPlaybackControl.setPlayerViewEx(((TextureView) surface).getSurfaceTexture());
            } else {
                mPlaybackControl.setPlayerView(((SurfaceView) surface).getHolder());
            }
        } else {
            mPlaybackControl.setPlayerView(null);
            mPlaybackControl.setPlayerViewEx(null);
        }
    }

    public final void playFile(final String pFilePath) {
        // The masks are cleared so a plain file does not inherit the previous file's fisheye
        // settings.
        mCeilingCorrect = 0;
        mWallCorrect = 0;

        // With mStopped false, the waiting thread below can proceed; a stop before the surface is
        // ready makes it return without starting.
        mStopped = false;
        mPlayMode = 1;
        cancelProgressTimerTask();
        if (null != mPlaybackControl) {
            try {
                mPlaybackControl.stopPlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The player must exist before mPlaybackView is made visible, because the surface
        // callbacks set mSurfaceCreated only when mPlaybackControl is non-null.
        mPlaybackControl = new PlaybackControl(this, this);
        mPlaybackControl.setPassword(mPassWord);
        mPlaybackControl.setSoundOn(mSoundOn);
        // 控制栏可见时显示进度条
        if (mPublicControlBar.getVisibility() == View.VISIBLE) {
            mPictureSeekBar.setVisibility(View.VISIBLE);
        } else {
            mPictureSeekBar.setVisibility(View.GONE);
        }

        mPlaybackView.setVisibility(View.VISIBLE);
        updateGalleryVisibility();
        mPictureSeekBar.setBeginTime(getString(R.string.play_init_time));
        mPictureSeekBar.setEndTime(getString(R.string.play_init_time));
        mPictureSeekBar.setProgress(0);
        // The file name's ratio is the starting value; correction bits below override it with 1.0.
        mPlaybackWndRatio = parseRatio(pFilePath);


        int play_type;
        // Special path keys select play type 2 with fixed or parsed correction masks; any other
        // file plays as type 0.
        if (pFilePath.contains(GenerateFilePath.FEC_FILE_NAME_KEY)) {
            // 检测是否为特殊文件
            mFileType = 4;
            mCeilingCorrect = 0x0f;
            mWallCorrect = 0x0d;
            play_type = 2;
        } else if (pFilePath.contains(GenerateFilePath.HORIZ_FILE_NAME_KEY)) {
            //检测是否为其他特殊文件,输入鱼眼横接参数
            mFileType = 4;
            mCeilingCorrect = 0x0;
            mWallCorrect = 0x30;
            play_type = 2;
        } else if (pFilePath.contains(GenerateFilePath.FEC_DYNAMIC_FILE_NAME_KEY)) {
            //检测是否为其他特殊文件
            mFileType = 4;
            String[] strings = pFilePath.split("_");
            for (String str : strings) {
                if (str.contains(GenerateFilePath.FEC_DYNAMIC_FILE_NAME_KEY.replace("_", ""))) {
                    String[] values = str.split("-");
                    if (values.length > 2) {
                        try {
                            mCeilingCorrect = Integer.valueOf(values[1]);
                            mWallCorrect = Integer.valueOf(values[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            play_type = 2;
        } else if (pFilePath.contains(GenerateFilePath.ALARMLIGHT_FILE_NAME_KEY)) {
            // 检测是否为特殊文件
            mFileType = 3;
            mFisheyeMode = -1;
            mPlace = 3;
            mPlaybackWndRatio = 1;
            play_type = 2;
        } else {
            play_type = 0;
        }

        // Same mapping as in updateForItem: a positive ceiling mask means placement 3, otherwise
        // the wall mask with placement 1, and 0x8 gives -1.
        if (mCeilingCorrect != 0 || mWallCorrect != 0) {
            int correct = mCeilingCorrect;
            if (correct > 0) {
                mPlace = 3;
            } else {
                mPlace = 1;
                correct = mWallCorrect;
            }
            if ((correct&0x10) == 0x10) {
                mFisheyeMode = 3;
            } else if ((correct&0x20) == 0x20) {
                mFisheyeMode = 8;
            } else if ((correct&0x40) == 0x40) {
                mFisheyeMode = 9;
            } else if ((correct&0x8) == 0x8) {
                mFisheyeMode = -1;
            } else if ((correct&0x4) == 0x4) {
                mFisheyeMode = 2;
            } else if ((correct&0x1) == 0x1) {
                mFisheyeMode = 0;
            }
            mPlaybackWndRatio = 1.0f;
        }

        updateLayoutSize(getResources().getConfiguration().orientation);
        final int cur_play_type = play_type;
        // Polls every 50 ms until the main surface exists, then posts the start, so startPlayback
        // runs on the handler's thread and not on this pool thread.
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                while (!mSurfaceCreated && !mStopped) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
                if (mStopped) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", cur_play_type);
                bundle.putString("path", pFilePath);
                sendBundleMessage(PLAYBACK_START_PLAY, bundle);
            }
        });

        // The button icon shows the mode picked above before playback starts.
        switch (mFisheyeMode) {
            case -1:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_null_btn_horizontal);
                break;
            case 0:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_4ptz_btn_horizontal);
                break;
            case 1:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_180_btn_horizontal);
                break;
            case 2:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_360_btn_horizontal);
                break;
            case 3:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_lat_btn_horizontal);
                break;
            case 8:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_arc_btn_horizontal);
                break;
            case 9:
                mFecPlayBtn.setBackgroundResource(R.drawable.selector_fisheye_vertical_btn_horizontal);
                break;
            default:
                break;
        }
    }

    public final void updateProgressText(int progress) {
        // 更新播放进度

        int seconds = progress;
        // Treats progress as seconds, so 3725 gives 01:02:05.
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = seconds % 60;
        String pro = String.format("%02d:%02d:%02d", hour, minute, second);
        mPictureSeekBar.setBeginTime(pro);
        mPictureSeekBar.setProgress(progress);
    }

    public final void onPlayFailed(int error) {
        // Error 400011 opens the password dialog, which stops playback itself; any other code
        // stops playback and shows a failure toast.
        if(error == 400011){
            showPasswordDialog();
        }else{
            if (!mStopped) {
                mStopped = true;
                paused = false;
                stopPlayback();
            }
            showToast(R.string.images_playback_file_failed);
        }

    }

    public final void onFileTotalTime(Object pTotalTimeObj) {
        // obj must be a Long of seconds; 90 gives 00:01:30, and the seek bar max is set to that
        // same count.
        long time = (Long) pTotalTimeObj;
        long hour = time / 3600;
        long minute = (time % 3600) / 60;
        long second = time % 60;
        String endTime = String.format("%02d:%02d:%02d", hour, minute, second);
        mPictureSeekBar.setEndTime(endTime);
        mPictureSeekBar.setMax((int) time);
    }

    public final void onPlaySuccess() {
        // Enables the mode button and starts the progress timer; called from startPlayback and for
        // START_PLAY_SUCCESS.
        mFecPlayBtn.setEnabled(true);
        initCountTimeTask();
    }

    public final void initCountTimeTask() {
        // Polls the play time every 500 ms on the Timer thread, starting at once, and posts it as
        // PLAYBACK_PROGRESS_UPDATE. A negative value, or one past a known mFileTime, is replaced
        // by getPlayProcess.
        mPictureSeekBar.setBeginTime(getString(R.string.play_init_time));
        mPictureSeekBar.setProgress(0);
        cancelProgressTimerTask();
        mProgressTimer = new Timer();
        mProgressTimerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtil.infoLog(TAG, "startUpdatePlayTime");
                if (mPlaybackControl != null) {
                    int playTime = ImageDetailActivity.this.mPlaybackControl.getPlayTime();
                    int cur_progress = playTime;
                    if (playTime < 0 ||
                            (ImageDetailActivity.this.mFileTime > 0 && playTime > ImageDetailActivity.this.mFileTime)) {
                        cur_progress = mPlaybackControl.getPlayProcess();
                    }
                    sendIntMessage(PLAYBACK_PROGRESS_UPDATE, cur_progress);
                }
            }
        };
        mProgressTimer.schedule(mProgressTimerTask, 0, 500);
    }

    public final void cancelProgressTimerTask() {
        // Cancels and nulls both the timer and the task; a second call finds both null and does
        // nothing.
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
            mProgressTimer = null;
        }
        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
            mProgressTimerTask = null;
        }
    }

    public final void sendEmptyMessage(int type) {
        if (mHandler == null) {
            return;
        }
        Message message = mHandler.obtainMessage();
        message.what = type;
        mHandler.sendMessage(message);
    }

    public final void sendBundleMessage(int type, Bundle bundle) {
        // The bundle travels as the message data, read back with getData in handleMessage.
        if (mHandler == null) {
            return;
        }
        Message message = mHandler.obtainMessage();
        message.what = type;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    public final void sendIntMessage(int type, int arg1) {
        if (mHandler == null) {
            return;
        }
        Message message = mHandler.obtainMessage();
        // The value rides in arg1; PLAYBACK_PROGRESS_UPDATE passes it on to updateProgressText.
        message.what = type;
        message.arg1 = arg1;
        mHandler.sendMessage(message);
    }

    @Override
    public void onPlaybackMessage(PlaybackControl.PlaybackMessage message, Bundle data) {
        // Only translates each player event into a local code and posts it, leaving all UI work to
        // handleMessage; events not listed are dropped.
        switch (message) {
            case START_PLAY_FAILED:
                sendEmptyMessage(START_PLAY_FAILED);
                break;
            case PAUSE_PLAY_FAILED:
                sendEmptyMessage(PLAYBACK_PAUSE_FAILED);
                break;
            case PLAY_FINISHED:
                sendEmptyMessage(PLAYBACK_FINISHED);
                break;
            case WINDOW_NOT_ON_PLAY:
                sendEmptyMessage(PLAYBACK_NOT_ON_PLAY);
                break;
            case AUDIO_START_FAILED:
                sendEmptyMessage(PLAYBACK_AUDIO_START_FAILED);
                break;
            case AUDIO_STOP_FAILED:
                sendEmptyMessage(PLAYBACK_AUDIO_STOP_FAILED);
                break;
            case FILE_TOTAL_TIME:
                sendBundleMessage(PLAYBACK_FILE_TIME_INFO, data);
                break;
            case CAPTURE_FAILED:
                sendEmptyMessage(PLAYBACK_CAPTURE_FAILED);
                break;
            case SDCARD_UNUSABLED: // sdcard不可用
                sendEmptyMessage(PLAYBACK_SDCARD_UNUSABLE);
                break;
            case VIDEO_SIZE_CHANGED: // 视频分辨率变化
                sendBundleMessage(PLAYBACK_PLAY_START_STATUS_SET, data);
                break;
            case ENCRYPT_PASSWORD_ERROR: // 视频加密密码不正确
                sendEmptyMessage(PLAYBACK_INPUT_PASSWORD_ERROR);
                break;
            default:
                break;
        }
    }

    public final void showPasswordDialog() {

        //stop play

        if (!mStopped) {
            mStopped = true;
            paused = false;
            stopPlayback();
        }

        View layout = LayoutInflater.from(ImageDetailActivity.this).inflate(R.layout.password_error_layout, null);
        final SingleEditText editText = (SingleEditText) layout.findViewById(R.id.new_password);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        TextView tv1 = (TextView) layout.findViewById(R.id.message1);
        TextView tv2 = (TextView) layout.findViewById(R.id.message2);
        tv1.setText(R.string.realplay_encrypt_password_error_message);
        tv2.setVisibility(View.GONE);

        EZDialog.Builder builder = new EZDialog.Builder(ImageDetailActivity.this);
        builder.setTitle(R.string.realplay_encrypt_password_error_title);
        builder.setView(layout);
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String password = editText.getText().toString();
                onPasswordEntered(password);
            }
        });
        builder.show();
    }

    public final void onPasswordEntered(String password) {

        // stop play

        if (!mStopped) {
            mStopped = true;
            paused = false;
            stopPlayback();
        }

        mPassWord = password;
        togglePlayback();
    }

    public final void finishWithResult() {
        Intent result = new Intent();
        // Always reports RESULT_CANCELED; the caller reads the deleted paths from the extra.
        result.putExtra(DELETE_DATA, (Serializable) deleteFiles);
        setResult(RESULT_CANCELED, result);
        finish();
    }

    private ArrayList<Image> getImagesArrayList() {
        // Reads the whole parcel file into memory in 4 KB chunks, then unmarshals an int, stored
        // as mSelectIndex, followed by an ArrayList of Image; the read order must match how the
        // file was written. A missing, empty or unreadable file yields an empty list and leaves
        // mSelectIndex unchanged.
        ArrayList<Image> imagesList = new ArrayList<Image>();
        byte[] data = null;
        File file = null;
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            file = new File(getFilesDir() + "/" + BUNDLE_FILE_NAME);
            baos = new ByteArrayOutputStream();
            if (file.exists()) {
                fis = new FileInputStream(file);
                byte[] buf = new byte[4096]; // 缓冲器大小
                int readSize = 0; // 每次读取文件进缓冲区的长度
                while ((readSize = fis.read(buf, 0, buf.length)) != -1) {
                    baos.write(buf, 0, readSize);
                }
                data = baos.toByteArray();
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (data != null && data.length > 0) {
            LogUtil.debugLog(TAG, "getImagesPath bundle data.length:" + data.length);
            Parcel p = Parcel.obtain();
            p.unmarshall(data, 0, data.length);
            p.setDataPosition(0);
            mSelectIndex = p.readInt();
            LogUtil.debugLog(TAG, "getImagesPath mSelectIndex:" + mSelectIndex);
            imagesList = p.readArrayList(Image.class.getClassLoader());
            p.recycle();
            LogUtil.debugLog(TAG, "getImagesPathArrayList imagesList.size:" + imagesList.size());
        }
        return imagesList;
    }

    public final void showFecSelectPopup(View anchor) {
        // Replaces any open popup with one built from the current mode, placement and masks; a
        // pick stores the choice and applies it.
        if (mFecSelectPopup != null) {
            mFecSelectPopup.dismiss();
        }
        mFecSelectPopup = new FecSelectPopupWindow(this, mFisheyeMode, mPlace, mCeilingCorrect, mWallCorrect);
        mFecSelectPopup.setFecSelectOperationListener(new FecSelectOperationListener() {
            @Override
            public void onFecModeCheck(int place, int mode) {
                mFisheyeMode = mode;
                mPlace = place;
                applyFisheye(mFisheyeMode, mPlace, true);
            }
        });
        mFecSelectPopup.showAtLocation(anchor, Gravity.BOTTOM, 0,0);
    }

    /**
     * 鱼眼横屏选择界面初始化
     */
    public final void initFecLandLayout() {
        // A ViewStub can be inflated only once, so the views are cached on first use; the
        // listeners and options below are refreshed on every call.
        if (fecView == null) {
            fecView = fecVs.inflate();
            fecLandLayout = fecView.findViewById(R.id.fec_land_rl);
            fecPlaceLayout = fecView.findViewById(R.id.fec_place_layout);
            fecTopText = (TextView) fecView.findViewById(R.id.fec_top);
            fecWallText = (TextView) fecView.findViewById(R.id.fec_wall);
            fecContentView = (RecyclerView) fecView.findViewById(R.id.fec_content);
            fecContentView.setLayoutManager(new GridLayoutManager(this, 2));
            fecContentAdapter = new FecContentAdapter(this);
            fecContentView.setAdapter(fecContentAdapter);
        }
        fecView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFecLandLayout();
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    // Tag 3 is the ceiling option and 1 the wall option. From the plain view, -1,
                    // ceiling defaults to mode 3 and wall to mode 8. Tags are set only when both
                    // masks are non-zero, which is also the only case in which these options are
                    // shown.
                    if ((int) v.getTag() == 3) {
                        if (mFisheyeMode == -1) {
                            mFisheyeMode = 3;
                        }
                        applyFisheye(mFisheyeMode, 3, false);
                        //切换模式后刷新显示选项
                        fecTopText.setTextSize(22);
                        fecWallText.setTextSize(14);
                        fecContentAdapter.setFecCorrectInfo(mCeilingCorrect, 3, mFisheyeMode);
                    } else {
                        if (mFisheyeMode == -1) {
                            mFisheyeMode = 8;
                        }
                        applyFisheye(mFisheyeMode, 1, false);
                        //切换模式后刷新显示选项
                        fecWallText.setTextSize(22);
                        fecTopText.setTextSize(14);
                        fecContentAdapter.setFecCorrectInfo(mWallCorrect, 1, mFisheyeMode);
                    }
            }
        };

        fecTopText.setOnClickListener(listener);
        fecWallText.setOnClickListener(listener);
        // 若支持吸顶和壁装两种模式,进行模式种类显示
        if (mCeilingCorrect != 0 && mWallCorrect != 0) {
            fecTopText.setTag(3);
            fecWallText.setTag(1);
            fecPlaceLayout.setVisibility(View.VISIBLE);
        } else {
            fecPlaceLayout.setVisibility(View.GONE);
        }
        //刷新当前大字体选项
        if(mPlace == 3) {
            fecTopText.setTextSize(22);
            fecWallText.setTextSize(14);
            fecContentAdapter.setFecCorrectInfo(mCeilingCorrect, mPlace, mFisheyeMode);
        } else {
            fecTopText.setTextSize(14);
            fecWallText.setTextSize(22);
            fecContentAdapter.setFecCorrectInfo(mWallCorrect, mPlace, mFisheyeMode);
        }
        //全景模式点击事件监听
        fecContentAdapter.setOnFecSelectListener(new FecContentAdapter.FecSelectListener() {
            @Override
            public void onFecModeCheck(int place, int mode) {
                applyFisheye(mode, place, true);
                //改变模式后刷新列表显示
                initFecLandLayout();
            }
        });

    }

    /**
     * 鱼眼横屏选择界面弹出
     */
    public final void showFecLandLayout() {
        // Needs initFecLandLayout first, since fecView and fecLandLayout are set there; the panel
        // slides in from 200dp to the right over 400 ms.
        fecView.setVisibility(View.VISIBLE);
        ObjectAnimator ani_show = ObjectAnimator.ofFloat(fecLandLayout, View.TRANSLATION_X, CommonUtils.dip2px(this, 200),
                0);
        ani_show.setDuration(400);
        ani_show.start();
    }

    /**
     * 鱼眼横屏选择界面消失
     */
    public final void hideFecLandLayout() {
        // Nothing to hide before the first inflation; otherwise the panel slides out the same
        // 200dp, and fecView is set GONE when the animation ends.
        if(fecLandLayout == null) {
            return;
        }
        ObjectAnimator ani_hide = ObjectAnimator.ofFloat(fecLandLayout, View.TRANSLATION_X, 0,
                CommonUtils.dip2px(this,  200));
        ani_hide.setDuration(400);
        ani_hide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fecView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        ani_hide.start();
    }
}
