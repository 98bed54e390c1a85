/*
 * Confirm-button listener for the date dialog. Each click builds a join point from the static part
 * prepared at class load. It wraps itself, the view and that join point into a
 * SelectDateDialog$3$AjcClosure1 and passes it to the interceptor's hookOnClick. The closure's run
 * calls notifySelection, which reports the wheels' year, month and day strings to the dialog's
 * listener.
 */
package com.videogo.ysmp.widget.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectDateDialog$3 implements View.OnClickListener {

    public static JoinPoint.StaticPart clickJoinPoint = null;

    /** 日期设置窗口 */
    public final SelectDateDialog dialog;

    static {
        // Runs at class load, so clickJoinPoint is set before any onClick passes it to makeJP.
        initJoinPoints();
    }

    public SelectDateDialog$3(SelectDateDialog dialog) {
        this.dialog = dialog;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SelectDateDialog.java", SelectDateDialog$3.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.selector.SelectDateDialog$3", "android.view.View", "v", "", "void"), 122);
    }

    // The click is routed through the user action interceptor, which then runs notifySelection
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Order matters: the closure's run casts index 0 to this listener, 1 to the view and 2
            // to the join point.
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new SelectDateDialog$3$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void notifySelection(SelectDateDialog$3 clickListener, View view, JoinPoint joinPoint) {
        // Does nothing when the dialog has no listener.
        if (SelectDateDialog.getDateListener(clickListener.dialog) != null) {
            List<String> selectedData = new ArrayList<>();
            SelectDateDialog dialog = clickListener.dialog;
            selectedData.add(dialog.yearData.get(dialog.wheel1.getCurrentItem()));
            selectedData.add(dialog.monData.get(dialog.wheel2.getCurrentItem()));
            // The day is read from dayData31 whichever day adapter is on the wheel; all four day
            // lists share the same leading items, so an index gives the same text in each.
            selectedData.add(dialog.dayData31.get(dialog.wheel3.getCurrentItem()));

            // The listener gets three strings in year, month, day order, e.g. 2024, 02, 29.
            SelectDateDialog.getDateListener(clickListener.dialog).onSelect(clickListener.dialog, selectedData.toArray(new String[selectedData.size()]));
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
