/*
 * Click listener for one call-record row that sends each click through the user-action interceptor
 * before it reaches the adapter's item listener. onClick packs itself, the view and a join point
 * built from clickStaticPart into a closure. The interceptor's hookOnClick runs that closure,
 * which calls handleClick, and handleClick forwards this row's record. The static block fills
 * clickStaticPart when the class loads, so it is set before any click.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BellCallRecordAdapter$1 implements View.OnClickListener  {

    public static JoinPoint.StaticPart clickStaticPart = null;

    public final BellCallRecordAdapter adapter;
    public final BellCallRecordInfo info;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("BellCallRecordAdapter.java", BellCallRecordAdapter$1.class);
        clickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.cateye.callrecord.BellCallRecordAdapter$1", "android.view.View", "v", "", "void"), 180);
    }

    public BellCallRecordAdapter$1(BellCallRecordAdapter bellCallRecordAdapter, BellCallRecordInfo bellCallRecordInfo) {
        this.adapter = bellCallRecordAdapter;
        this.info = bellCallRecordInfo;
    }

    @Override
    public void onClick(final View v) {
        try {
            // The state order (this, v, join point) must match the casts in
            // BellCallRecordAdapter$1$AjcClosure1.run.
            YsUserActionInterceptor.aspectOf().hookOnClick(new BellCallRecordAdapter$1$AjcClosure1(new Object[]{
                this, v, Factory.makeJP(clickStaticPart, this, this, v)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable on unchanged, checked ones included, since onClick cannot
            // declare them.
            throw rethrowUnchecked(throwable);
        }
    }

    public static final void handleClick(BellCallRecordAdapter$1 listener, final View v, final JoinPoint joinPoint) {
        // With no listener set on the adapter, the click does nothing.
        if (null != BellCallRecordAdapter.getItemClickListener(listener.adapter)) {
            BellCallRecordAdapter.getItemClickListener(listener.adapter)
                    .onItemClick(listener.info);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
