/*
 * Hosts a React Native page whose onCreate is routed through YsDeviceInfoInterceptor. It builds a
 * join point from the static part prepared in the static initializer and wraps the real
 * super.onCreate call in a closure. It then passes that closure to hookOnActivityCreate, which
 * decides when the call runs. Back presses do nothing.
 */
package com.videogo.add.cloudservice;

import android.os.Bundle;

import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddDeviceCloudTryRnActivity extends EZReactBizActivity {
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        // Must run before any onCreate so that onCreateJoinPoint is not null when the join point
        // is built.
        ajc$preClinit();
    }

    // Original onCreate body, invoked through the interceptor's closure
    public static final void callSuperOnCreate(AddDeviceCloudTryRnActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AddDeviceCloudTryRnActivity.java", AddDeviceCloudTryRnActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.cloudservice.AddDeviceCloudTryRnActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 10);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureArgs = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new AddDeviceCloudTryRnActivity$AjcClosure1(closureArgs)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets checked throwables from the interceptor leave onCreate, which cannot declare
            // them.
            throw rethrow(thrown);
        }
    }

    // Back presses are ignored
    @Override
    public void onBackPressed() {
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static callSuperOnCreate a way to reach the superclass onCreate, which a static
     * method cannot call directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
