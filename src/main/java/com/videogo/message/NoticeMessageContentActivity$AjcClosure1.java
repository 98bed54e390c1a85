/*
 * Around-closure for the activity's onCreate: its state holds the activity, saved bundle and join
 * point, and run passes them in that order to proceedOnCreate.
 */
package com.videogo.message;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoticeMessageContentActivity$AjcClosure1 extends AroundClosure
{
  public NoticeMessageContentActivity$AjcClosure1(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;
    NoticeMessageContentActivity.proceedOnCreate((NoticeMessageContentActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
