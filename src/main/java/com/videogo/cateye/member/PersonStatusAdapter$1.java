/*
 * Handles clicks on one PersonStatusAdapter row and keeps the adapter and the row position.
 * onClick wraps the call as an AspectJ join point and hands it to
 * YsUserActionInterceptor.hookOnClick, whose closure calls onClickImpl. onClickImpl records a stat
 * event. It then opens the stranger or the acquaintance detail screen, chosen by the adapter's
 * isStranger flag, with the device id and position as extras.
 */
package com.videogo.cateye.member;

import android.content.Intent;
import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonStatusAdapter$1 implements View.OnClickListener {
    /**
     * Shared description of the onClick join point, set by the static initializer when the class
     * loads.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final PersonStatusAdapter adapter;
    /**
     * Row index fixed when the row was bound; it is sent unchanged as EXTRA_STATUS_POS at click
     * time.
     */
    public final int position;

    static {
        initStaticPart();
    }

    public PersonStatusAdapter$1(PersonStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("PersonStatusAdapter.java", PersonStatusAdapter$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.PersonStatusAdapter$1", "android.view.View", "v", "", "void"), 113);
    }

    /**
     * Hands the click to the user-action interceptor, which runs onClickImpl.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indexes unpacked in PersonStatusAdapter$1$AjcClosure1.run.
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new PersonStatusAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickImpl(PersonStatusAdapter$1 listener, View v, JoinPoint point) {
        // True sends event 15085 and opens StrangerDetectActivity; false sends 15088 and opens
        // AcquaDetectActivity. Both intents carry the same two extras.
        if (PersonStatusAdapter.accessIsStranger(listener.adapter)) {
            HikStat.onEvent(15085);
            Intent intent = new Intent(PersonStatusAdapter.accessContext(listener.adapter), StrangerDetectActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", PersonStatusAdapter.accessDeviceId(listener.adapter));
            intent.putExtra("com.videogo.EXTRA_STATUS_POS", listener.position);
            PersonStatusAdapter.accessContext(listener.adapter).startActivity(intent);
        } else {
            HikStat.onEvent(15088);
            Intent intent = new Intent(PersonStatusAdapter.accessContext(listener.adapter), AcquaDetectActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", PersonStatusAdapter.accessDeviceId(listener.adapter));
            intent.putExtra("com.videogo.EXTRA_STATUS_POS", listener.position);
            PersonStatusAdapter.accessContext(listener.adapter).startActivity(intent);
        }
    }

    /**
     * Rethrows any throwable unchanged, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and a checked exception passes out of onClick
        // undeclared.
        throw (T) thrown;
    }
}
