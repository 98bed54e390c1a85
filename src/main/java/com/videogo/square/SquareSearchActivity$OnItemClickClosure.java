/*
 * Carries one tap on a search-list row into an AspectJ around closure, so the interceptor can
 * choose when the real item handling runs.
 */
package com.videogo.square;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareSearchActivity$OnItemClickClosure extends AroundClosure {
   public SquareSearchActivity$OnItemClickClosure(Object[] args) { super(args); }
   public Object run(Object[] args) {
      Object[] state = ((Object[])this.state);
      // The slots are read in the order onItemClick stored them; position and id arrive boxed, so
      // Conversions turns them back into int and long before onItemClickHook is called.
      SquareSearchActivity.onItemClickHook((SquareSearchActivity) state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5] );
      return null;
   }
}
