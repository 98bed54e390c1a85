/*
 * Horizontal row that inflates a name view and a tip view into itself and, on its first measure,
 * caps the name width so the name cannot run past the tip. The draw, layout and measure overrides
 * log each call before delegating.
 */
package com.videogo.square.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videogo.square.R;
import com.videogo.util.LogUtil;

public class SquareRecommendLinearLayout extends LinearLayout{

	public TextView nameView;
	public TextView tipView;
	public int parentWidth;
	public int nameMaxWidth=-1;
	public int tipRight;
	
	public SquareRecommendLinearLayout(Context context,AttributeSet attrs) {
		super(context, attrs);
		LinearLayout layout=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.square_recommend_user_text_layout, this,true);
		nameView=(TextView)layout.findViewById(R.id.text_recommend_user_name);
		tipView=(TextView)layout.findViewById(R.id.text_recommend_tip);
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		LogUtil.debugLog("SquareRecommendLinearLayout", "onDraw");
		super.onDraw(canvas);
	}
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		LogUtil.debugLog("SquareRecommendLinearLayout", "onLayout");
		super.onLayout(changed, l, t, r, b);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LogUtil.debugLog("SquareRecommendLinearLayout", "onMeasure");
		parentWidth=MeasureSpec.getSize(widthMeasureSpec);
		
		measureChild(tipView, widthMeasureSpec, heightMeasureSpec);
		// The cap is computed only while either cached value is not positive, so later measures
		// reuse it. Example: parent width 720 and a tip 120 wide at left 0 give a name max width
		// of 600.
		if(nameMaxWidth<=0||tipRight<=0){
			tipRight=tipView.getMeasuredWidth()+tipView.getLeft();
			nameMaxWidth=parentWidth-tipRight;
			nameView.setMaxWidth(nameMaxWidth);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
