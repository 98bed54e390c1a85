/*
 * Around closure for adapter row binding: run unpacks adapter, holder, position and join point
 * from state and calls FilterAdapter.bindItem. The position travels boxed in the state array, so
 * Conversions.intValue turns it back into an int.
 */
package com.videogo.message.filter;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageFilterFragment$FilterAdapter$AjcClosure1 extends AroundClosure
{
    public MessageFilterFragment$FilterAdapter$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        MessageFilterFragment.FilterAdapter.bindItem((MessageFilterFragment.FilterAdapter)this.state[0], (RecyclerView.ViewHolder)this.state[1], Conversions.intValue(this.state[2]), (JoinPoint)this.state[3]);
        return null;
    }
}
