/*
 * Handles clicks on one StrangerStatusAdapter row and keeps the adapter and the row position.
 * onClick wraps the call as an AspectJ join point for YsUserActionInterceptor.hookOnClick, whose
 * closure calls onClickImpl. That method records stat event 15085 and opens StrangerDetectActivity
 * with the device id and position as extras.
 */
package com.videogo.cateye.member;

import android.content.Intent;
import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StrangerStatusAdapter$1 implements View.OnClickListener {
    /**
     * Shared description of the onClick join point, set by the static initializer when the class
     * loads.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final StrangerStatusAdapter adapter;
    /**
     * Row index captured at bind time and sent unchanged as EXTRA_STATUS_POS.
     */
    public final int position;

    static {
        initStaticPart();
    }

    public StrangerStatusAdapter$1(StrangerStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("StrangerStatusAdapter.java", StrangerStatusAdapter$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.StrangerStatusAdapter$1", "android.view.View", "v", "", "void"), 89);
    }

    /**
     * Hands the click to the user-action interceptor, which runs onClickImpl.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indexes unpacked in
            // StrangerStatusAdapter$1$AjcClosure1.run.
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new StrangerStatusAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickImpl(StrangerStatusAdapter$1 listener, View v, JoinPoint point) {
        HikStat.onEvent(15085);
        // The adapter's activity serves both as the intent's context and as the one that starts
        // it.
        Intent intent = new Intent(StrangerStatusAdapter.accessActivity(listener.adapter), StrangerDetectActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", StrangerStatusAdapter.accessDeviceId(listener.adapter));
        intent.putExtra("com.videogo.EXTRA_STATUS_POS", listener.position);
        StrangerStatusAdapter.accessActivity(listener.adapter).startActivity(intent);
    }

    /**
     * Rethrows any throwable unchanged, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so a checked exception passes out of onClick undeclared.
        throw (T) thrown;
    }
}
