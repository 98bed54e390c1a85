/*
 * Playback control strip: the constructor inflates its layout and binds the time labels, seek bar,
 * thin progress bar, control layouts and buttons through ButterKnife, and the setters drive those
 * views, keeping the seek bar and the thin bar at the same max and progress. Play, sound and
 * fullscreen clicks enter onClick, which builds an AspectJ join point and hands a closure to the
 * user-action interceptor; when the closure runs, dispatchClick forwards the view to the listener
 * from setListener. setVisible swaps the full controls for the thin bar, and setOrientation
 * re-attaches the three child layouts with new constraints for landscape or portrait.
 */
package com.videogo.add;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.util.CommonUtils;
import com.videogo.widget.CheckTextButton;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
* @class PlaybackProgressBar 回放的进度条
*/
public class PlaybackProgressBar extends LinearLayout implements View.OnClickListener{
    // onClick 的切面连接点信息
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Receives clicks after the interceptor runs the closure; while it is null, dispatchClick
     * drops each click without error.
     */
    public OnClickListener clickListener;

    public static final int PLAYBACK_PROGRESS_BAR_TIME = 5 * 1000;

    // 下面数据是需要bindView的
    @BindView(R.id.begin_time_tv) public TextView mBeginTimeTv;
    @BindView(R.id.end_time_tv) public TextView mEndTimeTv;
    @BindView(R.id.progress_seekbar) public SeekBar mProgressSeekbar;
    @BindView(R.id.progress_layout) public ViewGroup mProgressLayout;
    /**
     * The left, right and progress layouts are detached from mPlaybackProgressLayout and re-added
     * with new constraints by every setOrientation call.
     */
    @BindView(R.id.left_control_layout) public ViewGroup mLeftControlLayout;
    @BindView(R.id.right_control_layout) public ViewGroup mRightControlLayout;
    /**
     * Thin bar that is shown only while the full controls are hidden; setVisible switches between
     * the two.
     */
    @BindView(R.id.progressbar) public ProgressBar mProgressBar;
    @BindView(R.id.playback_progress_layout) public ViewGroup mPlaybackProgressLayout;
    @BindView(R.id.sound_btn) public ImageView mSoundBtn;
    @BindView(R.id.play_btn) public ImageView mPlayBtn;
    @BindView(R.id.fullscreen_button) public CheckTextButton mFullscreenButton;

    static {
        // Fills onClickStaticPart when the class loads, so onClick never hands a null static part
        // to makeJP.
        initStaticParts();
    }

    public PlaybackProgressBar(Context context) {
        this(context, null);
    }

