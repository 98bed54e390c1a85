/*
 * This listener is set on the error layout and sends every click through the user-action
 * interceptor before doing any work. onClick packs itself, the view and a join point into a
 * closure and hands it to hookOnClick. The closure's run calls handleClick, which runs the wrapped
 * listener and then hides the holder's error layout. The join point description is built once,
 * when the class loads.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PortraitViewHolder$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final PortraitViewHolder holder;
    public final View.OnClickListener listener;

    static {
        initStaticPart();
    }

    public PortraitViewHolder$2(PortraitViewHolder holder, View.OnClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order here must match the index reads in the closure's run: listener, then view,
            // then join point.
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new PortraitViewHolder$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void handleClick(PortraitViewHolder$2 clickListener, View view, JoinPoint point) {
        // The wrapped listener runs first, so the layout is hidden only if that listener returns
        // normally.
        clickListener.listener.onClick(view);
        clickListener.holder.mErrorLayout.setVisibility(View.GONE);
    }

    public static void initStaticPart() {
        Factory factory = new Factory("PortraitViewHolder.java", PortraitViewHolder$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.history.PortraitViewHolder$2", "android.view.View", "v", "", "void"), 272);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
