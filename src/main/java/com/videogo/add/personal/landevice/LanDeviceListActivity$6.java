/*
 * Listener for the manual-add entry. Each click goes through the user-action interceptor, whose
 * closure calls openManualAdd to launch LanManualAddDeviceActivity for a result. The request code
 * comes from the activity so that its onActivityResult can recognise the return and refresh the
 * list. The static join point descriptor is set up once in the static initializer.
 */
package com.videogo.add.personal.landevice;

import android.content.Intent;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LanDeviceListActivity$6 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final LanDeviceListActivity activity;

    public LanDeviceListActivity$6(LanDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Element order here must match the indices read by the closure's run method.
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new LanDeviceListActivity$6$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void openManualAdd(LanDeviceListActivity$6 listener, View v, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.activity, LanManualAddDeviceActivity.class);
        // Starting for a result with the activity's manualAddRequestCode is what makes a RESULT_OK
        // return redraw the adapter and scroll to the first row.
        listener.activity.startActivityForResult(intent, LanDeviceListActivity.getManualAddRequestCode(listener.activity));
    }

    static {
        initOnClickStaticPart();
    }

    public static void initOnClickStaticPart() {
        Factory factory = new Factory("LanDeviceListActivity.java", LanDeviceListActivity$6.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.personal.landevice.LanDeviceListActivity$6", "android.view.View", "v", "", "void"), 188);
    }

    /**
     * Lets onClick rethrow any Throwable from the interceptor chain unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
