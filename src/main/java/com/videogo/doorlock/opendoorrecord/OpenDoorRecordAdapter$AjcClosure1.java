/*
 * Adapts a list row request to an around-advice closure: the state array filled by the adapter's
 * getView is unpacked in order and passed to getViewBody, which builds the row view.
 */
package com.videogo.doorlock.opendoorrecord;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OpenDoorRecordAdapter$AjcClosure1 extends AroundClosure { 

		public OpenDoorRecordAdapter$AjcClosure1(Object[] args) {
			super(args);
		}

		@Override
		public Object run(Object[] args) {
			Object[] state = (Object[]) this.state;
			return OpenDoorRecordAdapter.getViewBody((OpenDoorRecordAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
		}
	}
