/*
 * Builds the portrait control bar for history playback. It inflates the bar's layout, binds the
 * sound, fullscreen, panorama and quality controls, and sets the panorama button's top margin from
 * the navigation-bar height. Clicks go through onClick, which passes a PlayViewHolderClickClosure
 * to YsUserActionInterceptor. When that closure runs, handleClick either toggles the quality panel
 * or closes it and passes the click to the plugin. The quality panel is inflated from a stub on
 * the first toggle, and the quality field stores the current choice so the new panel can select
 * the right button.
 */
package com.videogo.playback.ui.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PlayViewHolder implements View.OnClickListener {

    public HistoryPlaybackPlugin plugin;
    public ViewGroup rootView;

    @BindView(R2.id.sound_button)
    public ImageButton mSoundButton;
    @BindView(R2.id.fullscreen_button)
    public ImageButton mFullscreenButton;
    @BindView(R2.id.panorama_button)
    public ImageButton mPanoramaButton;
    @BindView(R2.id.quality_button)
    public Button mQualityButton;
    @BindView(R2.id.quality_stub)
    public ViewStub mQualityStub;

    /**
     * 画质控件延迟加载，放在第一次点击的时候加载
     */
    public ViewGroup qualityPanel;
    public Button qualityHdButton;
    public Button qualityBalancedButton;

    /**
     * Last value given to setQualityEnum. toggleQualityPanel switches on it, so it must be set
     * before the first quality click, or that switch throws NullPointerException.
     */
    public PlaybackQualityEnum quality;


    public PlayViewHolder(HistoryPlaybackPlugin plugin, LayoutInflater inflater, ViewGroup container) {
        this.plugin = plugin;
        this.rootView = (ViewGroup) inflater.inflate(R.layout.playback_history_play_layout, container, false);
        ButterKnife.bind(this, rootView);

        // Despite its name, this value comes from getNavigationBarHeight. It becomes the panorama
        // button's top margin.
        int statusBarHeight = LocalInfo.getInstance().getNavigationBarHeight();
        // A height of zero or less gives a 30 dp margin. A reported height of 72 px gives 72 plus
        // dip2px(5).
        if (statusBarHeight <= 0) {
            statusBarHeight = CommonUtils.dip2px(inflater.getContext(), 30);
        } else {
            statusBarHeight = CommonUtils.dip2px(inflater.getContext(), 5) + statusBarHeight;
        }
        int rightMargin = CommonUtils.dip2px(inflater.getContext(), 15);
        // The cast assumes the panorama button sits in a RelativeLayout. Any other parent type
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPanoramaButton.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, rightMargin, 0);
        mPanoramaButton.setLayoutParams(layoutParams);
    }

    @OnClick({
            R2.id.fullscreen_button, R2.id.sound_button,
            R2.id.panorama_button, R2.id.quality_button
    })
    @Override
    public void onClick(View v) {
        try {
            // The click logic does not run here. handleClick runs only if the closure given to the
            // interceptor has its run method called.
            YsUserActionInterceptor.aspectOf().hookOnClick(new PlayViewHolderClickClosure(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void setQualityEnum(PlaybackQualityEnum quality) {
        this.quality = quality;
        // Before the panel exists, only the field is updated. toggleQualityPanel applies the
        // stored value when it inflates the panel.
        if (qualityPanel != null) {
            switch (quality) {
                case QUALITY_BALANCED:
                    qualityHdButton.setSelected(false);
                    qualityBalancedButton.setSelected(true);
                    mQualityButton.setText(R.string.playback_quality_fluent);
                    break;
                default:
                    qualityHdButton.setSelected(true);
                    qualityBalancedButton.setSelected(false);
                    mQualityButton.setText(R.string.quality_hd);
                    break;
            }
        }
    }

    public void setSoundButton(boolean isSound) {
        mSoundButton.setImageResource(isSound ? R.drawable.icn_sound_video_portrait_selector : R.drawable.icn_sound_off_video_portrait_selector);
    }

    /**
     * 初始化画质切换面板并切换其显示状态
     */
    public final void toggleQualityPanel() {
        // The first call inflates the stub and preselects a button from quality. Later calls reuse
        // the same panel.
        if (qualityPanel == null) {
            qualityPanel = (ViewGroup) mQualityStub.inflate();
            qualityHdButton = qualityPanel.findViewById(R.id.quality_hd_button);
            qualityHdButton.setOnClickListener(this);
            qualityBalancedButton = qualityPanel.findViewById(R.id.quality_balanced_button);
            qualityBalancedButton.setOnClickListener(this);
            // Only the matching button is set here. The other keeps whatever selected state the
            // inflated layout gives it.
            switch (quality) {
                case QUALITY_BALANCED:
                    qualityBalancedButton.setSelected(true);
                    break;
                default:
                    qualityHdButton.setSelected(true);
                    break;
            }
        }

        // Flips visibility on each call, with no animation: VISIBLE becomes GONE, and GONE or
        // INVISIBLE becomes VISIBLE.
        if (qualityPanel.getVisibility() == View.VISIBLE) {
            qualityPanel.setVisibility(View.GONE);
        } else {
            qualityPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The static block must stay below this declaration. Static initializers run in text order, so
     * if the block moved above it, the later = null would erase the value.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PlayViewHolder.java", PlayViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.history.PlayViewHolder", "android.view.View", "v", "", "void"), 98);
    }

    /**
     * Any click other than the quality button, including the HD and balanced choices, first hides
     * an open quality panel and then goes to the plugin.
     */
    public static final void handleClick(PlayViewHolder holder, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.quality_button) {
            holder.toggleQualityPanel();
        } else {
            if (holder.qualityPanel != null) {
                holder.qualityPanel.setVisibility(View.GONE);
            }
            holder.plugin.onClick(v);
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op at runtime, so the original Throwable propagates without
        // being wrapped.
        throw (T) thrown;
    }
}
