/*
 * Holds the activity, the saved-state bundle and the join point in the order
 * MsgSettingActivity.onCreate packs them. When run, it ignores its own argument and calls
 * onCreateBody with that stored state.
 */
package com.videogo.message.list;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MsgSettingActivity$AjcClosure1 extends AroundClosure {
    public MsgSettingActivity$AjcClosure1(Object[] args) {
      super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      MsgSettingActivity.onCreateBody((MsgSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
      return null;
    }
  }
