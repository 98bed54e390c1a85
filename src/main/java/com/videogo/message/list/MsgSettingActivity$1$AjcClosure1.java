/*
 * Carries the back-button listener, the clicked view and the join point for
 * YsUserActionInterceptor. When run, it ignores its own argument and calls
 * MsgSettingActivity$1.onClickBody with the stored state in that order.
 */
package com.videogo.message.list;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MsgSettingActivity$1$AjcClosure1 extends AroundClosure {
    public MsgSettingActivity$1$AjcClosure1(Object[] args) {
      super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      MsgSettingActivity$1.onClickBody((MsgSettingActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
    }
  }
