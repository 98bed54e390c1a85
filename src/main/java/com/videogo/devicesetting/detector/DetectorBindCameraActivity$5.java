/*
 * Retry listener that setState attaches to the retry button when the camera search failed with a
 * nonzero error code. Its onClick hands a closure to YsUserActionInterceptor.hookOnClick. When the
 * interceptor proceeds, onClickAdvice starts a new GetConnectCameraTask on the owning activity,
 * which shows the wait dialog and searches again.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectorBindCameraActivity$5 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPointcut = null;
    public final DetectorBindCameraActivity activity;

    static {
        ajc$preClinit();
    }

    public DetectorBindCameraActivity$5(DetectorBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new DetectorBindCameraActivity$5$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the interceptor are rethrown unchecked, so onClick keeps the
            // listener signature.
            throw rethrow(thrown);
        }
    }

    public static final void onClickAdvice(DetectorBindCameraActivity$5 listener, View v, JoinPoint joinPoint) {
        // The task's onPreExecute resets the screen to the searching state before the network
        // call, and its onPostExecute picks the next state from the result.
        listener.activity.new GetConnectCameraTask().execute(new Void[0]);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DetectorBindCameraActivity.java", DetectorBindCameraActivity$5.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.detector.DetectorBindCameraActivity$5", "android.view.View", "v", "", "void"), 338);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
