/*
 * Closure that holds a tab click's listener, view and join point and, when run, passes them to the
 * listener's handleClick and returns null.
 */
package com.videogo.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabSwitch$1$AjcClosure1 extends AroundClosure { 
 
    public TabSwitch$1$AjcClosure1(Object[] args) { 
        super(args);
    }
 
    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state;
        TabSwitch$1.handleClick((TabSwitch$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null; 
    } 
 
}
