/*
 * Click listener for a schedule row's delete button. Each instance holds the adapter and the
 * schedule that was bound to the row. onClick wraps the click in a join point and hands a closure
 * to the user action interceptor, which runs handleDeleteClick through that closure. The handler
 * then forwards the bound schedule to the adapter's listener as a delete request.
 */
package com.videogo.devicedetect.schedule;

import android.view.View;

import com.videogo.model.v3.device.DeviceDefenceBasic;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DefenceScheduleListAdapter$1 implements View.OnClickListener
{
    /**
     * Describes the onClick execution. The static block fills it once, before any click can build
     * a join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DefenceScheduleListAdapter adapter;
    public final DeviceDefenceBasic basic;

    static {
        initJoinPoints();
    }

    public DefenceScheduleListAdapter$1(DefenceScheduleListAdapter adapter, DeviceDefenceBasic basic)
    {
        this.adapter = adapter;
        this.basic = basic;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DefenceScheduleListAdapter.java", DefenceScheduleListAdapter$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.schedule.DefenceScheduleListAdapter$1", "android.view.View", "view", "", "void"), 89);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The array order (listener, view, join point) must match the indexes the closure
            // reads back.
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new DefenceScheduleListAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor or the handler leaves unchanged, whether checked
            // or not.
            throw rethrow$(throwable);
        }
    }

    public static final void handleDeleteClick(DefenceScheduleListAdapter$1 defenceScheduleListAdapter1, View view, JoinPoint point)
    {
        // With no listener set, the click does nothing. The listener is read again for the call
        // rather than kept in a local.
        if (DefenceScheduleListAdapter.getListener(defenceScheduleListAdapter1.adapter) != null) {
            DefenceScheduleListAdapter.getListener(defenceScheduleListAdapter1.adapter).onDefenceScheduleDeleteClick(defenceScheduleListAdapter1.basic);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
