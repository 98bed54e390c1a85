/*
 * Back-button listener for the record detail screen whose clicks pass through the user action
 * interceptor. onClick builds a join point from the static part prepared at class load. It packs
 * the listener, the view and the join point into a closure and hands that to hookOnClick. The
 * closure later calls handleClick, which forwards to the activity's onBackPressed.
 */
package com.videogo.cateye.recorddetail;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecordDetailActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private final RecordDetailActivity activity;

    static {
        // Must run before any click, so that onClickJoinPoint is not null when makeJP reads it.
        ajc$preClinit();
    }

    public RecordDetailActivity$1(RecordDetailActivity ctx) {
        this.activity = ctx;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("RecordDetailActivity.java", RecordDetailActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.recorddetail.RecordDetailActivity$1", "android.view.View", "v", "", "void"), 176);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick((new RecordDetailActivity$1$AjcClosure1(new Object[]{this, v, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the interceptor escape unwrapped through the generic
            // rethrow, because onClick cannot declare them.
            throw rethrowUnchecked(throwable);
        }
    }

    static final void handleClick(RecordDetailActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
