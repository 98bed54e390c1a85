package com.videogo.playback.widget;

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

import com.videogo.playback.R;
import com.videogo.remoteplayback.PlaybackSpeedEnum;

import java.math.BigDecimal;

/**
 * The progress bar under a played video (message video, cloud space file, shared clip, local
 * video): played and total time, a seek bar, play/pause, sound, speed and full-screen buttons.
 * Hidden, only a thin progress line stays. Button clicks go to the click listener; a speed change
 * goes to the progress listener.
 */
public class PlaybackProgressBar extends LinearLayout implements View.OnClickListener {

    /** Told when the user picks another play speed. */
    public interface PlaybackProgressOnClickLister {
        void plackbackSpeedChange(BigDecimal speed);
    }

    public TextView mBeginTimeTv;
    public TextView mEndTimeTv;
    public SeekBar mProgressSeekbar;
    public ViewGroup mProgressLayout;
    public ViewGroup mLeftControlLayout;
    public ViewGroup mRightControlLayout;
    public ProgressBar mProgressBar;
    public ImageView mSoundBtn;
    public ImageView mPlayBtn;
    public TextView mSpeedBtn;
    public View mFullscreenButton;

    public OnClickListener clickListener;
    public PlaybackProgressOnClickLister progressListener;
    public PlaybackSpeedEnum speed = PlaybackSpeedEnum.PLAY_RATE_0;

    public PlaybackProgressBar(Context context) {
        this(context, null);
    }

    public PlaybackProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.playback_progress_bar, this, false);
        mBeginTimeTv = view.findViewById(R.id.begin_time_tv);
        mEndTimeTv = view.findViewById(R.id.end_time_tv);
        mProgressSeekbar = view.findViewById(R.id.progress_seekbar);
        mProgressLayout = view.findViewById(R.id.progress_layout);
        mLeftControlLayout = view.findViewById(R.id.left_control_layout);
        mRightControlLayout = view.findViewById(R.id.right_control_layout);
        mProgressBar = view.findViewById(R.id.progressbar);
        mSoundBtn = view.findViewById(R.id.sound_btn);
        mPlayBtn = view.findViewById(R.id.play_btn);
        mSpeedBtn = view.findViewById(R.id.speed_btn);
        mFullscreenButton = view.findViewById(R.id.fullscreen_button);
        mPlayBtn.setOnClickListener(this);
        mSoundBtn.setOnClickListener(this);
        mSpeedBtn.setOnClickListener(this);
        mFullscreenButton.setOnClickListener(this);
        mSpeedBtn.setText(speed.getPlayRateStr());
        super.addView(view);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.speed_btn) {
            PlaybackSpeedEnum[] speeds = PlaybackSpeedEnum.values();
            speed = speeds[(speed.ordinal() + 1) % speeds.length];
            mSpeedBtn.setText(speed.getPlayRateStr());
            if (progressListener != null) {
                progressListener.plackbackSpeedChange(new BigDecimal(Float.toString(speed.getAppPlayRate())));
            }
        } else if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public int getMax() {
        return mProgressSeekbar.getMax();
    }

    public int getProgress() {
        return mProgressSeekbar.getProgress();
    }

    /** Whether the full controls (not only the thin line) are shown. */
    public boolean isVisible() {
        return mProgressLayout.getVisibility() == View.VISIBLE;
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

    /** The speed button is offered to a listener that takes speed changes. */
    public void setListener(PlaybackProgressOnClickLister listener) {
        progressListener = listener;
        mSpeedBtn.setVisibility(listener == null ? GONE : VISIBLE);
    }

    /** The thin line and the seek bar share one range. */
    public void setMax(int max) {
        mProgressBar.setMax(max);
        mProgressSeekbar.setMax(max);
    }

    public void setProgress(int progress) {
        mProgressSeekbar.setProgress(progress);
        mProgressBar.setProgress(progress);
    }

    public void setProgressBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        mProgressSeekbar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Takes a Configuration orientation: in landscape the screen is already full, so the
     * full-screen button goes.
     */
    @Override
    public void setOrientation(int orientation) {
        if (mFullscreenButton == null) {
            // LinearLayout's own call while it is being built
            super.setOrientation(orientation);
            return;
        }
        mFullscreenButton.setVisibility(orientation == Configuration.ORIENTATION_LANDSCAPE ? GONE : VISIBLE);
    }

    /** true: playing, the button offers pause; false: it offers play. */
    public void setPlayStatus(boolean isStart) {
        mPlayBtn.setImageResource(isStart ? R.drawable.remote_list_pause_btn_selector
                : R.drawable.remote_list_play_btn_selector);
        mPlayBtn.setContentDescription(getContext().getString(isStart ? R.string.playback_bar_pause
                : R.string.playback_bar_play));
    }

    public void setSoundOpen(boolean soundOpen) {
        mSoundBtn.setSelected(soundOpen);
        mSoundBtn.setContentDescription(getContext().getString(soundOpen ? R.string.playback_bar_sound_on
                : R.string.playback_bar_sound_off));
    }

    /** Either the full controls with the seek bar, or only the thin progress line. */
    public void setVisible(boolean visible) {
        mProgressLayout.setVisibility(visible ? VISIBLE : GONE);
        mLeftControlLayout.setVisibility(visible ? VISIBLE : GONE);
        mRightControlLayout.setVisibility(visible ? VISIBLE : GONE);
        mProgressBar.setVisibility(visible ? GONE : VISIBLE);
    }
}
