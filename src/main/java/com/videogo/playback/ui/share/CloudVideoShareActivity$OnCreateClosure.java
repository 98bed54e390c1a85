package com.videogo.playback.ui.share;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Passes the intercepted activity creation to onCreateAspect.
 */
public class CloudVideoShareActivity$OnCreateClosure extends AroundClosure
{
	  public CloudVideoShareActivity$OnCreateClosure(Object[] paramArrayOfObject)
	  {
	    super(paramArrayOfObject);
	  }

	  @Override
	  public Object run(Object[] paramArrayOfObject)
	  {
	    // The state order is activity, bundle, join point. The run argument is ignored.
	    Object[] arrayOfObject = this.state;
	    CloudVideoShareActivity.onCreateAspect((CloudVideoShareActivity)arrayOfObject[0], (Bundle)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
	    return null;
	  }
}
