/*
 * Closure that replays FilterAdapter.bindItem for the interceptor. Its state holds the adapter,
 * the view holder, the position boxed as an Integer, and the join point. Conversions.intValue
 * unboxes the position back to the int that bindItem needs.
 */
package com.videogo.message.filter;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageFilterActivity$FilterAdapter$AjcClosure1 extends AroundClosure {
   public MessageFilterActivity$FilterAdapter$AjcClosure1(Object[] closureState) {
      super(closureState);
   }

   @Override
   public Object run(Object[] args) {
      MessageFilterActivity.FilterAdapter adapter = (MessageFilterActivity.FilterAdapter)this.state[0];
      RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)this.state[1];
      MessageFilterActivity.FilterAdapter.bindItem(adapter, holder, Conversions.intValue(this.state[2]), (JoinPoint)this.state[3]);
      return null;
   }
}
