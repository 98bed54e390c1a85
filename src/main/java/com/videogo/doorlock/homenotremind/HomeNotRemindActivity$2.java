/*
 * Add-button listener for HomeNotRemindActivity. A click goes through
 * YsUserActionInterceptor.hookOnClick as a closure, and that closure calls onAddClick. onAddClick
 * records a stat event and then takes one of two paths. It opens AddHomeNotRemindActivity for a
 * result, or it shows a dialog when the activity already holds eight reminders. The static join
 * point part is prepared in the static initializer.
 */
package com.videogo.doorlock.homenotremind;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.videogo.doorlock.R;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeNotRemindActivity$2 implements View.OnClickListener {
public static JoinPoint.StaticPart onClickStaticPart = null;
public final HomeNotRemindActivity activity;

static {
    ajc$preClinit();
}

public HomeNotRemindActivity$2(HomeNotRemindActivity homeNotRemindActivity) {
    this.activity = homeNotRemindActivity;
}

@Override // android.view.View.OnClickListener
public void onClick(View view) {
    // Runs the click through the user action interceptor
    try {
        JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
        YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
        Object[] state = {this, view, makeJP};
        interceptor.hookOnClick(new HomeNotRemindActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
    }
}

public static final void onAddClick(HomeNotRemindActivity$2 listener, View view, JoinPoint joinPoint) {
    HikStat.onEvent(15601);
    // At most 8 reminders can be added
    if (HomeNotRemindActivity.getHomeNotRemindInfos(listener.activity).size() < 8) {
        // Forwards the activity's deviceId under the same extra key it was read from.
        // onActivityResult matches request code 105 to append the newly created entry.
        listener.activity.startActivityForResult(new Intent(listener.activity, AddHomeNotRemindActivity.class).putExtra("com.videogo.EXTRA_DEVICE_ID", HomeNotRemindActivity.getDeviceId(listener.activity)), 105);
    } else {
        // The dialog listener is empty, so confirming only closes the dialog and the list is left
        // as it is.
        new AlertDialog.Builder(listener.activity).setMessage(R.string.more_than_8_remind).setPositiveButton(R.string.confirm, new HomeNotRemindActivity$2$1(listener)).show();
    }
}

public static void ajc$preClinit() {
    Factory factory = new Factory("HomeNotRemindActivity.java", HomeNotRemindActivity$2.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.homenotremind.HomeNotRemindActivity$2", "android.view.View", "v", "", "void"), 84);
}

/**
 * Throws any Throwable unchecked, so checked exceptions from the interceptor pass through onClick
 * unchanged.
 */
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
}

}
