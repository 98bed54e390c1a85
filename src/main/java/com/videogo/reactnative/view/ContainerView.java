/*
 * Adds nothing to FrameLayout and has only the code constructor, none for XML inflation.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * rn 页面里承载原生视图（广告、网页）的容器
 */
public class ContainerView extends FrameLayout {

    public ContainerView(Context context) {
        super(context);
    }
}
