package com.videogo.playback.ui.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Passes the intercepted activity click to onClickAspect.
 */
public class CloudVideoShareActivity$OnClickClosure extends AroundClosure
{
	  public CloudVideoShareActivity$OnClickClosure(Object[] paramArrayOfObject)
	  {
	    super(paramArrayOfObject);
	  }

	  @Override
	  public Object run(Object[] paramArrayOfObject)
	  {
	    // The state order is activity, view, join point. The run argument is ignored.
	    Object[] arrayOfObject = this.state;
	    CloudVideoShareActivity.onClickAspect((CloudVideoShareActivity)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
	    return null;
	  }
}
