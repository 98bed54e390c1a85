package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round avatar image (an ImageViewCircle) as the account pages show it.
 */
public class ExImageView extends ImageViewCircle {
    public ExImageView(Context context) {
        super(context);
    }

    public ExImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
