/*
 * Listener for the exit control of the search input header, installed in initViews. onClick sends
 * the click through the user-action interceptor in a SelectDeviceActivity$5$AjcClosure1 closure.
 * onClickBody, reached through that closure, logs one of two action events, chosen by whether a
 * search filter was in effect, and then switches the activity out of search mode through the
 * static applySearchMode bridge.
 */
package com.videogo.message.filter;

import android.text.TextUtils;
import android.view.View;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.log.control.AppActionEvent;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectDeviceActivity$5 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final SelectDeviceActivity activity;

    static {
        ajc$preClinit();
    }

    public SelectDeviceActivity$5(SelectDeviceActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SelectDeviceActivity.java", SelectDeviceActivity$5.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.filter.SelectDeviceActivity$5", "android.view.View", "v", "", "void"), 210);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new SelectDeviceActivity$5$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onClickBody(SelectDeviceActivity$5 selectDeviceActivity$5, View v, JoinPoint joinPoint) {
        // setFilter trims and lower-cases the text, so whitespace-only input counts as empty here.
        // filterText stays null until setFilter first runs, and TextUtils.isEmpty treats null as
        // empty too.
        if (TextUtils.isEmpty(SelectDeviceActivity.DeviceAdapter.getFilterText(SelectDeviceActivity.getDeviceAdapter(selectDeviceActivity$5.activity)))) {
            OblatixLog.log(new AppActionEvent(17043));
        } else {
            OblatixLog.log(new AppActionEvent(17044));
        }
        // Restores the title bar and search header, clears the input and rebuilds the grouped
        // list; if search mode is already off, nothing happens.
        SelectDeviceActivity.applySearchMode(selectDeviceActivity$5.activity, false);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
