/*
 * Folds or unfolds its FloatingActionButton children from one shared flag. expand, collapse and
 * toggle each set the flag, then reapply it to the children. onFinishInflate applies the starting
 * state once the XML children exist. Children added after that keep their look until the next
 * state change.
 */
package com.videogo.widget.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of FloatingActionButtons that folds to its first button and unfolds to show them all.
 * Children that are not FloatingActionButtons always show.
 */
public class FloatingActionsMenu extends LinearLayout {
    /**
     * Starts false, so a freshly inflated menu shows only its first button.
     */
    private boolean expanded;

    public FloatingActionsMenu(Context context) {
        super(context);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        applyState();
    }

    public void collapse() {
        expanded = false;
        applyState();
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyState();
    }

    /**
     * The first button always shows. Later buttons become transparent, invisible and unclickable,
     * yet keep their space so the row does not shift.
     */
    private void applyState() {
        boolean firstButton = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FloatingActionButton) {
                child.setAlpha(expanded || firstButton ? 1f : 0f);
                child.setVisibility(expanded || firstButton ? VISIBLE : INVISIBLE);
                child.setClickable(expanded || firstButton);
                // Cleared only once a FloatingActionButton is seen, so other children placed
                // before it do not count as the first button.
                firstButton = false;
            }
        }
    }
}
