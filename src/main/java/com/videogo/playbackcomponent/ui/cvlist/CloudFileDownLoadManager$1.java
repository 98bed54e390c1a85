/*
 * Handles clicks on the floating download indicator by routing them through the
 * YsUserActionInterceptor aspect before any real work happens. onClick builds a join point and a
 * closure holding the listener, view and join point, then passes the closure to hookOnClick. The
 * actual action, opening the owner's images manager, sits in handleClick and runs only when that
 * closure is run.
 */
package com.videogo.playbackcomponent.ui.cvlist;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudFileDownLoadManager$1 implements View.OnClickListener {
    public final CloudFileDownLoadManager owner;
    /**
     * Built once in the static initializer and reused for every click's join point.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;

    public CloudFileDownLoadManager$1(CloudFileDownLoadManager owner) {
        this.owner = owner;
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CloudFileDownLoadManager.java", CloudFileDownLoadManager$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.cvlist.CloudFileDownLoadManager$1", "android.view.View", "v", "", "void"), 130);
    }

    @Override
    public void onClick(View view) {
        try {
            // This and the view are passed to makeJP as both this and target, with the view as the
            // single argument.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, (Object)this, (Object)this, (Object)view);
            YsUserActionInterceptor ysUserActionInterceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            ysUserActionInterceptor.hookOnClick(new CloudFileDownLoadManager$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the interceptor or handleClick propagates unchanged, including
            // checked throwables.
            throw rethrow(throwable);
        }
    }

    /**
     * Receives its listener as a parameter so the closure can call it statically.
     */
    public static final void handleClick(CloudFileDownLoadManager$1 listener, View view, JoinPoint joinPoint) {
        CloudFileDownLoadManager.openImagesManagerOf(listener.owner);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
