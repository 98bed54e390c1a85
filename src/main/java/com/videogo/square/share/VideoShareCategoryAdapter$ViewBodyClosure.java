/*
 * Adapts getView for YsUserActionInterceptor.hookOnListViewItem. run unpacks the adapter, the
 * position, the convertView, the parent and the join point, then returns the row built by
 * getViewBody.
 */
package com.videogo.square.share;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Runs the original getView body when the interceptor proceeds. */
public class VideoShareCategoryAdapter$ViewBodyClosure
  extends AroundClosure
{
  public VideoShareCategoryAdapter$ViewBodyClosure(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Unlike the click closures, the View from getViewBody is returned so the hook can pass it
    // back to getView.
    return VideoShareCategoryAdapter.getViewBody((VideoShareCategoryAdapter)state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint)state[4]);
  }
}
