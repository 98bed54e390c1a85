/*
 * Delete-button listener for CheckDoorLockTempPwdActivity. Its click is wrapped like the back
 * button's: onClick builds a join point from the static part prepared at class load and passes a
 * closure to YsUserActionInterceptor. That closure then calls onClickBody. The body only asks for
 * confirmation; the delete itself starts from the dialog's confirm button, while cancel does
 * nothing.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.app.AlertDialog;
import android.view.View;

import com.videogo.doorlock.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CheckDoorLockTempPwdActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart staticPart = null;

    public final CheckDoorLockTempPwdActivity activity;

    static {
        // Must run before any click, because onClick passes staticPart to makeJP.
        initStaticPart();
    }

    public CheckDoorLockTempPwdActivity$2(CheckDoorLockTempPwdActivity activity) {
        super();
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("CheckDoorLockTempPwdActivity.java", CheckDoorLockTempPwdActivity$2.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.videogo.doorlock.doorlocktemppwd.CheckDoorLockTempPwdActivity$2", "android.view.View", "v", "",
                "void"), 80);
    }

    @Override
    public void onClick(View v) {
        // The actual body runs in onClickBody, wrapped by the user-action interceptor.
        try {
            JoinPoint jp = Factory.makeJP(staticPart, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(
                    new CheckDoorLockTempPwdActivity$2$AjcClosure1(new Object[] {this, v, jp})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static final void onClickBody(final CheckDoorLockTempPwdActivity$2 listener, View v, JoinPoint jp) {
        // The activity is the dialog's context; confirm runs $2$2, which calls deleteTempPwd, and
        // cancel runs the empty $2$1.
        new AlertDialog.Builder(listener.activity)
                .setMessage(R.string.sure_delete_temppwd)
                .setPositiveButton(R.string.confirm,
                        new CheckDoorLockTempPwdActivity$2$2(listener))
                .setNegativeButton(R.string.cancel,
                        new CheckDoorLockTempPwdActivity$2$1(listener))
                .show();
    }

    /**
     * Throws the caught Throwable unchanged through an unchecked cast, so onClick can propagate
     * checked exceptions without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
