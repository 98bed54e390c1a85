/*
 * Closure for the activity's create interception. When run, it calls onCreateAspect with the
 * activity, saved-state bundle and join point held in its state array.
 */
package com.videogo.playback.ui.share;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudVideoShareActivity$OnCreateClosure extends AroundClosure
{
	  public CloudVideoShareActivity$OnCreateClosure(Object[] state)
	  {
	    super(state);
	  }

	  @Override
	  public Object run(Object[] args)
	  {
	    Object[] state = this.state;
	    CloudVideoShareActivity.onCreateAspect((CloudVideoShareActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
	    return null;
	  }
}
