/*
 * Lets the user draw rectangular areas by touch. A press records the start point, moves track the
 * drag size, and release creates a RectangleBean plus a MovableEditableTextView child for it, up
 * to maxAreaCount areas. listData holds the beans and listViews holds the children. setListData
 * replaces the beans and adds a child for each one. A touch listener on each child clears the
 * selection of the others, so only the touched area shows as selected.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.videogo.reactnative.bean.RectangleBean;

import java.util.ArrayList;

public class EditAreaRelativeLayout extends RelativeLayout {

    public float downX;
    public float downY;
    public int dragWidth;
    public int dragHeight;
    public ArrayList<RectangleBean> listData = new ArrayList();
    public ArrayList<MovableEditableTextView> listViews = new ArrayList();
    /**
     * Checked on release; the toast shown at the limit also states six.
     */
    public int maxAreaCount = 6;


    public EditAreaRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EditAreaRelativeLayout(Context context) {
        super(context);
    }

    public EditAreaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw action codes are used: 0 is down, 1 is up, 2 is move. Returning true for the down
        // event is what lets this view receive the rest of the gesture. A touch on an existing
        // child is consumed by that child and does not reach here.
        switch (event.getAction()) {
            case 0:
                downX = event.getX();
                downY = event.getY();
                break;
            case 1:
                if (listData.size() >= maxAreaCount) {
                    Toast.makeText(getContext(), "最多设置6个区域", Toast.LENGTH_SHORT).show();
                    return false;
                }
                RectangleBean rectangleBean = new RectangleBean();
                rectangleBean.setAreaName("测试新建");
                rectangleBean.setWidth((float) this.dragWidth);
                rectangleBean.setHeight((float) this.dragHeight);
                rectangleBean.setStartX(this.downX);
                rectangleBean.setStartY(this.downY);
                listData.add(rectangleBean);
                addAreaView(rectangleBean);
                break;
            case 2:
                // Size is the absolute distance from the press point, so dragging up or left gives
                // the same size as dragging down or right, while the start point stays at the
                // press point either way.
                this.dragWidth = (int) Math.abs(event.getX() - this.downX);
                dragHeight = (int) Math.abs(event.getY() - this.downY);
                break;
        }
        return true;
    }

    public final void addViewsFromData(){
        for (RectangleBean rectangleBean : listData){
            if (rectangleBean == null){continue;}

            addAreaView(rectangleBean);
        }
    }

    public final void addAreaView(RectangleBean rectangleBean) {
        int width = (int) rectangleBean.getWidth();
        int height = (int) rectangleBean.getHeight();
        // Either dimension below its minimum resets both to 200 by 100; for example 300 by 50
        // becomes 200 by 100.
        if (width < 200 || height < 100) {
            width = 200;
            height = 100;
        }
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = (int) rectangleBean.getStartX();
        layoutParams.topMargin = (int) rectangleBean.getStartY();

        MovableEditableTextView movableEditableTextView = new MovableEditableTextView(getContext());
        movableEditableTextView.setMaxDistance(800);
        movableEditableTextView.setEditable(true);
        movableEditableTextView.setRectangleBean(rectangleBean);
        // Copies the child's new bounds into its own layout params, so a later layout pass of this
        // parent keeps the child where it was dragged or resized instead of restoring the old
        // margins.
        movableEditableTextView.setLayoutConfigChangedListener(new MovableEditableTextView.LayoutConfigChangedListener() {
            @Override
            public void onLayoutConfigChanged(float left, float top, float width, float height) {
                layoutParams.leftMargin = (int) left;
                layoutParams.topMargin = (int) top;
                layoutParams.width = (int) width;
                layoutParams.height = (int) height;
            }
        });
        this.listViews.add(movableEditableTextView);
        movableEditableTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down action changes the selection; returning false lets the child's own
                // onTouchEvent still handle the drag or resize.
                if (event.getAction() != 0) {
                    return false;
                }
                for (MovableEditableTextView movableEditableTextView : listViews) {
                    movableEditableTextView.setSelected(false);
                }
                v.setSelected(true);
                return false;
            }
        });
        addView(movableEditableTextView, layoutParams);
    }


    public void setListData(ArrayList<RectangleBean> listData) {
        // A null list is ignored; otherwise the given list is used as is, and a child is added for
        // each non-null bean in it.
        if (listData != null) {
            this.listData = listData;
            addViewsFromData();
        }
    }

    public ArrayList<RectangleBean> getListData() {
        return listData;
    }

}
