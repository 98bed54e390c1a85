/*
 * Stores fisheye-correction state so the host can set it before or after a player is bound. Views,
 * sizes, positions and zoom scales live in arrays indexed by view slot; setters store a value and
 * forward it only while a player is bound and correction is open. Binding after openFecPlay, or
 * opening after binding, replays all stored state through applyToPlayer. Drags become position
 * offsets and pinches become clamped scales, and setAbort detaches the player until one is bound
 * again.
 */
package com.videogo.fecplay;

import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.ez.player.EZFECMediaPlayer;

/**
 * Keeps the FEC views, their sizes and the corrected viewing position of each index, and hands
 * them to the stream's FEC player once one is bound.
 */
public class FecMediaPlayer implements IFecMediaPlayer {

    /** Views a FEC display can show at most (panorama plus up to four PTZ views). */
    private static final int MAX_VIEWS = 5;

    private EZFECMediaPlayer player;
    private int playType;
    /**
     * Stays -1 until openFecPlay first runs; resumeFecPlay reads a negative value as never opened.
     */
    private int correctMode = -1;
    private int placeMode = -1;
    private boolean opened;
    /**
     * Set by setAbort, which also drops the player, so a later openFecPlay only records the modes;
     * cleared by setActive and by binding a player.
     */
    private boolean abort;

    /**
     * Holds whichever SurfaceHolder or SurfaceTexture was set last for the slot, kept so it can be
     * replayed to a player bound later.
     */
    private final Object[] views = new Object[MAX_VIEWS];
    private final int[][] sizes = new int[MAX_VIEWS][2];
    private final PointF[] positions = new PointF[MAX_VIEWS];
    private final float[] scales = new float[MAX_VIEWS];
    /**
     * Last touch point of the current drag per slot, null between drags.
     */
    private final PointF[] touchStart = new PointF[MAX_VIEWS];

    public FecMediaPlayer() {
        for (int i = 0; i < MAX_VIEWS; i++) {
            positions[i] = new PointF(0f, 0f);
            scales[i] = 1f;
        }
    }

    @Override
    public synchronized void setFecMediaPlayer(EZFECMediaPlayer player, int playType) {
        this.player = player;
        this.playType = playType;
        abort = false;
        // Replays stored state only when correction is already open; otherwise openFecPlay does it
        // later.
        if (opened && player != null) {
            applyToPlayer();
        }
    }

    @Override
    public synchronized void openFecPlay(int correctMode, int placeMode) {
        this.correctMode = correctMode;
        this.placeMode = placeMode;
        opened = true;
        if (player != null && !abort) {
            applyToPlayer();
        }
    }

    /**
     * Each slot gets its position and scale, but only slots given a view get the view and its
     * size; callers already hold the lock.
     */
    private void applyToPlayer() {
        player.openFec(correctMode, placeMode);
        for (int i = 0; i < MAX_VIEWS; i++) {
            if (views[i] != null) {
                player.setFecView(i, views[i]);
                player.setFecViewSize(i, sizes[i][0], sizes[i][1]);
            }
            player.setFecPosition(i, positions[i].x, positions[i].y, scales[i]);
        }
    }

    @Override
    public synchronized void closeFecPlay() {
        opened = false;
        if (player != null) {
            player.closeFec();
        }
    }

    @Override
    public synchronized void resumeFecPlay() {
        // Reopens with the last modes only; before any openFecPlay there is nothing to resume.
        if (correctMode >= 0) {
            openFecPlay(correctMode, placeMode);
        }
    }

    @Override
    public synchronized void setActive() {
        // Only clears the flag; nothing reaches the player until the next open or bind.
        abort = false;
    }

    @Override
    public synchronized void setAbort() {
        abort = true;
        player = null;
    }

    @Override
    public void setFecPlayerView(int index, SurfaceHolder holder) {
        setView(index, holder);
    }

    @Override
    public void setFecPlayerViewEx(int index, SurfaceTexture texture) {
        setView(index, texture);
    }

