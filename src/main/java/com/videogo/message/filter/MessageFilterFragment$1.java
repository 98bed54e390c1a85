/*
 * Click listener for the filter page's retry view, created in getFilterListFailed. Each click
 * builds a join point, wraps it with the listener and view in an around closure, and hands that to
 * YsUserActionInterceptor.hookOnClick. When the closure runs, handleClick reloads the fragment's
 * filter list, which shows the loading view again and asks the presenter once more.
 */
package com.videogo.message.filter;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageFilterFragment$1 implements View.OnClickListener
{
    /**
     * Describes the onClick execution join point; filled once by the static initializer and reused
     * for every click.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final MessageFilterFragment fragment;
    
    static {
        initStaticParts();
    }
    
    public MessageFilterFragment$1(final MessageFilterFragment fragment) {
        this.fragment = fragment;
    }
    
    public static void initStaticParts() {
        final Factory factory = new Factory("MessageFilterFragment.java", MessageFilterFragment$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.filter.MessageFilterFragment$1", "android.view.View", "v", "", "void"), 201);
    }
    
    /**
     * Body of the click, reached only through the closure's run; it ignores the view and join
     * point.
     */
    public static final void handleClick(final MessageFilterFragment$1 listener, final View view, final JoinPoint joinPoint) {
        MessageFilterFragment.reloadFilterList(listener.fragment);
    }
    
    @Override
    public void onClick(final View view) {
        try {
            final JoinPoint makeJP = Factory.makeJP(MessageFilterFragment$1.clickStaticPart, this, this, view);
            final YsUserActionInterceptor ysUserActionInterceptor = YsUserActionInterceptor.aspectOf();
            final Object[] array = { this, view, makeJP };
            ysUserActionInterceptor.hookOnClick(new MessageFilterFragment$1$AjcClosure1(array).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable t) {
            // Any throwable from the interceptor, checked or not, is rethrown as is through
            // rethrow.
            throw rethrow(t);
        }
    }

    // Rethrows the given throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
