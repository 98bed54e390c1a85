/*
 * Back-button listener of the expiry-date screen's title bar. Each click builds an AspectJ join
 * point and packs it with the listener and view into a closure that is handed to the user-action
 * interceptor's hookOnClick; the closure's run method calls onClickBody. When nothing was edited
 * the activity simply goes back; otherwise a dialog lets the user give up the edits or save them
 * first.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.app.AlertDialog;
import android.view.View;

import com.videogo.doorlock.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockExpiryDateActivity$1 implements View.OnClickListener {
    /**
     * Filled once from the static initializer and reused by every click, so no join point can be
     * built before the class is initialised.
     */
    public static JoinPoint.StaticPart staticPart = null;
    public final DoorLockExpiryDateActivity activity;

    static {
        initStaticPart();
    }

    public DoorLockExpiryDateActivity$1(DoorLockExpiryDateActivity activity) {
        this.activity = activity;
    }

    // Join point descriptor for the intercepted onClick
    public static void initStaticPart() {
        Factory factory = new Factory("DoorLockExpiryDateActivity.java", DoorLockExpiryDateActivity$1.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.videogo.doorlock.doorlockusermgt.DoorLockExpiryDateActivity$1", "android.view.View", "v", "",
                        "void"), 178);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The closure unpacks this array by index (listener at 0, view at 1, join point at 2),
            // so the order must match the casts in its run method.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new DoorLockExpiryDateActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static final void onClickBody(DoorLockExpiryDateActivity$1 listener, View v, JoinPoint joinPoint) {
        // The changed flag is set by date picks, the custom option, results from the add and
        // update screens and a successful delete; only then is the user asked before leaving.
        if (DoorLockExpiryDateActivity.isChanged(listener.activity)) {
            new AlertDialog.Builder(listener.activity).setMessage(R.string.need_save)
                    .setNegativeButton(R.string.give_up, new DoorLockExpiryDateActivity$1$2(listener))
                    .setPositiveButton(R.string.save_valid_title, new DoorLockExpiryDateActivity$1$1(listener)).show();
        } else {
            listener.activity.onBackPressed();
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, unwrapped, by casting to a type parameter the
     * caller infers as unchecked; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
