/*
 * Handles the title bar's add-share button. onClick wraps the click in a
 * MyShareActivity$4AddClickClosure and passes it to YsUserActionInterceptor.hookOnClick. When the
 * closure runs, handleAddClick asks XRouter for a FriendNavigator and opens the friend list.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyShareActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initStaticParts();
    }

    public MyShareActivity$4(MyShareActivity activity) {
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MyShareActivity.java", MyShareActivity$4.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.MyShareActivity$4",
                        "android.view.View", "v", "", "void"), 217);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            interceptor.hookOnClick(new MyShareActivity$4AddClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleAddClick(MyShareActivity$4 listener, View v, JoinPoint joinPoint) {
        // This calls the friend list route with no argument; openShareTarget in the activity calls
        // the overload that takes true.
        XRouter.getRouter().create(FriendNavigator.class).toFriendListActivity();
    }

    /** 不声明受检异常而重新抛出 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows any throwable from the interceptor unchanged. The unchecked cast to T lets
        // checked exceptions escape onClick, which declares none.
        throw (T) thrown;
    }
}
