package com.videogo.widget.ezviz;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A toast of the app's style: make(...) builds it (text or string resource; duration 0 short,
 * 1 long; optionally a gravity and a vertical offset), show() shows it.
 */
public class EZToast {
    private final Toast toast;

    private EZToast(Context context, CharSequence text, int duration) {
        toast = Toast.makeText(context.getApplicationContext(), text,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static EZToast make(Context context, int resId) {
        return new EZToast(context, context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static EZToast make(Context context, CharSequence text, int duration) {
        return new EZToast(context, text, duration);
    }

    public static EZToast make(Context context, int resId, int gravity, int yOffset) {
        return make(context, context.getText(resId), gravity, yOffset);
    }

    public static EZToast make(Context context, CharSequence text, int gravity, int yOffset) {
        EZToast ezToast = new EZToast(context, text, Toast.LENGTH_SHORT);
        ezToast.toast.setGravity(gravity == 0 ? Gravity.CENTER : gravity, 0, yOffset);
        return ezToast;
    }

    public void show() {
        toast.show();
    }
}
