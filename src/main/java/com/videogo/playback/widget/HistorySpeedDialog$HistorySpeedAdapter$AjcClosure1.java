/*
 * AspectJ around-closure for the adapter's getView: run rebuilds the arguments from state,
 * unboxing the position, and returns the row view that bindItemView produces as the closure
 * result.
 */
package com.videogo.playback.widget;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HistorySpeedDialog$HistorySpeedAdapter$AjcClosure1 extends AroundClosure {
  public HistorySpeedDialog$HistorySpeedAdapter$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    return HistorySpeedDialog.HistorySpeedAdapter.bindItemView((HistorySpeedDialog.HistorySpeedAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
  }
}
