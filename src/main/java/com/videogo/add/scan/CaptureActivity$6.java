/*
 * Click listener for the photo button, run through YsUserActionInterceptor.hookOnClick with a
 * closure. Its body records a stat event and opens the phone's file picker so a QR code can be
 * read from a stored picture.
 */
package com.videogo.add.scan;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CaptureActivity$6 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPoint;
    public final CaptureActivity activity;

    static {
        ajc$preClinit();
    }

    public CaptureActivity$6(CaptureActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CaptureActivity.java", CaptureActivity$6.class);
        onClickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.scan.CaptureActivity$6", "android.view.View",
                        "v", "", "void"), 401);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new CaptureActivity$6$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onPhotoClick(CaptureActivity$6 this_, View view, JoinPoint thisJoinPoint) {
        HikStat.onEvent(19105);
        // Request code 1002 ties the answer to CaptureActivity.onActivityResult, which on success
        // calls startphotoZoom under code 1003 and then hands the returned bitmap to the
        // presenter's analyzeImage.
        ActivityUtil.gotoPhoneFile(this_.activity, 1002);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
