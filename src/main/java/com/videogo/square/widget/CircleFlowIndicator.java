/*
 * Dot-style page indicator that draws count circles in equal-width slots, filling the one at
 * currentIndex with selectColor and the rest with unselectColor. Radius, slot width and both
 * colours come from the indicator styleable. setIndicatorCount resizes the view to count ×
 * itemWidth by itemWidth-derived width and the indicator_height dimension. onSizeChanged then
 * replaces that height with the real one for drawing.
 */
package com.videogo.square.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.videogo.square.R;

/**
 * <p>
 * desc : 自定义指示器
 */
public class CircleFlowIndicator extends View {

    private float radius;  //圆球半径
    private float itemWidth;   //每个圆球之间的距离
    private int totalWidth;   //总宽度
    private int height;       //指示器的高度
    private int count;       //指示器圆球的个数
    private int currentIndex;  //当前圆球的索引
    private int selectColor;   //当前圆球索引的颜色
    private int unselectColor;  //非当前索引的颜色

    private Paint paint;        //画笔类

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = null;
        // count must be 0 before initAttributes so the initial totalWidth is 0 until
        // setIndicatorCount runs.
        count = currentIndex = 0;
        initAttributes(attrs, defStyle);
    }

    /**
     * 初始化
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.indicator, defStyle, 0);
        // Missing attributes fall back to 0, meaning zero radius or width and a colour value of 0.
        radius = array.getDimension(R.styleable.indicator_radio, 0);
        itemWidth = array.getDimension(R.styleable.indicator_item_width, 0);
        totalWidth = (int) (itemWidth * count);
        // Provisional height used for the layout params; onSizeChanged overwrites it with the
        // measured height.
        height = (int) getContext().getResources().getDimension(R.dimen.indicator_height);
        selectColor = array.getColor(R.styleable.indicator_select_color, 0);
        unselectColor = array.getColor(R.styleable.indicator_unselect_color, 0);
        array.recycle();
        paint = new Paint();
        paint.setColor(selectColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no dots, totalWidth is 0 and the division below would yield NaN, so nothing is
        // drawn.
        if (count == 0) {
            return;
        }
        // Half a slot width, computed in floating point: itemWidth 30, count
        // 3 gives 90/6 = 15, so centres fall at 15, 45 and 75.
        float item = totalWidth / (count * 2f);
        // Vertical centre of the view, computed in integer division before widening to float.
        float y = height / 2;
        // An index outside 0..count-1 leaves every dot in the unselected colour.
        for (int i = 0; i < count; i++) {
            if (currentIndex == i) {
                paint.setColor(selectColor);
            } else {
                paint.setColor(unselectColor);
            }
            canvas.drawCircle(item * (2 * i + 1), y, radius, paint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stored before the super call so the next onDraw centres the dots on the real height.
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 设置当前索引
     *
     * @param index 当前索引
     */
    public void setCurrentIndex(int index) {
        // Only records the index and redraws; it is not range-checked.
        this.currentIndex = index;
        invalidate();
    }

    /**
     * 设置圆球的个数
     *
     * @param count 圆球的个数
     */
    public void setIndicatorCount(int count) {
        this.count = count;
        totalWidth = (int) (itemWidth * count);
        // Replaces any existing layout params with plain LinearLayout ones, dropping margins or
        // gravity set elsewhere.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, height);
        setLayoutParams(params);
        invalidate();
    }
}
