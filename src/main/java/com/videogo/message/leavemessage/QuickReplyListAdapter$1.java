/*
 * Click listener set on each quick-reply row. onClick builds an AspectJ join point and hands
 * YsUserActionInterceptor.hookOnClick a closure. That closure calls performClick, which passes the
 * row's current text to the adapter's item click listener. The static initializer runs
 * ajc$preClinit first, so ajc$tjp_0 is set before any click reaches makeJP.
 */
package com.videogo.message.leavemessage;

import android.view.View;
import android.widget.TextView;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class QuickReplyListAdapter$1
  implements View.OnClickListener
{
  /**
   * Static description of the onClick execution. It is filled once by ajc$preClinit and read by
   * makeJP on every click.
   */
  public static JoinPoint.StaticPart ajc$tjp_0 = null;
  public final QuickReplyListAdapter adapter;

  static
  {
    ajc$preClinit();
  }

  public QuickReplyListAdapter$1(QuickReplyListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public static void ajc$preClinit()
  {
    Factory factory = new Factory("QuickReplyListAdapter.java", QuickReplyListAdapter$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.leavemessage.QuickReplyListAdapter$1", "android.view.View", "view", "", "void"), 54);
  }

  public static final void performClick(QuickReplyListAdapter$1 clickListener, View view, JoinPoint joinPoint)
  {
    // The cast holds because the adapter attaches this listener only to holder.textView. The text
    // is read at click time, not when the row was bound.
    TextView textView = (TextView)view;
    QuickReplyListAdapter.getItemClickListener(clickListener.adapter).onItemClick(textView.getText().toString());
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      YsUserActionInterceptor.aspectOf().hookOnClick(new QuickReplyListAdapter$1$AjcClosure1(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      // The interceptor hook may throw any Throwable, and rethrow passes it on unchanged instead
      // of wrapping it.
      throw rethrow(throwable);
    }
  }

  // Rethrows any throwable from the interceptor unchanged, checked or not
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
