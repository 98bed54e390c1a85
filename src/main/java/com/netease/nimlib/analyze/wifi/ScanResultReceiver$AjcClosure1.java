/*
 * Holds the receiver's saved call state so CrashInterceptor's advice can run the plain onReceive
 * body later; run unpacks receiver, Context, Intent and JoinPoint from array slots 0 to 3 and
 * returns null.
 */
package com.netease.nimlib.analyze.wifi;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanResultReceiver$AjcClosure1 extends AroundClosure {
   public ScanResultReceiver$AjcClosure1(Object[] closureState) {
      super(closureState);
   }

   @Override
   public Object run(Object[] args) {
      Object[] closureState = this.state;
      ScanResultReceiver.onReceive_aroundBody0((ScanResultReceiver)closureState[0], (Context)closureState[1], (Intent)closureState[2],  (JoinPoint)closureState[3]);
      return null;
   }
}
