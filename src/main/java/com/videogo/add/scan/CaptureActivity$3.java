/*
 * Listener for the title bar's manual-input button. A click is routed through
 * YsUserActionInterceptor.hookOnClick with a closure that later calls onManualInputClick. That
 * method records a stat event and opens manual serial entry through
 * CaptureActivity.startManualInput. The activity keeps this button unclickable for its first 400
 * ms.
 */
package com.videogo.add.scan;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CaptureActivity$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPoint;
    public final CaptureActivity activity;

    static {
        ajc$preClinit();
    }

    public CaptureActivity$3(CaptureActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CaptureActivity.java", CaptureActivity$3.class);
        onClickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.scan.CaptureActivity$3", "android.view.View",
                        "v", "", "void"), 357);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // CaptureActivity$3$AjcClosure1 casts indexes 0, 1 and 2 of this array to listener,
            // view and join point, so the order must not change.
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new CaptureActivity$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onManualInputClick(CaptureActivity$3 this_, View view, JoinPoint thisJoinPoint) {
        HikStat.onEvent(16196);
        // Manual entry clears the saved-QR flag and the add type in AddStaticPrama before it opens
        // the RN page.
        CaptureActivity.startManualInput(this_.activity);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
