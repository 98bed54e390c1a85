/*
 * Drives the portrait cloud-playback control bar and its cloud-service expiry banner. The
 * constructor inflates the layout, binds the annotated views and creates a PlayHandler.
 * displayCloudStatus uses the device's valid days and a per-device dismissal stamp in
 * GlobalVariable.CLOUD_EXPIRE_DATA to decide whether to show the banner. When it shows it, it
 * starts a once-per-second countdown that PlayHandler delivers into updateCountdownText. Clicks go
 * through onClick as a closure whose run calls handleClick, which deals with the banner and hands
 * every other view to the plugin.
 */
package com.videogo.playback.ui.cloud;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.log.control.AppActionEvent;
import com.videogo.model.v3.cloud.CloudExpireProInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.playback.R;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PlayViewHolder implements View.OnClickListener {
    public CloudPlaybackPlugin plugin;

    public PlayHandler handler;
    public ViewGroup rootView;
    /**
     * The banner shows 30 down to 0, which is 31 ticks one second apart, and then hides itself.
     */
    private static final int COUNTDOWN = 30;
    /**
     * This is the only message code PlayHandler acts on, and removeMessages with it cancels a
     * pending tick.
     */
    private static final int MSG_UPDATE_COUNTDOWN = 35;
    /**
     * countdownSeconds is read and written by the handler-driven tick and by refreshExpireLayout,
     * both synchronized on this holder.
     */
    public int countdownSeconds = COUNTDOWN;
    public String deviceSerial;
    public int channelNo;

    public @BindView(R.id.cloud_expire_layout)
    ViewGroup mCloudExpireLayout;
    public @BindView(R.id.cloud_expire_prompt)
    TextView mCloudExpirePrompt;
    public @BindView(R.id.close_button)
    ImageButton mCloseButton;
    public @BindView(R.id.sound_button)
    ImageButton mSoundButton;
    public @BindView(R.id.delete_button)
    TextView mDeleteButton;
    public @BindView(R.id.panorama_button)
    ImageButton mPanoramaButton;
    public @BindView(R.id.download_button)
    TextView mDownloadButton;
    public @BindView(R.id.share_button)
    ImageButton mShareButton;
    public @BindView(R.id.collect_button)
    TextView mCollectButton;
    public @BindView(R.id.fullscreen_button)
    ImageButton mFullscreenButton;
    public @BindView(R.id.portrait_more_layout)
    ViewGroup mPortraitMoreLayout;
    public @BindView(R.id.portrait_more_button)
    ImageButton mPortaitMoreButton;
    public @BindView(R.id.faction_layout)
    ViewGroup mFactionLayout;

    public PlayViewHolder(CloudPlaybackPlugin plugin, LayoutInflater flater, ViewGroup group, String deviceSerial, int channelNo) {
        this.plugin = plugin;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        // With attachToRoot false, group only supplies layout params; the caller must add rootView
        // to a parent itself.
        rootView = (ViewGroup) flater.inflate(R.layout.playback_cloud_play_layout, group, false);
        // Binding must come before the margin code below, because mFactionLayout stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, rootView);
        handler = new PlayHandler(this);

        int navigationBar = LocalInfo.getInstance().getNavigationBarHeight();
        // If no navigation bar height is reported (0 or less), the top margin is a fixed 30dp;
        // otherwise it is the bar height plus 5dp. For example, a 96px bar plus a 5dp that dip2px
        // turns into 15px gives 111px.
        int marginTop = navigationBar <= 0 ? CommonUtils.dip2px(flater.getContext(), 30.0F) : navigationBar + CommonUtils.dip2px(flater.getContext(), 5.0F);
        // This cast requires mFactionLayout's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams paramsList = (RelativeLayout.LayoutParams) mFactionLayout.getLayoutParams();
        paramsList.setMargins(0, marginTop, 0, 0);
        mFactionLayout.setLayoutParams(paramsList);
    }

    public void displayCloudStatus(DeviceCloudInfo deviceCloudInfo) {
        if (null != deviceCloudInfo) {
            // The key has the form serial-channel, so serial ABC on channel 1 gives ABC-1.
            // saveExpireInfo builds the same form from the constructor's serial and channel.
            String cloudExpireKey = deviceCloudInfo.getDeviceSerial() +
                    "-" + deviceCloudInfo.getChannelNo();
            CloudExpireProInfo cloudExpireProInfo = GlobalVariable.CLOUD_EXPIRE_DATA.get()
                    .get(cloudExpireKey);
            // A stamp of 0 means never dismissed. A nonzero stamp suppresses the banner only while
            // its calendar date is today, so a dismissal at 23:50 lets it show again from 00:00.
            long time = cloudExpireProInfo == null ? 0 : cloudExpireProInfo.getCloudExpireProTime();
            boolean shouldUpdate = false;
            if (time == 0) {
                shouldUpdate = true;
            } else {
                Calendar cloudExpire = Calendar.getInstance();
                cloudExpire.setTimeInMillis(time);
                Calendar today = Calendar.getInstance();
                if (!DateTimeUtil.isSameDate(cloudExpire, today)) {
                    shouldUpdate = true;
                }
            }
            if (shouldUpdate) {
                // Valid days of 0 or fewer pick the expired text, and 1 to 7 pick the expiring
                // text with the day count formatted in. More than 7 days, a same-day stamp or a
                // null info all fall through to the GONE at the end.
                if (deviceCloudInfo.getValidDays() <= 0) {

                    // 过期提示框
                    CharSequence overdue = plugin.getResources()
                                                 .getText(R.string.cloud_expired_prompt);

                    SpannableString ss = new SpannableString(overdue);

                    mCloudExpirePrompt.setText(ss);
                    mCloudExpireLayout.setVisibility(View.VISIBLE);

                    // 倒计时刷新
                    handler.sendEmptyMessage(MSG_UPDATE_COUNTDOWN);
                    HikStat.onEvent(13086);
                    return;
                } else if (deviceCloudInfo.getValidDays() <= 7) {
                    // 过期提示框

                    String overdue = plugin.getResources()
                                           .getString(R.string.cloud_expire_prompt,
                                                      deviceCloudInfo.getValidDays());

                    SpannableString ss = new SpannableString(overdue);
                    mCloudExpirePrompt.setText(ss);
                    mCloudExpireLayout.setVisibility(View.VISIBLE);

                    // 倒计时刷新
                    handler.sendEmptyMessage(MSG_UPDATE_COUNTDOWN);
                    HikStat.onEvent(13086);
                    return;
                }
            }
        }
        mCloudExpireLayout.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.close_button, R.id.cloud_expire_layout, R.id.fullscreen_button, R.id.delete_button,
            R.id.collect_button, R.id.download_button, R.id.share_button, R.id.sound_button,
            R.id.panorama_button, R.id.portrait_more_button})
    public void onClick(View v) {
        // The click is handed to the user-action interceptor, which then runs handleClick.
        try {
            // The join point carries this holder as both this and target, with the clicked view as
            // its one argument, built from the static part prepared at class load.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order this, view, join point is the order PlayViewHolderClickClosure.run
            // unpacks, so changing one requires changing the other.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new PlayViewHolderClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns. Its RuntimeException return type only lets this throw
            // statement compile, and the original Throwable, checked or not, propagates unwrapped.
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Runs once when the class loads, so clickJoinPoint is set before any onClick builds a
        // join point from it.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PlayViewHolder.java", PlayViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.cloud.PlayViewHolder",
                        "android.view.View", "v", "", "void"), 184);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure this cast is not checked at runtime, so the exact thrown object
        // escapes as is.
        throw (T) thrown;
    }

    public static final void handleClick(PlayViewHolder vh, View v, JoinPoint p) {
        int id = v.getId();
        if (id == R.id.cloud_expire_layout) {
            // A tap on the banner logs an action event and opens the cloud page, then dismisses
            // the banner exactly as the close button does.
            OblatixLog.log(new AppActionEvent(13087));
            vh.plugin.showCloudPage();
            vh.saveExpireInfo();
            vh.mCloudExpireLayout.setVisibility(View.GONE);
            // Removing the pending tick stops the countdown, so the prompt is no longer rewritten
            // once the banner is hidden.
            vh.handler.removeMessages(MSG_UPDATE_COUNTDOWN);
        } else if (id == R.id.close_button) {
            vh.saveExpireInfo();
            vh.mCloudExpireLayout.setVisibility(View.GONE);
            vh.handler.removeMessages(MSG_UPDATE_COUNTDOWN);

        } else {
            vh.plugin.onClick(v);
        }
    }

    /**
     * 刷新过期layout
     */
    public synchronized void refreshExpireLayout() {
        // Re-shows the banner only while a countdown is mid-run, when the count is 0 to 29. Before
        // the first tick the count is 30, and after the last it is -1; both are excluded.
        if (countdownSeconds >= 0 && countdownSeconds < COUNTDOWN) {
            mCloudExpireLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 修改“声音”按钮选中状态。
     */
    public void setSoundButton(boolean checked) {
        mSoundButton.setImageResource(checked ? R.drawable.icn_sound_video_portrait_selector : R.drawable.icn_sound_off_video_portrait_selector);
    }

    public final synchronized void updateCountdownText() {
        // The previous suffix is cut at the first "(". For example, "X(12S)" with a count of 11
        // becomes "X" and then "X(11S)".
        String oldText = mCloudExpirePrompt.getText().toString().toString().trim();
        if (oldText.contains("(")) {
            oldText = oldText.substring(0, oldText.indexOf("("));
        }

        StringBuffer text = new StringBuffer(oldText).append("(").append(countdownSeconds).append("S)");
        mCloudExpirePrompt.setText(text.toString());
        // The count is decremented after it is displayed: 0 is shown, the count becomes -1, and
        // the else branch hides the banner without scheduling another tick.
        countdownSeconds--;

        if (countdownSeconds >= 0) {
            handler.sendEmptyMessageDelayed(MSG_UPDATE_COUNTDOWN, 1000);
        } else {
            mCloudExpireLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Static, with a weak reference, so queued delayed ticks do not keep the holder and its views
     * reachable. The no-argument Handler constructor ties it to the looper of the thread that
     * creates the holder.
     */
    public static class PlayHandler extends Handler {
        public WeakReference<PlayViewHolder> mWeakReference;

        public PlayHandler(PlayViewHolder foo) {
            mWeakReference = new WeakReference<>(foo);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            PlayViewHolder fp = mWeakReference.get();
            // If the holder has been collected, the tick is dropped, and with it all further
            // rescheduling.
            if (fp == null) {
                return;
            }
            if (msg.what == MSG_UPDATE_COUNTDOWN) {
                fp.updateCountdownText();
            }
        }
    }

    /**
     * 保存过期提示
     */
    public final void saveExpireInfo() {
        String cloudExpireKey = deviceSerial + "-" + channelNo;
        CloudExpireProInfo cloudExpireProInfo = GlobalVariable.CLOUD_EXPIRE_DATA.get()
                .get(cloudExpireKey);
        // Each dismissal stamps the entry with the current time, so the banner stays hidden for
        // the rest of that day.
        if (cloudExpireProInfo == null) {
            // A new entry is created only when none exists for this key; an existing entry keeps
            // its other fields and just gets a fresh stamp.
            cloudExpireProInfo = new CloudExpireProInfo();
            cloudExpireProInfo.setChannelNo(channelNo);
            cloudExpireProInfo.setDeviceSerial(deviceSerial);
        }
        cloudExpireProInfo.setCloudExpireProTime(System.currentTimeMillis());
        HashMap<String, CloudExpireProInfo> mapInfo = GlobalVariable.CLOUD_EXPIRE_DATA.get();
        mapInfo.put(cloudExpireKey, cloudExpireProInfo);
        // The map is updated in place with put and then handed back through set.
        GlobalVariable.CLOUD_EXPIRE_DATA.set(mapInfo);
    }
}
