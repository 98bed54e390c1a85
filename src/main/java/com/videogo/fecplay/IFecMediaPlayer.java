package com.videogo.fecplay;

import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.ez.player.EZFECMediaPlayer;

/**
 * Fish-eye correction (FEC) display over a playing stream: one corrected view per index, moved and
 * zoomed by touch.
 */
public interface IFecMediaPlayer {

    /** Binds the stream's FEC-capable player; {@code playType} tells live (1) from playback (2). */
    void setFecMediaPlayer(EZFECMediaPlayer player, int playType);

    void openFecPlay(int correctMode, int placeMode);

    void closeFecPlay();

    void resumeFecPlay();

    void setActive();

    void setAbort();

    void setFecPlayerView(int index, SurfaceHolder holder);

    void setFecPlayerViewEx(int index, SurfaceTexture texture);

    void setFecSurfaceSize(int index, int width, int height);

    void onFecTouchDown(int index, float x, float y);

    void onFecTouchMove(int index, float x, float y);

    void onFecTouchMove(int index, MotionEvent event);

    void onFecTouchUp(int index);

    void onFecTouchScale(int index, float scale, float maxScale);

    PointF[] getFecMovePosition();

    void setFecMovePosition(PointF[] points);
}
