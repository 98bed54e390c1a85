/*
 * Around-closure whose state holds the click listener, the clicked view and the join point; run
 * ignores its own arguments and passes that state to proceedOnClick.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoticeMessageContentActivity$1$AjcClosure1 extends AroundClosure
{
  public NoticeMessageContentActivity$1$AjcClosure1(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;
    NoticeMessageContentActivity$1.proceedOnClick((NoticeMessageContentActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
