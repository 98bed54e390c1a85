package com.videogo.playback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.videogo.common.ScreenOrientationHelper;
import com.videogo.playback.R;
import com.videogo.playback.util.RotateViewUtil;

/**
 * The record button of a played video. Tapped, recording starts and the button flips over to the
 * "recording" face, whose tap stops it; the screen's click listener gets both taps (by the faces'
 * ids).
 */
public class RecordVideoLayout extends FrameLayout {

    public View videoBtn;
    public View videoStartBtn;
    public RotateViewUtil rotateViewUtil;

    public RecordVideoLayout(Context context) {
        this(context, null);
    }

    public RecordVideoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordVideoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.playback_record_video_layout, this, true);
        videoBtn = findViewById(R.id.message_playback_video_btn);
        videoStartBtn = findViewById(R.id.message_playback_video_start_btn);
    }

    /** The flip turns the sensor orientation off while it runs when a helper is given. */
    public void initRotateViewUtil(ScreenOrientationHelper orientationHelper) {
        rotateViewUtil = new RotateViewUtil(orientationHelper);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        super.setOnClickListener(listener);
        videoBtn.setOnClickListener(listener);
        videoStartBtn.setOnClickListener(listener);
    }

    public void startRecordUi() {
        flip(videoBtn, videoStartBtn);
    }

    public void stopRecordUi() {
        flip(videoStartBtn, videoBtn);
    }

    private void flip(View current, View next) {
        if (current.getVisibility() != VISIBLE) {
            return;
        }
        if (rotateViewUtil != null && isShown()) {
            rotateViewUtil.applyRotation(this, current, next, 0, 90);
        } else {
            current.setVisibility(GONE);
            next.setVisibility(VISIBLE);
        }
    }
}
