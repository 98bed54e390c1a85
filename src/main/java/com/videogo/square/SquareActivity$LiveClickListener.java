/*
 * Handles clicks on the title bar's live button. The click goes through the user-action
 * interceptor as an around-closure, and onLiveButtonClick does the work. Logged-out users are sent
 * to login, and users who already share are taken to their own live page. Everyone else sees the
 * publish dialog, which is kept on the activity so later clicks reuse it.
 */
package com.videogo.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.videogo.square.mine.SquareMineActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareActivity$LiveClickListener implements View.OnClickListener {
    public final SquareActivity activity;
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public static void createJoinPoints() {
        Factory factory = new Factory("SquareActivity.java", SquareActivity$LiveClickListener.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.square.SquareActivity$4", "android.view.View", "v", "", "void"), 154);
    }

    static {
        createJoinPoints();
    }

    public SquareActivity$LiveClickListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new SquareActivity$LiveClickListener$OnClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onLiveButtonClick(SquareActivity$LiveClickListener listener, View v, JoinPoint joinPoint) {
        // Login and share state are read from LocalInfo at click time, so the branch follows the
        // current state rather than the style the button was drawn with.
        if (SquareActivity.getLocalInfo(listener.activity).getIsLogin()) {
            if (SquareActivity.getLocalInfo(listener.activity).hasSquareShare()) {
                HikStat.onEvent(11080);
                Activity activity = listener.activity;
                activity.startActivity(new Intent(activity, SquareMineActivity.class));
            } else {
                HikStat.onEvent(listener.activity, HikAction.ACTION_SQUARE_I_want_to_live);
                // The dialog is created lazily on first use and stored on the activity through
                // setPublishDialog.
                if (SquareActivity.getPublishDialog(listener.activity) != null) {
                    // A dialog that is already showing is left alone; a hidden one has its camera
                    // list refreshed before it is shown again, while a newly created one is shown
                    // without that refresh.
                    if (!SquareActivity.getPublishDialog(listener.activity).isShowing()) {
                        SquareActivity.getPublishDialog(listener.activity).refreshCameraList();
                        SquareActivity.getPublishDialog(listener.activity).show();
                    }
                } else {
                    SquareActivity.setPublishDialog(listener.activity, new SquarePublishDialog(listener.activity));
                    SquareActivity.getPublishDialog(listener.activity).setCancelable(true);
                    SquareActivity.getPublishDialog(listener.activity).show();
                }
            }
        } else {
            ActivityUtil.goToLogin(listener.activity, true, "");
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
