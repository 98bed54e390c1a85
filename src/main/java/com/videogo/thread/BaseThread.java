package com.videogo.thread;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.videogo.widget.WaitDialog;

/**
 * A background task of a screen: it can show the screen's waiting dialog, and knows when its
 * screen is gone (isFinishing) or it was told to stop (isFinish), so that it no longer reports.
 */
public class BaseThread extends Thread {
    public Context context;
    private volatile boolean finished;
    private WaitDialog waitDialog;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseThread(Context context) {
        this.context = context;
    }

    /** Whether the screen that started the task is closing or closed. */
    public boolean isFinishing() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /** Whether the task should stop reporting: told to stop, or its screen is gone. */
    public boolean isFinish() {
        return finished || isFinishing();
    }

    /** Tells the task to stop reporting. */
    public void finish() {
        finished = true;
        dismissWaitDialog();
    }

    public void showWaitDialog() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!(context instanceof Activity) || isFinishing()) {
                    return;
                }
                if (waitDialog == null) {
                    waitDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                    waitDialog.setCancelable(false);
                }
                waitDialog.show();
            }
        });
    }

    public void dismissWaitDialog() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }
        });
    }
}
