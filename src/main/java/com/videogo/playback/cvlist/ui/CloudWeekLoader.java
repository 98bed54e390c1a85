/*
 * Drives a weekly-report header view. The constructor registers the loader as the layout's click
 * listener and calls updateView, which shows the title and uses Glide to load a read or an unread
 * picture depending on the report's read status. An unread GIF plays once, and when it is ready
 * the report's audio starts through PlaySoundImpl. A click goes through the
 * YsUserActionInterceptor aspect as a closure that ends in handleClick, which opens a React Native
 * page from the stored JSON and switches to the read picture. onDestory stops the audio and clears
 * the main-thread handler's queue.
 */
package com.videogo.playback.cvlist.ui;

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
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;
import com.videogo.playback.R;
import com.videogo.playback.widget.CloudWeeklyLayout;
import com.videogo.player.PlaySoundImpl;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudWeekLoader implements View.OnClickListener {

    /**
     * Static description of the onClick execution. ajc$preClinit fills it once from the static
     * block, before any click builds a join point from it.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    public CloudWeeklyLayout layout;
    public Activity activity;
    public CloudWeeklyReports reports;

    public Handler handler = new Handler(Looper.getMainLooper());

    static {
        ajc$preClinit();
    }

    public CloudWeekLoader(Activity activity, CloudWeeklyLayout headerLayout, CloudWeeklyReports headerData) {
        this.activity = activity;
        this.reports = headerData;
        layout = headerLayout;
        this.layout.setOnClickListener(this);

        // The player is created before updateView so that a GIF load callback started there finds
        // a player to use.
        soundPlayer = new PlaySoundImpl();
        updateView();

    }


    /**
     * Does nothing when the report is not visible, and leaves the layout's visibility as it was.
     * Otherwise it caches the click JSON for handleClick and picks the image: a read report gets
     * the read picture. An unread one takes the GIF path only when its URL is non-empty and
     * contains ".gif", so "a.gif?x=1" matches while "a.png" falls back to loadReadedPic with the
     * unread URL.
     */
    public final void updateView() {
        if (reports.isVisible()) {
            layout.setVisibility(View.VISIBLE);
            layout.setTitle(reports.getTitle());
            clickRNJson = reports.getClickRN();

            if (reports.isReadStatus()) {
                loadReadedPic(reports.getReadedPicResource());
            } else {
                String unreadPicResource = reports.getUnreadPicResource();
                if (!TextUtils.isEmpty(unreadPicResource) && unreadPicResource.contains(".gif")) {
                    loadUnreadGif(reports.getUnreadPicResource());
                } else {
                    loadReadedPic(reports.getUnreadPicResource());
                }
            }
        }
    }

    /**
     * Plays the report audio. onDestory sets it to null, so playVoice must not run after teardown.
     */
    public PlaySoundImpl soundPlayer;
    /**
     * Raw React Native JSON from the report. Each updateView on a visible report refreshes it, and
     * every click on the layout parses it.
     */
    public String clickRNJson;

    public final void playVoice(String audioUrl) {
        soundPlayer.playVoiceUrl(audioUrl);
    }

    /**
     * Loads the unread picture as a GIF with the unread icon as placeholder. On failure the title
     * image is set back to that icon. On success the GIF is limited to one loop and the report's
     * audio starts. Both callbacks return false, so Glide still puts the result or error into the
     * target itself.
     */
    public final void loadUnreadGif(String unreadPicResource) {
        Glide.with(activity).asGif().apply(new RequestOptions().placeholder(R.drawable.noread_ico)).load(unreadPicResource).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                CloudWeekLoader.getLayout(CloudWeekLoader.this).getTitleImage().setImageResource(R.drawable.noread_ico);
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Any exception from setting the loop count or starting audio is printed and
                // swallowed, so the image still shows.
                try {
                    resource.setLoopCount(1);
                    CloudWeekLoader.playVoiceFor(CloudWeekLoader.this, CloudWeekLoader.getReports(CloudWeekLoader.this).getAudioResource());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).into(layout.getTitleImage());
    }

    /**
     * This and the next two static helpers let the anonymous Glide listener reach the loader's
     * fields and player.
     */
    public static CloudWeeklyLayout getLayout(CloudWeekLoader loader) {
        return loader.layout;
    }

    public static CloudWeeklyReports getReports(CloudWeekLoader loader) {
        return loader.reports;
    }

    public static void playVoiceFor(CloudWeekLoader loader, String audioUrl) {
        loader.playVoice(audioUrl);
    }


    /**
     * Plain image load with the read icon as placeholder. It is also used for an unread picture
     * that is not a GIF, and after a click on an unread report.
     */
    public final void loadReadedPic(String readedPicResource) {
        Glide.with(activity).load(readedPicResource).apply(new RequestOptions().placeholder(R.drawable.read_ico)).into(layout.getTitleImage());
    }

    @Override
    public void onClick(View v) {
        // 经由YsUserActionInterceptor切面拦截后再执行handleClick
        try {
            // Builds the join point for this execution from the static part and the clicked view,
            // then passes a closure holding loader, view and join point to hookOnClick. Any
            // Throwable, checked or not, is rethrown unchanged through sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new CloudWeekLoader$ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Acts only when the clicked view is the header layout. It opens the React Native page from
     * the cached JSON and, for an unread report, swaps in the read picture without changing the
     * report's own read flag. A JSONException skips the swap, but the stat event is still sent.
     */
    public static final void handleClick(CloudWeekLoader cloudWeeklyLoader, View v, JoinPoint joinPoint) {
        if (v == cloudWeeklyLoader.layout) {
            try {
                RNActivityUtils.startReactNaive(cloudWeeklyLoader.activity, new JSONObject(cloudWeeklyLoader.clickRNJson));
                if (!cloudWeeklyLoader.reports.isReadStatus()) {
                    cloudWeeklyLoader.loadReadedPic(cloudWeeklyLoader.reports.getReadedPicResource());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HikStat.onEvent(13144);
        }
    }

    public static void ajc$preClinit() {
        // Creates the static part that describes the onClick(View v) execution, which makeJP
        // reuses on each click.
        Factory factory = new Factory("CloudWeekLoader.java", CloudWeekLoader.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.cvlist.ui.CloudWeekLoader", "android.view.View", "v", "", "void"), 113);
    }

    public void showAnimation() {
        layout.showAnimation();

    }

    public void hideAnimation() {
        layout.hideAnimation();

    }

    /**
     * Stops any playing audio and drops the player. Passing null to removeCallbacksAndMessages
     * removes every pending callback and message on the main-thread handler.
     */
    public void onDestory() {
        soundPlayer.stopPlayVoice();
        soundPlayer = null;
        handler.removeCallbacksAndMessages(null);
    }

    // 不经检查地重新抛出异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original Throwable is thrown unchanged. The return
        // type only lets callers write throw sneakyThrow(...) so their code compiles without a
        // throws clause.
        throw (T) thrown;
    }

}
