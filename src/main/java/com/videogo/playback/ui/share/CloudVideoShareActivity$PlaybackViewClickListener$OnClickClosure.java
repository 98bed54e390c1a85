package com.videogo.playback.ui.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Passes the intercepted playback-view tap to the listener's onClickAspect.
 */
public class CloudVideoShareActivity$PlaybackViewClickListener$OnClickClosure extends AroundClosure
{
	  public CloudVideoShareActivity$PlaybackViewClickListener$OnClickClosure(Object[] paramArrayOfObject)
	  {
	    super(paramArrayOfObject);
	  }

	  @Override
	  public Object run(Object[] paramArrayOfObject)
	  {
	    // The state order is listener, view, join point, as built in onClick. The run argument is
	    // ignored.
	    Object[] arrayOfObject = this.state;
	    CloudVideoShareActivity$PlaybackViewClickListener.onClickAspect((CloudVideoShareActivity$PlaybackViewClickListener)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
	    return null;
	  }
}
