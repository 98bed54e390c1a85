/*
 * Plays one video, passed in by URL, inside a full-window activity. An entry animation slides an
 * image up and fades the layout in, and an exit animation slides it back before finishing.
 * GlobalVariable.HOME_VIDEO_FILE_PATH is shared state: on first open the URL is downloaded on an
 * IO thread to a local file and recorded there. Setup, resume and refresh then play that local
 * path when one is recorded, otherwise the URL. MediaPlayer callbacks drive the UI: prepare starts
 * playback and a once-a-second progress timer, completion and pause stop it, and errors show a
 * retry layout; orientation changes switch the video box between a 16:9 portrait size and full
 * screen.
 */
package com.videogo.user.freelogin;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.videogo.main.RootActivity;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.stat.HikStat;
import com.videogo.user.R;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.widget.AdaptiveVideoView;
import com.videogo.widget.loading.RealPlayLoadingTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;


/**
 * Registered under the router path shown. The activity is its own listener for the player's
 * completion, error, prepared, size and info callbacks and for touches on the video view, all
 * wired in setupVideoView and onPrepared.
 */
@Route(path = "/user/HomeVideoActivity", extras = 5)
public class HomeVideoActivity extends RootActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnTouchListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnInfoListener {

    @BindView(R.id.video_parent_layout)
    public RelativeLayout mParentLayout;
    @BindView(R.id.video_layout)
    public RelativeLayout mVideoViewLayout;
    @BindView(R.id.video_view)
    public AdaptiveVideoView mVideoView;
    @BindView(R.id.mPlayNetErrotLayout)
    public LinearLayout mPlayNetErrotLayout;
    @BindView(R.id.center_play_btn)
    public Button mCenterPlayBtn;
    @BindView(R.id.mLoadingText)
    public RealPlayLoadingTextView mLoadingText;
    @BindView(R.id.mTimeTv)
    public TextView mTimeTv;
    @BindView(R.id.mPlayTimeTv)
    public TextView mPlayTimeTv;
    @BindView(R.id.mSeekBar)
    public SeekBar mSeekBar;
    @BindView(R.id.fullScreen_btn)
    public Button mFullScreenBtn;
    @BindView(R.id.play_pause_btn)
    public Button mPlayOrPauseBtn;
    @BindView(R.id.video_port_close)
    public ImageView mVerticalClose;
    @BindView(R.id.mErrorDescTv)
    public TextView mErrorDescTv;
    @BindView(R.id.mBottomMenu)
    public RelativeLayout mBottomMenu;
    @BindView(R.id.mall_button)
    public Button mMallBtn;
    @BindView(R.id.share_emu_img)
    public ImageView mShareEmuImg;

    /**
     * Set together by startProgressTimer and nulled together by cancelProgressTimer, so both are
     * null or both are set.
     */
    public Timer progressTimer;
    public TimerTask progressTask;
    /**
     * Only ever set to true, in onPrepared; it gates the play/pause button and the pause in
     * onPause.
     */
    public boolean prepared = false;
    /**
     * Only records the requested mode; the actual resize happens later, in onConfigurationChanged.
     */
    public boolean fullScreen;
    /**
     * Also the key into HOME_VIDEO_FILE_PATH and the input hashed into the cache file name.
     */
    public String videoUrl;
    public String imageUrl;
    /**
     * Video width divided by height; stays 0 until updateVideoSize sees a nonzero size, and
     * onConfigurationChanged skips resizing while it is 0.
     */
    public float videoAspectRatio;

    public ObjectAnimator shareEmuAnimator;
    public ObjectAnimator shareEmuHideAnimator;
    public ObjectAnimator parentAlphaAnimator;

    /**
     * Reused: entry stores the upward distance, which is then negated, and exit overwrites it with
     * the absolute target translation.
     */
    public int shareEmuTranslation;
    public long animDuration = 300;

    /**
     * Tracks the user's tap toggle; onPrepared shows the menu only when this is true, so hiding it
     * before the video is ready sticks.
     */
    public boolean bottomMenuVisible = true;

