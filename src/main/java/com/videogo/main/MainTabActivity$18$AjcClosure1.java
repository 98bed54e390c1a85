/*
 * Holds the arguments of MainTabActivity$18.onClick as an AspectJ AroundClosure. run unpacks the
 * listener, view and join point and calls onClickMainTab.
 */
package com.videogo.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainTabActivity$18$AjcClosure1 extends AroundClosure {
    public MainTabActivity$18$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // The slots match the array built in onClick: listener, view, then join point.
        MainTabActivity$18.onClickMainTab((MainTabActivity$18)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
