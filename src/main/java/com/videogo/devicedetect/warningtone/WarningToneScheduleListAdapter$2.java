/*
 * Click listener for a whole schedule row that sends each click through the user action
 * interceptor, then reports the row's schedule to the adapter's item listener. onClick wraps
 * itself, the clicked view and a fresh join point in a closure for hookOnClick. handleClick,
 * reached through that closure, calls onDefenceScheduleClick with deviceDefenceBasic. It matches
 * the delete button listener except for the callback it invokes.
 */
package com.videogo.devicedetect.warningtone;

import android.view.View;

import com.videogo.model.v3.device.DeviceDefenceBasic;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WarningToneScheduleListAdapter$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final WarningToneScheduleListAdapter adapter;
    public final DeviceDefenceBasic deviceDefenceBasic;

    public WarningToneScheduleListAdapter$2(WarningToneScheduleListAdapter adapter, DeviceDefenceBasic deviceDefenceBasic) {
        this.adapter = adapter;
        this.deviceDefenceBasic = deviceDefenceBasic;
    }

    static {
        initStaticParts();
    }

    /**
     * Describes the onClick execution join point handed to the user action interceptor.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("WarningToneScheduleListAdapter.java", WarningToneScheduleListAdapter$2.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.warningtone.WarningToneScheduleListAdapter$2", "android.view.View", "view", "", "void"), 98);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, (Object) v);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            Object[] objArr = {this, v, makeJP};
            // The array order must match the indices the closure reads: listener at 0, view at 1,
            // join point at 2.
            aspectOf.hookOnClick(new WarningToneScheduleListAdapter$2$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable, checked ones included, without wrapping; its
            // RuntimeException return type only lets this line be written as a throw statement.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of onClick, run by the interceptor through WarningToneScheduleListAdapter$2$AjcClosure1.
     */
    public static final void handleClick(WarningToneScheduleListAdapter$2 clickListener, View v, JoinPoint joinPoint) {
        if (WarningToneScheduleListAdapter.getScheduleItemListener(clickListener.adapter) != null) {
            WarningToneScheduleListAdapter.getScheduleItemListener(clickListener.adapter).onDefenceScheduleClick(clickListener.deviceDefenceBasic);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
