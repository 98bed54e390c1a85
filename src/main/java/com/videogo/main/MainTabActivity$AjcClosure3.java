/*
 * Holds the arguments for MainTabActivity.onClickMainTab as an AspectJ AroundClosure. run unpacks
 * the activity, clicked view and join point, then calls it.
 */
package com.videogo.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainTabActivity$AjcClosure3 extends AroundClosure {
    public MainTabActivity$AjcClosure3(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MainTabActivity.onClickMainTab((MainTabActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
