/*
 * Tag editor: a scroll view holding a vertical stack of horizontal rows in which label buttons
 * wrap, with an EditText for the next label kept as the last item. labelMap holds the label
 * strings in insertion order, and the rows are rebuilt from it when a label is removed.
 * addViewToLayout places each view, opening a new row when the measured width does not fit and
 * pinning the height at a quarter of the display once content exceeds it. Enter or IME Done
 * commits input via addLabel, and backspace on an empty field first selects, then deletes the last
 * label.
 */
package com.videogo.square.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.videogo.square.R;
import com.videogo.util.CommonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LabelScrollView extends ScrollView {
	// UI
	public LinearLayout mContentLayout = null;
	// label之间的间距
	public int mHorizontalSpacing = 0;
	/**
	 * Top margin of each row after the first; the first row gets none.
	 */
	public int mVerticalSpacing = 0;

	/**
	 * Applied to each label button by createLabelButton; while null the buttons keep their default
	 * text color.
	 */
	public ColorStateList mLabelTextColors = null;
	// 即将输入的标签文字输入的EditText
	public EditText mInputField = null;

	// 添加标签、页面初始化相关的数据变量
	// 所有的标签文字的集合 labelMap <label, label>
	// 以LinkedHashMap方式存储 主要是为了排序
	public LinkedHashMap<String, String> labelMap = new LinkedHashMap<String, String>();
	// 用于重复测量label button 和 input field 的测量变量
	public int mWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    /**
     * Both specs are UNSPECIFIED with size 0, so measuring with them gives the natural width of a
     * row, button or input field, not one limited by a parent; the row-fit check in
     * addViewToLayout relies on this.
     */
    public int mHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    // label button 显示区域的最大高度 超过这个高度就滚动 防止布局拉伸影响布局
    public int mMaxHeight = 0;
    // label button 显示区域的最大宽度
	public int mAvailableWidth = 0;
	// 输入框的宽度
	public int mEditWidth = 0;

	/**
	 * All three constructors end in initLayout, so the content layout and the input field exist
	 * before any label is added.
	 */
	public LabelScrollView(Context context) {
		super(context);

		initLayout();
	}

	public LabelScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initLayout();
	}

	public LabelScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initLayout();
	}

	/**
	 * 初始化layout
	 */
	public final void initLayout() {
		// 初始化最大宽度和最大高度
		WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		// A quarter of the display height, e.g. 1920 px gives 480 px; past this addViewToLayout
		// fixes the view's height so the rows scroll instead of growing.
		mMaxHeight = wm.getDefaultDisplay().getHeight() / 4;
		// A first estimate from the full display width minus padding; onSizeChanged replaces it
		// with the real width once the view is laid out.
		mAvailableWidth = wm.getDefaultDisplay().getWidth() - getPaddingLeft() - getPaddingRight();

		// 初始化label之间的间距
		mHorizontalSpacing = CommonUtils.dip2px(getContext(), 5);
		// Spacing is set before initInputField and createLabelButton, which copy
		// mHorizontalSpacing into each item's left margin.
		mVerticalSpacing = CommonUtils.dip2px(getContext(), 5);

		Resources res = getContext().getResources();
		mLabelTextColors = res.getColorStateList(R.color.share_label_text_selector);

		mContentLayout = new LinearLayout(getContext());
		mContentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		mContentLayout.setOrientation(LinearLayout.VERTICAL);

		// ScrollView takes a single direct child, so all rows live inside this one vertical
		// layout.
		addView(mContentLayout);
		
		// 初始化输入框
		initInputField();
        // 将输入框添加到Layout中
		addViewToLayout(mInputField);
		// 输入框里的文字设置为最大长度， 用文字的长度来判断edit的宽度
		mInputField.setText(res.getString(R.string.label_max));
		// The field is measured once while it holds the longest-label placeholder text, and that
		// width is kept in mEditWidth, so the field's row placement does not depend on what is
		// typed.
		mInputField.measure(mWidthMeasureSpec, mHeightMeasureSpec);
		mEditWidth = mInputField.getMeasuredWidth();
		// 清空输入框里的字
		mInputField.setText("");
	}

	/**
	 * 初始化即将输入的标签文字输入EditText
	 */
	public final void initInputField() {
		mInputField = new EditText(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Same left margin as the label buttons, so the field lines up as one more item in a row.
        lp.setMargins(mHorizontalSpacing, 0, 0, 0);

		mInputField.setSingleLine(true);
		int padding = getContext().getResources().getDimensionPixelSize(R.dimen.five);

		mInputField.setTextColor(Color.BLACK);
		mInputField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
		mInputField.setBackgroundResource(R.drawable.label_bg);
		mInputField.setLayoutParams(lp);
		mInputField.setPadding(padding, 0, padding, 0);
		mInputField.setHint(R.string.add_label);
		// Handles the hardware Enter and Delete keys; the soft keyboard's Done action goes through
		// the editor-action listener below.
		mInputField.setOnKeyListener(mInputKeyListener);
		mInputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only Done commits; other actions return false so the default handling applies.
				if(actionId == EditorInfo.IME_ACTION_DONE) {
					addLabel(v);
					return true;
				}
				return false;
			}
		});
		mInputField.setImeOptions(EditorInfo.IME_ACTION_DONE);

		MaxLengthWatcher watcher = new MaxLengthWatcher(getContext(), 20, mInputField, getLastLabelView());
		mInputField.addTextChangedListener(watcher);
	}
	
	/**
	 * 删除输入框
	 */
	public final void removeInputField() {
		int count = mContentLayout.getChildCount();
		if (count == 0)
			return;
		// The cast assumes each child of mContentLayout is a row LinearLayout, which holds while
		// views are added only through addViewToLayout.
		LinearLayout ll = (LinearLayout) mContentLayout.getChildAt(count - 1);
		count = ll.getChildCount();
		if (count == 0)
			return;
		View v = ll.getChildAt(count - 1);
		// Only the last view of the last row is checked, because the field is always appended
		// after all labels; when the field is not there, nothing is removed.
		if(v instanceof EditText)
			ll.removeView(v);
	}
	
	/**
	 * 获取最后一个标签View
	 */
	public final View getLastLabelView() {
		int rowCount = mContentLayout.getChildCount();
		if(rowCount == 0) {
			return null;
		}
		// Walks rows from last to first and each row from right to left, skipping the EditText, so
		// the result is the rightmost label of the lowest row that has one, or null when there is
		// no label.
		for(int i = rowCount - 1; i >= 0; i--) {
			LinearLayout row = (LinearLayout) mContentLayout.getChildAt(i);
			int labelCount = row.getChildCount();
			if(labelCount == 0) {
				continue;
			}
			for(int j = labelCount - 1; j >= 0; j--) {
				View v = row.getChildAt(j);
				if(!(v instanceof EditText)) {
					return v;
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取标签信息
	 */
	public ArrayList<String> getLabelInfos() {
		ArrayList<String> list = new ArrayList<String>();
		// Values come out in insertion order because labelMap is a LinkedHashMap.
		for(Map.Entry<String, String> entry : labelMap.entrySet()) {
			list.add(entry.getValue());
		}
		String inputText = mInputField.getText().toString().trim();
		// Typed text counts as one more label only while fewer than 10 are committed, e.g. 9
		// committed labels plus typed "cat" give 10 entries, while 10 committed labels drop the
		// typed text.
		if(list.size() < 10 && inputText != null && !inputText.equals("")) {
			list.add(inputText);
		}
		return list;
	}

	/**
	 * 根据尺寸变化，重新初始化最大可用宽度
	 */
	@Override
    public synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
		// w is the new width of this scroll view; minus padding it is the room a row may use.
		// Existing rows are not re-wrapped here, only later addViewToLayout calls see the new
		// width.
		mAvailableWidth = w - getPaddingLeft() - getPaddingRight();
        super.onSizeChanged(w, h, oldw, oldh);
	}

    /**
     * 设置标签的数据
     */
    public void setLabelInfos(ArrayList<String> defaultLabel) {
		// A null list leaves the current labels and the input field untouched.
		if(defaultLabel == null) {
			return;
		}
    	labelMap.clear();
    	// addView throws if a view still has a parent, so the field is taken out of its old row
    	// before the rows are dropped and is added again after all labels.
    	removeInputField();
    	mContentLayout.removeAllViews();
    	for (String s : defaultLabel) {		// 构建label的layout
			// Duplicates in the list are skipped, keeping the first one; unlike addLabel, no
			// 10-label limit is applied here.
			if(!labelMap.containsKey(s)) {
				addViewToLayout(createLabelButton(s));
				labelMap.put(s, s);
			}
		}
		addViewToLayout(mInputField);
	}

	public View.OnKeyListener mInputKeyListener = new OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {

			// Enter commits the typed text, Delete goes to handleKeyEvent, and any other key
			// returns false so the EditText handles it normally.
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				addLabel(v);
				return true;
			case KeyEvent.KEYCODE_DEL:

				return handleKeyEvent(v, event);
			default:
				break;
			}

			return false;
		}

	};
	
	/**
	 * 键盘退格事件处理过程
	 */
	public final boolean handleKeyEvent(View view, KeyEvent event) {
		// Only key-up is acted on. Returning false while the field has text lets the EditText
		// delete a character as usual.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (view instanceof EditText) {
				EditText editText = (EditText) view;
				if(!TextUtils.isEmpty(editText.getText())) {
					return false;
				}
				View preLabel = getLastLabelView();
				if(preLabel == null) {
					return false;
				}
				// Two-step delete: the first backspace on an empty field marks the last label
				// selected, the next one removes it; returning true consumes the key.
				if(preLabel.isSelected())
					removeLabelView(preLabel);
				else
				{
					preLabel.setSelected(true);
					preLabel.invalidate();
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * 提交标签 添加到布局文件中 并显示
	 */
	public final void addLabel(View v) {
		EditText editText = (EditText) v;
		String label = editText.getText().toString().trim();
		// Text is trimmed first, so input of only spaces is ignored and left in the field.
		if (TextUtils.isEmpty(label)) {
			return;
		}
		// A duplicate clears the field and shows a toast; at 10 labels a toast is shown but the
		// text is kept.
		if (labelMap.containsKey(label)) {
			editText.setText("");
			CommonUtils.showToast(getContext(), R.string.label_notallow_rename);
			return;
		}
		if(labelMap.size() >= 10) {
			CommonUtils.showToast(getContext(), R.string.label_super_max);
			return;
		}
		
		labelMap.put(label, label);

		View preLabel = getLastLabelView();
		if(preLabel != null) {
			// Clears a selection left by the two-step backspace delete, so the old label is no
			// longer marked once a new one is added.
			preLabel.setSelected(false);
			preLabel.invalidate();
		}
		
		// The field is taken out and appended again after the new button so it stays the final
		// item; the button may open a new row if it does not fit.
		removeInputField();

		addViewToLayout(createLabelButton(label));        //添加button显示
		addViewToLayout(mInputField);

		editText.setText("");
	}

	/**
	 * 创建标签button
	 */
	@SuppressWarnings("deprecation")
	public final Button createLabelButton(String label) {
		Button btn = new Button(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(mHorizontalSpacing, 0, 0, 0);
		btn.setText(label);
		// The tag holds the label text and removeLabelView uses it as the labelMap key, so tag and
		// key must stay equal.
		btn.setTag(label);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
		if(mLabelTextColors != null) {
			btn.setTextColor(mLabelTextColors);
		}
		btn.setSingleLine(true);
		btn.setGravity(Gravity.CENTER);
		btn.setSelected(false);
		btn.setBackgroundResource(R.drawable.label_selector);

		Drawable d = getContext().getResources().getDrawable(R.drawable.share_label_del_selector);
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are
        // given here as the drawable's minimum size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());

        btn.setCompoundDrawables(null, null, d, null);
		btn.setOnClickListener(mLabelClickListener);
		btn.setLayoutParams(lp);
		// Only left padding is set; right, top and bottom padding are 0.
		btn.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.eight), 0, 0, 0);
		return btn;
	}

	// 点击标签按钮时删除该标签
	public View.OnClickListener mLabelClickListener = new LabelScrollView$3(this);

	/**
	 * 删除标签按钮view
	 */
	public final void removeLabelView(View v) {
		// Only Button views are handled; any other view, or a tag no longer in labelMap, leaves
		// the layout unchanged.
		if (v instanceof Button) {
			if (!labelMap.containsKey(v.getTag().toString()))
				return;
			labelMap.remove(v.getTag().toString());
			removeInputField();
			// All rows are rebuilt from labelMap with new buttons, so the remaining labels re-wrap
			// from the first row, e.g. removing the second of three labels leaves fresh buttons
			// for the first and third.
			mContentLayout.removeAllViews();
			android.view.ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Height goes back to wrap content so the rebuilt rows can end up shorter than the cap
			// addViewToLayout may have set.
			setLayoutParams(lp);
			
			for(Map.Entry<String, String> entry : labelMap.entrySet()) {
				String label = entry.getValue();
				removeInputField();
		        addViewToLayout(createLabelButton(label));        //添加button显示
			}
			
			addViewToLayout(mInputField);
		}
	}
	
	/**
	 * 将即将新增加的到可用view加到ContentLayout上
	 */
	public final synchronized void addViewToLayout(final View view) {
		// The first view ever creates the first row, which has no top margin; later views go into
		// the last row or a new one.
		int rowCount = mContentLayout.getChildCount();
		if (rowCount == 0) {
			LinearLayout p = new LinearLayout(getContext());
			p.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			p.setOrientation(LinearLayout.HORIZONTAL);
			p.addView(view);
			mContentLayout.addView(p);
		} 
		else {
			LinearLayout lastRow = (LinearLayout) mContentLayout.getChildAt(rowCount - 1);
			// The last row is measured again with the unspecified specs to get its current natural
			// width, margins of its children included.
			lastRow.measure(mWidthMeasureSpec, mHeightMeasureSpec);
			int viewWidth;
			if(view instanceof EditText) {
				// The input field uses the width measured in initLayout, not the width of its
				// current text.
				viewWidth = mEditWidth;
			}
			else {
				view.measure(mWidthMeasureSpec, mHeightMeasureSpec);
				viewWidth = view.getMeasuredWidth();
			}
			// Fits only when strictly below the available width, e.g. available 700, row 520,
			// button 160, spacing 15: 695 < 700 goes in this row, while a 170 button gives 705 and
			// opens a new row.
			if (mAvailableWidth > lastRow.getMeasuredWidth() + viewWidth + mHorizontalSpacing) {
				lastRow.addView(view);		// 直接添加到一个layout里面
			} 
			else {
				LinearLayout p = new LinearLayout(getContext());
				LinearLayout.LayoutParams pLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				pLayoutParams.setMargins(0, mVerticalSpacing, 0, 0);
				p.setLayoutParams(pLayoutParams);
				p.setOrientation(LinearLayout.HORIZONTAL);
				p.addView(view);
				mContentLayout.addView(p);

				// mContentLayout is re-measured here, so the check uses the height of the
				// current rows.
				mContentLayout.measure(mWidthMeasureSpec, mHeightMeasureSpec);
				// Only a new row can raise the height past mMaxHeight; then the scroll view's
				// height is fixed at mMaxHeight and its content scrolls.
				if (mContentLayout.getMeasuredHeight() > mMaxHeight) {
					android.view.ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, mMaxHeight);
					setLayoutParams(lp);
				}
				
			}
		}
		
		// Posted so the scroll runs after the pending layout pass, when the content height
		// includes the new view.
		post(new Runnable() {

		    @Override
		    public void run() {
		        fullScroll(FOCUS_DOWN);
		    }
		});
	}
}
