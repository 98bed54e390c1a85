/*
 * AspectJ around-closure for the cancel tap: run casts the three captured state values back to
 * dialog, clicked view and join point and calls handleCancelClick.
 */
package com.videogo.playback.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HistorySpeedDialog$AjcClosure3 extends AroundClosure {
  public HistorySpeedDialog$AjcClosure3(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    HistorySpeedDialog.handleCancelClick((HistorySpeedDialog) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
