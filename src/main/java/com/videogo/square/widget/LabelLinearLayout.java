/*
 * Shows a set of unique text labels as wrapping rows, led by an add or edit item. Every child is
 * placed through addChildView. That method measures the last row and the new item at natural size
 * and starts a new row when the item would not fit in availableWidth. labelMap is the source of
 * truth for the labels. setLabelInfos and removeLabel both clear all views and rebuild the rows
 * from scratch, so no view is ever updated in place. Clicking a label deletes it through the
 * shared deleteListener; clicking the leading item opens the label editor.
 */
package com.videogo.square.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videogo.square.R;
import com.videogo.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用来显示标签
 */
@SuppressLint("NewApi")
public class LabelLinearLayout extends LinearLayout{
	public ColorStateList textColors;
	public int itemGapH = 0;
	public int lineGapV = 0;
	/**
	 * Zero until the first onSizeChanged. Until then, the fit test in addChildView always fails,
	 * so each item after the first goes on its own row.
	 */
	public int availableWidth;
	/**
	 * UNSPECIFIED specs make measure report each view's natural width, independent of any parent
	 * limit.
	 */
	public int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	public int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);


	/**
	 * Key and value are both the label text. The map removes duplicates and keeps insertion order,
	 * which sets both the display order and the order of getLabelInfos and toString.
	 */
	public LinkedHashMap<String, String> labelMap = new LinkedHashMap<String, String>();

	public LabelLinearLayout(Context context) {
		super(context);
		initDefaults();
	}

	public LabelLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults();
	}

	public LabelLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaults();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Padding is excluded, so the rows wrap within the content area.
		availableWidth = w - getPaddingLeft() - getPaddingRight();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public final void initDefaults() {
		textColors = getContext().getResources().getColorStateList(R.color.share_label_text_selector);
		itemGapH = CommonUtils.dip2px(getContext(), 5);
		lineGapV = CommonUtils.dip2px(getContext(), 5);
		// A new layout shows only the add item. The deleteListener field is already assigned at
		// this point, because field initializers run before the constructor body.
		addChildView(createAddView(R.string.add_label));
	}

	/**
	 * 添加一个新的标签
	 * @param res
	 * @return 该标签的按键
	 */
	public final TextView createAddView(int res) {
		TextView button = new TextView(getContext());
		LayoutParams BtnParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The left margin of itemGapH is the gap that addChildView adds on top of the measured
		// width.
		BtnParam.setMargins(itemGapH, 0, 0, 0);
		button.setLayoutParams(BtnParam);
		button.setText(res);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(getContext().getResources().getColor(R.color.common_text));
		button.setBackgroundResource(R.drawable.common_btn_selector);
		Drawable drawable = getContext().getResources().getDrawable(R.drawable.share_management_label_button_icon);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		button.setCompoundDrawables(drawable, null, null, null);
		button.setPadding(CommonUtils.dip2px(getContext(), 3), 0, CommonUtils.dip2px(getContext(), 3), 0);
		button.setOnClickListener(new LabelLinearLayout$1(this));

		return button;
	}

	/**
	 * 创建一个标签项
	 * 
	 * @param info
	 * @return
	 */
	public final Button createLabelButton(String info) {
		Button button = new Button(getContext());
		LayoutParams BtnParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		BtnParam.setMargins(itemGapH, 0, 0, 0);
		button.setText(info);
		// removeLabel reads this tag to find the map key, so the tag must equal the text stored in
		// labelMap.
		button.setTag(info);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		if (textColors != null) {
			button.setTextColor(textColors);
		}
		button.setSingleLine(true);
		button.setGravity(Gravity.CENTER);
		button.setSelected(false);
		button.setBackgroundResource(R.drawable.label_selector);
		Drawable drawable = getContext().getResources().getDrawable(R.drawable.share_label_del_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button.setCompoundDrawables(null, null, drawable, null);
		// All label buttons share one listener; clicking anywhere on a label, not only on its
		// icon, deletes it.
		button.setOnClickListener(deleteListener);
		button.setLayoutParams(BtnParam);
		button.setPadding(CommonUtils.dip2px(getContext(), 8), 0, 0, 0);
		return button;
	}

	public OnClickListener deleteListener = new LabelLinearLayout$2(this);

	/**
	 * 供删除监听调用
	 */
	public static void removeLabelFor(LabelLinearLayout layout, View view) {
		layout.removeLabel(view);
	}

	/**
	 * 去掉一个标签并绘制标签
	 */
	public final void removeLabel(View v) {
		// Views that are not Buttons, or whose tag is no longer in the map, are ignored. The whole
		// layout is then rebuilt: for labels a and b, deleting a leaves the edit item followed by
		// b.
		if (v instanceof Button && labelMap.containsKey(v.getTag().toString())) {
			labelMap.remove(v.getTag().toString());
			removeAllViews();
			if(labelMap.values().size() == 0){
				addChildView(createAddView(R.string.add_label));
			}else {
				addChildView(createAddView(R.string.edit_label));
			}
			for (Map.Entry<String, String> entry : labelMap.entrySet()) {
				addChildView(createLabelButton(entry.getValue()));
			}
		}
	}

	/**
	 * 得到所有标签数据
	 *
	 */
	public ArrayList<String> getLabelInfos() {
		// Builds a new list on each call, in insertion order; it is empty when there are no
		// labels.
		ArrayList<String> labels = new ArrayList<String>();
		for (Map.Entry<String, String> entry : labelMap.entrySet()) {
			labels.add(entry.getValue());
		}
		return labels;
	}

	/**
	 * 设置标签显示的数据
	 * 
	 * @param labels
	 */
	public void setLabelInfos(ArrayList<String> labels) {
		// A null list leaves everything as it is. An empty list clears all labels and shows the
		// add item.
		if(labels == null){
			return;
		}
		labelMap.clear();
		removeAllViews();
		if(labels.size() == 0){
			addChildView(createAddView(R.string.add_label));
		}else {
			addChildView(createAddView(R.string.edit_label));
		}

		for (String label : labels) {
			// Repeated labels are skipped, so ["x","y","x"] shows x then y. A label's button is
			// added before its map entry.
			if (!labelMap.containsKey(label)) {
				addChildView(createLabelButton(label));
				labelMap.put(label, label);
			}

		}
	}

	/**
	 * 以逗号分隔的全部标签
	 */
	@Override
	public String toString() {
		// Joins the labels with commas and no spaces: a, b and c give "a,b,c", and no labels give
		// "".
		try {
			StringBuffer buffer = new StringBuffer();
			Iterator<Map.Entry<String, String>> iterator = labelMap.entrySet().iterator();
			while (iterator.hasNext()) {
				buffer.append(iterator.next().getValue());
				if (iterator.hasNext()) {
					buffer.append(",");
				}
			}
			return buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 把views填充到合适的ChildView层里面
	 * 
	 * 
	 */

	public final void addChildView(View child) {
		// Each direct child is a horizontal row. The cast below relies on every child having been
		// added through this method.
		int childCount = 0;
		if ((childCount = getChildCount()) == 0) {
			LinearLayout llItem = new LinearLayout(getContext());
			LayoutParams LPm = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			llItem.setLayoutParams(LPm);
			llItem.setOrientation(LinearLayout.HORIZONTAL);
			llItem.addView(child);
			addView(llItem);
		} else {
			LinearLayout childAt = (LinearLayout) getChildAt(childCount - 1);
			childAt.measure(widthSpec, heightSpec);
			child.measure(widthSpec, heightSpec);
			// The child's measured width excludes its itemGapH left margin, so the gap is added
			// here. The test is strict: with availableWidth 300, a row of 200, a child of 90 and a
			// gap of 10, 300 is not greater than 300, so a new row is started.
			if (availableWidth > childAt.getMeasuredWidth() + child.getMeasuredWidth() + itemGapH) {
				childAt.addView(child);
			} else {
				LinearLayout llItem = new LinearLayout(getContext());
				LayoutParams LPm = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Only rows after the first get the lineGapV top margin.
				LPm.setMargins(0, lineGapV, 0, 0);
				llItem.setLayoutParams(LPm);
				llItem.setOrientation(LinearLayout.HORIZONTAL);
				llItem.addView(child);
				addView(llItem);
			}
		}
	}
}
