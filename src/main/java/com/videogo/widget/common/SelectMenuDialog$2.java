/*
 * Handles taps on the dialog's rows. onItemClick wraps the tap in a join point and a
 * SelectMenuDialog$2$AjcClosure1 and passes it to YsUserActionInterceptor.hookOnItemClick. The
 * actual response is in selectAndDismiss: it reports the row to the dialog's listener and closes
 * the dialog. hookPoint is built once, in the static initializer.
 */
package com.videogo.widget.common;

import android.view.View;
import android.widget.AdapterView;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SelectMenuDialog$2 implements AdapterView.OnItemClickListener {
    public static JoinPoint.StaticPart hookPoint = null;
    public final SelectMenuDialog dialog;

    static {
        initHookPoint();
    }

    public static void initHookPoint() {
        Factory factory = new Factory("SelectMenuDialog.java", SelectMenuDialog$2.class);
        hookPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.widget.common.SelectMenuDialog$2", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 137);
    }

    public SelectMenuDialog$2(SelectMenuDialog dialog) {
        this.dialog = dialog;
    }

    
    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint joinPoint = Factory.makeJP(hookPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        YsUserActionInterceptor yui = YsUserActionInterceptor.aspectOf();
        // Index order matters: the closure reads 0 as the listener, 1 as parent, 2 as view, 3 as
        // position, 4 as id and 5 as the join point.
        Object[] args = new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
        yui.hookOnItemClick(new SelectMenuDialog$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The listener is read at click time, so one set with setOnSelectListener after the dialog is
     * shown is still used. position is the row's index in items; tapping the second row reports 1.
     */
    public static final void selectAndDismiss(SelectMenuDialog$2 this_, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        if (SelectMenuDialog.accessListener(this_.dialog) != null) {
            SelectMenuDialog.accessListener(this_.dialog).onSelect(this_.dialog, position);
        }
        // The dialog is dismissed even when no listener is set, and dismiss, unlike cancel, does
        // not fire an OnCancelListener.
        this_.dialog.dismiss();
    }
}
