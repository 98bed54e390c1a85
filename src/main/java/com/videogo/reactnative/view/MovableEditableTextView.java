/*
 * Draws a labeled area rectangle and lets the user drag it, or resize it by a corner, inside the
 * range 0 to maxDistance. A down touch caches the current size, picks a corner with getScaleType
 * and selects the view. Each later move either resizes through performDealScale, keeping the
 * opposite corner fixed, or shifts the whole view. Both paths apply the bounds with layout() and
 * report them to layoutListener so the parent can keep them. onDraw picks the editable or plain
 * look from the editable flag, using one shared Paint.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.videogo.reactnative.bean.RectangleBean;

public class MovableEditableTextView extends AppCompatTextView {
    public static final String TAG = MovableEditableTextView.class.getSimpleName();
    public String areaName = "未命名";
    /**
     * Hex color strings are parsed by Color.parseColor on every draw; a leading 88 is a partly
     * transparent alpha.
     */
    public String selectedFillColor = "#88FFA43A";//选中填充色
    public String unselectedFillColor = "#883535EF";//未选中填充色
    public String editFillColor = "#88B8C9FB";//绘制状态填充色
    public String editTextColor = "#353C9E";//绘制状态文字颜色
    public String unEditTextColor = "#ffffffff";//未被选中状态文字颜色
    public String cornerColor = "#ffFF6C00";//四角颜色
    public String dashLineColor = "#ffFF6C00";//虚线颜色
    public String selectedBorderColor = "#ffEB8133";//选中边框颜色

    private static final int SCALE_TYPE_LEFT_TOP = 1;
    private static final int SCALE_TYPE_LEFT_BOTTOM = 2;
    private static final int SCALE_TYPE_RIGHT_TOP = 3;
    private static final int SCALE_TYPE_RIGHT_BOTTOM = 4;
    /**
     * Set on each down touch: 1 to 4 for a corner, -1 for a plain move.
     */
    public int scaleType;
    public boolean editable;

    /**
     * Upper limit for the right and bottom edges in parent pixels; the left and top edges are
     * limited by 0 instead.
     */
    public int maxDistance = 500;
    public int minWidth = 200;
    public int minHeight = 100;

    public LayoutConfigChangedListener layoutListener;
    public float downX;
    public float downY;
    /**
     * Size cached at the down touch and reused during the move, so scaling measures from the size
     * the gesture started with.
     */
    public float width = minWidth;
    public float height = minHeight;
    /**
     * Side of the square corner zones tested in getScaleType.
     */
    public float scaleThreshold = 50;//px

    /**
     * Inset of the editable fill and radius of the corner circles, whose centers sit on the fill's
     * corners.
     */
    public int cornerRadius = 20;
    public Paint paint = new Paint();
    public Rect rect = new Rect();

    /**
     * Receives left, top, width and height in parent pixels after each move or resize.
     */
    public interface LayoutConfigChangedListener {
        void onLayoutConfigChanged(float left, float top, float width, float height);
    }

    public MovableEditableTextView(Context context) {
        super(context);
        Log.i(TAG, "MovableEditableTextView1");
    }

    public MovableEditableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i(TAG, "MovableEditableTextView2");
    }

    public MovableEditableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.i(TAG, "MovableEditableTextView3");
    }

    public void setLayoutConfigChangedListener(LayoutConfigChangedListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * A null bean keeps the default name and leaves the editable flag unchanged. Otherwise the
     * name and the editable flag are copied from the bean, and the view redraws.
     */
    public void setRectangleBean(RectangleBean rectangleBean) {

        if (rectangleBean == null) {
            Log.i(TAG, "initData()，没有初始数据，使用默认数据");
        }else {
            this.areaName = rectangleBean.getAreaName();
            rectangleBean.getTextColor();
            editable = rectangleBean.isEditable();
        }

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The text view's own drawing comes first, and the area look is painted over it.
        super.onDraw(canvas);
        if (editable) {
            drawEditable(canvas);
        } else {
            drawUnEditStatus(canvas);
        }
    }


    /**
     * 绘制可编辑状态：填充区域，选中时绘制四角和虚线边框，居中绘制区域名称
     * @param canvas
     */
    public final void drawEditable(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//去除锯齿
        int width = this.getRight() - this.getLeft();
        int height = this.getBottom() - this.getTop();

        //填充内容
        paint.setColor(Color.parseColor(this.editFillColor));
        // The fill is inset by cornerRadius on each side, so each corner circle, centered on a
        // fill corner, sticks out half past the fill.
        rect.left = cornerRadius;
        rect.top = cornerRadius;
        rect.right = width - cornerRadius;
        rect.bottom = height - cornerRadius;
        canvas.drawRect(rect, paint);

        if (isSelected()) {
            paint.setColor(Color.parseColor(cornerColor));

            Log.i(TAG, "onDraw，getLeft()=" + getLeft() + ",getTop()="+getTop() + ",getRight()=" + getRight()+ ",getBottom()=" + getBottom());

            canvas.drawCircle(cornerRadius,cornerRadius,cornerRadius, paint);
            canvas.drawCircle(width-cornerRadius,cornerRadius,cornerRadius, paint);
            canvas.drawCircle(cornerRadius,height-cornerRadius,cornerRadius, paint);
            canvas.drawCircle(width-cornerRadius,height-cornerRadius,cornerRadius, paint);

            //绘制虚线
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            paint.setColor(Color.parseColor(dashLineColor));
            // The dash effect is cleared after these lines so later draws on the shared paint stay solid.
            paint.setStrokeWidth(5);
            paint.setPathEffect(new DashPathEffect(new float[]{10,5},0));
            // Each dashed edge runs between two circles, from 2r to the far side minus 2r, so it
            // does not cross them. With r 20 and width 300, the top edge goes from 40 to 260 at y
            // 20.
            canvas.drawLine(cornerRadius *2,cornerRadius,width-cornerRadius*2,cornerRadius,paint);
            canvas.drawLine(cornerRadius,cornerRadius*2,cornerRadius,height-cornerRadius*2,paint);
            canvas.drawLine(width-cornerRadius,cornerRadius*2,width-cornerRadius,height-cornerRadius*2,paint);
            canvas.drawLine(cornerRadius*2,height-cornerRadius,width-cornerRadius*2,height-cornerRadius,paint);
            paint.setPathEffect(null);
        }



        paint.setColor(Color.parseColor(this.editTextColor));
        paint.setTextSize(48);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(font);

        float textWidth = paint.measureText("" + areaName);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // This baseline centers the glyphs vertically: half the height plus half of (ascent size
        // minus descent). With height 100, ascent -44 and descent 12, it is 50 + 16 = 66. height /
        // 2 is integer division, so an odd height drops half a pixel.
        float baseY = (float)(height / 2) + (Math.abs(fm.ascent) - fm.descent) / 2;


        canvas.drawText(areaName, (width - textWidth) / 2, baseY, paint);
    }

    public final void drawUnEditStatus(Canvas canvas) {
        Log.i(TAG, "drawUnEditStatus");

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//去除锯齿
        int width = this.getRight() - this.getLeft();
        int height = this.getBottom() - this.getTop();
        // Unlike the editable look, the fill covers the whole view with no inset.
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;
        if (isSelected()) {
            paint.setColor(Color.parseColor(selectedFillColor));
            canvas.drawRect(rect, paint);

            paint.setColor(Color.parseColor(selectedBorderColor));
            // The border lines lie on the view's edges with a 5 px stroke.
            paint.setStrokeWidth(5);
            canvas.drawLine(0,0, width,0,paint);
            canvas.drawLine(0,0, 0,height,paint);
            canvas.drawLine(0,height, width, height,paint);
            canvas.drawLine(width,0, width, height,paint);
        } else {
            paint.setColor(Color.parseColor(unselectedFillColor));
            canvas.drawRect(rect, paint);
        }

        paint.setColor(Color.parseColor(unEditTextColor));
        paint.setTextSize(48);
        Typeface font = Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD);
        paint.setTypeface(font);

        float textWidth = paint.measureText("" + areaName);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseY = (float)(height/2)+(Math.abs(fm.ascent)-fm.descent)/2;


        canvas.drawText(areaName, (width-textWidth)/2, baseY, paint);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //MotionEvent.getX():Return the current x coordinate of the touch relative to the left edge of the view’s content area.返回到其左上角的像素距离
                downX = event.getX();
                downY = event.getY();

                // Width and height must be cached before getScaleType runs, because it compares
                // the touch against them.
                width = this.getRight() - this.getLeft();
                height = this.getBottom() - this.getTop();
                Log.i(TAG,"onTouchEvent，width="+width+",height="+ height);

                scaleType = getScaleType(event);
                // Selecting on every down makes onDraw show the selected look; the parent's touch
                // listener runs before this and has already deselected the other areas.
                setSelected(true);//选中
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Touch coordinates are local to the view, and layout() moves the view. After each
                // move the finger's local position falls back near downX, so the delta is per
                // event and downX is never updated.
                float moveX = event.getX() - downX;
                float moveY = event.getY() - downY;
                if (scaleType > 0) {
                    Log.i(TAG,"onTouchEvent，手势缩放操作");
                    //缩放
                    performDealScale(moveX, moveY, scaleType);
                }else {
                    Log.i(TAG,"onTouchEvent，view移动处理");
                    //移动
                    int left = (int) (getLeft() + moveX);
                    // A move clamps the edges and keeps the cached size. For example, maxDistance
                    // 800, width 200, getLeft 550 and moveX 100 give left 650 and right 850, which
                    // clamp to right 800 and left 600.
                    if (left <= 0) {
                        Log.i(TAG,"onTouchEvent，到达边界left=0");
                        left = 0;
                    }
                    int top = (int) (getTop() + moveY);
                    if (top <= 0) {
                        Log.i(TAG,"onTouchEvent，到达边界left="+left +",top=0");
                        top = 0;
                    }
                    int right = (int) (left + width);
                    if (right > maxDistance) {
                        right = maxDistance;
                        left = (int) (right - width);
                        Log.i(TAG,"onTouchEvent，到达边界right="+right);
                    }
                    int bottom = (int) (top + height);
                    if (bottom > maxDistance) {
                        bottom = maxDistance;
                        top = (int) (bottom - height);
                        Log.i(TAG,"onTouchEvent，到达边界bottom="+bottom);
                    }
                    Log.i(TAG,"onTouchEvent，left="+left+",top ="+top+",right="+right+",bottom="+bottom);

                    layout(left, top, right, bottom);
                    if (layoutListener != null) {
                        layoutListener.onLayoutConfigChanged(left, top, right - left, bottom - top);
                    }
                }
                break;
        }
        // Returning true consumes every action, including the down, so the rest of the gesture
        // keeps coming to this view.
        return true;
    }

    public void scale(float moveX, float moveY) {
    }

    /**
     * Resizes while the corner opposite the touched one stays fixed. Left and top edges that move
     * with the finger use the current getLeft or getTop plus the delta, because the view's origin
     * moves with them. Right and bottom edges use the cached width or height plus the delta,
     * because the origin stays put and the delta grows from the down touch. Each moving edge is
     * first clamped to 0 or maxDistance, then pushed out to keep minWidth and minHeight.
     */
    public final void performDealScale(float moveX, float moveY, int scaleType) {

        Log.i(TAG, "performDealScale,dx=" + moveX + ",dy=" + moveY+", scaleType=" + scaleType);
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        switch (scaleType) {

            case SCALE_TYPE_LEFT_TOP:
                //固定右下角的点
                right = getRight();
                bottom = getBottom();

                left = (int) (getLeft() + moveX);
                if (left <= 0) {
                    left = 0;
                }
                // The minimum-size check runs after the 0 clamp, so it wins. With right 400 and
                // left dragged to 250, the width 150 is under 200, so left becomes 200.
                if (right - left <= minWidth) {
                    left = right - minWidth;
                }
                top = (int) (getTop() + moveY);
                if (top <= 0) {
                    top = 0;
                }
                if (bottom - top <= minHeight) {
                    top = bottom - minHeight;
                }
                break;
            case SCALE_TYPE_LEFT_BOTTOM:
                //固定右上角的点
                right = getRight();
                top = getTop();

                left = (int) (getLeft() + moveX);
                if (left <= 0) {
                    left = 0;
                }
                if (right - left <= minWidth) {
                    left = right - minWidth;
                }
                // Bottom grows from the cached height: top 100, height 150 and moveY 60 give 310,
                // capped at maxDistance.
                bottom = (int) (top + height + moveY);
                if (bottom >= maxDistance) {
                    bottom = maxDistance;
                }
                if (bottom - top <= minHeight) {
                    bottom = top + minHeight;
                }
                break;
            case SCALE_TYPE_RIGHT_TOP:
                //固定左下角的点
                left = getLeft();
                bottom = getBottom();

                right = (int) (left + width + moveX);
                if (right >= maxDistance) {
                    right = maxDistance;
                }
                if (right - left <= minWidth) {
                    right = left + minWidth;
                }
                top = (int) (getTop() + moveY);
                if (top <= 0) {
                    top = 0;
                }
                if (bottom - top <= minHeight) {
                    top = bottom - minHeight;
                }
                break;
            case SCALE_TYPE_RIGHT_BOTTOM:
                //固定左上角的点
                left = getLeft();
                top = getTop();

                right = (int) (left + width + moveX);
                if (right >= maxDistance) {
                    right = maxDistance;
                }
                if (right - left <= minWidth) {
                    right = left + minWidth;
                }
                bottom = (int) (top + height + moveY);
                if (bottom >= maxDistance) {
                    bottom = maxDistance;
                }
                if (bottom - top <= minHeight) {
                    bottom = top + minHeight;
                }
                break;
        }
        layout(left, top, right, bottom);
        if (layoutListener != null) {
            layoutListener.onLayoutConfigChanged(left, top, right - left, bottom - top);
        }
    }

    /**
     * Tests the corners in the order left-top, left-bottom, right-top, right-bottom. Each corner
     * is a square scaleThreshold wide, measured in local pixels against the cached size. With size
     * 300 by 150 and a touch at (280, 10), only the right-top test passes and 3 is returned. A
     * touch at (150, 75) matches none and gives -1, a move. When zones overlap on a small view,
     * the earlier test wins.
     */
    public final int getScaleType(MotionEvent event) {
        Log.i(TAG, "isScale,event.getX()=" + event.getX()+",event.getY()=" + event.getY());
        if (event.getX() < scaleThreshold && event.getY() < scaleThreshold) {
            Log.i(TAG,"isScale,左上角 SCALE_TYPE_LEFT_TOP");
            return SCALE_TYPE_LEFT_TOP;
        }//左上角
        else if (event.getX() < scaleThreshold && height - event.getY() < scaleThreshold) {
            Log.i(TAG,"isScale,左下角 SCALE_TYPE_LEFT_BOTTOM");
            return SCALE_TYPE_LEFT_BOTTOM;
        }//左下角
        else if (width - event.getX() < scaleThreshold && event.getY() < scaleThreshold) {
            Log.i(TAG,"isScale,右上角 SCALE_TYPE_RIGHT_TOP");
            return SCALE_TYPE_RIGHT_TOP;
        }//右上角
        else if (width - event.getX() < scaleThreshold && height - event.getY() < scaleThreshold) {
            Log.i(TAG,"isScale,右下角 SCALE_TYPE_RIGHT_BOTTOM");
            return SCALE_TYPE_RIGHT_BOTTOM;
        }//右下角
        return -1;
    }

    public void moveDistance(float moveX, float moveY) {

    }
}
