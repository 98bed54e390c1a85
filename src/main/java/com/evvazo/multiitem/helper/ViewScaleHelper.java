/*
 * Resizes views so a shrunk content view still fills its space. Callers first register the content
 * view, one horizontal view and any vertical views, then toggle, start or cancel. startScaleMode
 * saves each registered view's layout size before enlarging it, and cancelScaleMode puts those
 * saved sizes back. The content view must already be laid out when scaling starts, because the new
 * sizes come from its current width and height.
 */
package com.evvazo.multiitem.helper;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks a content view to a scale so that more of its lists show at once, and back. While
 * scaled, the horizontal view is widened and the vertical views lengthened by 1/scale so that,
 * shrunk, they still fill the content's size.
 */
public class ViewScaleHelper {
    private View contentView;
    private View horizontalView;
    private final List<View> verticalViews = new ArrayList<>();
    /**
     * Saved heights, matched to verticalViews by index; startScaleMode refills it each time.
     */
    private final List<Integer> originalHeights = new ArrayList<>();
    private int originalWidth;
    /**
     * Example: content 1080 by 1920 at 0.5 gives a horizontal width of 2160 and vertical heights
     * of 3840.
     */
    private float scale = 0.5f;
    private boolean inScaleMode;

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setHorizontalView(View horizontalView) {
        this.horizontalView = horizontalView;
    }

    public void addVerticalView(View verticalView) {
        // Duplicates are ignored, so each view is resized and restored once.
        if (!verticalViews.contains(verticalView)) {
            verticalViews.add(verticalView);
        }
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        // A new scale only takes effect at the next startScaleMode; a view that is already shrunk
        // keeps its current scale.
        this.scale = scale;
    }

    public boolean isInScaleMode() {
        return inScaleMode;
    }

    public void toggleScaleModel() {
        if (inScaleMode) {
            cancelScaleMode();
        } else {
            startScaleMode();
        }
    }

    public void startScaleMode() {
        // A second start would save the enlarged sizes as originals, so it does nothing.
        if (inScaleMode || contentView == null) {
            return;
        }
        inScaleMode = true;
        // A top-left pivot keeps the shrunk content anchored in the corner instead of shrinking
        // toward its centre.
        contentView.setPivotX(0);
        contentView.setPivotY(0);
        contentView.setScaleX(scale);
        contentView.setScaleY(scale);
        if (horizontalView != null) {
            ViewGroup.LayoutParams params = horizontalView.getLayoutParams();
            // The raw layout value is saved, so MATCH_PARENT or WRAP_CONTENT are restored as they
            // were.
            originalWidth = params.width;
            params.width = (int) (contentView.getWidth() / scale);
            horizontalView.setLayoutParams(params);
        }
        originalHeights.clear();
        for (View view : verticalViews) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            originalHeights.add(params.height);
            params.height = (int) (contentView.getHeight() / scale);
            view.setLayoutParams(params);
        }
    }

    public void cancelScaleMode() {
        if (!inScaleMode) {
            return;
        }
        inScaleMode = false;
        contentView.setScaleX(1f);
        contentView.setScaleY(1f);
        if (horizontalView != null) {
            ViewGroup.LayoutParams params = horizontalView.getLayoutParams();
            params.width = originalWidth;
            horizontalView.setLayoutParams(params);
        }
        // Views added after startScaleMode were never resized and have no saved height, so the
        // loop stops at the shorter list.
        for (int i = 0; i < verticalViews.size() && i < originalHeights.size(); i++) {
            ViewGroup.LayoutParams params = verticalViews.get(i).getLayoutParams();
            params.height = originalHeights.get(i);
            verticalViews.get(i).setLayoutParams(params);
        }
    }
}
