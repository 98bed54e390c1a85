/*
 * Adapts a list item click for YsUserActionInterceptor.hookOnItemClick. run unpacks the activity,
 * the parent, the view, the position, the id and the join point, then calls handleItemClick.
 */
package com.videogo.square.share;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Runs the original onItemClick body when the interceptor proceeds. */
public class VideoShareCategoryActivity$ItemClickClosure
  extends AroundClosure
{
  public VideoShareCategoryActivity$ItemClickClosure(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Position and id sit boxed in the Object array; Conversions.intValue and longValue turn them
    // back into int and long.
    VideoShareCategoryActivity.handleItemClick((VideoShareCategoryActivity)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
    return null;
  }
}
