package com.videogo.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

/**
 * The grid of the AI gather and area sort pages, whose tiles the user drags into a new order.
 * A long press picks a tile up; while the finger moves, the tile under it makes room (the
 * {@link DragAdapter} moves its data) and the listener hears each move; lifting the finger puts the
 * tile down. With an anim frame set, a picture of the tile follows the finger in that frame.
 */
public class DragSortGridView extends GridView {

    /** The picked tile stays over the grid. */
    public static final int DRAG_MODEL_IN_GRID = 0;
    /** The picked tile may be carried out of the grid (to a drop area of the page). */
    public static final int DRAG_MODEL_FREE = 1;

    /** What the page hears of a drag. */
    public interface OnDragSelectListener {
        /** A tile was picked up: view is the grid's tile. */
        void onDragSelect(View view);

        /** The picked tile moved: view is what follows the finger, at the finger's place in the grid. */
        void onMove(View view, float x, float y);

        /** The tile was put down: itemView is the grid's tile now at its place, dragView what followed the finger. */
        void onPutDown(View itemView, View dragView);
    }

    private OnDragSelectListener onDragSelectListener;
    private FrameLayout animFrame;
    private int dragModel = DRAG_MODEL_IN_GRID;

    private int dragPosition = INVALID_POSITION;
    private View dragView;
    private int frameVisibility;
    private float lastX;
    private float lastY;
    private float offsetX;
    private float offsetY;

    public DragSortGridView(Context context) {
        super(context);
        init();
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragSortGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(view, position);
            }
        });
    }

    public void setOnDragSelectListener(OnDragSelectListener listener) {
        onDragSelectListener = listener;
    }

    /** The frame (over the page) in which a picture of the picked tile follows the finger. */
    public void setAnimFrame(FrameLayout frame) {
        animFrame = frame;
    }

    /** {@link #DRAG_MODEL_IN_GRID} or {@link #DRAG_MODEL_FREE}. */
    public void setDragModel(int model) {
        dragModel = model;
    }

    public boolean isDragging() {
        return dragPosition != INVALID_POSITION;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        dragPosition = INVALID_POSITION;
    }

    private View tileAt(int position) {
        return getChildAt(position - getFirstVisiblePosition());
    }

    private boolean startDrag(View item, int position) {
        if (!(getAdapter() instanceof DragAdapter) || isDragging()) {
            return false;
        }
        dragPosition = position;
        offsetX = lastX - item.getLeft();
        offsetY = lastY - item.getTop();
        dragView = item;
        if (animFrame != null) {
            ImageView picture = new ImageView(getContext());
            if (item.getWidth() > 0 && item.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
                item.draw(new Canvas(bitmap));
                picture.setImageBitmap(bitmap);
            }
            picture.setTag(com.videogo.homepage.R.id.drag_item_data, item.getTag(com.videogo.homepage.R.id.drag_item_data));
            frameVisibility = animFrame.getVisibility();
            animFrame.setVisibility(VISIBLE);
            animFrame.addView(picture, new FrameLayout.LayoutParams(item.getWidth(), item.getHeight()));
            dragView = picture;
            placeDragView(lastX, lastY);
            item.setVisibility(INVISIBLE);
        }
        if (onDragSelectListener != null) {
            onDragSelectListener.onDragSelect(item);
        }
        return true;
    }

    /** Puts the picture of the tile where the finger is, in the anim frame's coordinates. */
    private void placeDragView(float x, float y) {
        if (dragView == null || animFrame == null || dragView.getParent() != animFrame) {
            return;
        }
        int[] grid = new int[2];
        int[] frame = new int[2];
        getLocationInWindow(grid);
        animFrame.getLocationInWindow(frame);
        float left = x - offsetX + grid[0] - frame[0];
        float top = y - offsetY + grid[1] - frame[1];
        if (dragModel == DRAG_MODEL_IN_GRID) {
            left = Math.max(grid[0] - frame[0], Math.min(left, grid[0] - frame[0] + getWidth() - dragView.getWidth()));
            top = Math.max(grid[1] - frame[1], Math.min(top, grid[1] - frame[1] + getHeight() - dragView.getHeight()));
        }
        dragView.setTranslationX(left);
        dragView.setTranslationY(top);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastX = ev.getX();
        lastY = ev.getY();
        if (!isDragging()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                onDragMove(ev.getX(), ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onDragMove(ev.getX(), ev.getY());
                putDown();
                // the press the long click began ends here for the grid too
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            default:
                return true;
        }
    }

    private void onDragMove(float x, float y) {
        placeDragView(x, y);
        int position = pointToPosition((int) x, (int) y);
        if (position != INVALID_POSITION && position != dragPosition) {
            View old = tileAt(dragPosition);
            if (old != null && animFrame != null) {
                old.setVisibility(VISIBLE);
            }
            ((DragAdapter) getAdapter()).onDataModelMove(dragPosition, position);
            dragPosition = position;
            ((DragAdapter) getAdapter()).notifyDataSetChanged();
            layoutChildren();
            View moved = tileAt(dragPosition);
            if (moved != null && animFrame != null) {
                moved.setVisibility(INVISIBLE);
            }
        }
        if (onDragSelectListener != null && dragView != null) {
            onDragSelectListener.onMove(dragView, x, y);
        }
    }

    private void putDown() {
        View item = tileAt(dragPosition);
        View dragged = dragView;
        dragPosition = INVALID_POSITION;
        dragView = null;
        if (item != null) {
            item.setVisibility(VISIBLE);
        }
        if (onDragSelectListener != null) {
            onDragSelectListener.onPutDown(item != null ? item : dragged, dragged != null ? dragged : item);
        }
        if (animFrame != null && dragged != null && dragged.getParent() == animFrame) {
            animFrame.removeView(dragged);
            animFrame.setVisibility(frameVisibility);
        }
    }
}
