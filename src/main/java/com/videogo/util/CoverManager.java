package com.videogo.util;

import android.widget.ImageView;

import com.videogo.R;
import com.videogo.device.DeviceInfoEx;

/** Covers of devices shown without one camera's picture (multi-channel devices, devices without cameras). */
public class CoverManager {

    /** Shows the default device cover. */
    public static void setCover(DeviceInfoEx deviceInfoEx, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(R.drawable.default_cover_02);
    }
}
