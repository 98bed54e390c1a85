/*
 * Activity that receives a push link and hands its handling to a background worker. onCreate wraps
 * the real creation step in a closure and passes it to YsDeviceInfoInterceptor's create hook. The
 * closure's run calls handleCreate, which performs the normal activity creation and then queues
 * the waiting task on the single thread pool named PushHandle.
 */
package com.videogo.androidpn;

import android.os.Bundle;

import com.videogo.main.RootActivity;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PushHandleActivity extends RootActivity {

    public static JoinPoint.StaticPart staticJoinPoint = null;

    static {
        // Builds the static join point before any onCreate creates join points from it.
        ajc$preClinit();
    }

    public static final void handleCreate(PushHandleActivity pushHandleActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        LogUtil.debugLog("PushHandle", "create");
        // A static method cannot call super.onCreate directly, so it goes through this private
        // helper.
        pushHandleActivity.superOnCreate(savedInstanceState);
        ThreadManager.getSinglePool("PushHandle").execute(new PushHandleActivity$1(pushHandleActivity));
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PushHandleActivity.java", PushHandleActivity.class);
        staticJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.androidpn.PushHandleActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 22);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor aspectOf = YsDeviceInfoInterceptor.aspectOf();
            PushHandleActivity$AjcClosure1 ajcClosure1 = new PushHandleActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint});
            aspectOf.hookOnActivityCreate(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw in front only gives the method an ending, and
            // checked throwables pass through onCreate unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the aspect hook without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
