/*
 * Click listener set on the fragment's gallery. Each click goes through
 * YsUserActionInterceptor.hookOnClick as a closure, and handleClick may then toggle the title and
 * bottom bars. The toggle needs a fragment index below the comment count and a clicked view whose
 * id is R.id.gallery. toggleBars itself acts only in portrait with an attached activity, so a
 * click in landscape changes nothing.
 */
package com.videogo.square.comment;

import android.view.View;

import com.videogo.square.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareImageCommentDialogFragment$3 implements View.OnClickListener {
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final SquareImageCommentDialogFragment fragment;

  static {
    initStaticParts();
  }

  public SquareImageCommentDialogFragment$3(SquareImageCommentDialogFragment fragment) {
     this.fragment = fragment; 
  }

  public static void initStaticParts() {
    Factory factory = new Factory("SquareImageCommentDialogFragment.java", SquareImageCommentDialogFragment$3.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.videogo.square.comment.SquareImageCommentDialogFragment$3",
            "android.view.View", "v", "", "void"), 195);
  }

  @Override
  public void onClick(View v) {
    try {
      // The closure state is listener, view, join point, which are the three slots run casts back.
      YsUserActionInterceptor.aspectOf().hookOnClick(new SquareImageCommentDialogFragment$3$AjcClosure1(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static final void handleClick(SquareImageCommentDialogFragment$3 listener, View v, JoinPoint joinPoint) {
    // For example, with 3 comments, index 3 skips the toggle and index 2 allows it. The view-id
    // test keeps other views that share this listener from toggling the bars.
    if (SquareImageCommentDialogFragment.getIndex(listener.fragment) < SquareImageCommentDialogFragment.getComments(listener.fragment).size()
        && v.getId() == R.id.gallery) {
      SquareImageCommentDialogFragment.callToggleBars(listener.fragment);
    }
  }

  // Rethrows a checked throwable from the interceptor without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
