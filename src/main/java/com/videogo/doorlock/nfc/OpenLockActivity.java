/*
 * Screen that CardService opens when it refuses a command because LockUtil.isLock is true; its tap
 * handler asks the system to dismiss the keyguard and then closes. The static isShow flag is set
 * in onCreateBody and onResume and cleared in onStop, and while it is set CardService refuses
 * every command. onCreate does not run its body directly. It packs itself, the bundle and a join
 * point into OpenLockActivity$AjcClosure1 and hands that to YsDeviceInfoInterceptor; the closure's
 * run method is what calls onCreateBody.
 */
package com.videogo.doorlock.nfc;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.videogo.doorlock.R;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenLockActivity extends AppCompatActivity {
    /**
     * Built once in the static initializer so every onCreate can create its join point from it.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    /**
     * Shared across the process with CardService, which reads it on every command.
     */
    public static boolean isShow;

    static {
        initStaticParts();
    }

    // 实际的onCreate逻辑，由YsDeviceInfoInterceptor的环绕通知调用
    public static final void onCreateBody(OpenLockActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The flag is raised before the layout is set, so commands are refused from the start of
        // creation.
        isShow = true;
        // setShowWhenLocked exists only from API 27, so older versions show the screen without
        // that flag.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
        }
        // A static method cannot call super.onCreate, so this private helper forwards the call on
        // the activity's behalf.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_doorlock_open_lock);
    }

    public static void initStaticParts() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("OpenLockActivity.java", OpenLockActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.doorlock.nfc.OpenLockActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 19);
    }

    /**
     * From API 26 it asks for the keyguard to be dismissed; on every version it then finishes,
     * whether or not the dismissal succeeds.
     */
    public void onClickOpen(View v) {
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                km.requestDismissKeyguard(this, null);
            }
            finish();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The interceptor receives a closure instead of running onCreate directly; if it never
            // runs the closure, the activity is never created properly.
            interceptor.hookOnActivityCreate(new OpenLockActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the advice escape unchanged, without onCreate
            // declaring checked exceptions.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag when the screen stops lets CardService process commands again.
        isShow = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
        // Once LockUtil.isLock turns false, returning to this screen closes it at once.
        if (!LockUtil.isLock(this)) {
            finish();
        }
    }

    public static void pushNewActvity(Context context){
        Intent intent = new Intent(context,OpenLockActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because CardService calls this with an application
        // context, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
