/*
 * Builds a floating copy of a view, a bitmap or an image resource and adds it on top of the
 * activity's content layout, so it can be drawn over the screen. Each createView overload first
 * sets the position fields rawX/rawY and, for the touch overload, offsetX/offsetY, then calls
 * addFloatView. addFloatView wraps either a plain coloured CardView or an ImageView inside a
 * CardView, stores it in floatView and container, and attaches it. getFloatViewX/Y give the
 * float's top-left as raw position minus offset. removeView detaches only the float stored last,
 * because each addFloatView overwrites floatView.
 */
package com.videogo.anim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.videogo.util.Utils;

public class AnimateFloatViewHelper {

    // this is the view with which we will be dealing with
    public View floatView;  // this is the parent view with in which the floatView will be created
    /**
     * This is the layout the float was attached to. It stays null, and removeView does nothing, if
     * the content view was not found.
     */
    public ViewGroup container;  // The raw position of the touch on the screen
    /**
     * This is the distance from the touch point to the view's top-left corner, set only by
     * createView(Activity, View, int, int). Other overloads leave whatever value it held, 0 at
     * first.
     */
    public int offsetX;
    public int offsetY;  // offset of the touch that can be calculated using the initial position of floatView and initial touch point
    /**
     * This is the touch or target position on screen, which getFloatViewX/Y offset to find the
     * float's corner.
     */
    public int rawX;
    public int rawY;

    /**
     * A non-zero color is used as a colour resource id and gives a card with no image inside.
     * Otherwise the card holds an image built by createFloatView. With a source view, the size is
     * the view's size times scale, so a 200x100 view at scale 1.5 gives 300x150. Without a view,
     * the size is MATCH_PARENT for a coloured card or WRAP_CONTENT for an image.
     */
    public final View addFloatView(Activity act, View view, Bitmap bitmap, int imageResID, int color, float scale, float cornerRadius) {
        View tmpView = null;
        CardView cardView = createCardView(act);
        cardView.setRadius(cornerRadius);
        FrameLayout.LayoutParams layoutParams = null;
        if (color != 0) {
            cardView.setCardBackgroundColor(act.getResources().getColor(color));
            if (view != null) {
                layoutParams = new FrameLayout.LayoutParams((int) ((float) view.getWidth() * scale), (int) ((float) view.getHeight() * scale));
            } else {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
        } else {
            ImageView imageView = createFloatView(act, view, bitmap, imageResID);
            if (view != null) {
                layoutParams = new FrameLayout.LayoutParams((int) ((float) view.getWidth() * scale), (int) ((float) view.getHeight() * scale));
            } else {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            cardView.addView(imageView, layoutParams);
        }
        tmpView = (View) cardView;

        floatView = tmpView;
        // Inside a child activity, the float goes into the parent activity's content frame.
        ViewGroup tmpContainer = (ViewGroup) (getParentActivity(act).findViewById(android.R.id.content));
        if (tmpContainer != null) {
            container = tmpContainer;
            // The same layoutParams that sized the image also sizes the card in the container, so
            // the card's size matches the image's.
            container.addView(floatView, layoutParams);
        }
        return floatView;
    }

    public final Activity getParentActivity(Activity act) {
        return act.getParent() != null ? act.getParent() : act;
    }

    public final CardView createCardView(Activity act) {
        CardView cardView = new CardView(act);
        cardView.setCardElevation(0);
        cardView.setPreventCornerOverlap(true);
        // The default background is white. addFloatView replaces it only when a non-zero color is
        // given.
        cardView.setCardBackgroundColor(Color.parseColor(("#FFFFFF")));
        return cardView;
    }

    /**
     * The image source is chosen in order: imageResID if non-zero, then a snapshot of view taken
     * from its drawing cache, then the bitmap argument. The bitmap argument is ignored whenever
     * view is non-null.
     */
    public ImageView createFloatView(Activity act, View view, Bitmap bitmap, int imageResID) {
        ImageView floatView = new ImageView(act);
        floatView.setAdjustViewBounds(true);
        floatView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (imageResID != 0) {
            floatView.setImageResource(imageResID);
        } else {
            if (view != null) {
                // The old cache is destroyed first so that getDrawingCache rebuilds it from the
                // view's current content.
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(true);
                bitmap = view.getDrawingCache();
            }
            // A null or recycled bitmap leaves the ImageView with no image.
            if (bitmap != null && !bitmap.isRecycled()) {
                floatView.setImageBitmap(Bitmap.createBitmap(bitmap));
            }
        }
        return floatView;
    }

    public View createView(Activity act, View view) {
        return createView(act, view, 0, 0, 1.0f, 0.0f);
    }

    public View getFloatView() {
        return floatView;
    }

    public int getFloatViewX() {
        // For example, touch rawX 500 with offsetX 40 puts the float's left edge at 460.
        return rawX - offsetX;
    }

    public int getFloatViewY() {
        return rawY - offsetY;
    }

    public void removeView() {
        if (floatView != null && container != null) {
            container.removeView(floatView);
        }
    }

    /**
     * The float is placed at the view's screen position. Y is raised by the notification height,
     * so a view at (100, 300) with a 60 px bar gives rawY 240. The offsets are not reset, so they
     * keep values from an earlier touch overload.
     */
    public View createView(Activity act, View view, int imageResID, int color, float scale, float cornerRadius) {
        int[] location = getViewLocation(view);
        rawX = location[0];
        rawY = location[1] - Utils.getNotifiHeight(act);
        return addFloatView(act, view, null, imageResID, color, scale, cornerRadius);
    }

    /**
     * In a worked case, a view at (100, 300), a touch at (130, 350) and a 60 px bar give offsetX
     * 30 and offsetY 110. getFloatViewY is then 350 - 110 = 240, the same as the other overload.
     */
    public View createView(Activity act, View view, int x, int y) {
        rawX = x;
        rawY = y;
        int[] location = getViewLocation(view);
        offsetX = x - location[0];
        // The offset adds Utils.getNotifiHeight, so the float's Y loses the same amount the other
        // createView takes from rawY.
        offsetY = y - location[1] + Utils.getNotifiHeight(act);
        return addFloatView(act, view, null, 0, 0, 1.0f, 0.0f);
    }

    public View createView(Activity act, Bitmap bitmap, int x, int y) {
        rawX = x;
        rawY = y;
        // With no view, the offsets are not set here, and the position depends on whatever offsets
        // were left before.
        return addFloatView(act, null, bitmap, 0, 0, 1.0f, 0.0f);
    }

    public final int[] getViewLocation(View view) {
        int[] location = new int[2];
        // A null view leaves location at (0, 0).
        if (view != null)
            view.getLocationOnScreen(location);
        return location;
    }
}
