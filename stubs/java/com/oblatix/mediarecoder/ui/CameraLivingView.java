// Stand-in for the media recorder SDK's camera preview view (the phone camera isn't reached on the JVM; it shows nothing).
package com.oblatix.mediarecoder.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class CameraLivingView extends TextureView {
    public CameraLivingView(Context context) {
        super(context);
    }

    public CameraLivingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
