package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

/**
 * A text that toggles when tapped (checked / unchecked), without the check box mark; with two
 * texts set it shows the one of its state (an "Edit" / "Cancel" title button).
 */
public class CheckTextButton extends CheckBox {
    private CharSequence uncheckedText;
    private CharSequence checkedText;
    private boolean toggleEnable = true;

    public CheckTextButton(Context context) {
        this(context, null);
    }

    public CheckTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
    }

    /** The texts shown unchecked and checked. */
    public void setTexts(CharSequence unchecked, CharSequence checked) {
        uncheckedText = unchecked;
        checkedText = checked;
        showStateText();
    }

    /** With false a tap no longer flips the state; only setChecked changes it. */
    public void setToggleEnable(boolean toggleEnable) {
        this.toggleEnable = toggleEnable;
    }

    @Override
    public void toggle() {
        if (toggleEnable) {
            super.toggle();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        showStateText();
    }

    private void showStateText() {
        CharSequence text = isChecked() ? checkedText : uncheckedText;
        if (text != null) {
            setText(text);
        }
    }
}
