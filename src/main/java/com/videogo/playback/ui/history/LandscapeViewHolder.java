/*
 * Builds the landscape control overlay for history playback: it inflates the landscape layout,
 * binds its views through ButterKnife, and drives two slide-in panels, the "more" panel and a
 * quality panel that is inflated only when first needed. Clicks on the bound buttons and on the
 * two quality choices go to onClick, which wraps the holder, the view and a join point in a
 * LandscapeViewHolderClickClosure and hands it to YsUserActionInterceptor. When that closure runs,
 * handleClick either opens a panel or passes the click to the plugin. Panels appear by animating
 * translationX to 0 and are hidden by animating it to 150 and then setting them GONE.
 */
package com.videogo.playback.ui.history;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LandscapeViewHolder extends CommonViewHolder implements View.OnClickListener {
    /**
     * Static description of onClick's execution, built once by initJoinPoints from the static
     * block. Each onClick call uses it to make a join point for that click.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Receives every click that handleClick does not handle itself.
     */
    public HistoryPlaybackPlugin plugin;
    public ViewGroup rootView;

    @BindView(R2.id.time_text)
    public TextView mTimeTextView;
    @BindView(R2.id.play_button)
    public ImageButton mPlayButton;
    @BindView(R2.id.sound_button)
    public ImageButton mSoundButton;
    @BindView(R2.id.panorama_button)
    public ImageButton mPanoramaButton;
    @BindView(R2.id.download_button)
    public ImageButton mDownloadButton;
    @BindView(R2.id.speed_text)
    public TextView mSpeedTextView;
    @BindView(R2.id.back_button)
    public ImageButton mBackButton;
    @BindView(R2.id.landscape_more_animator_layout)
    public ViewGroup mLandScapeMoreAnimatorLayout;
    @BindView(R2.id.playback_cloud_land_left_layout)
    public ViewGroup mPlayBackCloudLandLeftLayout;
    @BindView(R2.id.playback_cloud_land_right_layout)
    public ViewGroup mPlayBackCloudLandRightLayout;
    @BindView(R2.id.history_timebar_layout)
    public ViewGroup mHistoryTimebarLayout;
    @BindView(R2.id.landscape_more_layout)
    public ViewGroup mLandScapeMoreLayout;
    @BindView(R2.id.landscape_more_button)
    public ImageButton mLandScapeMoreBtn;

    @BindView(R2.id.landscape_quality_stub)
    public ViewStub mLandscapeQualityStub;
    @BindView(R2.id.quality_button)
    public Button mQualityButton;

    /**
     * 画质控件延迟加载
     */
    public ViewGroup qualityPanelStub;
    /**
     * Child of qualityPanelStub that slides while qualityPanelStub is shown or set GONE. This
     * field, the stub view and both quality buttons stay null until inflateQualityPanel runs.
     */
    public ViewGroup landscapeQualityLayout;
    public Button qualityHdButton;
    public Button qualityBalancedButton;

    static {
        // Runs at class load, so clickJoinPoint is set before any onClick call can read it.
        initJoinPoints();
    }

    public LandscapeViewHolder(HistoryPlaybackPlugin plugin, LayoutInflater inflater, ViewGroup container, boolean showQualityPanel) {
        super(plugin, inflater, container);
        this.plugin = plugin;
        // Inflated with attachToRoot false, so the caller must add rootView to a parent itself.
        this.rootView = (ViewGroup) inflater.inflate(R.layout.playback_history_landscape_layout, container, false);
        // Binding must come before initView and the touch listener below, because both read bound
        // fields. A required view that is missing from the layout makes this call throw.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        // Any touch on the more-panel backdrop slides the panel out. Returning true consumes the
        // touch, so it does not reach views underneath.
        mLandScapeMoreLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击别的位置，隐藏更多功能布局
                hidePanel(mLandScapeMoreAnimatorLayout, mLandScapeMoreLayout);
                return true;
            }
        });
        // Starts the more panel hidden: it slides to translationX 150 over 500 ms and only then
        // goes GONE, so it is not hidden at once at construction.
        hidePanel(mLandScapeMoreAnimatorLayout, mLandScapeMoreLayout);

        // When this is false, the quality panel is inflated later, on the first quality_button
        // click in handleClick.
        if (showQualityPanel) {
            inflateQualityPanel();
        }
    }

    /**
     * Describes the public method onClick(View), returning void, as a method-execution point for
     * AspectJ's Factory.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("LandscapeViewHolder.java", LandscapeViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.history.LandscapeViewHolder", "android.view.View", "v", "", "void"), 189);
    }

    /**
     * Only these ids are bound through ButterKnife. The HD and balanced quality buttons reach
     * onClick through setOnClickListener in inflateQualityPanel.
     */
    @OnClick({
            R2.id.download_button,
            R2.id.sound_button,
            R2.id.panorama_button,
            R2.id.play_button,
            R2.id.speed_text,
            R2.id.back_button,
            R2.id.landscape_more_button,
            R2.id.quality_button
    })
    @Override
    public void onClick(View v) {
        try {
            // The click logic does not run here. A closure carrying this holder, the view and a
            // new join point goes to the interceptor, and handleClick runs only if that closure's
            // run is called.
            YsUserActionInterceptor.aspectOf().hookOnClick(new LandscapeViewHolderClickClosure(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable, checked ones included, without wrapping it, so
            // callers get the original exception.
            throw sneakyThrow(throwable);
        }
    }

    public void setSpeedText(final String speed) {
        // Appends an X, so "1.5" shows as "1.5X". A null speed shows as "nullX".
        mSpeedTextView.setText(speed + "X");
    }

    public void setSoundButton(boolean isSound) {
        mSoundButton.setImageResource(isSound ? R.drawable.icn_sound_video_landscape_selector : R.drawable.icn_sound_off_video_landscape_selector);
    }

    /**
     * Makes panel VISIBLE when the animation starts, then slides container from its current
     * translationX to 0 over 500 ms. In this class, container is a child of panel that hidePanel
     * or inflateQualityPanel left at 150.
     */
    public final void showPanel(final View container, final View panel) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(container, "translationX", new float[]{0});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                panel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    public final void hidePanel(final View container, final View panel) {
        // Reverse of showPanel: slides container to translationX 150 over 500 ms and sets panel
        // GONE only in onAnimationEnd. The panel therefore stays visible and can be touched for
        // the whole slide.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(container, "translationX", new float[]{150.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                panel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    public final void initView(View view) {
        initCommonView(rootView, true);
    }

    /**
     * 初始化画质切换面板
     */
    public final void inflateQualityPanel() {
        // This guard keeps inflation to one time, because a ViewStub removes itself from the view
        // hierarchy when it is inflated.
        if (qualityPanelStub == null) {
            qualityPanelStub = (ViewGroup) mLandscapeQualityStub.inflate();
            landscapeQualityLayout = qualityPanelStub.findViewById(R.id.landscape_quality_layout);
            qualityHdButton = qualityPanelStub.findViewById(R.id.quality_hd_button);
            // The quality choices go through this holder's onClick, so handleClick's else branch
            // passes them on to the plugin.
            qualityHdButton.setOnClickListener(LandscapeViewHolder.this);
            qualityBalancedButton = qualityPanelStub.findViewById(R.id.quality_balanced_button);
            qualityBalancedButton.setOnClickListener(LandscapeViewHolder.this);
            // A touch on the quality backdrop closes both the quality panel and the more panel.
            qualityPanelStub.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 点击别的位置，隐藏画质切换布局
                    hidePanel(landscapeQualityLayout, qualityPanelStub);
                    // 点击别的位置，隐藏更多功能布局
                    hidePanel(mLandScapeMoreAnimatorLayout, mLandScapeMoreLayout);
                    return true;
                }
            });
            // Puts the panel in the same state hidePanel leaves it in, offset by 150 and GONE, so
            // the first showPanel slides it in from 150 to 0.
            landscapeQualityLayout.setTranslationX(150.0F);
            qualityPanelStub.setVisibility(View.GONE);
        }
    }

    public void setQualityEnum(final PlaybackQualityEnum quality) {
        // Does nothing before the quality panel exists. A quality set before that point is not
        // shown on the buttons or the label once the panel is inflated.
        if (qualityPanelStub != null) {
            // Choosing a quality also slides the quality panel shut.
            hidePanel(landscapeQualityLayout, qualityPanelStub);
            switch (quality) {
                case QUALITY_BALANCED:
                    qualityHdButton.setSelected(false);
                    qualityBalancedButton.setSelected(true);
                    mQualityButton.setText(R.string.playback_quality_fluent);
                    break;
                // Any value other than QUALITY_BALANCED is shown as HD. A null quality throws
                // NullPointerException at the switch.
                default:
                    qualityHdButton.setSelected(true);
                    qualityBalancedButton.setSelected(false);
                    mQualityButton.setText(R.string.quality_hd);
            }
        }
    }

    /**
     * Dispatches by view id. The more button opens the more panel, and the quality button inflates
     * the quality panel if needed and then opens it. Every other id, including the two quality
     * choices, goes to plugin.onClick.
     */
    public static final void handleClick(LandscapeViewHolder holder, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.landscape_more_button) {
            holder.showPanel(holder.mLandScapeMoreAnimatorLayout, holder.mLandScapeMoreLayout);
        } else if (id == R.id.quality_button) {
            // 显示清晰度选择界面
            if (holder.qualityPanelStub == null) {
                holder.inflateQualityPanel();
            }
            holder.showPanel(holder.landscapeQualityLayout, holder.qualityPanelStub);
        } else {
            holder.plugin.onClick(v);
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged. The
        // declared return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
