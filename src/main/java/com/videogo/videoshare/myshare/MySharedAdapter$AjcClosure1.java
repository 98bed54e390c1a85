package com.videogo.videoshare.myshare;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/* 
 * This is an aspectj CLOSURE class. It is used by creating a new instance of
 * the class, then invoking its run() method when the resulting function call 
 * is to be executed.
 */
@SuppressWarnings({"unchecked", "all"})
public class MySharedAdapter$AjcClosure1 extends AroundClosure { 

	public MySharedAdapter$AjcClosure1(Object[] args) { 
		super(args);
	}

	// The state order must match onBindViewHolder: adapter, holder, boxed position, join point.
	// The position is unboxed to an int before bindItem.
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		MySharedAdapter.bindItem((MySharedAdapter) state[0], (RecyclerView.ViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
		}
	}
