/*
 * Back-button listener for the comment image dialog. onClick does not dismiss the dialog itself.
 * It builds a closure and a join point for this click and passes them to
 * YsUserActionInterceptor.hookOnClick. The closure's run then calls handleClick, which dismisses
 * the owning fragment. The static join-point part is built once when the class loads and is shared
 * by every click.
 */
package com.videogo.square.comment;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareImageCommentDialogFragment$1 implements View.OnClickListener {
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final SquareImageCommentDialogFragment fragment;

  static {
    initStaticParts();
  }

  public SquareImageCommentDialogFragment$1(SquareImageCommentDialogFragment fragment) {
     this.fragment = fragment; 
  }

  public static void initStaticParts() {
    Factory factory = new Factory("SquareImageCommentDialogFragment.java", SquareImageCommentDialogFragment$1.class);
    // The method signature described here is onClick of this class with one View parameter named
    // v; the interceptor receives it through the join point.
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.videogo.square.comment.SquareImageCommentDialogFragment$1",
            "android.view.View", "v", "", "void"), 157);
  }

  @Override
  public void onClick(View v) {
    try {
      // The state array is ordered listener, view, join point, which is the order AjcClosure1.run
      // reads back by index.
      YsUserActionInterceptor.aspectOf().hookOnClick(new SquareImageCommentDialogFragment$1$AjcClosure1(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static final void handleClick(SquareImageCommentDialogFragment$1 listener, View v, JoinPoint joinPoint) {
    // This is the real click action, reached only through the closure's run.
    listener.fragment.dismiss();
  }

  // Rethrows a checked throwable from the interceptor without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
