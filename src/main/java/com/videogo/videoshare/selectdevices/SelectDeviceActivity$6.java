/*
 * Handles the exit button of the search input header, which initViews installs. A click goes
 * through the user-action interceptor like the other listeners. The resulting onClickAdvice logs
 * an action event and leaves search mode. That restores the title bar and the search header,
 * clears the query and rebuilds the grouped device list.
 */
package com.videogo.videoshare.selectdevices;

import android.view.View;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.log.control.AppActionEvent;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectDeviceActivity$6 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final SelectDeviceActivity activity;

    static {
        SelectDeviceActivity$6.ajc$preClinit();
    }

    public SelectDeviceActivity$6(SelectDeviceActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SelectDeviceActivity.java", SelectDeviceActivity$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.selectdevices.SelectDeviceActivity$6", "android.view.View", "v", "", "void"), 324);
    }

    @Override
    public void onClick(View v) {
        // 经用户行为切面拦截后执行 onClickAdvice
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The closure carries the listener, the view and the join point, and the interceptor
            // decides when to run it.
            interceptor.hookOnClick(new SelectDeviceActivity$6$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickAdvice(SelectDeviceActivity$6 listener, View v, JoinPoint joinPoint) {
        OblatixLog.log(new AppActionEvent(21092));
        // setSearchMode returns at once when search mode is already off, so a repeated click
        // changes nothing.
        listener.activity.setSearchMode(false);
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
