/*
 * An AspectJ around-closure that unpacks the state array built in DoorLockUserAdapter.getView and
 * calls DoorLockUserAdapter.buildItemView with it. This lets the user-action interceptor decide
 * when the row view is built.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DoorLockUserAdapter$AjcClosure1 extends AroundClosure {
   public DoorLockUserAdapter$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // The indices must match the array order in getView: adapter, boxed position, convertView,
      // parent, join point. Conversions unboxes the position.
      Object[] state = this.state;
      DoorLockUserAdapter adapter = (DoorLockUserAdapter)state[0];
      int position = Conversions.intValue(state[1]);
      View convertView = (View)state[2];
      ViewGroup parent = (ViewGroup)state[3];
      return DoorLockUserAdapter.buildItemView(adapter, position, convertView, parent, (JoinPoint)state[4]);
   }
}
