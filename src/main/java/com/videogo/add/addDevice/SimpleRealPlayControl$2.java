/*
 * Handles taps on the SMS-decrypt link of the password dialog through an AspectJ around-advice
 * path. onClick builds a join point from the static part prepared once at class load. It packs
 * this listener, the view and the join point into a closure and hands that closure to the
 * user-action interceptor. The real work happens in openSmsDecryptActivity, reached through the
 * closure's run, and any throwable on that path is rethrown unchecked.
 */
package com.videogo.add.addDevice;

import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.add.R;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SimpleRealPlayControl$2 implements View.OnClickListener {
    // onClick 的切面连接点信息
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The owning play control, whose dialog, device info and activity the click acts on.
     */
    public final SimpleRealPlayControl control;

    static {
        // Runs once at class load, so onClickStaticPart is set before any click builds a join
        // point.
        initJoinPoints();
    }

    public SimpleRealPlayControl$2(SimpleRealPlayControl control)
    {
        this.control = control;
    }

    public static void initJoinPoints()
    {
        Factory factory = new Factory("SimpleRealPlayControl.java", SimpleRealPlayControl$2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.addDevice.SimpleRealPlayControl$2",
                        "android.view.View", "v", "", "void"), 271);
    }

    @Override
    public void onClick(View v)
    {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the casts in the closure's run: listener, view, join point.
            Object[] state = {this, v, joinPoint};
            // 点击事件交由切面处理，再回调 openSmsDecryptActivity
            interceptor.hookOnClick(new SimpleRealPlayControl$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void openSmsDecryptActivity(SimpleRealPlayControl$2 listener, View v, JoinPoint joinPoint)
    {
        // Closes the password dialog and its keyboard before leaving for the SMS screen.
        listener.control.dismissPasswordDialog();
        listener.control.deviceInfoEx.setDecryptPassword(false);
        XRouter.getRouter().create(DeviceSettingNavigator.class).
                toDeviceSmsDecryptActivity(listener.control.deviceInfoEx.getDeviceID());
        listener.control.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    // 不经声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
