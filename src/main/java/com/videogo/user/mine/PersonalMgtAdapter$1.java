/*
 * Click listener bound to one adapter row and its position. onClick packs itself, the clicked view
 * and a fresh join point into a closure and hands it to the interceptor's hookOnClick.
 * handleClick, run from that closure, forwards the stored position to the adapter's item click
 * listener. The shared static part is filled when the class loads, before any click.
 */
package com.videogo.user.mine;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalMgtAdapter$1 implements View.OnClickListener {
    /**
     * Shared by all instances; the join point for every click is built from it.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final PersonalMgtAdapter adapter;
    public final int position;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PersonalMgtAdapter.java", PersonalMgtAdapter$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.mine.PersonalMgtAdapter$1", "android.view.View", "v", "", "void"), 70);
    }

    public PersonalMgtAdapter$1(PersonalMgtAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            // the interceptor runs handleClick through the closure
            interceptor.hookOnClick(new PersonalMgtAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped; sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(PersonalMgtAdapter$1 listener, View view, JoinPoint joinPoint) {
        // With no listener set, the click does nothing.
        if (PersonalMgtAdapter.getItemClickListener(listener.adapter) != null) {
            PersonalMgtAdapter.getItemClickListener(listener.adapter).onItemClick(listener.position);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
