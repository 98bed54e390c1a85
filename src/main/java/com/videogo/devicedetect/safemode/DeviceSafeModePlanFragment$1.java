/*
 * Sends each tap on the safe mode plan page's error view through YsUserActionInterceptor and, by
 * way of the closure, into handleClick, which starts a new plan query on the owning fragment. The
 * static join-point description is built once when the class loads, so it exists before the first
 * click. Each click then wraps this listener, the view and a fresh join point in a closure for
 * hookOnClick.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Retry button listener: reloads the safe mode plans
public class DeviceSafeModePlanFragment$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DeviceSafeModePlanFragment fragment;

    static {
        initStaticParts();
    }

    public DeviceSafeModePlanFragment$1(DeviceSafeModePlanFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DeviceSafeModePlanFragment.java", DeviceSafeModePlanFragment$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.safemode.DeviceSafeModePlanFragment$1", "android.view.View", "arg0", "", "void"), 112);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jpE = Factory.makeJP(onClickStaticPart, this, this, v);

            YsUserActionInterceptor aspectOfE = YsUserActionInterceptor.aspectOf();
            // Array order must match the casts in the closure's run: listener, view, join point.
            Object[] objectsE = new Object[]{this, v, jpE};
            aspectOfE.hookOnClick(new DeviceSafeModePlanFragment$1$AjcClosure1(objectsE).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Creates a new GetSafeModePlanTask on every retry; its onPreExecute puts the page back into
     * the loading state before the query runs.
     */
    public static final void handleClick(DeviceSafeModePlanFragment$1 listener, View view, JoinPoint jp) {
        listener.fragment.new GetSafeModePlanTask().execute();
    }

    /**
     * Rethrows any Throwable unchanged; the unchecked generic cast lets checked exceptions leave
     * onClick without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
