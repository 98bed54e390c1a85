/*
 * Map view that the user drags and pinch-zooms by changing its pivot and scale rather than its
 * position. onTouch keeps a touch mode. With one finger, each move calls movePivot with the
 * finger's step since the last event. A second finger switches to zoom, where each move multiplies
 * the scale by the ratio of the new finger span to the previous one, never letting it drop below
 * 0.5. All touches pass through untouched when scaleEnable is false.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class ScaleMapView extends MapView implements View.OnTouchListener  {

    public static final float SCALE_MAX = 4f;
    public int touchMode;//触摸模式：0无，1拖拽，2缩放


    /**
     * initialSpan is the divisor in the scale step and is set on each pointer down and after each scale step.
     */
    public double initialSpan = 0;
    /**
     * Span from the latest move; it becomes the next divisor once the step is applied.
     */
    public double currentSpan = 0;


    public ScaleMapView(Context context) {
        this(context,null);
    }

    public ScaleMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScaleMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置OnTouch监听器
        setOnTouchListener(this);
    }



    /**
     * Last finger position during a one-finger drag, reset to 0 when the gesture ends.
     */
    public double downX = 0;
    public double downY = 0;
    /**
     * Shifts the pivot by the drag step, and the result always lies within 0..width and 0..height.
     * When scale is between 0 and 1, the step is subtracted instead, which reverses the direction.
     * Example: pivot (100,100) with step (-150,20) gives (-50,120), so x becomes 0 and y stays 120
     * if the view is taller than 120.
     */
    public final void movePivot(float moveX, float moveY){
        float x = getPivotX() + moveX;
        float y = getPivotY() + moveY;
        Log.e("lawwingLog","setPivotX:"+x+"  setPivotY:"+y+"  getWidth:"+getMeasuredWidth()+"  getHeight:"+getHeight()+","+getX()+","+getTranslationX()+","+getLeft());
        if (x < 0 && y < 0) {
            x = 0;
            y = 0;
        } else if (x > 0 && y < 0) {
            if (x > getWidth()) x = getWidth();
            y = 0;
        } else if (x < 0 && y > 0) {
            x = 0;
            if (y > getHeight()) y = getHeight();
        } else {
            if (getScaleX() < 1 && getScaleX() > 0) {
                x = getPivotX() - moveX;
                y = getPivotY() - moveY;
            }
            if (x < 0) x = 0;
            if (y < 0) y = 0;
            if (x > getWidth()) x = getWidth();
            if (y > getHeight()) y = getHeight();
        }
        setPivot(x,y);
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to other handlers when scaling is off.
        if(!scaleEnable) return false;
        //处理多点触控的事件
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //设置触摸模式为拖拽状态
                touchMode = 1;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Lifting any finger ends the gesture, so after a pinch the remaining finger does not
            // drag until a new first-finger down.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                downX = 0;
                downY = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //记录初始间距
                initialSpan = pointerSpan(event);
                //设置触摸模式为缩放状态
                touchMode = 2;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // The step is the last position minus the current one, so dragging right by 10
                    // px moves the pivot 10 px left.
                    movePivot((float) (downX - event.getX()), (float) (downY - event.getY()));
                    downX = event.getX();
                    downY = event.getY();
                } else if (touchMode == 2) {
                    currentSpan = pointerSpan(event);
                    // Multiplies the current scale by the span ratio since the last step: scale 1,
                    // span 200 to 300 gives 1.5.
                    float scale = (float) (getScaleX() * currentSpan / initialSpan);
                    //防止过分的缩小
                    if (scale > 0.5 && scale < SCALE_MAX) {
                        setScale(scale);
                    }else if(scale < 0.5) {
                        // Below 0.5 the scale is set to 0.5; at exactly 0.5, or at SCALE_MAX or
                        // above, setScale is skipped and the scale stays as it was.
                        setScale(0.5f);
                    }
                    // The ratio is taken on each move against the previous span, so steps
                    // compound: spans 200, 250, 300 give factors 1.25 then 1.2, for 1.5 in total.
                    initialSpan = currentSpan;
                }
                break;
        }

        return true;
    }

    /**
     * 计算多点触控的间距
     *
     * @param event 触摸事件
     * @return 两点间距，非两点触控时为0
     */
    public final double pointerSpan(MotionEvent event) {
        float spanCurrentX = 0;
        float spanCurrentY = 0;
        //获取触控点的数量
        int currentPointerCount = event.getPointerCount();
        //多点触控
        if (currentPointerCount == 2) {
            //两点横坐标之差
            spanCurrentX = event.getX(0) - event.getX(1);
            //两点纵坐标之差
            spanCurrentY = event.getY(0) - event.getY(1);
        }
        return Math.sqrt(spanCurrentX * spanCurrentX + spanCurrentY * spanCurrentY);
    }


    //缩放到原始大小
    public void setInitScale(){
        setScaleX(1);
        setScaleY(1);
        // Moves the pivot back to the centre; integer division drops the half pixel on odd sizes.
        setPivot(getWidth()/2,getHeight()/2);
    } ;

    //设置缩放的中心点
    public void setPivot(float x,float y){
        setPivotX(x);
        setPivotY(y);
        Log.e("setPivot", "setPivot: x:" + x+ ",y:" + y, null);
    };

    /**
     * Applies the same factor to both axes, so zoom stays uniform.
     */
    public void setScale(float mScale) {
        setScaleX(mScale);
        setScaleY(mScale);
        Log.e("setScale", "getPivot:x" + getPivotX() + ",y:" + getPivotY() + "setScale: " + mScale, null);
    } ;
}
