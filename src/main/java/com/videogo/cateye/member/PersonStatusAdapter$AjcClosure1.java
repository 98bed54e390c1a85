/*
 * Holds the captured getView arguments of a PersonStatusAdapter so the list-item interceptor can
 * run getViewImpl and receive its row view.
 */
package com.videogo.cateye.member;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PersonStatusAdapter$AjcClosure1 extends AroundClosure {
  public PersonStatusAdapter$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    PersonStatusAdapter adapter = (PersonStatusAdapter) state[0];
    // The position arrives boxed, and Conversions.intValue turns it back into an int.
    int position = Conversions.intValue(state[1]);
    View convertView = (View) state[2];
    ViewGroup parent = (ViewGroup) state[3];

    Object result;
    result = PersonStatusAdapter.getViewImpl(adapter, position, convertView, parent, (JoinPoint) state[4]);

    return result;
  }
}
