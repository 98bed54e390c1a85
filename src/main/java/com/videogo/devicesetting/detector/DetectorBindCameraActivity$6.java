/*
 * Listener that setState attaches to the retry button when the search succeeded but found no
 * linkable camera, so the button offers to buy one. As with the other listeners, onClick goes
 * through YsUserActionInterceptor. When the interceptor proceeds, onClickAdvice records a
 * statistics event and opens the store page.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectorBindCameraActivity$6 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPointcut = null;
    public final DetectorBindCameraActivity activity;

    static {
        ajc$preClinit();
    }

    public DetectorBindCameraActivity$6(DetectorBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The state order must match the casts in
            // DetectorBindCameraActivity$6$AjcClosure1.run.
            interceptor.hookOnClick(new DetectorBindCameraActivity$6$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onClickAdvice(DetectorBindCameraActivity$6 listener, View v, JoinPoint joinPoint) {
        DetectorBindCameraActivity activity = listener.activity;
        // The event depends on how the screen was opened: with a detector loaded it records the
        // prober action, otherwise the gate-lock action, which matches the door-lock texts that
        // initView chooses in that case.
        HikStat.onEvent(activity, DetectorBindCameraActivity.getDetector(activity) != null ? HikAction.ACTION_prober_camera_go_buy : HikAction.ACTION_gate_lock_camera_go_buy);
        WebUtil.openYsStoreWithIpcamera(listener.activity);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DetectorBindCameraActivity.java", DetectorBindCameraActivity$6.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.detector.DetectorBindCameraActivity$6", "android.view.View", "v", "", "void"), 360);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the type variable lets a checked throwable leave without a throws clause for
        // it.
        throw (T) thrown;
    }
}
