/*
 * AspectJ around-closure for a row bind; run ignores its argument and unpacks the stored state as
 * adapter, holder, boxed position and join point, unboxing the position back to int for
 * bindItemView.
 */
package com.videogo.playbackcomponent.ui.detect;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DetectRecordAdapter$AjcClosure1 extends AroundClosure {
  public DetectRecordAdapter$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    DetectRecordAdapter.bindItemView((DetectRecordAdapter) state[0], (RecyclerView.ViewHolder) state[1],
        Conversions.intValue(state[2]), (JoinPoint) state[3]);
    return null;
  }
}