    public PlaybackProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with attachToRoot false so the call returns the inflated root
        // itself, which is used both as the binding source and as the child added below.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.playback_progress_bar, this, false);
        // Binding must happen before any setter is called, since every setter dereferences these
        // fields and would throw NullPointerException if they were still null.
        ButterKnife.bind(this, view);
        super.addView(view);
    }

    public static void initStaticParts() {
        Factory factory = new Factory("PlaybackProgressBar.java", PlaybackProgressBar.class);
        // The signature describes the onClick(View view) method below, returning void and declared
        // on this class; it is built once and shared by every click.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.PlaybackProgressBar", "android.view.View",
                        "view", "", "void"), 230);
    }

    public int getMax() {
        // Reads only the seek bar; because setMax and setProgress write both bars, the thin bar
        // reports the same value unless one of them is changed directly.
        return mProgressSeekbar.getMax();
    }

    public int getProgress() {
        return mProgressSeekbar.getProgress();
    }

    /**
     * 是否显示
     * @return false：不显示 true：显示
     */
    public boolean isVisible() {
        // Checks only the progress layout, so after setVisible(false) this returns false even
        // though the thin progress bar is still showing.
        return mProgressLayout.getVisibility() == View.VISIBLE;
    }

    // 点击事件经用户行为拦截器转发到 dispatchClick
    @OnClick({R.id.play_btn, R.id.sound_btn, R.id.fullscreen_button})
    @Override
    public void onClick(View view) {
        try {
            // The bar is passed as both this and target, and the clicked view is the single
            // argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Order matters: the closure reads index 0 as the bar, index 1 as the view and index 2
            // as the join point.
            Object[] state = {this, view, point};
            // dispatchClick, and therefore the listener, runs only if the interceptor invokes this
            // closure.
            interceptor.hookOnClick(new PlaybackProgressBar$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so anything thrown on the way, checked or
            // not, is passed up unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can reach it with the bar passed in explicitly; it reads the listener
     * at click time, so a later setListener call takes effect on the next click.
     */
    public static final void dispatchClick(PlaybackProgressBar bar, View view, JoinPoint point) {
        OnClickListener clickListener = bar.clickListener;
        if (clickListener != null){
            clickListener.onClick(view);
        }
    }

    public void setBeginTime(String time) {
        mBeginTimeTv.setText(time);
    }

    public void setEndTime(String time) {
        mEndTimeTv.setText(time);
    }

    public void setListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void setMax(int progress) {
        // Both bars get the same max so they fill in the same proportion; for example, setMax(100)
        // followed by setProgress(50) fills half of each.
        mProgressBar.setMax(progress);
        mProgressSeekbar.setMax(progress);
    }

    /**
     * 默认隐藏全屏按钮
     */
    @Override
    public void setOrientation(int orientation) {
        // Overrides LinearLayout's setter without calling super, so the layout direction is left
        // as it is and the value is read as a screen orientation; GONE only takes effect in
        // landscape, because portrait always shows the fullscreen button.
        setOrientation(orientation, View.GONE);
    }

    public void setPlayStatus(boolean isStart) {
        if(isStart) { // 启动播放时候更新界面状态,播放->暂停
            mPlayBtn.setImageResource(R.drawable.remote_list_pause_btn_selector);
        } else { // 停止播放的时候，需要更新界面状态，暂停->播放
            mPlayBtn.setImageResource(R.drawable.remote_list_play_btn_selector);
        }
    }

    public void setProgress(int progress) {
        mProgressSeekbar.setProgress(progress);
        // Each bar clamps the value to its own range, so out-of-range input is handled separately
        // by each one.
        mProgressBar.setProgress(progress);
    }

    public void setProgressBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        // Only the seek bar reports user drags; the thin bar gets no listener.
        mProgressSeekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    public void setSoundOpen(boolean soundOpen) {
        if(soundOpen) {
            mSoundBtn.setImageResource(R.drawable.remote_list_soundon_btn_selector);
        } else {
            mSoundBtn.setImageResource(R.drawable.remote_list_soundoff_btn_selector);
        }
    }

    public void setSoundVisible(boolean visible) {
        if(visible) {
            mSoundBtn.setVisibility(VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden button takes no space.
            mSoundBtn.setVisibility(GONE);
        }
    }

    /**
     * The two states are exclusive: after either branch, the full controls and the thin bar are
     * never visible at the same time.
     */
    public void setVisible(boolean visible) {
        if(visible) {
            mProgressLayout.setVisibility(VISIBLE);
            mLeftControlLayout.setVisibility(VISIBLE);
            mRightControlLayout.setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);
        } else {
            mProgressLayout.setVisibility(GONE);
            mLeftControlLayout.setVisibility(GONE);
            mRightControlLayout.setVisibility(GONE);
            mProgressBar.setVisibility(VISIBLE);
        }
    }

    public void setOrientation(int orientation, int fullScreenButtonVis) {
        // The three children are detached before being re-added, because adding a view that still
        // has a parent throws IllegalStateException; removing a view that is not a child does
        // nothing.
        mPlaybackProgressLayout.removeView(mLeftControlLayout);
        mPlaybackProgressLayout.removeView(mRightControlLayout);
        mPlaybackProgressLayout.removeView(mProgressLayout);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mFullscreenButton.setVisibility(fullScreenButtonVis);

            // Landscape lays out one row: left controls, then the progress layout, then the right
            // controls, each vertically aligned to the progress layout or to the parent.
            ConstraintLayout.LayoutParams leftDeviceListLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            leftDeviceListLayoutParams.leftToLeft = R.id.playback_progress_layout;
            leftDeviceListLayoutParams.topToTop = R.id.progress_layout;
            leftDeviceListLayoutParams.bottomToBottom = R.id.progress_layout;
            leftDeviceListLayoutParams.rightToLeft = R.id.progress_layout;
            mLeftControlLayout.setLayoutParams(leftDeviceListLayoutParams);
            mPlaybackProgressLayout.addView(mLeftControlLayout);

            ConstraintLayout.LayoutParams rightDeviceListLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightDeviceListLayoutParams.bottomToBottom = R.id.playback_progress_layout;
            rightDeviceListLayoutParams.topToTop = R.id.playback_progress_layout;
            rightDeviceListLayoutParams.rightToRight = R.id.playback_progress_layout;
            rightDeviceListLayoutParams.leftToRight = R.id.progress_layout;
            // Five density-independent units converted to pixels; it is used as the horizontal
            // margin of the right controls and as the vertical margin of the progress layout.
            int margin = CommonUtils.dip2px(getContext(),5.0f);
            rightDeviceListLayoutParams.setMargins(margin,0,margin,0);
            mRightControlLayout.setLayoutParams(rightDeviceListLayoutParams);
            mPlaybackProgressLayout.addView(mRightControlLayout);

            ConstraintLayout.LayoutParams progressLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressLayoutParams.leftToRight = R.id.left_control_layout;
            progressLayoutParams.rightToLeft = R.id.right_control_layout;
            progressLayoutParams.topToTop = R.id.playback_progress_layout;
            progressLayoutParams.bottomToBottom = R.id.playback_progress_layout;
            // 进度条宽度为屏幕宽度减去两侧控件所占宽度
            float leftDeviceListWidth = fullScreenButtonVis == View.GONE ? 100.0f : 126.0f;
            // widthPixels is the whole display width, not this view's width, so the result only
            // fits when the bar spans the screen.
            progressLayoutParams.width = getResources().getDisplayMetrics().widthPixels - CommonUtils.dip2px(getContext(), leftDeviceListWidth);
            progressLayoutParams.setMargins(0,margin,0,margin);
            mProgressLayout.setLayoutParams(progressLayoutParams);
            mPlaybackProgressLayout.addView(mProgressLayout);
        } else {
            mFullscreenButton.setVisibility(View.VISIBLE);

            // Portrait stacks the full-width progress layout on top, with the left and right
            // controls below it at the parent's two edges.
            ConstraintLayout.LayoutParams leftDeviceListLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            leftDeviceListLayoutParams.leftToLeft = R.id.playback_progress_layout;
            leftDeviceListLayoutParams.topToBottom = R.id.progress_layout;
            leftDeviceListLayoutParams.bottomToBottom = R.id.playback_progress_layout;
            mLeftControlLayout.setLayoutParams(leftDeviceListLayoutParams);
            mPlaybackProgressLayout.addView(mLeftControlLayout);

            ConstraintLayout.LayoutParams rightDeviceListLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightDeviceListLayoutParams.bottomToBottom = R.id.playback_progress_layout;
            rightDeviceListLayoutParams.topToBottom  = R.id.progress_layout;
            rightDeviceListLayoutParams.rightToRight = R.id.playback_progress_layout;
            mRightControlLayout.setLayoutParams(rightDeviceListLayoutParams);
            mPlaybackProgressLayout.addView(mRightControlLayout);

            ConstraintLayout.LayoutParams progressLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressLayoutParams.leftToLeft = R.id.playback_progress_layout;
            progressLayoutParams.rightToRight = R.id.playback_progress_layout;
            progressLayoutParams.topToTop = R.id.playback_progress_layout;
            progressLayoutParams.bottomToTop  = R.id.left_control_layout;
            // The whole display width, with nothing reserved, because the controls sit beneath the
            // progress layout rather than beside it.
            progressLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
            mProgressLayout.setLayoutParams(progressLayoutParams);
            mPlaybackProgressLayout.addView(mProgressLayout);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler treat the throwable as unchecked; the method
        // never returns, and its RuntimeException return type only lets callers write throw
        // rethrow(...) to satisfy flow analysis.
        throw (T) thrown;
    }
}
