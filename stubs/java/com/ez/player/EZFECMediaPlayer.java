/*
 * Stand-in for the native media player SDK's fish-eye player (com.ez.player.EZFECMediaPlayer): an
 * EZMediaPlayer that also keeps the correction mode, the corrected views and their viewing
 * positions. Nothing is drawn.
 */
package com.ez.player;

import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;

import java.util.HashMap;
import java.util.Map;

public class EZFECMediaPlayer extends EZMediaPlayer {

    private int correctMode = -1;
    private int placeMode = -1;
    private final Map<Integer, Object> fecViews = new HashMap<>();
    private final Map<Integer, float[]> fecPositions = new HashMap<>();

    public EZFECMediaPlayer(EZStreamClientManager manager, InitParam initParam) {
        super(manager, initParam);
    }

    public synchronized void openFec(int correctMode, int placeMode) {
        this.correctMode = correctMode;
        this.placeMode = placeMode;
    }

    public synchronized void closeFec() {
        correctMode = -1;
        placeMode = -1;
        fecViews.clear();
    }

    public synchronized boolean isFecOpen() {
        return correctMode >= 0;
    }

    public synchronized int getCorrectMode() {
        return correctMode;
    }

    public synchronized int getPlaceMode() {
        return placeMode;
    }

    public synchronized void setFecView(int index, Object view) {
        if (view == null) {
            fecViews.remove(index);
        } else {
            fecViews.put(index, view);
        }
    }

    public synchronized void setFecViewSize(int index, int width, int height) {
        // Sizes matter only to drawing, which this stand-in does not do
    }

    public synchronized void setFecPosition(int index, float x, float y, float scale) {
        fecPositions.put(index, new float[]{x, y, scale});
    }

    public synchronized float[] getFecPosition(int index) {
        return fecPositions.get(index);
    }
}
