/*
 * The constructor lays out an icon above a grey 14sp text set 12dp below it; the Builder keeps
 * resource ids, applies the non-zero ones and returns the view hidden, and show and dismiss then
 * toggle its visibility, attaching it on the first show.
 */
package com.videogo.widget.ezviz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "nothing here" view: an icon above a line of text, centred. Used either as a list row, or,
 * when made by {@link Builder} for an activity, laid over the activity's content by {@link #show()}
 * and hidden again by {@link #dismiss()}.
 */
public class EZEmptyView extends LinearLayout {

    public ImageView iconView;
    public TextView textView;

    public EZEmptyView(Context context) {
        this(context, null);
    }

    public EZEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#FF999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        addView(textView, textParams);
    }

    /**
     * Also makes the icon visible, undoing the hiding done by create when no icon was given.
     */
    public void setIcon(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * Shows the view. One not yet in a layout is laid over its activity's content.
     */
    public void show() {
        // Added only when it has no parent and its context is an activity; a second show finds a
        // parent and just makes it visible again.
        if (getParent() == null && getContext() instanceof Activity) {
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            if (content != null) {
                // MATCH_PARENT in the content frame makes the view cover the activity's whole
                // content.
                content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        // Hidden but left attached, so a later show needs no new add.
        setVisibility(GONE);
    }

    public static class Builder {
        private final Context context;
        /**
         * Resource ids; 0 means not set, and create leaves that part untouched.
         */
        private int textRes;
        private int iconRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setText(int resId) {
            textRes = resId;
            return this;
        }

        public Builder setIcon(int resId) {
            iconRes = resId;
            return this;
        }

        /** Makes the view hidden; {@link #show()} brings it up. */
        public EZEmptyView create() {
            EZEmptyView view = new EZEmptyView(context);
            if (textRes != 0) {
                view.setText(textRes);
            }
            if (iconRes != 0) {
                view.setIcon(iconRes);
            } else {
                // Without an icon the image is taken out of layout so the text alone is centred.
                view.iconView.setVisibility(View.GONE);
            }
            view.setVisibility(View.GONE);
            return view;
        }
    }
}
