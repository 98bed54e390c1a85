/*
 * Shows alarm images and cycles through them every 500 ms when there is more than one. Each onDraw
 * reposts this view as a Runnable and advances currentIndex. run() then shows the bitmap at that
 * index, which causes another draw, so the loop keeps itself going. The map overload loads entries
 * keyed "1", "2", … into 0-based slots, names each slot "pic" + key, and keeps the face-rectangle
 * map.
 */
package com.videogo.playbackcomponent.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.util.LogUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 智能报警图片显示，可自动轮播显示
 */
public class AlertImageViewEx extends AppCompatImageView implements Runnable {

    public String[] picNames;
    public Bitmap[] bitmaps;
    public Map<String, List<FaceRect>> extendInfoAnalysis;
    public int currentIndex = 0;

    public AlertImageViewEx(Context context) {
        super(context);
    }

    public AlertImageViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertImageViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the largest numeric key, which sizes the arrays: keys "1" and "3" give 3, leaving
     * slot 1 null. An empty map gives 0, and a non-numeric key stops the scan with the largest
     * value found so far.
     */
    private int getMaxSize(Map<String, Bitmap> map) {
        int size = 0;
        try {
            Iterator iterator = map.entrySet().iterator();
            Map.Entry entry;
            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                int bitmapKey = Integer.valueOf((String) entry.getKey());
                if (size < bitmapKey) {
                    size = bitmapKey;
                }
            }
        } catch (Exception e) {
            LogUtil.errorLog("AlertImageView", e.getMessage());
        }
        return size;
    }

    /**
     * Wraps back to 0 after the last slot.
     */
    public final void addCurrent() {
        currentIndex++;
        if (currentIndex >= bitmaps.length) {
            currentIndex = 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmaps != null && bitmaps.length > 1) {
            // Removing before posting keeps at most one pending rotation, so repeated draws do not
            // stack timers.
            removeCallbacks(this);
            postDelayed(this, 500);
            // The index moves at draw time, so the next run() shows the following image.
            addCurrent();
        }

    }

    /**
     * Sets the first image when it is usable. The invalidate below starts rotation through onDraw.
     */
    public void setImageBitmaps(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
        this.picNames = null;
        this.extendInfoAnalysis = null;
        currentIndex = 0;
        if (bitmaps != null && bitmaps.length > 0 && bitmaps[currentIndex] != null && !bitmaps[currentIndex].isRecycled()) {
            setImageBitmap(bitmaps[currentIndex]);
        }
        // Cancels any rotation still pending from the previous image set.
        removeCallbacks(this);
        this.invalidate();
    }

    public void setImageBitmaps(Map<String, Bitmap> bmSet, Map<String, List<FaceRect>> extendInfoAnalysis) {
        int size = getMaxSize(bmSet);
        this.bitmaps = new Bitmap[size];
        this.picNames = new String[size];
        this.extendInfoAnalysis = extendInfoAnalysis;
        LogUtil.d("AlertImageView", "extendInfoAnalysis:" + extendInfoAnalysis);
        try {
            int bitmapKey;
            Map.Entry entry;
            Iterator iterator = bmSet.entrySet().iterator();
            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                LogUtil.debugLog("AlertImageView", "key= " + entry.getKey() + " and value= "
                        + entry.getValue());
                // Key "2" goes to slot 1. A key outside 1..size throws, and the catch leaves the
                // slots filled so far in place.
                bitmapKey = Integer.valueOf((String) entry.getKey()).intValue() - 1;
                this.picNames[bitmapKey] = "pic" + entry.getKey();
                this.bitmaps[bitmapKey] = bmSet.get(entry.getKey());
            }
        } catch (Exception e) {
            LogUtil.errorLog("AlertImageView", e.getMessage());
        }
        currentIndex = 0;
        if (bitmaps.length > 0 && bitmaps[currentIndex] != null && !bitmaps[currentIndex].isRecycled()) {
            setImageBitmap(bitmaps[currentIndex]);
        }
        removeCallbacks(this);
        this.invalidate();
    }

    @Override
    public void run() {
        // A null or recycled slot is stepped over once, and the bitmap after it is shown without a
        // second check.
        if (bitmaps != null && currentIndex < bitmaps.length) {
            if (bitmaps[currentIndex] == null || bitmaps[currentIndex].isRecycled()) {
                addCurrent();
            }
            setImageBitmap(bitmaps[currentIndex]);
        }
    }
}
