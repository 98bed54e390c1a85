/*
 * Unpacks the state array (popup, tapped View, join point) and runs
 * CloudScreeningPopupWindow.handleClick; args is unused and the result is always null.
 */
package com.videogo.playback.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudScreeningPopupWindow$AjcClosure1 extends AroundClosure { 
public CloudScreeningPopupWindow$AjcClosure1(Object[] args) { 
super(args); 
} 

@Override
public java.lang.Object run(java.lang.Object[] args) { 
Object[] state = (Object[]) this.state; 
CloudScreeningPopupWindow.handleClick((CloudScreeningPopupWindow) state[0], (View) state[1], (JoinPoint) state[2]); 
return null; 
} 
}
