package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/* 
 * This is an aspectj CLOSURE class. It is used by creating a new instance of
 * the class, then invoking its run() method when the resulting function call 
 * is to be executed.
 */
@SuppressWarnings({"unchecked", "all"})
public class OtherShareFragment$4$AjcClosure1 extends AroundClosure { 

	public OtherShareFragment$4$AjcClosure1(Object[] args) { 
		super(args);
	}

	// Reads state in the order onClick packs it: listener, clicked view, join point. Both sides
	// must change together.
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		OtherShareFragment$4.handleRetryClick((OtherShareFragment$4) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
		}
	}
