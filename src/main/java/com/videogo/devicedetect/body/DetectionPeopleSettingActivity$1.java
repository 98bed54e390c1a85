/*
 * Back-button listener for the person-detection settings screen. onClick does not go back itself:
 * it packs the listener, the clicked view and a JoinPoint into a closure and hands it to
 * YsUserActionInterceptor.hookOnClick. When that closure is run, handleBackClick calls
 * onBackPressed on the owning activity. The static join point must exist before any click, so the
 * static block builds it at class load.
 */
package com.videogo.devicedetect.body;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectionPeopleSettingActivity$1 implements View.OnClickListener {

    public final DetectionPeopleSettingActivity activity;

    public DetectionPeopleSettingActivity$1(DetectionPeopleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf()
                    .hookOnClick(new DetectionPeopleSettingActivity$1$OnClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets a checked Throwable from the interceptor leave onClick unwrapped, and
            // the throw keyword tells the compiler the method ends here.
            throw rethrow(thrown);
        }
    }

    public static final void handleBackClick(DetectionPeopleSettingActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    static {
        initOnClickJoinPoint();
    }

    public static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Describes the public void onClick(View) execution so each click can make its JoinPoint from
     * this shared static part.
     */
    public static void initOnClickJoinPoint() {
        Factory factory = new Factory("DetectionPeopleSettingActivity.java", DetectionPeopleSettingActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.body.DetectionPeopleSettingActivity$1", "android.view.View", "v", "", "void"), 188);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
