/*
 * Item listener for the select menu's list. onItemClick boxes position and id and builds a join
 * point from the static part made when the class loads. It passes a closure holding those
 * arguments to the interceptor's hookOnItemClick. Running that closure calls handleItemClick,
 * which reports the tapped position to the dialog's select listener and then dismisses the dialog.
 */
package com.videogo.ysmp.widget;

import android.view.View;
import android.widget.AdapterView;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Menu item listener; the click is routed through the user action interceptor.
 */
public class SelectMenuDialog$2 implements AdapterView.OnItemClickListener {

    public static JoinPoint.StaticPart itemClickJoinPoint = null;

    public final SelectMenuDialog dialog;

    public SelectMenuDialog$2(SelectMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){
        JoinPoint joinPoint = Factory.makeJP(itemClickJoinPoint, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
        YsUserActionInterceptor.aspectOf().hookOnItemClick(new SelectMenuDialog$2$OnItemClickClosure(new Object[]{this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public static final void handleItemClick(SelectMenuDialog$2 itemClickListener, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint) {
        // A null listener is allowed; the dialog still closes.
        if (itemClickListener.dialog.listener != null) {
            // The listener runs before dismiss, while the dialog is still showing. The index it
            // gets is the list position, which is also the index into items.
            itemClickListener.dialog.listener.onSelect(itemClickListener.dialog, position);
        }
        itemClickListener.dialog.dismiss();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SelectMenuDialog.java", SelectMenuDialog$2.class);
        itemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.ysmp.widget.SelectMenuDialog$2", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 148);
    }

    static {
        initStaticPart();
    }
}
