/*
 * Confirm-button listener for the time dialog. Each click creates a join point from the static
 * part prepared at class load. It hands a SelectTimeDialog$1$AjcClosure1 carrying itself, the view
 * and that join point to the interceptor's hookOnClick. The closure's run calls notifySelection,
 * which reports the hour and minute, plus the second in mode 1, to the dialog's listener.
 */
package com.videogo.ysmp.widget.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectTimeDialog$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart clickJoinPoint = null;

    /** 时间设置窗口 */
    public final SelectTimeDialog dialog;

    static {
        // Runs at class load, so clickJoinPoint is ready before any onClick passes it to makeJP.
        initJoinPoints();
    }

    public SelectTimeDialog$1(SelectTimeDialog dialog) {
        this.dialog = dialog;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SelectTimeDialog.java", SelectTimeDialog$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.selector.SelectTimeDialog$1", "android.view.View", "v", "", "void"), 99);
    }

    // The click is routed through the user action interceptor, which then runs notifySelection
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The closure's run casts index 0 to this listener, 1 to the view and 2 to the join
            // point, so this order must stay.
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new SelectTimeDialog$1$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void notifySelection(SelectTimeDialog$1 clickListener, View view, JoinPoint joinPoint) {
        // With no listener, nothing is built or reported.
        if (SelectTimeDialog.getTimeListener(clickListener.dialog) != null) {
            List<String> selectedData = new ArrayList<>();
            selectedData.add(SelectTimeDialog.getHourData(clickListener.dialog).get(clickListener.dialog.wheel1.getCurrentItem()));
            selectedData.add(SelectTimeDialog.getMinData(clickListener.dialog).get(clickListener.dialog.wheel2.getCurrentItem()));
            // Only mode 1 adds seconds, so the listener gets either an hour and minute such as 08,
            // 30, or an hour, minute and second such as 08, 30, 15.
            if (SelectTimeDialog.getMode(clickListener.dialog) == 1) {
                selectedData.add(SelectTimeDialog.getSecData(clickListener.dialog).get(clickListener.dialog.wheel3.getCurrentItem()));
            }
            SelectTimeDialog.getTimeListener(clickListener.dialog).onSelect(clickListener.dialog, selectedData.toArray(new String[selectedData.size()]));
        }
    }

    /**
     * Casting to the inferred type parameter lets any Throwable, checked ones included, leave
     * onClick without wrapping; the RuntimeException return type only lets the call follow throw
     * and is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
