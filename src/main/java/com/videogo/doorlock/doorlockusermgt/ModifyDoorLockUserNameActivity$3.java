/*
 * Confirm-button listener for the rename screen whose clicks pass through YsUserActionInterceptor.
 * The static block builds the onClick join point description once, when the class loads. Each
 * click wraps this listener, the view and a new join point in a closure for hookOnClick. The
 * closure's run calls onConfirmClick, which passes control to the activity's saveUserName.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyDoorLockUserNameActivity$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ModifyDoorLockUserNameActivity activity;

    static {
        ajc$preClinit();
    }

    public ModifyDoorLockUserNameActivity$3(ModifyDoorLockUserNameActivity activity) {
        this.activity = activity;
    }

    // 初始化 onClick 的切入点信息
    public static void ajc$preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("ModifyDoorLockUserNameActivity.java", ModifyDoorLockUserNameActivity$3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.videogo.doorlock.doorlockusermgt.ModifyDoorLockUserNameActivity$3", "android.view.View", "v", "",
                "void"), 124);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, (Object) this, v);
            // The state array holds this listener, the view and the join point, in the order the
            // closure's run method reads them.
            YsUserActionInterceptor.aspectOf().hookOnClick(new ModifyDoorLockUserNameActivity$3$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // rethrow$ passes any Throwable from the hook on unchanged, including checked ones
            // that onClick could not declare.
            throw rethrow$(th);
        }
    }

    // 点击确认：保存用户名
    public static final void onConfirmClick(ModifyDoorLockUserNameActivity$3 listener, View v, JoinPoint joinPoint) {
        // All validation and the network request happen in saveUserName; this listener only
        // forwards the click.
        listener.activity.saveUserName();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
