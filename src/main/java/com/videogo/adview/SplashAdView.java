/*
 * Shows the app's splash advertisement as a static image, a GIF or a local video, and converts its
 * load results and countdown into callbacks on a LoadSplashAdViewListener. After construction,
 * init() must run to create the handler, Glide manager and SplashAdPresenter; loadView() then asks
 * the presenter for ad data, and the presenter answers through the SplashAdControl.View callbacks
 * here. Those callbacks set the shared state and forceShowTime fields, and updateAdsState() turns
 * them into listener calls. A once-per-second handler message counts forceShowTime down until the
 * ad ends or the skip view is pressed. Show and skip counters are kept in the AdShowRuleUtils
 * singleton.
 */
package com.videogo.adview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.videogo.ad.R;
import com.videogo.ad.R2;
import com.videogo.adparam.AdDclogInfo;
import com.videogo.adsdk.GdtAdSdk;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikHandler;
import com.videogo.http.requestparameter.AdvertisementClickPoint;
import com.videogo.listener.LoadSplashAdViewListener;
import com.videogo.login.SplashAdControl;
import com.videogo.login.SplashAdPresenter;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.FileProvider7;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.utils.AdModuleDcLogUtil;
import com.videogo.utils.AdShowRuleUtils;
import com.videogo.utils.AdvertisementUtil;
import com.videogo.utils.CommonAdUtil;
import com.videogo.widget.FullVideoView;

import java.io.File;

public class SplashAdView extends FrameLayout implements SplashAdControl.View {
    @BindView(R2.id.splash_ad_root_layout)
    /** 闪屏广告layout */
    public ViewGroup mSplashRootLayout;
    @BindView(R2.id.splash_ad_fl)
    public FrameLayout splashAdFl;
    @BindView(R2.id.ad_v_image)
    /** 开屏广告image */
    public ImageView adVImage;
    @BindView(R2.id.ad_v_image_container)
    /** 开屏广告image的容器 */
    public FrameLayout adVImageContainer;
    @BindView(R2.id.ad_v_video)
    /** 开屏视频广告  */
    public FullVideoView adVideo;
    @BindView(R2.id.splash_ad_label)
    public TextView adLabel;
    @BindView(R2.id.loding_logo)
    /** 开屏广告获取中... */
    public RelativeLayout lodingLogo;
    @BindView(R2.id.ad_skip)
    /** 第三方跳过 */
    public View adSkip;
    @BindView(R2.id.splash_skip_view)
    public SplashSkipView splashSkipView;
    @BindView(R2.id.back_view)
    /** 视频背景 */
    public View backView;
    public final String logTag = SplashAdView.class.getSimpleName();
    public final Context context;
    public boolean needAds;
    public SplashAdPresenter presenter;
    public boolean resumed;
    public LoadSplashAdViewListener loadListener;
    public int forceShowTime = 0;
    public boolean isLogin = false;
    public long loadTime;
    public String adBizUuid;
    public static final int MSG_TIME_COUNT = 3;
    public MyHandler handler;
    public RequestManager glideManager;
    public Advertisement advertisement;
    public State state = State.NOSTATE;

    public SplashAdView(@NonNull Context context) {
        this(context, null);
    }

