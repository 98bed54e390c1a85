/*
 * AspectJ around-closure for a list-item tap on the dialog: run unpacks the six captured state
 * values, converts the boxed position and id back to int and long, and calls handleItemClick with
 * them.
 */
package com.videogo.playback.widget;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HistorySpeedDialog$AjcClosure1 extends AroundClosure {
  public HistorySpeedDialog$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    HistorySpeedDialog.handleItemClick((HistorySpeedDialog) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
    return null;
  }
}
