/*
 * Builds a title bar in code as a RelativeLayout holding three horizontal LinearLayouts: one
 * pinned to the left, one pinned to the right, and one centred that holds the title TextView. The
 * add methods make buttons through newButton, which strips minimum size and padding, style them as
 * image or text buttons, and append them to the left or right row with margins from margins(). The
 * back button is created at most once and inserted at index 0 of the left row. A minimum height of
 * 48dp applies unless one is already set.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.videogo.R;

/**
 * A screen's title bar: the title in the middle, buttons and views on the left (the back button
 * first) and on the right, added from code.
 */
public class TitleBar extends RelativeLayout {

    /** Listener of the back button. */
    public abstract static class OnBackClickListener {
        /**
         * Called by the click listener that addBackButton builds around it.
         */
        public abstract void onBackClick();
    }

    /** Listener of a right button that opens settings. */
    public abstract static class OnNetSetClickListener {
        /**
         * Called by the click listener that the matching addRightButton overload builds around it.
         */
        public abstract void OnNetSetClick();
    }

    /**
     * The default colour for the title and for text buttons.
     */
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;
    private final LinearLayout centerLayout;
    private final TextView titleView;
    /**
     * Null until addBackButton or setBackButton first creates it.
     */
    private Button backButton;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftLayout = new LinearLayout(context);
        leftLayout.setId(R.id.title_bar_left);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftLayout, lp);

        rightLayout = new LinearLayout(context);
        rightLayout.setId(R.id.title_bar_right);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightLayout, lp);

        centerLayout = new LinearLayout(context);
        centerLayout.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setId(R.id.title_bar_title);
        titleView.setTextColor(TEXT_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        centerLayout.addView(titleView);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, whatever the width of the side rows.
        lp.addRule(CENTER_IN_PARENT);
        addView(centerLayout, lp);
        // Sets 48dp only when the view does not already have a minimum height.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(48));
        }
    }

    private int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TextView setTitle(int resId) {
        titleView.setText(resId);
        return titleView;
    }

    public TextView setTitle(CharSequence title) {
        titleView.setText(title);
        return titleView;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitleBlod() {
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    // ---- left

    /** The back button ("<" image), first on the left. */
    public Button addBackButton(View.OnClickListener listener) {
        // Later calls reuse the same button and only replace its listener, so a second back button
        // never appears.
        if (backButton == null) {
            backButton = newButton();
            backButton.setId(R.id.title_bar_back);
            backButton.setBackgroundResource(R.drawable.common_title_back_selector);
            backButton.setContentDescription(getContext().getText(R.string.base_back));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(44), dp(44));
            // Index 0 keeps it first even when other left buttons were added earlier.
            leftLayout.addView(backButton, 0, lp);
        }
        backButton.setOnClickListener(listener);
        return backButton;
    }

    public Button addBackButton(final OnBackClickListener listener) {
        // The wrapped listener is called only at click time, so it must not be null by then.
        return addBackButton(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClick();
            }
        });
    }

    /** Changes the back button's picture (a close mark, say). */
    public void setBackButton(int drawableRes) {
        if (backButton == null) {
            // The cast picks the View.OnClickListener overload, which creates the button with no
            // click action.
            addBackButton((OnClickListener) null);
        }
        backButton.setBackgroundResource(drawableRes);
    }

    public Button addLeftButton(int drawableRes, View.OnClickListener listener) {
        // The default gap is a 10dp left margin.
        return addLeftButton(drawableRes, dp(10), listener);
    }

    public Button addLeftButton(int drawableRes, int margin, View.OnClickListener listener) {
        Button button = imageButton(drawableRes, listener);
        // margin is in pixels and is used as the left margin.
        leftLayout.addView(button, margins(margin, 0));
        return button;
    }

    public Button addLeftTextButton(CharSequence text, View.OnClickListener listener) {
        Button button = textButton(text, listener, TEXT_COLOR);
        leftLayout.addView(button, margins(dp(10), 0));
        return button;
    }

    public void addLeftView(View view) {
        leftLayout.addView(view);
    }

    public void addLeftView(View view, int margin) {
        // Reuses the view's own LinearLayout params when it has them, keeping its size and other
        // margins; otherwise it uses wrap-content. Only the left margin is overwritten.
        LinearLayout.LayoutParams lp = view.getLayoutParams() instanceof LinearLayout.LayoutParams
                ? (LinearLayout.LayoutParams) view.getLayoutParams() : margins(0, 0);
        lp.leftMargin = margin;
        leftLayout.addView(view, lp);
    }

    // ---- center

    /** A view in place of the title. */
    public void addCenterView(View view) {
        // The title is hidden, not removed: setTitle still changes its text but it stays
        // invisible, and the new view is added after it in the centre row.
        titleView.setVisibility(GONE);
        centerLayout.addView(view);
    }

    // ---- right

    public Button addRightButton(int drawableRes, View.OnClickListener listener) {
        return addRightButton(drawableRes, dp(10), listener);
    }

    public Button addRightButton(int drawableRes, int margin, View.OnClickListener listener) {
        Button button = imageButton(drawableRes, listener);
        // margin is in pixels and is used as the right margin; each new button lands to the right
        // of earlier ones, nearer the edge.
        rightLayout.addView(button, margins(0, margin));
        return button;
    }

    /**
     * Works like the View.OnClickListener overload, but calls OnNetSetClick when tapped.
     */
    public Button addRightButton(int drawableRes, int margin, final OnNetSetClickListener listener) {
        return addRightButton(drawableRes, margin, new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnNetSetClick();
            }
        });
    }

    public Button addRightTextButton(CharSequence text, View.OnClickListener listener) {
        return addRightTextButton(text, listener, TEXT_COLOR);
    }

    public Button addRightTextButton(CharSequence text, View.OnClickListener listener, int textColor) {
        Button button = textButton(text, listener, textColor);
        rightLayout.addView(button, margins(0, dp(10)));
        return button;
    }

    /** A right text that shows uncheckedText, and checkedText once tapped (tapping again turns back). */
    public CheckTextButton addRightCheckedText(CharSequence uncheckedText, CharSequence checkedText,
            CompoundButton.OnCheckedChangeListener listener) {
        CheckTextButton button = new CheckTextButton(getContext());
        button.setTextColor(TEXT_COLOR);
        button.setTexts(uncheckedText, checkedText);
        button.setOnCheckedChangeListener(listener);
        // Gets the same 10dp right margin as the other right text buttons.
        rightLayout.addView(button, margins(0, dp(10)));
        return button;
    }

    /** A right text button, its text in bold when bold is set. */
    public Button addRightTextButton(CharSequence text, View.OnClickListener listener, int textColor, boolean bold) {
        Button button = addRightTextButton(text, listener, textColor);
        // Applies the bold effect through the button's paint; passing false turns it off.
        button.getPaint().setFakeBoldText(bold);
        return button;
    }

    public void addRightView(View view) {
        rightLayout.addView(view);
    }

    public void addRightView(View view, ViewGroup.LayoutParams params) {
        // The params go in unchanged, so any margins depend on the caller.
        rightLayout.addView(view, params);
    }

    /** Adds a view at the right, rightMargin pixels from the edge. */
    public void addRightView(View view, int rightMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.rightMargin = rightMargin;
        rightLayout.addView(view, params);
    }

    public void removeAllRightView() {
        // Removes every view in the right row, including those added by the add methods.
        rightLayout.removeAllViews();
    }

    // ----

    private Button newButton() {
        Button button = new Button(getContext());
        // Both the TextView and the View minimums are set to zero, and the padding is cleared, so
        // the button takes the size of its background or its text.
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setPadding(0, 0, 0, 0);
        return button;
    }

    private Button imageButton(int drawableRes, View.OnClickListener listener) {
        Button button = newButton();
        button.setBackgroundResource(drawableRes);
        button.setOnClickListener(listener);
        return button;
    }

    private Button textButton(CharSequence text, View.OnClickListener listener, int textColor) {
        Button button = newButton();
        // A transparent background so only the 15sp text shows.
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Both margins are in pixels, not dp.
     */
    private static LinearLayout.LayoutParams margins(int left, int right) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = left;
        lp.rightMargin = right;
        return lp;
    }
}
