/*
 * Save-button listener of the title bar. A click is packed with its view and join point into a
 * closure and passed to the user-action interceptor's hookOnClick, and the closure's run calls
 * onClickBody. That body shows a confirmation dialog whose positive button starts the save and
 * whose negative button only closes the dialog.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.app.AlertDialog;
import android.view.View;

import com.videogo.doorlock.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockExpiryDateActivity$2 implements View.OnClickListener {
    /**
     * Set once by initStaticPart during class initialisation and shared by every click's join
     * point.
     */
    public static JoinPoint.StaticPart staticPart = null;
    public final DoorLockExpiryDateActivity activity;

    static {
        initStaticPart();
    }

    public DoorLockExpiryDateActivity$2(DoorLockExpiryDateActivity activity) {
        this.activity = activity;
    }

    // Join point descriptor for the intercepted onClick
    public static void initStaticPart() {
        Factory factory = new Factory("DoorLockExpiryDateActivity.java", DoorLockExpiryDateActivity$2.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.videogo.doorlock.doorlockusermgt.DoorLockExpiryDateActivity$2", "android.view.View", "v", "",
                        "void"), 203);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Index order must match the casts in the closure's run: listener, view, join point.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new DoorLockExpiryDateActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static final void onClickBody(DoorLockExpiryDateActivity$2 listener, View v, JoinPoint joinPoint) {
        // Unlike the back button, this asks on every click whether or not anything changed; the
        // cancel button gets a null listener, so it just closes the dialog.
        new AlertDialog.Builder(listener.activity).setMessage(R.string.confirm_expiry_date)
                .setNegativeButton(R.string.cancle, null)
                .setPositiveButton(R.string.confirm, new DoorLockExpiryDateActivity$2$1(listener)).show();
    }

    /**
     * Rethrows any Throwable unwrapped, in the same way as the back-button listener.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
