/*
 * Closure holding the menu view, the clicked item and the join point. Its run passes them to the
 * static handleClick and returns null.
 */
package com.videogo.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopMenuScrollView$AjcClosure1 extends AroundClosure { 
 
    public TopMenuScrollView$AjcClosure1(Object[] args) { 
        super(args);
    }
 
    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state;
        TopMenuScrollView.handleClick((TopMenuScrollView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null; 
    } 
 
}
