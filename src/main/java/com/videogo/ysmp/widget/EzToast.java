package com.videogo.ysmp.widget;

import android.content.Context;
import android.widget.Toast;

public class EzToast {
    /** duration: Toast.LENGTH_SHORT / LENGTH_LONG, or milliseconds (more than 2 s is long). */
    public static void show(Context context, CharSequence content, int duration) {
        int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(context, content, length).show();
    }
}
