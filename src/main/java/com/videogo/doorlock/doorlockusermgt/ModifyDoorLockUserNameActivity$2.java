/*
 * Back-button listener for the rename screen whose clicks pass through YsUserActionInterceptor
 * before the page closes. The static block builds the onClick join point description once, when
 * the class loads. On each click, a join point and a closure over this listener and the view go to
 * hookOnClick. The closure's run calls finishWithAnimation, which closes the activity with a fade
 * transition.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import com.videogo.doorlock.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyDoorLockUserNameActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ModifyDoorLockUserNameActivity activity;

    static {
        ajc$preClinit();
    }

    public ModifyDoorLockUserNameActivity$2(ModifyDoorLockUserNameActivity activity) {
        this.activity = activity;
    }

    // 初始化 onClick 的切入点信息
    public static void ajc$preClinit() {
        Factory factory;
        // The description names onClick(View) of this class, so the interceptor sees which click
        // handler it is wrapping.
        onClickStaticPart = (factory = new Factory("ModifyDoorLockUserNameActivity.java", ModifyDoorLockUserNameActivity$2.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.videogo.doorlock.doorlockusermgt.ModifyDoorLockUserNameActivity$2", "android.view.View", "v", "",
                "void"), 116);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, (Object) this, v);
            // The closure's state array holds this listener, the view and the join point, in the
            // order the closure's run method expects.
            YsUserActionInterceptor.aspectOf().hookOnClick(new ModifyDoorLockUserNameActivity$2$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // rethrow$ passes any Throwable from the hook on unchanged, including checked ones
            // that onClick could not declare.
            throw rethrow$(th);
        }
    }

    // 点击返回：关闭页面并播放退出动画
    public static final void finishWithAnimation(ModifyDoorLockUserNameActivity$2 listener, View v, JoinPoint joinPoint) {
        // overridePendingTransition is called right after finish, so leaving uses these two
        // animations rather than the default transition.
        listener.activity.finish();
        listener.activity.overridePendingTransition(R.anim.alpha_fake_fade, R.anim.fade_down);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
