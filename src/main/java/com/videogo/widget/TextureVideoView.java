/*
 * Plays one video at a time through a MediaPlayer that draws into a Surface wrapped around this
 * TextureView's SurfaceTexture. setVideoPath releases any earlier player, builds a new one, wires
 * its callbacks and starts preparing it asynchronously. If start is called before preparation
 * ends, the request is only remembered, and the prepared callback starts playback. The surface can
 * appear before or after the player exists, so both places attach it. updateTransform rescales the
 * texture whenever the video size, the view size or the mode changes. Detaching from the window
 * releases the player.
 */
package com.videogo.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A video played by MediaPlayer on a TextureView (so that it scales and animates like any view).
 * Video mode 0 fits the whole frame in the view, 1 fills the view and crops the frame's overflow.
 * The play-state listener hears each start (true) and pause or stop (false).
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface OnPlayStateListener {
        void onStateChanged(boolean isPlaying);
    }

    /**
     * Any mode value other than MODE_CROP behaves as fit.
     */
    public static final int MODE_FIT = 0;
    public static final int MODE_CROP = 1;

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    /**
     * True only from the prepared callback until an error or a release. It gates start, seekTo,
     * getCurrentPosition and isPlaying.
     */
    private boolean mPrepared;
    /**
     * A start request made before preparation finished; start, pause and release clear it.
     */
    private boolean mStartWhenPrepared;
    private int mVideoMode = MODE_FIT;
    /**
     * Stays zero until the player reports a size; until then updateTransform does nothing.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private OnPlayStateListener mOnPlayStateListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setVideoMode(int mode) {
        mVideoMode = mode;
        updateTransform();
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        mOnPlayStateListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public boolean isPlaying() {
        // mPrepared is checked first, so the player is never asked before it is prepared or after
        // an error.
        return mPrepared && mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /** Opens the video (e.g. a raw resource) and prepares it; start() plays it once prepared. */
    public void setVideoPath(AssetFileDescriptor afd) {
        // Releasing first keeps a single player; it also clears any pending start, so a start made
        // before this call is dropped.
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
                // Carries out a start that was requested while the player was still preparing;
                // start clears the flag.
                if (mStartWhenPrepared) {
                    start();
                }
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                updateTransform();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reports "not playing" before the outside completion listener runs.
                notifyState(false);
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mp);
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // After an error, start only records a pending request, and seeking and position
                // become no-ops. The result is the outside listener's answer, or false when there
                // is none; MediaPlayer then goes on to the completion callback.
                mPrepared = false;
                return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
            }
        });
        try {
            // The offset and length make the player read only this entry's bytes from the shared
            // file descriptor.
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The surface may not exist yet; onSurfaceTextureAvailable attaches it later.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        if (mMediaPlayer == null) {
            return;
        }
        if (!mPrepared) {
            mStartWhenPrepared = true;
            return;
        }
        mStartWhenPrepared = false;
        mMediaPlayer.start();
        notifyState(true);
    }

    public void pause() {
        // Clearing the flag makes a pause before preparation cancel a pending start.
        mStartWhenPrepared = false;
        if (isPlaying()) {
            mMediaPlayer.pause();
            notifyState(false);
        }
    }

    /** Stops and releases the video; setVideoPath opens it again. */
    public void stop() {
        // Read before release, because release clears mPrepared and that turns isPlaying false.
        boolean wasPlaying = isPlaying();
        release();
        if (wasPlaying) {
            notifyState(false);
        }
    }

    public void seekTo(int msec) {
        if (mPrepared && mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public int getCurrentPosition() {
        return mPrepared && mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    private void release() {
        mPrepared = false;
        mStartWhenPrepared = false;
        if (mMediaPlayer != null) {
            // The field is set to null so that later calls see no player and return early.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void notifyState(boolean playing) {
        if (mOnPlayStateListener != null) {
            mOnPlayStateListener.onStateChanged(playing);
        }
    }

    private void updateTransform() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Does nothing until both the video size and the view size are known.
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // The texture is first stretched to the view, then scaled back around the view's centre.
        // For a 1920x1080 video in a 1080x1080 view, scaleX is 1.78 and scaleY is 1. Fit divides
        // by 1.78, giving factors 1 and 0.56, so the frame shows as 1080x608 with bands above and
        // below. Crop divides by 1, giving factors 1.78 and 1, so the frame is 1920 wide and its
        // sides are cut off.
        float scaleX = (float) mVideoWidth / viewWidth;
        float scaleY = (float) mVideoHeight / viewHeight;
        float scale = mVideoMode == MODE_CROP ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX / scale, scaleY / scale, viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // If a player already exists it draws here at once; otherwise setVideoPath attaches this
        // surface.
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        updateTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the view release the SurfaceTexture after the player and the Surface
        // have let go of it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, the video has to be opened again with setVideoPath before it can play.
        release();
    }
}
