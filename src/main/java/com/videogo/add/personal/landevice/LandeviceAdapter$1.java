/*
 * Click listener for one row of LandeviceAdapter. It holds the adapter and a row position fixed
 * when the listener is created. onClick packs itself, the view and a join point into
 * LandeviceAdapter$1$AjcClosure1 and passes it to YsUserActionInterceptor.hookOnClick.
 * handleItemClick, run through that closure, sends the device at that position to the adapter's
 * item click listener. The list and the listener are read at click time, not when the listener is
 * created.
 */
package com.videogo.add.personal.landevice;

import android.view.View;

import com.videogo.device.LanDeviceInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LandeviceAdapter$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final LandeviceAdapter adapter;
    /**
     * Captured when getViewBody built this listener. If the list is later replaced, the same index
     * is used on the new list.
     */
    public final int position;

    static {
        initJoinPoint();
    }

    public LandeviceAdapter$1(LandeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static void initJoinPoint() {
        JoinPoint.StaticPart makeSJP;
        Factory factory = new Factory("LandeviceAdapter.java", LandeviceAdapter$1.class);
        makeSJP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.personal.landevice.LandeviceAdapter$1", "android.view.View", "view", "", "void"), 97);
        onClickStaticPart = makeSJP;
    }

    @Override
    public void onClick(final View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The state order matches the indices read by LandeviceAdapter$1$AjcClosure1.run: 0 is
            // the listener, 1 the view and 2 the join point.
            interceptor.hookOnClick(new LandeviceAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked throwables from the interceptor pass out of onClick undeclared.
            throw rethrow(throwable);
        }
    }

    // Body of onClick, run by the interceptor through LandeviceAdapter$1$AjcClosure1
    public static final void handleItemClick(LandeviceAdapter$1 listener, View view, JoinPoint joinPoint) {
        // Does nothing when no listener is set, when the list is null, or when the position is
        // past the end. For example, position 3 in a list that setData shrank to 3 items is
        // ignored.
        if (LandeviceAdapter.getItemClickListener(listener.adapter) != null && LandeviceAdapter.getDeviceList(listener.adapter) != null && LandeviceAdapter.getDeviceList(listener.adapter).size() > listener.position) {
            LandeviceAdapter.getItemClickListener(listener.adapter).onItemClick((LanDeviceInfo) LandeviceAdapter.getDeviceList(listener.adapter).get(listener.position));
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
