package com.videogo.playback.ui.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Passes the intercepted title-bar back click to onBackClickAspect.
 */
public class CloudVideoShareActivity$BackClickListener$OnClickClosure extends AroundClosure
{
	  public CloudVideoShareActivity$BackClickListener$OnClickClosure(Object[] paramArrayOfObject)
	  {
	    super(paramArrayOfObject);
	  }

	  @Override
	  public Object run(Object[] paramArrayOfObject)
	  {
	    // The state order is listener, view, join point. The run argument is ignored.
	    Object[] arrayOfObject = this.state;
	    CloudVideoShareActivity$BackClickListener.onBackClickAspect((CloudVideoShareActivity$BackClickListener)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
	    return null;
	  }
}
