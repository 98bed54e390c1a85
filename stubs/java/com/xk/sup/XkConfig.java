// Stand-in for the XunKa ad SDK's start-up (com.xk.sup.XkConfig): an outside ad network that can't be
// had here. It keeps the media id it was started with.
package com.xk.sup;

import android.content.Context;

public class XkConfig {

    private static int mediaId;

    public static void init(Context context, int mediaId) {
        XkConfig.mediaId = mediaId;
    }

    public static int getMediaId() {
        return mediaId;
    }
}
