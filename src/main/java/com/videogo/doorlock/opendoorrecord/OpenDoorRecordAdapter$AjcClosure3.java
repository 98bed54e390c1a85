/*
 * Lets the click interceptor run the adapter's click handling: run ignores its argument and calls
 * handleItemClick with the adapter, clicked view and join point stored in state.
 */
package com.videogo.doorlock.opendoorrecord;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenDoorRecordAdapter$AjcClosure3 extends AroundClosure { 

		public OpenDoorRecordAdapter$AjcClosure3(Object[] args) {
			super(args);
		}

		@Override
		public Object run(Object[] args) {
			Object[] state = (Object[]) this.state;
			OpenDoorRecordAdapter.handleItemClick((OpenDoorRecordAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
			return null;
		}
	}
