/*
 * Closure for the activity's click interception. When run, it calls onClickAspect with the
 * activity, clicked view and join point held in its state array.
 */
package com.videogo.playback.ui.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudVideoShareActivity$OnClickClosure extends AroundClosure
{
	  public CloudVideoShareActivity$OnClickClosure(Object[] state)
	  {
	    super(state);
	  }

	  @Override
	  public Object run(Object[] args)
	  {
	    Object[] state = this.state;
	    CloudVideoShareActivity.onClickAspect((CloudVideoShareActivity)state[0], (View)state[1], (JoinPoint)state[2]);
	    return null;
	  }
}
