/*
 * Closure for the playback-view listener's click interception. When run, it calls that listener's
 * onClickAspect with the listener, view and join point from its state array, returning null.
 */
package com.videogo.playback.ui.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudVideoShareActivity$PlaybackViewClickListener$OnClickClosure extends AroundClosure
{
	  public CloudVideoShareActivity$PlaybackViewClickListener$OnClickClosure(Object[] state)
	  {
	    super(state);
	  }

	  @Override
	  public Object run(Object[] args)
	  {
	    Object[] state = this.state;
	    CloudVideoShareActivity$PlaybackViewClickListener.onClickAspect((CloudVideoShareActivity$PlaybackViewClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
	    return null;
	  }
}