    public SplashAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root places the layout inside this FrameLayout; ButterKnife
        // then fills every @BindView field from it, so those fields are usable from here on.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.advertisement_splash_ad_view, this));
        this.context = context;
    }

    public SplashAdPresenter getSplashAdPresenter() {
        return presenter;
    }

    /**
     * Must run before loadView(), because the presenter is only created in initComponents and
     * loadView returns silently while it is null.
     */
    public SplashAdView init() {
        initComponents(context);
        initListeners();
        initVideoListeners();
        return this;
    }

    public boolean isNeesAds() {
        return needAds;
    }

    public boolean isOnresued() {
        return resumed;
    }

    /**
     * 加载开屏广告view
     */
    public void loadView(LoadSplashAdViewListener listener) {
        // Without a listener there would be nobody to report to, and without init() there is no
        // presenter, so both cases do nothing.
        if (listener == null || presenter == null) {
            return;
        }
        setLoadSplashAdViewListener(listener);
        presenter.loadSplashCommonAdInfo();
    }

    @Override
    public void onAdLoading() {
        state = State.LOADING;
    }

    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy(advertisement);
            presenter.clearDisposable();
            presenter = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onLoadSplashAdView(Advertisement advertisement, boolean doAds, long loadTime) {
        if (!TextUtils.isEmpty(advertisement.getDefaultVideoUrl())) {
            if (loadListener != null) {
                loadListener.onSplashADLoadNoEmpty();
            }
            forceShowTime = 5;
            this.advertisement = advertisement;
        } else {
            adVideo.setVisibility(View.GONE);
            loadSplashAd(advertisement, doAds);
        }
        this.loadTime = loadTime;
        // The touch handlers are attached on both branches, so whichever of the image or the video
        // ends up showing can be clicked.
        handleSplashAdClock(advertisement);
    }

    public void onPause() {
        if (presenter != null) {
            presenter.onPause(advertisement);
        }
    }

    public void onResume() {
        if (presenter != null) {
            presenter.onResume(advertisement);
        }
    }

    /**
     * A completed load that never reached SUCCESS is treated as a failure; after
     * onSplashADlOADSuccess this leaves the state unchanged.
     */
    @Override
    public void onSplashADLoadComplete() {
        if (loadListener != null) {
            loadListener.onSplashADLoadComplete();
        }
        markLoadFailed();
    }

    @Override
    public void onSplashADLoadFail(Throwable error) {
        if (loadListener != null) {
            loadListener.onSplashADLoadFail(error);
        }
        onLoadError(error);
    }

    @Override
    public void onSplashADlOADSuccess() {
        state = State.SUCCESS;
        if (loadListener != null) {
            loadListener.onSplashADlOADSuccess();
        }
    }

    /**
     * Hides the loading logo and marks the state FAILED, so updateAdsState reports
     * onSplashADUpdateLogin as long as the view is resumed and ads are needed.
     */
    @Override
    public void onSplashAdEmpty() {
        lodingLogo.setVisibility(INVISIBLE);
        if(loadListener != null){
            loadListener.onSplashADLoadEmpty();
        }
        state = State.FAILED;
        updateAdsState();
    }

    @Override
    public void onSplashVideoADLoadFail() {
        if(loadListener != null){
            loadListener.onSplashVideoADLoadFail();
        }
        // Unlike onSplashAdEmpty, this does not call updateAdsState, so the listener only sees the
        // new FAILED state at the next re-evaluation, such as a countdown tick or setOnResued.
        state = State.FAILED;
    }
    @Override
    public void onSplashVideoAdLoadSuccess(File videoFile) {
        // The show counters are bumped when playback is requested, not when the first frame
        // renders; the countdown is started later, when rendering begins.
        AdShowRuleUtils.getInstance().setSplashAdShowNum(AdShowRuleUtils.getInstance().getSplashAdShowNum() + 1);
        AdShowRuleUtils.getInstance().setSplashAdContinusShowNum(AdShowRuleUtils.getInstance().getSplashAdContinusShowNum() + 1);
        AdShowRuleUtils.getInstance().setSplashAdShowTime();
        adVideo.setVisibility(View.VISIBLE);
        adVideo.setVideoURI(FileProvider7.getUriForFile(videoFile));
        adVideo.start();
    }

    @Override
    public void onThirdAdLoad(Advertisement advertisement) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (presenter != null){
            // Hands the image container, the third-party skip view and the loading logo to the
            // presenter, which places the third-party ad into them; performSkip later clicks that
            // same adSkip view.
            presenter.loadThirdSplashAdInfo(activity, adVImageContainer, adSkip, advertisement, lodingLogo);
        }
    }

    @Override
    public void onUpdateSplashAdView(Advertisement advertisement) {
        // The server-provided forced display time in seconds drives both the countdown and the
        // value reported through updateAdsState.
        forceShowTime = advertisement.getForceShow();
        this.advertisement = advertisement;
        if(loadListener != null){
            loadListener.onSplashADUpdateTime(forceShowTime);
        }
        updateAdsState();
        startCountdownTimer();
    }

    /**
     * 设置广告监听
     */
    public void setLoadSplashAdViewListener(LoadSplashAdViewListener listener) {
        loadListener = listener;
    }

    public void setNeesAds(boolean value) {
        needAds = value;
    }

    /**
     * updateAdsState ignores every state until resumed is true, so setting the flag and
     * re-evaluating at once delivers any outcome that arrived while the view was paused.
     */
    public void setOnResued() {
        setOnresued(true);
        updateAdsState();
    }

    public void setOnresued(boolean value) {
        resumed = value;
    }

    /**
     * Decides what the listener should do now. Nothing is reported until the view is resumed and
     * ads are needed. A video touch (isLogin) or a FAILED state means proceed at once, and LOADING
     * or NOSTATE report nothing. For SUCCESS with time left, the remaining seconds are passed on.
     * When time is used up but the third-party SDK has not flagged its ad dismissed, 1 is reported
     * to hold the screen until forceShowTime drops below -5. Example: with ticks running, -2
     * reports 1 and -6 reports -6.
     */
    public void updateAdsState() {
        if (!resumed) {
            return;
        }
        if (!needAds) {
            return;
        }
        if (isLogin) {
            if (loadListener != null) {
                loadListener.onSplashADUpdateLogin();
            }
            return;
        }
        switch (state) {
            case FAILED:
                if(loadListener != null){
                    loadListener.onSplashADUpdateLogin();
                }
                break;
            case SUCCESS:
                if(forceShowTime <= 0){
                    if(loadListener != null){
                        if(GdtAdSdk.getInstance().isADDismissed || forceShowTime < -5){
                            loadListener.onSplashADUpdateLoginByAdsTime(forceShowTime);
                        } else {
                            loadListener.onSplashADUpdateLoginByAdsTime(1);
                        }
                    }
                }else {
                    if(loadListener != null){
                        loadListener.onSplashADUpdateLoginByAdsTime(forceShowTime);
                    }
                }
                break;
        }
    }

    public void updateViewByLoginFailState() {
        splashSkipView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void handleSplashAdClock(final Advertisement advertisement) {
            if(!TextUtils.isEmpty(advertisement.getRedirectUrl())){
                adVImage.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                            // The click point is reported together with the image's bounds in its
                            // parent, so the receiver can relate the touch to the ad area.
                            CommonAdUtil.onAdClick(advertisement, new AdvertisementClickPoint(
                                new Point((int) event.getX(), (int) event.getY()),
                                new Rect(adVImage.getLeft(), adVImage.getTop(), adVImage.getRight(), adVImage.getBottom())));
                        HikStat.onEvent(context, HikAction.ACTION_loading_advertising);
                        AdvertisementUtil.onAdClickJump(context, advertisement, true);
                        if(loadListener != null){
                            loadListener.onSplashADClocked();
                        }
                        // Returning false leaves the event unconsumed, so further touch events
                        // keep reaching this handler.
                        return false;
                    }
                });

                adVideo.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        handleVideoTouch(event, advertisement);
                        if(loadListener != null){
                            loadListener.onSplashVideoADTouch();
                        }
                        // Marks that the user engaged with the video, which makes every later
                        // updateAdsState call report onSplashADUpdateLogin instead of the
                        // countdown.
                        isLogin = true;
                        return false;
                    }
                });

            }
    }



    public final void initComponents(Context context) {
        // The Glide manager is tied to the application rather than to this view or an activity,
        // and the presenter is given whichever activity is on top of ActivityStack at this moment.
        handler = new MyHandler(context);
        glideManager = Glide.with(LocalInfo.getInstance().getApplication());
        presenter = new SplashAdPresenter(this, ActivityStack.getInstance().getCurrentActivity());
    }

    /**
     * 加载广告失败
     */
    public final void onLoadError(Throwable throwable) {
        state = State.FAILED;
        updateAdsState();
        splashAdFl.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Only a positive forceShowTime starts a countdown. Pending ticks are removed first so that
     * repeated calls, for example from onUpdateSplashAdView and again at video rendering start,
     * never run two one-second chains at once. The skip view is given one second less than
     * forceShowTime, because the first tick already lies one second ahead.
     */
    public final void startCountdownTimer() {
        if(forceShowTime > 0){
            if(handler != null){
                handler.removeMessages(MSG_TIME_COUNT);
                handler.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                splashSkipView.startTime(forceShowTime - 1, loadTime);
            }
        }
    }

    /**
     * 标记广告加载失败
     */
    public final void markLoadFailed() {
        if (state != State.SUCCESS) {
            state = State.FAILED;
            updateAdsState();
        }
    }

    public final void playFadeIn() {
        // Fades from 30% to full opacity over one second, and the same animation object drives
        // both the image and the ad label.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1f);
        alphaAnimation.setDuration(1000);
        adVImage.startAnimation(alphaAnimation);
        adLabel.startAnimation(alphaAnimation);
    }

    /**
     * 加载GIF闪屏广告
     */
    public final void loadSplashGif(final Advertisement advertisement, final boolean doAds) {
        // Returning true from onLoadFailed tells Glide the failure is handled, so the fallback
        // image set here is not replaced by an error drawable. Returning false from
        // onResourceReady lets Glide put the GIF into adVImage itself.
        glideManager.asGif().load(advertisement.getDefaultAdUrl()).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                try{
                    adVImage.setImageResource(R.drawable.loding);
                }catch(Exception e1){
                    LogUtil.debugLog(logTag, e1.getMessage());
                    e1.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Unlike the static-image path, the loading logo is shown on every successful GIF
                // load, whether or not the image view is visible.
                lodingLogo.setVisibility(View.VISIBLE);
                CommonAdUtil.onAdVisible(advertisement);
                AdShowRuleUtils.getInstance().setSplashAdShowNum(AdShowRuleUtils.getInstance().getSplashAdShowNum() + 1);
                AdShowRuleUtils.getInstance().setSplashAdContinusShowNum(AdShowRuleUtils.getInstance().getSplashAdContinusShowNum() + 1);
                AdShowRuleUtils.getInstance().setSplashAdShowTime();
                HikStat.onEvent(context, HikAction.ACTION_loading_exposure);
                AdDclogInfo info = new AdDclogInfo.AdDclogBuilder().setAdPosition(String.valueOf(303)).build();
                // Only the GIF exposure record carries adBizUuid; the static-image path builds its
                // record without it.
                info.adBizUuid = adBizUuid;
                AdModuleDcLogUtil.aDExposure(info, doAds);
                // The fade-in and label run only while the image is still visible, since video
                // rendering start hides the image and label.
                if (adVImage.getVisibility() == VISIBLE) {
                    playFadeIn();
                    adLabel.setVisibility(VISIBLE);
                }
                return false;
            }
        }).into(adVImage);
    }

    /**
     * 加载静态图片闪屏广告
     */
    public final void loadSplashDrawable(final Advertisement advertisement, final boolean doAds) {
        LogUtil.d(logTag, "loadSplashAdDrawable:START");
        glideManager.load(advertisement.getDefaultAdUrl()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                try{
                    adVImage.setImageResource(R.drawable.loding);
                }catch(Exception e1){
                    LogUtil.debugLog(logTag, e1.getMessage());
                    e1.printStackTrace();
                }
                LogUtil.d(logTag, "loadSplashAdDrawable:FAIL");
                // A failed image download is logged through the same request-failure record that
                // loadSplashAd writes when the ad has no image URL.
                AdModuleDcLogUtil.adURLRequestFail(new AdDclogInfo.AdDclogBuilder().setAdPosition(String.valueOf(303)).build());
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                CommonAdUtil.onAdVisible(advertisement);
                AdShowRuleUtils.getInstance().setSplashAdShowNum(AdShowRuleUtils.getInstance().getSplashAdShowNum() + 1);
                AdShowRuleUtils.getInstance().setSplashAdContinusShowNum(AdShowRuleUtils.getInstance().getSplashAdContinusShowNum() + 1);
                AdShowRuleUtils.getInstance().setSplashAdShowTime();
                HikStat.onEvent(context, HikAction.ACTION_loading_exposure);
                AdModuleDcLogUtil.aDExposure(new AdDclogInfo.AdDclogBuilder().setAdPosition(String.valueOf(303)).build(), doAds);
                LogUtil.d(logTag, "loadSplashAdDrawable:SUCCESS----");
                if (adVImage.getVisibility() == VISIBLE) {
                    playFadeIn();
                    adLabel.setVisibility(VISIBLE);
                    LogUtil.d(logTag, "loadSplashAdDrawable:SUCCESS----VISIBLE");
                    // On this path the loading logo is shown only when the image view is visible,
                    // whereas the GIF path shows it unconditionally.
                    lodingLogo.setVisibility(VISIBLE);
                }
                return false;
            }
        }).into(adVImage);
    }

    public final void loadSplashAd(Advertisement advertisement, boolean loginAd) {
        if (advertisement != null && !TextUtils.isEmpty(advertisement.getDefaultAdUrl())) {
            // The GIF check is a substring test anywhere in the URL, so for example "a.gif?x=1"
            // also selects the GIF loader.
            if (advertisement.getDefaultAdUrl().contains(".gif")) {
                loadSplashGif(advertisement, loginAd);
            } else {
                loadSplashDrawable(advertisement, loginAd);
            }
        } else {
            AdModuleDcLogUtil.adURLRequestFail(new AdDclogInfo.AdDclogBuilder().setAdPosition(String.valueOf(303)).build());
        }
    }

    public final void bindSkipClick() {
        splashSkipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the skip time and total skips, then updates the consecutive counters.
                // The consecutive-skip count is read before it is incremented. A first consecutive
                // skip (read as 0) resets the consecutive-show count to 1. When the incremented
                // count reaches 2 and the show count read earlier was above 2, both are reset to
                // 1. Example: skips 1 and shows 4 become skips 2, which meets the condition, so
                // both end at 1.
                AdShowRuleUtils.getInstance().setSplashAdClickSkipTime();
                AdShowRuleUtils.getInstance().setSplashAdClickSkipNum(AdShowRuleUtils.getInstance().getSplashAdClickSkipNum() + 1);
                int continusClickSkipNum = AdShowRuleUtils.getInstance().getSplashAdContinusClickSkipNum();
                int continusShowNum = AdShowRuleUtils.getInstance().getSplashAdContinusShowNum();
                if (continusClickSkipNum == 0){
                    AdShowRuleUtils.getInstance().setSplashAdContinusShowNum(1);
                }
                continusClickSkipNum = continusClickSkipNum + 1;
                AdShowRuleUtils.getInstance().setSplashAdContinusClickSkipNum(continusClickSkipNum);
                if (continusClickSkipNum == 2 && continusShowNum > 2){
                    AdShowRuleUtils.getInstance().setSplashAdContinusShowNum(1);
                    AdShowRuleUtils.getInstance().setSplashAdContinusClickSkipNum(1);
                }
                HikStat.onEvent(16387);
                if(advertisement != null){
                    AdModuleDcLogUtil.skipClickLog(AdModuleDcLogUtil.getAdDclogInfo(advertisement), loadTime);
                }
                // Skipping also stops the countdown and tells the listener, so the tap leaves no
                // ticks running after the skip.
                performSkip();
            }
        });
    }

    public final void initListeners() {
        bindSkipClick();
    }

    public final void initVideoListeners() {
        adVideo.setZOrderOnTop(false);
        // The info listener can only be attached to the MediaPlayer once it is prepared, which is
        // why it is set inside onPrepared.
        adVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The first rendered video frame is when the backdrop, the static image
                        // and its label are hidden so the video shows.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            adVideo.setBackgroundColor(Color.TRANSPARENT);
                            backView.setVisibility(GONE);
                            adVImage.setVisibility(GONE);
                            adLabel.setVisibility(GONE);
                            if(loadListener != null){
                                loadListener.onSplashVideoADOnInfo(mp);
                            }
                            // A real forced time, neither 0 nor the video-path marker 5, makes
                            // playback jump so the remaining length equals it. Example: a 15000 ms
                            // video with forceShowTime 3 seeks to 12000. Otherwise the countdown
                            // is taken from the video itself: 15000 ms gives 15 - 1 = 14 seconds.
                            if(forceShowTime != 0 && forceShowTime != 5 && mp != null){
                                if (mp.getDuration() > forceShowTime * 1000) {
                                    mp.seekTo(mp.getDuration() - forceShowTime * 1000);
                                }
                            }else {
                                forceShowTime = mp.getDuration()/1000 - 1;
                            }
                            updateAdsState();
                            startCountdownTimer();
                        }
                        return true;
                    }

                });
            }
        });
        // Deleting the cached video file on any playback error keeps a broken file from being
        // offered again; returning true marks the error as handled by this listener.
        adVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (presenter != null){
                    presenter.deleteVideoAdFile();
                }
                return true;
            }
        });
    }

    /**
     * Reports the click with the video's bounds in its parent, records the statistic and opens the
     * ad's target, using the two-argument form of onAdClickJump.
     */
    public final void handleVideoTouch(final MotionEvent event, final Advertisement advertisement) {
        Rect adVideoRect = new Rect(adVideo.getLeft(), adVideo.getTop(), adVideo.getRight(), adVideo.getBottom());
        CommonAdUtil.onAdClick(advertisement, new AdvertisementClickPoint(
                new Point((int) event.getX(), (int) event.getY()), adVideoRect));
        HikStat.onEvent(context, HikAction.ACTION_loading_advertising);
        AdvertisementUtil.onAdClickJump(context, advertisement);
    }

    /**
     * Load state read by updateAdsState. It starts as NOSTATE, onAdLoading sets LOADING,
     * onSplashADlOADSuccess sets SUCCESS, and the failure and empty callbacks set FAILED.
     */
    public enum State {
        LOADING,
        SUCCESS,
        FAILED,
        NOSTATE;

        private State() {
        }
    }

    /**
     * Drives the one-second countdown. It is an inner class, so each tick changes the outer view's
     * forceShowTime and handler directly.
     */
    public class MyHandler extends HikHandler {
        public MyHandler(Context context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Ticks are dropped entirely while isFinishing() reports true, so the chain also stops
            // there.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_TIME_COUNT:
                    // Each tick counts down one second and re-evaluates. The next tick is
                    // scheduled while time remains or while the third-party SDK has not flagged
                    // its ad dismissed, so the count can go negative, which updateAdsState relies
                    // on for its below -5 cut-off. A null handler after onDestroy ends the chain.
                    forceShowTime--;
                    updateAdsState();
                    if ((forceShowTime > 0 || !GdtAdSdk.getInstance().isADDismissed) && handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public final void performSkip(){
        try {
            // Clicking the third-party skip view passes the skip on to that SDK's ad; any
            // throwable is only printed, so the listener call and timer stop below still run.
            adSkip.performClick();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        if (loadListener != null) {
            loadListener.onSkipClick();
        }
        if(handler != null){
            handler.removeMessages(MSG_TIME_COUNT);
        }
    }
}
