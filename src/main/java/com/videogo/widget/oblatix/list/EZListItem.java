/*
 * Builds a settings row in code: a name that fills spare width, a value, an arrow, and a check box
 * that stays hidden until the row is made checkable. The row is its own click listener.
 * setOnClickListener only stores the caller's listener, so onClick can toggle a visible check box
 * first and then forward the click. The check box takes no touches itself, so a tap anywhere on
 * the row goes through onClick.
 */
package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.library.view.R;

/**
 * A settings row: a name on the left, a value and an arrow on the right, and a check box that shows
 * once the row is made checkable (a check box image or a check listener is given). A click on a
 * checkable row toggles it.
 */
public class EZListItem extends LinearLayout implements View.OnClickListener {

    public TextView nameTextView;
    public TextView valueTextView;
    public ImageView arrowView;
    public CheckBox checkBox;
    /**
     * Remembers the wanted arrow visibility. A row can hide the arrow for another reason, as
     * EZListImageItem does in batch mode, and still restore it from this field.
     */
    public boolean showArrow = true;

    public EZListItem(Context context) {
        this(context, null);
    }

    public EZListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row has 15dp of side padding and is at least 52dp tall, whatever its texts need.
        int padding = dp(15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(52));

        nameTextView = new TextView(context);
        nameTextView.setTextColor(Color.parseColor("#FF333333"));
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameTextView.setSingleLine(true);
        // With weight 1 the name takes the width left after the value and arrow, and a long name
        // ends on one line.
        addView(nameTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Color.parseColor("#FF999999"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(valueTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.list_item_arrow_base);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(8);
        addView(arrowView, arrowParams);

        checkBox = new CheckBox(context);
        // The box neither clicks nor takes focus, so the row's onClick is the only path that
        // toggles it; otherwise a tap on the box would toggle it without reaching the caller's
        // listener.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        // Hidden until setCheckBoxSelector or setOnCheckedChangeListener shows it; nothing shown
        // here hides it again.
        checkBox.setVisibility(GONE);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The row registers itself at once, so a checkable row toggles even if no listener is ever
        // given.
        super.setOnClickListener(this);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * The caller's listener. The view's real listener is always the row itself.
     */
    public OnClickListener clickListener;

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
        // The row re-registers itself in place of the caller's listener, so the toggle in onClick
        // keeps working.
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The toggle comes first, so the caller's listener already sees the new state through
        // isChecked. Any OnCheckedChangeListener fires before the click listener.
        if (checkBox.getVisibility() == VISIBLE) {
            checkBox.toggle();
        }
        if (clickListener != null) {
            // The listener receives the row, not the view that was tapped.
            clickListener.onClick(this);
        }
    }

    public void setNameText(CharSequence text) {
        nameTextView.setText(text);
    }

    public void setNameText(int resId) {
        nameTextView.setText(resId);
    }

    public CharSequence getNameText() {
        return nameTextView.getText();
    }

    public void setNameTextColor(int color) {
        nameTextView.setTextColor(color);
    }

    public void setNameTextColor(ColorStateList colors) {
        nameTextView.setTextColor(colors);
    }

    public void setValueText(CharSequence text) {
        valueTextView.setText(text);
    }

    public void setValueText(int resId) {
        valueTextView.setText(resId);
    }

    public CharSequence getValueText() {
        return valueTextView.getText();
    }

    public void setArrow(Drawable drawable) {
        arrowView.setImageDrawable(drawable);
    }

    public void setArrow(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        // Both the field and the arrow are updated, so isShowArrow matches what is shown.
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    /** Gives the check box its image and makes the row checkable. */
    public void setCheckBoxSelector(int resId) {
        checkBox.setButtonDrawable(resId);
        // Showing the box is what makes the row checkable; onClick only toggles a visible box.
        checkBox.setVisibility(VISIBLE);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /** Makes the row checkable; the listener hears each change of the check box. */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The box is shown even if the listener is null.
        checkBox.setVisibility(VISIBLE);
        checkBox.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The children are disabled too so they take their disabled colors. A disabled row does
        // not perform clicks, so onClick neither toggles nor forwards.
        super.setEnabled(enabled);
        nameTextView.setEnabled(enabled);
        valueTextView.setEnabled(enabled);
        arrowView.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }
}
