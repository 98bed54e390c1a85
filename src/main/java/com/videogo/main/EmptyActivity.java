/*
 * Routed activity that finishes as soon as it is created, with onCreate wrapped by
 * YsDeviceInfoInterceptor's AspectJ around-advice. onCreate packs the activity, the bundle and a
 * join point into EmptyActivityOnCreateClosure and hands it to the aspect. When the closure runs,
 * onCreateAndFinish calls the real super.onCreate, sets a translucent status bar and finishes.
 */
package com.videogo.main;

import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 空界面，创建后立即结束
 */
@Route(extras = 5, path = "/main/EmptyActivity")
public class EmptyActivity extends RootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new EmptyActivityOnCreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect throws propagates unchanged; the throw keyword only satisfies
            // the compiler, since sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        // Gives the static body access to RootActivity.onCreate, which a static method cannot
        // reach through super.
        super.onCreate(savedInstanceState);
    }

    public static final void onCreateAndFinish(EmptyActivity activity, Bundle savedInstanceState, JoinPoint intrestingJoinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.finish();
    }

    static {
        // The static part must exist before the first onCreate builds a join point from it.
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("EmptyActivity.java", EmptyActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.main.EmptyActivity", "android.os.Bundle", "state", "", "void"), 14);

    }

    public static org.aspectj.lang.JoinPoint.StaticPart onCreateStaticPart;


}
