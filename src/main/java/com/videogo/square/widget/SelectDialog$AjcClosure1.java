/*
 * AspectJ around closure whose run unpacks the dialog, clicked view and join point from its state
 * array and calls SelectDialog.handleClick with them.
 */
package com.videogo.square.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDialog$AjcClosure1 extends AroundClosure {
   public SelectDialog$AjcClosure1(Object[]args) {
        super(args);
   }
   @Override
   public Object run(Object[]args) {
        Object[] state = (Object[])this.state;
        SelectDialog.handleClick(((SelectDialog)state[0]),((View)state[1]),((JoinPoint)(state[2])));
        return null; }
}
