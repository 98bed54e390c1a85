/*
 * Closure handed to the create hook. Its state holds the activity, the saved-state bundle and the
 * join point, in the order onCreate packs them, and run replays performOnCreate with them.
 */
package com.videogo.message.filter;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageFilterActivity$AjcClosure1 extends AroundClosure {
   public MessageFilterActivity$AjcClosure1(Object[] closureState) {
      super(closureState);
   }

   @Override
   public Object run(Object[] args) {
      MessageFilterActivity activity = (MessageFilterActivity)this.state[0];
      Bundle savedInstanceState = (Bundle)this.state[1];
      MessageFilterActivity.performOnCreate(activity, savedInstanceState, (JoinPoint)this.state[2]);
      return null;
   }
}