    private synchronized void setView(int index, Object view) {
        // Each per-slot method ignores an index outside 0 to MAX_VIEWS - 1.
        if (index < 0 || index >= MAX_VIEWS) {
            return;
        }
        views[index] = view;
        if (player != null && opened) {
            player.setFecView(index, view);
        }
    }

    @Override
    public synchronized void setFecSurfaceSize(int index, int width, int height) {
        if (index < 0 || index >= MAX_VIEWS) {
            return;
        }
        sizes[index][0] = width;
        sizes[index][1] = height;
        if (player != null && opened) {
            player.setFecViewSize(index, width, height);
        }
    }

    @Override
    public synchronized void onFecTouchDown(int index, float x, float y) {
        if (index < 0 || index >= MAX_VIEWS) {
            return;
        }
        touchStart[index] = new PointF(x, y);
    }

    @Override
    public synchronized void onFecTouchMove(int index, float x, float y) {
        if (index < 0 || index >= MAX_VIEWS || touchStart[index] == null) {
            return;
        }
        PointF start = touchStart[index];
        // A size not yet reported counts as 1 so the division stays finite; the drag is then taken
        // in raw pixels.
        int width = sizes[index][0] > 0 ? sizes[index][0] : 1;
        int height = sizes[index][1] > 0 ? sizes[index][1] : 1;
        // The drag, as a share of the view, turns the corrected view by that share
        positions[index].offset((x - start.x) / width, (y - start.y) / height);
        // Moving the start makes each event add only its own step: width 400, start x 100, event
        // at x 140 adds 0.1, and the next event measures from 140.
        start.set(x, y);
        if (player != null && opened) {
            player.setFecPosition(index, positions[index].x, positions[index].y, scales[index]);
        }
    }

    @Override
    public void onFecTouchMove(int index, MotionEvent event) {
        // A negative index sends the event to each slot holding a view; each slot keeps its own
        // drag start and divides by its own size.
        if (index < 0) {
            // One drag turns every view
            for (int i = 0; i < MAX_VIEWS; i++) {
                if (views[i] != null) {
                    dispatch(i, event);
                }
            }
        } else {
            dispatch(index, event);
        }
    }

    private void dispatch(int index, MotionEvent event) {
        // The action is compared whole, so only down, move, up and cancel act; any other action is
        // ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onFecTouchDown(index, event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                onFecTouchMove(index, event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onFecTouchUp(index);
                break;
            default:
                break;
        }
    }

    @Override
    public synchronized void onFecTouchUp(int index) {
        if (index < 0 || index >= MAX_VIEWS) {
            return;
        }
        touchStart[index] = null;
    }

    @Override
    public synchronized void onFecTouchScale(int index, float scale, float maxScale) {
        if (index < 0 || index >= MAX_VIEWS) {
            return;
        }
        // A pinch to 0.5 gives 1, to 6 with maxScale 4 gives 4; a maxScale below 1 always yields
        // 1.
        scales[index] = Math.max(1f, Math.min(scale, maxScale));
        if (player != null && opened) {
            player.setFecPosition(index, positions[index].x, positions[index].y, scales[index]);
        }
    }

    @Override
    public synchronized PointF[] getFecMovePosition() {
        // New points, so callers cannot move the stored positions.
        PointF[] copy = new PointF[MAX_VIEWS];
        for (int i = 0; i < MAX_VIEWS; i++) {
            copy[i] = new PointF(positions[i].x, positions[i].y);
        }
        return copy;
    }

    @Override
    public synchronized void setFecMovePosition(PointF[] points) {
        if (points == null) {
            return;
        }
        // Extra and null entries are skipped; new positions reach the player only at the next
        // replay, drag or pinch.
        for (int i = 0; i < MAX_VIEWS && i < points.length; i++) {
            if (points[i] != null) {
                positions[i].set(points[i].x, points[i].y);
            }
        }
    }
}
