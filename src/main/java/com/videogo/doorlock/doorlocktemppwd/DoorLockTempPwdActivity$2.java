/*
 * Handles the title bar's add button on the temporary-password screen. It either refuses because
 * the list is full or opens the add-password screen. The click is wrapped in a join point and a
 * closure for the user-action interceptor, and handleAddClick runs when that closure is run. The
 * password count comes from the activity's live list, so it reflects the last load plus later adds
 * and deletes. A new password comes back to the activity's onActivityResult.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.videogo.doorlock.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockTempPwdActivity$2 implements View.OnClickListener {

    /**
     * Set once by initJoinPoint when the class loads and shared by all instances.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final DoorLockTempPwdActivity activity;

    static {
        initJoinPoint();
    }

    public DoorLockTempPwdActivity$2(DoorLockTempPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Describes public void onClick(View) on this class ("1" is the public modifier bit).
     */
    public static void initJoinPoint() {
        Factory factory = new Factory("DoorLockTempPwdActivity.java", DoorLockTempPwdActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlocktemppwd.DoorLockTempPwdActivity$2", "android.view.View", "v", "", "void"), 88);
    }

    // The click is handed to YsUserActionInterceptor, which runs handleAddClick through the closure
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new DoorLockTempPwdActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The limit is three entries: with 2 in the list the add screen opens, and with 3 or more only
     * the dialog shows. The device id is passed on so the add screen works on the same lock, and
     * request code 100 routes its result back to the activity's onActivityResult.
     */
    public static final void handleAddClick(DoorLockTempPwdActivity$2 listener, View v, JoinPoint joinPoint){
        if (DoorLockTempPwdActivity.getDoorLockTempPwdInfos(listener.activity).size() >= 3){
            new AlertDialog.Builder(listener.activity).setMessage(R.string.more_than_3_pwd)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                // The handler is empty because an AlertDialog button dismisses the
                                // dialog on its own, so confirming just closes it.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    ).show();
        }else {
            listener.activity.startActivityForResult(new Intent(listener.activity, AddDoorLockTempPwdActivity.class).
                    putExtra("com.videogo.EXTRA_DEVICE_ID", DoorLockTempPwdActivity.getDeviceId(listener.activity)), 100);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it, through the unchecked cast to
     * T; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
