/*
 * Walks a view tree from a given root and unmounts each ReactRootView it finds. The activity
 * overload starts from the window's decor view. removeAllReactView also removes those views from
 * their parents.
 */
package com.videogo.ezhybridnativesdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;

/**
 * Ends the React applications shown in a screen or a view tree.
 */
public class EZReactNativeUtils {

    public static void unmountReactApplication(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            unmountReactApplication(activity.getWindow().getDecorView());
        }
    }

    public static void unmountReactApplication(View view) {
        // A ReactRootView is itself a ViewGroup, so it is tested first, and the views inside it
        // are not visited.
        if (view instanceof ReactRootView) {
            ((ReactRootView) view).unmountReactApplication();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unmountReactApplication(group.getChildAt(i));
            }
        }
    }

    /**
     * Ends every React application in the tree and takes their views out of their parents.
     */
    public static void removeAllReactView(ViewGroup group) {
        // A null group does nothing, so callers need not check.
        if (group == null) {
            return;
        }
        // Goes from the last child to the first, so removing index i does not shift the children
        // still to be visited.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof ReactRootView) {
                ((ReactRootView) child).unmountReactApplication();
                group.removeViewAt(i);
            } else if (child instanceof ViewGroup) {
                // Recurses only into groups that are not ReactRootViews.
                removeAllReactView((ViewGroup) child);
            }
        }
    }
}
