/*
 * Click listener for a whole list row; the adapter attaches it only to rows whose share has status
 * 2. onClick wraps handleClick in a closure together with a join point for the click and hands it
 * to YsUserActionInterceptor.hookOnClick, so the callback depends on the interceptor running the
 * closure. handleClick reads the share from the row's tag and reports it through the adapter's
 * onItemClick.
 */
package com.videogo.square.mine;

import android.view.View;

import com.videogo.model.square.SquareShareInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareMineListAdapter$2 implements View.OnClickListener {
    public final SquareMineListAdapter adapter;

    /**
     * Built once in the static block and describes the onClick execution for every join point this
     * class creates.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initStaticPart();
    }

    public SquareMineListAdapter$2(SquareMineListAdapter adapter) {
        this.adapter = adapter;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SquareMineListAdapter.java",
                SquareMineListAdapter$2.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.videogo.square.mine.SquareMineListAdapter$2",
                        "android.view.View", "view", "", "void"), 127);
    }

    @Override
    public void onClick(View v) {
        // Click runs through the user action interceptor
        try {
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            // The state order (listener, view, join point) matches the indices that
            // SquareMineListAdapter$2$AjcClosure1.run reads.
            YsUserActionInterceptor.aspectOf()
                .hookOnClick(new SquareMineListAdapter$2$AjcClosure1(new Object[] {
                this, v, jp }).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final void handleClick(SquareMineListAdapter$2 clickListener, View v, JoinPoint jp) {
        SquareShareInfo shareInfo = (SquareShareInfo) v.getTag();
        // The listener is fetched from the adapter at click time, so one set after binding is
        // still used; it must be non-null by then.
        SquareMineListAdapter.getOnItemClickListener(clickListener.adapter).onItemClick(shareInfo);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
