/*
 * Click listener for a list row's cancel/delete button. onClick builds an AspectJ join point for
 * the click and hands YsUserActionInterceptor.hookOnClick a closure that wraps handleClick, so the
 * item action happens only when the interceptor runs the closure. handleClick reads the share from
 * the view's tag, which bindViewHolderItem sets before it attaches this listener. It chooses
 * cancel for status 1 or 2 and delete for any other status.
 */
package com.videogo.square.mine;

import android.view.View;

import com.videogo.model.square.SquareShareInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareMineListAdapter$1 implements View.OnClickListener {
    public final SquareMineListAdapter adapter;

    /**
     * Built once in the static block and reused for the join point of every click.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initStaticPart();
    }

    public SquareMineListAdapter$1(SquareMineListAdapter adapter) {
        this.adapter = adapter;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SquareMineListAdapter.java",
                SquareMineListAdapter$1.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.videogo.square.mine.SquareMineListAdapter$1",
                        "android.view.View", "view", "", "void"), 114);
    }

    @Override
    public void onClick(View v) {
        // Click runs through the user action interceptor
        try {
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            // The state order (listener, view, join point) must match the indices that
            // SquareMineListAdapter$1$AjcClosure1.run casts back.
            YsUserActionInterceptor.aspectOf()
                .hookOnClick(new SquareMineListAdapter$1$AjcClosure1(new Object[] {
                this, v, jp }).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Throwables from the interceptor pass through unchanged, checked ones included.
            throw rethrow(th);
        }
    }

    public static final void handleClick(SquareMineListAdapter$1 clickListener, View v, JoinPoint jp) {
        // Precondition: the view's tag holds the row's SquareShareInfo, set in bindViewHolderItem.
        SquareShareInfo shareInfo = (SquareShareInfo) v.getTag();
        // For status 1 or 2 the adapter labels the button cancel, so the cancel callback is used.
        // Any other status, for example 5, goes to delete.
        if (shareInfo.realmGet$videoStatus() == 1
                || shareInfo.realmGet$videoStatus() == 2) {
            SquareMineListAdapter.getOnItemClickListener(clickListener.adapter)
                .onItemCancelClick(shareInfo);
        } else {
            SquareMineListAdapter.getOnItemClickListener(clickListener.adapter)
                .onItemDeleteClick(shareInfo);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
