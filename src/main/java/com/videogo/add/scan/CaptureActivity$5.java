/*
 * Click listener for the torch check box, routed through YsUserActionInterceptor.hookOnClick like
 * the other scan-page buttons. Its body makes the camera torch follow the box. When the user
 * leaves the box unchecked, it sets isTorchAutoOn so the sensor listener and handCamraTooDark stop
 * lighting the torch again.
 */
package com.videogo.add.scan;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CaptureActivity$5 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPoint;
    public final CaptureActivity activity;

    static {
        ajc$preClinit();
    }

    public CaptureActivity$5(CaptureActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CaptureActivity.java", CaptureActivity$5.class);
        onClickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.scan.CaptureActivity$5", "android.view.View",
                        "v", "", "void"), 388);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new CaptureActivity$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onTorchClick(CaptureActivity$5 this_, View view, JoinPoint thisJoinPoint) {
        // A check box toggles itself before its click listener runs, so unchecked here means the
        // user just switched the torch off.
        if (!CaptureActivity.getTorchCheckBox(this_.activity).isChecked()) {
            CaptureActivity.setTorchAutoOn(this_.activity, true);
        }
        try {
            // A camera failure is printed and swallowed, and the box keeps its new state.
            CaptureActivity.getCamera(this_.activity).setTorch(CaptureActivity.getTorchCheckBox(this_.activity).isChecked());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
