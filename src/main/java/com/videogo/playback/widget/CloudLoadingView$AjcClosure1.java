/*
 * Unpacks the state array, ordered as view, tapped View and join point, and calls
 * CloudLoadingView.handleClick; args is unused and null is returned.
 */
package com.videogo.playback.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudLoadingView$AjcClosure1 extends AroundClosure { 
public CloudLoadingView$AjcClosure1(Object[] args) { 
super(args); 
} 

@Override
public java.lang.Object run(java.lang.Object[] args) { 
Object[] state = (Object[]) this.state; 
CloudLoadingView.handleClick((CloudLoadingView) state[0], (View) state[1], (JoinPoint) state[2]); 
return null; 
} 
}