    @OnClick({R.id.video_port_close, R.id.mall_button, R.id.play_pause_btn, R.id.fullScreen_btn, R.id.play_net_error_refresh_btn, R.id.center_play_btn})
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.video_port_close) {
            onBackPressed();
        } else if (vid == R.id.mall_button) {
            HikStat.onEvent(16154);
            WebUtil.gotoMallTabActivity(this);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (vid == R.id.play_pause_btn && mVideoView != null && prepared) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                showPausedState();
            } else {
                mVideoView.start();
                showPlayingState();
            }
        } else if (vid == R.id.fullScreen_btn) {
            if(fullScreen){
                exitFullScreen();
            }else{
                enterFullScreen();
            }
        } else if (vid == R.id.center_play_btn && mVideoView != null) {
            mVideoView.start();
            showPlayingState();
        }else if(vid == R.id.play_net_error_refresh_btn){
            mPlayNetErrotLayout.setVisibility(View.GONE);
            mLoadingText.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl))){
                mVideoView.setVideoPath(videoUrl);
            }else{
                mVideoView.setVideoPath(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl));
            }
        }
    }

    /**
     * Does nothing for an empty video URL; the image URL is passed through as is. The extra keys
     * must match those read in initData.
     */
    public static void gotoHomeVideoActivity(Activity activity, String url, String imageUrl) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, HomeVideoActivity.class);
        intent.putExtra("com.videogo.EXTRA_HOME_VIDEO_URL", url);
        intent.putExtra("com.videogo.EXTRA_HOME_VIDEO_IMAGE_URL", imageUrl);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_test);
        ButterKnife.bind(this);
        initData();
        setupVideoView();
        startEntryAnimation();
    }

    @Override
    public void onBackPressed() {
        // In full screen, back switches to portrait and finishes straight away with a fade,
        // skipping the exit animation; otherwise the exit animation calls finish when it ends.
        if (fullScreen) {
            exitFullScreen();
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            startExitAnimation();
        }
    }

    public final void setupVideoView() {
        // The seek bar only displays progress; it is never enabled, so the user cannot drag it.
        mSeekBar.setEnabled(false);
        int screenWidth = Utils.getScreenWidth(this);
        int screenHeight = Utils.getScreenHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoViewLayout.getLayoutParams();
        setPortraitLayout(screenWidth, screenHeight, layoutParams);
        mVideoView.setZOrderOnTop(false);
        // Kept invisible until onPrepared sets alpha to 1, so nothing shows before the video is
        // ready.
        mVideoView.setAlpha(0f);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnTouchListener(this);
        if(TextUtils.isEmpty(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl))){
            if(!TextUtils.isEmpty(videoUrl)) {
                mVideoView.setVideoPath(videoUrl);
            }
        }else {
            mVideoView.setVideoPath(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl));
        }
        mLoadingText.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setPortraitLayout, this does not apply the params itself; onConfigurationChanged
     * applies them afterwards.
     */
    public final void setFullScreenLayout(int screenWidth, int screenHeight,
                                     RelativeLayout.LayoutParams layoutParams) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        layoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Example on a 1080x1920 screen: height = 1080*9/16 = 607, top margin = (1920-607)/3 = 437,
     * and bottom margin is 437 minus half the mall button's measured height. During onCreate,
     * before the first layout pass, that measured height is 0, so both margins come out equal.
     */
    public final void setPortraitLayout(int screenWidth, int screenHeight,
                                   RelativeLayout.LayoutParams layoutParams) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        layoutParams.width = screenWidth;
        layoutParams.height = (screenWidth * 9) / 16;
        int margin = (screenHeight - layoutParams.height) / 3;
        layoutParams.setMargins(0, margin, 0, margin - mMallBtn.getMeasuredHeight() / 2);
        mVideoViewLayout.setLayoutParams(layoutParams);
    }

    public final void startProgressTimer() {
        // 避免重复开启时旧定时器泄漏
        cancelProgressTimer();
        // Progress is in milliseconds, since onPrepared sets the seek bar's max to the duration.
        mSeekBar.setProgress(mVideoView.getCurrentPosition());
        progressTimer = new Timer();
        // Ticks start at once and repeat every 1000 ms on the timer thread; the UI work is posted
        // to the main thread.
        progressTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mVideoView == null) {
                            return;
                        }
                        // Once progress reaches max, for example after onCompletion pins it there,
                        // ticks stop updating the text and bar.
                        if (mSeekBar.getProgress() >= mSeekBar.getMax()) {
                            return;
                        }
                        mPlayTimeTv.setText(String.valueOf(Utils.converLongTimeToStr(mVideoView.getCurrentPosition())));
                        int currentPosition = mVideoView.getCurrentPosition();
                        mSeekBar.setProgress(currentPosition);
                    }
                });
            }
        };
        progressTimer.schedule(progressTask, 0, 1000);
    }

    /**
     * Cancels both the timer thread and the task; when nothing is running this is a no-op.
     */
    public final void cancelProgressTimer() {
        if (progressTimer != null && progressTask != null) {
            progressTimer.cancel();
            progressTask.cancel();
            progressTimer = null;
            progressTask = null;
        }
    }

    /**
     * Only requests landscape and restyles the button and background; the layout change follows in
     * onConfigurationChanged.
     */
    public final void enterFullScreen() {
        fullScreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mFullScreenBtn.setBackgroundResource(R.drawable.icn_vertical_screen_selector);
        mParentLayout.setBackgroundColor(getResources().getColor(R.color.c14));
    }

    public final void exitFullScreen() {
        fullScreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFullScreenBtn.setBackgroundResource(R.drawable.icn_land_screen_selector);
        mParentLayout.setBackgroundColor(getResources().getColor(R.color.c9));
    }

    /**
     * Stopping the timer keeps the bar and elapsed text frozen at the paused position.
     */
    public final void showPausedState() {
        mPlayOrPauseBtn.setBackgroundResource(R.drawable.video_play_selector);
        mCenterPlayBtn.setVisibility(View.VISIBLE);

        cancelProgressTimer();
    }



    /**
     * Restarts the timer, which first snaps the bar to the current position.
     */
    public final void showPlayingState() {
        mPlayOrPauseBtn.setBackgroundResource(R.drawable.video_pause_selector);
        mCenterPlayBtn.setVisibility(View.GONE);

        startProgressTimer();
    }

    /**
     * 开始进入动效
     */
    public final void startEntryAnimation() {

        // The whole layout stays transparent until the image finishes sliding; the fade starts in
        // onAnimationEnd below.
        mParentLayout.setAlpha(0);

        int screenWidth = Utils.getScreenWidth(this);
        int screenHeight = Utils.getScreenHeight(this);
        int emuWidth = screenWidth - CommonUtils.dip2px(this, 10);
        // Keeps the image at a 730:332 ratio. Example: width 1080 and a 30 px margin give emuWidth
        // 1050 and height (1050/730)*332 = 477.
        int emuHeight = (int) ((emuWidth * 1.0 / 730) * 332);
        mShareEmuImg.getLayoutParams().height = emuHeight;
        mShareEmuImg.getLayoutParams().width = emuWidth;
        // Example on a 1920 px tall screen with 59 dp = 177 px: 2*(1920-477)/3 - 177 = 962 - 177 =
        // 785, so the image rises 785 px.
        shareEmuTranslation = (2 * (screenHeight - emuHeight) / 3) - CommonUtils.dip2px(this, 59);
        shareEmuAnimator = ObjectAnimator.ofFloat(mShareEmuImg, "translationY", mShareEmuImg.getTranslationY(), -shareEmuTranslation);
        shareEmuAnimator.setDuration(animDuration);

        parentAlphaAnimator = ObjectAnimator.ofFloat(mParentLayout, "alpha", 0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f);
        parentAlphaAnimator.setDuration(animDuration);

        shareEmuAnimator.start();
        shareEmuAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hands off from the slide to the fade-in and removes the image, so only the video
                // layout remains.
                animation.cancel();
                parentAlphaAnimator.start();
                mShareEmuImg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 开始退出动效
     */
    public final void startExitAnimation() {

        // Shows the image again from where the entry animation left it, around -785 in the example
        // above.
        mShareEmuImg.setVisibility(View.VISIBLE);
        int screenHeight = Utils.getScreenHeight(this);
        int emuHeight = mShareEmuImg.getMeasuredHeight();
        // Example with measured height 477, screen 1920 and 59 dp = 177 px: 962 - 354 - 477 = 131,
        // so the image slides from about -785 down to 131.
        shareEmuTranslation = (2 * (screenHeight - emuHeight) / 3) - (CommonUtils.dip2px(this, 59) * 2) -emuHeight;
        shareEmuHideAnimator = ObjectAnimator.ofFloat(mShareEmuImg, "translationY", mShareEmuImg.getTranslationY(), shareEmuTranslation);
        shareEmuHideAnimator.setDuration(animDuration);

        shareEmuHideAnimator.start();
        // The video surface is shrunk to zero and playback is stopped while the image slides, so
        // no video frame shows during the exit.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(0, 0);
        mVideoView.setLayoutParams(lp);
        mVideoView.getHolder().setFixedSize(0, 0);
        mVideoView.setMeasure(0, 0);
        mVideoView.requestLayout();

        mVideoViewLayout.setVisibility(View.INVISIBLE);
        mVideoView.stopPlayback();

        shareEmuHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Finishes with no transition, since the slide itself serves as the exit effect.
                animation.cancel();
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public final void initData() {
        videoUrl = getIntent().getStringExtra("com.videogo.EXTRA_HOME_VIDEO_URL");
        imageUrl = getIntent().getStringExtra("com.videogo.EXTRA_HOME_VIDEO_IMAGE_URL");
        // The image loads even when the video URL is empty and the activity is about to finish.
        Glide.with(this).asDrawable().load(imageUrl).into(mShareEmuImg);
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
        } else {
            // Downloads only when no local file is recorded for this URL, so a cached video is
            // reused across openings.
            if(TextUtils.isEmpty(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl))) {
                saveVideoPath(videoUrl);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The player is stopped before the timer and animators are cancelled.
        if(mVideoView != null) {
            mVideoView.stopPlayback();
            // Hides the video view once playback has stopped.
            mVideoView.setAlpha(0f);
        }
        cancelProgressTimer();
        // Cancels any animators still running and drops the references.
        cancelAnimators();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int screenWidth = Utils.getScreenWidth(this);
        int screenHeight = Utils.getScreenHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoViewLayout.getLayoutParams();

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                setPortraitLayout(screenWidth, screenHeight, layoutParams);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setFullScreenLayout(screenWidth, screenHeight, layoutParams);
                break;
        }
        mVideoViewLayout.setLayoutParams(layoutParams);
        // Refreshed here as well, because the layout may change before or after prepare.
        mSeekBar.setMax(mVideoView.getDuration());
        // 设置视频画面高宽比例
        if (videoAspectRatio != 0) {
            // Height follows screen width, not layout height. Example: landscape width 1920 at
            // ratio 16/9 gives 1080; portrait width 1080 gives 607.
            int height = (int) (screenWidth / videoAspectRatio);
            mVideoView.getHolder().setFixedSize(screenWidth, height);
            mVideoView.setMeasure(screenWidth, height);
            mVideoView.requestLayout();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Pins the bar and elapsed text to the full duration; with progress at max, the timer
        // guard would also skip any late tick.
        showPausedState();
        int duration = mSeekBar.getMax();
        mPlayTimeTv.setText(String.valueOf(Utils.converLongTimeToStr(duration)));
        mSeekBar.setProgress(duration);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Offline with an http source: show the network message. Any other failure is blamed on
        // the cached file, which is deleted and the map cleared, so the next load streams the URL.
        if(!Utils.isNetworkConnected(this) && videoUrl.startsWith("http")){
            mErrorDescTv.setVisibility(View.VISIBLE);
        }else{
            mErrorDescTv.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl))){
                File file = new File(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl));
                if(file.exists()){
                    file.delete();
                    GlobalVariable.HOME_VIDEO_FILE_PATH.get().clear();
                }
            }
        }
        mPlayNetErrotLayout.setVisibility(View.VISIBLE);
        mLoadingText.setVisibility(View.GONE);
        mCenterPlayBtn.setVisibility(View.GONE);
        // Returning true marks the error as handled, so the player does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Sizes the surface before it becomes visible at alpha 1.
        updateVideoSize(mp);
        mPlayNetErrotLayout.setVisibility(View.GONE);
        // Warns about mobile data only when streaming, not when playing the local cached file.
        if (Utils.isMobileConnected(this) && videoUrl.startsWith("http")) {
            showToast(R.string.playerMobileNet);
        }
        mp.setOnInfoListener(this);
        prepared = true;
        mLoadingText.setVisibility(View.GONE);
        mPlayNetErrotLayout.setVisibility(View.GONE);
        mVideoView.setAlpha(1.0f);
        if (mVideoView != null) {
            mSeekBar.setMax(mp.getDuration());
            // The total-time label shows duration minus current position, which is the full length
            // at the start.
            mTimeTv.setText(String.valueOf(Utils.converLongTimeToStr(mp.getDuration() - mp.getCurrentPosition())));
            mPlayTimeTv.setText(String.valueOf(Utils.converLongTimeToStr(mp.getCurrentPosition())));
            mVideoView.start();
            showPlayingState();
        }
        if(bottomMenuVisible) {
            mBottomMenu.setVisibility(View.VISIBLE);
        }
        // Registered only after prepare, so later size changes resize the surface through
        // updateVideoSize.
        mp.setOnVideoSizeChangedListener(this);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        updateVideoSize(mp);
    }

    /**
     * Zero dimensions are ignored and keep the previous ratio. Example: a 1280x720 video gives
     * ratio 1.777; at a screen width of 1080 the height is 607.
     */
    public final void updateVideoSize(MediaPlayer mp) {
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();

        int screenWidth = Utils.getScreenWidth(this);
        if (videoHeight > 0 && videoWidth > 0) {
            videoAspectRatio = videoWidth * 1f / videoHeight;
            int height = (int) (screenWidth / videoAspectRatio);
            mVideoView.getHolder().setFixedSize(screenWidth, height);
            mVideoView.setMeasure(screenWidth, height);
            mVideoView.requestLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the source again on every resume, including the first one after onCreate, so
        // playback begins again through onPrepared.
        if(mVideoView != null) {
            if (TextUtils.isEmpty(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl))) {
                mVideoView.setVideoPath(videoUrl);
            } else {
                mVideoView.setVideoPath(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl));
            }
            mLoadingText.setVisibility(View.VISIBLE);
            mPlayNetErrotLayout.setVisibility(View.GONE);
            mCenterPlayBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing before prepare is skipped, since nothing is playing yet.
        if (mVideoView != null && prepared) {
            mVideoView.pause();
        }
    }


    /**
     * 开启保存视频资源
     * @param url 视频地址
     */
    public void saveVideoPath(String url){
        if(TextUtils.isEmpty(url)){
            return;
        }
        Observer observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean o) {
            }

            @Override
            public void onError(Throwable e) {
                GlobalVariable.HOME_VIDEO_FILE_PATH.get().clear();
            }

            @Override
            public void onComplete() {

            }
        };
        Observable.defer(new Callable<Observable<Boolean>>() {

            @Override
            public Observable<Boolean> call() {
                String filePath = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    // The file name is derived from the field videoUrl inside getHomeVoiceFile,
                    // not from the url parameter.
                    filePath = getHomeVoiceFile(LocalInfo.getInstance().getContext());
                    URL urls = new URL(url);
                    // The cast assumes an HTTP connection; any other kind throws inside the try
                    // and takes the error path.
                    URLConnection urlConnection = PrivacyMethod.openConnection(urls);
                    in = ((HttpURLConnection) urlConnection).getInputStream();
                    out = new FileOutputStream(filePath);

                    // Copies the stream to the file in 8 KB chunks until read returns -1.
                    byte[] bytes = new byte[8 * 1024];
                    int c;
                    while ((c = in.read(bytes, 0, bytes.length)) != -1) {
                        out.write(bytes, 0, c);
                    }
                    // The map is updated only after the full copy, so a partial download is never
                    // recorded. Clearing first keeps at most one cached entry.
                    GlobalVariable.HOME_VIDEO_FILE_PATH.get().clear();
                    GlobalVariable.HOME_VIDEO_FILE_PATH.get().put(videoUrl, filePath);
                    return Observable.empty();
                } catch (Exception e) {
                    // Deletes any partly written file before reporting the error.
                    if(!TextUtils.isEmpty(filePath)){
                        File file = new File(filePath);
                        if(file.exists()){
                            file.delete();
                        }
                    }
                    return Observable.error(e);
                } finally {
                    // Both streams are closed on every path; a failure while closing is only
                    // printed.
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //背景视频的缓存路径，有SD卡时存在外部存储，否则存在应用目录
    public String getHomeVoiceFile(Context aContext){
        // The home_video name is a file name prefix joined to the hash by an underscore, not a
        // subdirectory: for example, external path + "/home_video_" + hash.
        String path = "";
        // One file per video URL: a download never overwrites another URL's cached file, and the
        // same URL reuses its file.
        String urlFileName = MD5Util.md5Crypto(videoUrl);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = LocalInfo.getExternalFilePath()+"/home_video";
        } else {
            path = aContext.getFilesDir().getAbsolutePath()+"/home_video";
        }
        return path + "_" + urlFileName;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.video_view) {
            // Each touch-down flips the menu. Returning false leaves the event unconsumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (bottomMenuVisible) {
                    bottomMenuVisible = false;
                    mBottomMenu.setVisibility(View.GONE);
                } else {
                    bottomMenuVisible = true;
                    mBottomMenu.setVisibility(View.VISIBLE);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // Clears the view's background once the first frame renders, so the video itself
                // becomes visible.
                mVideoView.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
        return true;
    }

    /**
     * Each animator is cancelled and nulled; ones never created, such as the exit animator before
     * back is pressed, are skipped.
     */
    public final void cancelAnimators() {
        if (shareEmuAnimator != null) {
            shareEmuAnimator.cancel();
            shareEmuAnimator = null;
        }
        if (parentAlphaAnimator != null) {
            parentAlphaAnimator.cancel();
            parentAlphaAnimator = null;
        }
        if (shareEmuHideAnimator != null) {
            shareEmuHideAnimator.cancel();
            shareEmuHideAnimator = null;
        }
    }
}
