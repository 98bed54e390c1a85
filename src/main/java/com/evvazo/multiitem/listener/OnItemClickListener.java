/*
 * Abstract click listener that turns a click on an item view into an onItemClick call with that
 * item's BaseViewHolder, after first handing each click to YsUserActionInterceptor. A static
 * join-point description is prepared once when the class loads. onClick builds a JoinPoint from
 * that description and passes the listener, the view and the join point in a closure to
 * hookOnClick. dispatchItemClick looks up the view's holder through ListenerUtil and calls the
 * subclass's onItemClick.
 */
package com.evvazo.multiitem.listener;

import android.view.View;

import com.evvazo.multiitem.adapter.holder.BaseViewHolder;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class OnItemClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Subclasses implement this; it only receives holders that the lookup actually found.
     */
    public abstract void onItemClick(BaseViewHolder baseViewHolder);

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("OnItemClickListener.java", OnItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.evvazo.multiitem.listener.OnItemClickListener", "android.view.View", "v", "", "void"), 16);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            Object[] objArr = new Object[]{this, view, makeJP};
            aspectOf.hookOnClick(new OnItemClickListener$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the hook, checked or not, leaves onClick as it is, without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void dispatchItemClick(OnItemClickListener onItemClickListener, View view, JoinPoint joinPoint) {
        BaseViewHolder viewHolderByItemView = ListenerUtil.getViewHolderByItemView(view);
        // Views with no holder produce no callback at all, so onItemClick never gets null.
        if (viewHolderByItemView == null) {
            return;
        }
        onItemClickListener.onItemClick(viewHolderByItemView);
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
