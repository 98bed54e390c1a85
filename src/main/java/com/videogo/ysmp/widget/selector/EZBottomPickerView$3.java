/*
 * Handles taps on the picker's confirm view. onClick wraps the click in a join point and an
 * EZBottomPickerView$3$AjcClosure1 for the user action interceptor, and the closure's run calls
 * handleClick. handleClick reads the current item of each used wheel from the picker's column
 * lists through the static getters. It passes them, in column order, to the picker's
 * OnItemSelectListener. Without a listener the click does nothing, and the dialog is not dismissed
 * here.
 */
package com.videogo.ysmp.widget.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EZBottomPickerView$3 implements View.OnClickListener {

    public final EZBottomPickerView picker;

    public EZBottomPickerView$3(EZBottomPickerView picker) {
        this.picker = picker;
    }

    // Routes the click through the user action interceptor, which then runs handleClick.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, v);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // Same order as the closure reads back: listener at 0, view at 1, join point at 2.
            Object[] argObjects = new Object[]{this, v, joinPoint};
            aspectOf.hookOnClick(new EZBottomPickerView$3$AjcClosure1(argObjects).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart onClickPoint = null;

    static {
        Factory fact = new Factory("EZBottomPickerView.java", EZBottomPickerView$3.class);
        onClickPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.selector.EZBottomPickerView$3", "android.view.View", "v", "", "void"), 136);
    }

    public static final void handleClick(EZBottomPickerView$3 this_, View view, JoinPoint joinPoint) {
        if (EZBottomPickerView.getListener(this_.picker) != null) {
            List<String> selectedList = new ArrayList<>();
            // The first column is always reported. With columnCount 2, wheel1 at 3 and wheel2 at 0
            // give {firstList[3], secondList[0]}.
            selectedList.add(itemAt(EZBottomPickerView.getFirstList(this_.picker), this_.picker.wheel1.getCurrentItem()));
            if (EZBottomPickerView.getColumnCount(this_.picker) > 1) {
                selectedList.add(itemAt(EZBottomPickerView.getSecondList(this_.picker), this_.picker.wheel2.getCurrentItem()));
            }
            if (EZBottomPickerView.getColumnCount(this_.picker) > 2) {
                selectedList.add(itemAt(EZBottomPickerView.getThirdList(this_.picker), this_.picker.wheel3.getCurrentItem()));
            }

            EZBottomPickerView.getListener(this_.picker).onSelect(this_.picker, selectedList.toArray(new String[selectedList.size()]));
        }
    }

    // An empty column has no current item and reports null.
    private static String itemAt(List<String> list, int index) {
        // A non-empty list is indexed directly, so the wheel's position must lie within that list.
        return list.isEmpty() ? null : list.get(index);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
