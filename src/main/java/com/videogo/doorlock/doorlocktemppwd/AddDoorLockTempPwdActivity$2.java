/*
 * Click listener for the title bar's confirm button. Like the left button listener, onClick routes
 * the body through the user action interceptor with an around closure, and the closure's run calls
 * onClickBody. The body opens a dialog that names the current user's phone number. Cancelling does
 * nothing. Confirming runs the dialog listener that reads the form and submits the password, so
 * nothing is sent until that second tap.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.app.AlertDialog;
import android.view.View;

import com.videogo.data.user.UserRepository;
import com.videogo.doorlock.R;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddDoorLockTempPwdActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The owning screen; the dialog listeners reach its views, serial and presenter through this
     * field.
     */
    public final AddDoorLockTempPwdActivity activity;

    static {
        preClinit();
    }

    public AddDoorLockTempPwdActivity$2(AddDoorLockTempPwdActivity activity) {
        this.activity = activity;
    }

    // Join point descriptor for the woven onClick
    public static void preClinit() {
        Factory factory = new Factory("AddDoorLockTempPwdActivity.java", AddDoorLockTempPwdActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.videogo.doorlock.doorlocktemppwd.AddDoorLockTempPwdActivity$2", "android.view.View", "v", "",
                "void"), 112);
    }

    @Override
    public void onClick(View v) {
        // The body runs through the user action interceptor
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new AddDoorLockTempPwdActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onClickBody(AddDoorLockTempPwdActivity$2 listener, View v, JoinPoint point) {
        // String.format fills the message template with the phone number from the locally stored
        // user info, so the template must carry one matching placeholder.
        new AlertDialog.Builder(listener.activity)
                .setMessage(String.format(listener.activity.getString(R.string.send_doorlock_temppwd), UserRepository.getUserInfo().local().getPhone()))
                .setNegativeButton(R.string.cancel, new AddDoorLockTempPwdActivity$2$2(listener))
                .setPositiveButton(R.string.certain, new AddDoorLockTempPwdActivity$2$1(listener))
                .show();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
