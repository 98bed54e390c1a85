/*
 * Drives a weekly-report entry view. The constructor stores the activity, layout and report,
 * registers itself as the layout's click listener, and then calls bindData, which shows the layout
 * and picks the title picture from the report's read state. An unread report whose picture URL
 * contains ".gif" is shown as a GIF that plays once and starts the report's audio when it is
 * ready; every other case gets a static image. Clicks pass through the YsUserActionInterceptor
 * aspect before onClickAroundBody opens the React Native page described by clickRnJson and swaps
 * in the read picture. onDestory stops and drops the sound player, so it must be the last call on
 * a loader.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.videogo.back.R;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;
import com.videogo.playbackcomponent.widget.CloudWeeklyLayout;
import com.videogo.player.PlaySoundImpl;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云视频周报入口：加载标题图片、播放提示音，点击后进入RN页面
 */
public class CloudWeekLoader implements View.OnClickListener {
    public Activity             activity;
    public PlaySoundImpl        soundPlayer;
    public CloudWeeklyLayout    layout;
    public CloudWeeklyReports   reports;
    /**
     * Copied from the report in bindData and parsed as JSON only on click, so it stays null when
     * the report is not visible.
     */
    public String               clickRnJson;
    /**
     * Bound to the main looper; onDestory removes every callback and message still pending on it.
     */
    public Handler              handler = new Handler(Looper.getMainLooper());

    public CloudWeekLoader(Activity activity, CloudWeeklyLayout layout, CloudWeeklyReports reports) {
        this.activity = activity;
        this.reports = reports;
        this.layout = layout;
        // The listener is registered before bindData, so it is set even when the report is
        // invisible and bindData leaves the layout alone.
        this.layout.setOnClickListener(this);

        // The player must exist before bindData, because the GIF path can reach playVoice once the
        // image is ready.
        this.soundPlayer = new PlaySoundImpl();
        bindData();
    }

    public final void bindData() {
        // An invisible report leaves the layout's visibility, title and clickRnJson unchanged.
        if (reports.isVisible()) {
            layout.setVisibility(View.VISIBLE);
            layout.setTitle(reports.getTitle());

            clickRnJson = reports.getClickRN();
            // Read reports always get a static image; only unread reports can animate.
            if (reports.isReadStatus()) {
                loadReadImage(reports.getReadedPicResource());
            } else {
                String unreadPicResource = reports.getUnreadPicResource();
                // This is a substring test, so a URL such as a.gif?x=1 also takes the GIF path,
                // while a null or empty URL falls through to the static loader.
                if (!TextUtils.isEmpty(unreadPicResource) && unreadPicResource.contains(".gif")) {
                    loadGif(reports.getUnreadPicResource());
                } else {
                    loadReadImage(reports.getUnreadPicResource());
                }
            }
        }
    }

    /**
     *  替换为图片。
     */
    public final void loadReadImage(String url) {
        // Glide ties the request to the activity's lifecycle and shows read_ico until the URL
        // loads; the click handler also calls this to replace an unread picture.
        Glide.with(activity)
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.read_ico))
                .into(layout.getTitleImage());
    }

    /**
     *  显示动画并播放音频
     *  加载GIF显示，加载完播放声音。
     */
    public final void loadGif(String url) {
        // noread_ico shows while loading and is set again directly on failure; returning false
        // from both callbacks lets Glide still deliver the result to the target.
        Glide.with(activity)
                .asGif()
                .apply(new RequestOptions().placeholder(R.drawable.noread_ico))
                .load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<GifDrawable> target, boolean b) {
                        layout.getTitleImage().setImageResource(R.drawable.noread_ico);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable gifDrawable, Object o, Target<GifDrawable> target, DataSource dataSource, boolean b) {
                        try {
                            // With one loop, the sound started here goes with a single pass of the
                            // animation; any exception from either step is printed and the GIF is
                            // still shown.
                            gifDrawable.setLoopCount(1);
                            playVoice(reports.getAudioResource());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .into(layout.getTitleImage());
    }

    /**
     *  显示动画
     */
    public void showAnimation() {
        layout.showAnimation();
    }

    /**
     *  隐藏动画
     */
    public void hideAnimation() {
        layout.hideAnimation();
    }

    public void onDestory() {
        // Playback is stopped before the player reference is dropped.
        soundPlayer.stopPlayVoice();
        soundPlayer = null;
        // Passing null clears every callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     *  播放声音
     */
    public final void playVoice(String url) {
        // Reached from the GIF ready callback with the report's audio resource URL.
        soundPlayer.playVoiceUrl(url);
    }

    /**
     *  点击事件经埋点拦截器转发到onClickAroundBody
     */
    @Override
    public void onClick(View v) {
        try {
            // Builds the join point from the static part prepared in ajc$preClinit, with this as
            // both this and target and v as the single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The closure holds the loader, the view and the join point; when the interceptor runs
            // it, onClickAroundBody does the actual click work.
            interceptor.hookOnClick(new CloudWeekLoader$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The original Throwable is rethrown unchanged, because onClick cannot declare checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Set by ajc$preClinit in the static initializer, before any click can build a join point from
     * it.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public static final void onClickAroundBody(CloudWeekLoader loader, View v, JoinPoint joinPoint) {
        // Only clicks on the weekly layout do anything; other views are ignored.
        if (v == loader.layout) {
            try {
                // If clickRnJson is malformed, JSONException is thrown before the image swap, so
                // the unread picture stays, but the stat event below is still sent.
                RNActivityUtils.startReactNaive(loader.activity, new JSONObject(loader.clickRnJson));
                // An unread report switches to the read picture right after the page is opened.
                if (!loader.reports.isReadStatus()) {
                    loader.loadReadImage(loader.reports.getReadedPicResource());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Recorded for every click on the layout, whether or not the page opened.
            HikStat.onEvent(13144);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudWeekLoader.java", CloudWeekLoader.class);
        // Describes onClick's signature: name, declaring class, one View parameter named v, and a
        // void return.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudWeekLoader", "android.view.View", "v", "", "void"), 113);
    }

    static {
        // Runs once at class load, so onClickStaticPart is ready before the first click.
        ajc$preClinit();
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked Throwable passes through
     * without wrapping; the RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
