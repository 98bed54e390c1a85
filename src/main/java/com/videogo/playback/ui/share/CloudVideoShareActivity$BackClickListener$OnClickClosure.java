/*
 * Closure for the back-button listener's click interception. When run, it takes the listener,
 * clicked view and join point from its state array and calls onBackClickAspect.
 */
package com.videogo.playback.ui.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudVideoShareActivity$BackClickListener$OnClickClosure extends AroundClosure
{
	  public CloudVideoShareActivity$BackClickListener$OnClickClosure(Object[] state)
	  {
	    super(state);
	  }

	  @Override
	  public Object run(Object[] args)
	  {
	    Object[] state = this.state;
	    CloudVideoShareActivity$BackClickListener.onBackClickAspect((CloudVideoShareActivity$BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
	    return null;
	  }
}
