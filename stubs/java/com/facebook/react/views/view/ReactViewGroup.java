// Stand-in for React Native's ReactViewGroup (com.facebook.react.views.view): the native view behind
// a page's <View>, a plain view group.
package com.facebook.react.views.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactViewGroup extends FrameLayout {
    public ReactViewGroup(Context context) {
        super(context);
    }
}
