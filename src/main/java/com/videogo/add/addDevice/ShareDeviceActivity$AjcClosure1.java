package com.videogo.add.addDevice;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareDeviceActivity$AjcClosure1
  extends AroundClosure
{
  public ShareDeviceActivity$AjcClosure1(Object[] closureState)
  {
    super(closureState);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // Slots are activity, bundle and join point, in the order onCreate packs them; args is unused.
    Object[] closureState = state;
    ShareDeviceActivity.onCreate_aroundBody0((ShareDeviceActivity)closureState[0], (Bundle)closureState[1], (JoinPoint)closureState[2]);
    return null;
  }
}
