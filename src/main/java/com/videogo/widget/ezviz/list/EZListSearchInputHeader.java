/*
 * Builds a search bar in code: a single-line input that takes all spare width, with a cancel text
 * at its right. Callers read the input through getInput or the public field, and they handle
 * leaving search with setOnExitClickListener.
 */
package com.videogo.widget.ezviz.list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.library.view.R;

/**
 * The search bar above a list: a one-line input and a cancel button that leaves search.
 */
public class EZListSearchInputHeader extends LinearLayout {

    public EditText inputView;
    public TextView exitView;

    public EZListSearchInputHeader(Context context) {
        this(context, null);
    }

    public EZListSearchInputHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A padding of 10dp converted to pixels; at a density of 2.0 it is 20px at the sides and
        // 10px at the top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);

        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setHint(R.string.list_search_hint_base);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A width of 0 with weight 1 lets the input fill whatever the cancel text leaves.
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        exitView = new TextView(context);
        exitView.setText(R.string.list_search_exit_base);
        exitView.setTextColor(Color.parseColor("#FF1E88E5"));
        exitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Left padding only, so the cancel text keeps a gap from the input.
        exitView.setPadding(padding, 0, 0, 0);
        addView(exitView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getInput() {
        return inputView;
    }

    /**
     * The listener goes on the cancel text alone; clicks elsewhere on the bar do not reach it.
     */
    public void setOnExitClickListener(OnClickListener listener) {
        exitView.setOnClickListener(listener);
    }
}
