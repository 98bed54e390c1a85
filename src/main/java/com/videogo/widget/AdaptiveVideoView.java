package com.videogo.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video view that keeps the video's proportions: it takes the width it is given and the height
 * that the video's aspect ratio asks for (within what it may take), unless a size is set with
 * setMeasure.
 */
public class AdaptiveVideoView extends VideoView {
    private int videoWidth;
    private int videoHeight;
    private int measureWidth = -1;
    private int measureHeight = -1;

    /** The size the view takes from now on (0, 0 collapses it); call requestLayout after. */
    public void setMeasure(int width, int height) {
        measureWidth = width;
        measureHeight = height;
    }

    public AdaptiveVideoView(Context context) {
        super(context);
    }

    public AdaptiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                requestLayout();
                if (l != null) {
                    l.onPrepared(mp);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureWidth >= 0 && measureHeight >= 0) {
            setMeasuredDimension(measureWidth, measureHeight);
            return;
        }
        if (videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = width * videoHeight / videoWidth;
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
            height = maxHeight;
            width = height * videoWidth / videoHeight;
        }
        setMeasuredDimension(width, height);
    }
}
