// Stand-in for React Native's JSTouchDispatcher (com.facebook.react.uimanager), whose engine is not
// available on the JVM. It keeps the root view group that touches arrive on and the view a gesture
// started on, which is what the app's touch logging reads.
package com.facebook.react.uimanager;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class JSTouchDispatcher {

    private final ViewGroup mRootViewGroup;
    private View mTargetView;

    public JSTouchDispatcher(ViewGroup viewGroup) {
        mRootViewGroup = viewGroup;
    }

    public void handleTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            mTargetView = findTarget(mRootViewGroup, ev.getX(), ev.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTargetView = null;
        }
    }

    private static View findTarget(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            float localX = x + group.getScrollX() - child.getLeft();
            float localY = y + group.getScrollY() - child.getTop();
            if (localX >= 0 && localY >= 0 && localX < child.getWidth() && localY < child.getHeight()) {
                return child instanceof ViewGroup ? findTarget((ViewGroup) child, localX, localY) : child;
            }
        }
        return group;
    }
}
