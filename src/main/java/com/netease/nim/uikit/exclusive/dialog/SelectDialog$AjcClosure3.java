/*
 * Closure for SelectDialog.onItemClick. Its run method reads six state slots in the order the
 * dialog packs them, unboxes position and id with Conversions, and calls onItemClick_aroundBody2,
 * which notifies the listener and then dismisses.
 */
package com.netease.nim.uikit.exclusive.dialog;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SelectDialog$AjcClosure3 extends AroundClosure {
    public SelectDialog$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SelectDialog.onItemClick_aroundBody2((SelectDialog) this.state[0], (AdapterView) this.state[1], (View) this.state[2], Conversions.intValue(this.state[3]), Conversions.longValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
