/*
 * Runs off the main thread to forward a tapped push link once the main tab activity is known. It
 * reads the parameters query value from the activity's intent data and polls for the main tab
 * class name. The finally block then posts the forwarding step to the main looper, which also
 * finishes the activity, even after an exception.
 */
package com.videogo.androidpn;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.videogo.push.PushUtils;
import com.videogo.util.ActivityUtil;

public class PushHandleActivity$1 implements Runnable {
    public final PushHandleActivity activity;

    public PushHandleActivity$1(PushHandleActivity pushHandleActivity) {
        this.activity = pushHandleActivity;
    }

    @Override
    public void run() {
        String parameters = null;
        Handler handler;
        Runnable runnable;
        try {
            parameters = activity.getIntent().getData().getQueryParameter("parameters");
            int i = 0;
            // Wait for the main tab activity to be known, at most 300 times 100 ms
            while (TextUtils.isEmpty(ActivityUtil.getMainTabActivityClassName()) && i < 300) {
                i++;
                Thread.sleep(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            handler = new Handler(Looper.getMainLooper());
            final String finalParameters = parameters;
            runnable = new Runnable() {

                @Override
                public void run() {
                    // Forwards with code 12 only when both values are present; after a timeout or
                    // missing data the activity just finishes.
                    if (!TextUtils.isEmpty(finalParameters) && !TextUtils.isEmpty(ActivityUtil.getMainTabActivityClassName())) {
                        PushUtils.transmitNotification(activity, finalParameters, 12);
                    }
                    activity.finish();
                }
            };
            handler.post(runnable);
        }
    }
}
