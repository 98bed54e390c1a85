/*
 * Unpacks the state array (item listener, tapped View, join point) and runs the listener's static
 * handleClick, which updates the item selection and selectedFilter; args is unused and null is
 * returned.
 */
package com.videogo.playback.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudScreeningPopupWindow$CloudScreenCheckChangeListener$AjcClosure1 extends AroundClosure { 
public CloudScreeningPopupWindow$CloudScreenCheckChangeListener$AjcClosure1(Object[] args) { 
super(args); 
} 

@Override
public java.lang.Object run(java.lang.Object[] args) { 
Object[] state = (Object[]) this.state; 
CloudScreeningPopupWindow.CloudScreenCheckChangeListener.handleClick((CloudScreeningPopupWindow.CloudScreenCheckChangeListener) state[0], (View) state[1], (JoinPoint) state[2]); 
return null; 
} 
}
