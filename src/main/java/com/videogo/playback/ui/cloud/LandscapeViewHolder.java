/*
 * Builds the landscape cloud-playback controls: it inflates the landscape layout, binds both its
 * own views and the shared ones, and runs the shared setup in landscape mode. A slide-out "more"
 * panel is animated by translating its inner layout. The panel is made visible when showing starts
 * and is hidden when hiding ends. All clicks on the landscape-only buttons go straight to the
 * plugin, which is the same object the parent stores as plugin.
 */
package com.videogo.playback.ui.cloud;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.R2;

public class LandscapeViewHolder extends CommonViewHolder implements View.OnClickListener {

    @BindView(2131427484)
    public ImageButton mBackButton;
    @BindView(R2.id.delete_button)
    public ImageButton mDeleteButton;
    @BindView(R2.id.collect_button)
    public ImageButton mCollectButton;
    @BindView(R2.id.download_button)
    public ImageButton mDownloadButton;
    @BindView(R2.id.shareButton)
    public ImageButton mShareButtom;
    @BindView(R2.id.landscape_more_button)
    public ImageButton mLandScapeMoreBtn;
    @BindView(R2.id.landscape_more_layout)
    public ViewGroup mLandScapeMoreLayout;
    @BindView(R2.id.landscape_more_animator_layout)
    public ViewGroup mLandScapeMoreAnimatorLayout;
    @BindView(R2.id.panorama_button)
    public ImageButton mPanoramaButton;
    @BindView(R2.id.sound_button)
    public ImageButton mSoundButton;
    @BindView(R2.id.speed_textView)
    public TextView mSpeedTextView;
    @BindView(R2.id.time_text)
    public TextView mTimeTextView;
    @BindView(R2.id.playBackCloudLandLeft_layout)
    public ViewGroup mPlayBackCloudLandLeftLayout;
    @BindView(R2.id.playBackCloudLandRight_layout)
    public ViewGroup mPlayBackCloudLandRightLayout;
    @BindView(R2.id.play_button)
    public ImageButton mPlayButton;

    /**
     * The inflated landscape layout, created with attachToRoot false, so adding it to a parent is
     * left to the caller.
     */
    public ViewGroup rootView;
    public CloudPlaybackPlugin playbackPlugin;

    public LandscapeViewHolder(CloudPlaybackPlugin playbackPlugin, LayoutInflater inflater, ViewGroup rootView) {
        super(playbackPlugin, inflater, rootView);
        this.playbackPlugin = playbackPlugin;
        // Binding must follow inflation and come before setupLandscapeView, because initCommonView
        // dereferences bound views such as mRecordButton and mCloudListView.
        this.rootView = (ViewGroup)inflater.inflate(R.layout.playback_cloud_landscape_layout, rootView, false);
        ButterKnife.bind(this, this.rootView);
        setupLandscapeView(this.rootView);
        // Any touch on the panel's outer layout closes the panel and consumes the event.
        mLandScapeMoreLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideLandScapeMoreLayout();
                return true;
            }
        });
        // The panel starts hidden: the animation slides it out and then sets it GONE.
        hideLandScapeMoreLayout();
    }

    public void hideLandScapeMoreLayout() {
        // With a single target value the animation starts from the current translationX; 150 is in
        // pixels. For the 500 ms slide the panel stays visible, and it goes GONE only at the end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLandScapeMoreAnimatorLayout, "translationX", 150);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 隐藏更多按钮列表
                mLandScapeMoreLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animatorSet.start();
    }

    public void showLandScapeMoreLayout() {
        // The outer layout is made visible when the animation starts, then the inner layout slides
        // from its current offset back to 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLandScapeMoreAnimatorLayout, "translationX", 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // 显示更多按钮列表
                mLandScapeMoreLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animatorSet.start();
    }
    /**
     * Runs the shared setup with the landscape flag, so edge padding comes from the display height
     * and the list background is drawn black.
     */
    public final void setupLandscapeView(View rootView) {
        initCommonView(this.rootView, true);
    }

    /**
     * Every listed button and the speed text are forwarded to the plugin without branching. The
     * shared buttons are handled separately by onCommonClick.
     */
    @Override
    @OnClick({R2.id.delete_button, R2.id.collect_button, R2.id.download_button, R2.id.sound_button, R2.id.panorama_button, R2.id.play_button, R2.id.speed_textView, 2131427484, R2.id.shareButton, R2.id.landscape_more_button})
    public void onClick(View v) {
        playbackPlugin.onClick(v);
    }

    public void setSoundButton(boolean sound) {
        // Picks the sound-on or sound-off landscape selector drawable for the button.
        mSoundButton.setImageResource(sound ? R.drawable.icn_sound_video_landscape_selector : R.drawable.icn_sound_off_video_landscape_selector);
    }
}
