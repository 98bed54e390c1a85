/*
 * Handles the back button in the image dialog's title bar. A click builds a join point from the
 * static part prepared when the class loads. The click then packs the listener, view and join
 * point into a closure and hands it to the user-action interceptor's click hook. The closure's run
 * calls dismissDialog, which dismisses the owning fragment.
 */
package com.videogo.square.share;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareImageDialogFragment$1 implements View.OnClickListener {
  public final SquareImageDialogFragment fragment;
  public static JoinPoint.StaticPart staticPart = null;

  static {
    // The static part must exist before any click, because onClick passes it to Factory.makeJP.
    initStaticPart();
  }

  // Routes the click through the user-action interceptor, which runs dismissDialog
  @Override
  public void onClick(View v) {
    try {
      com.videogo.square.share.SquareImageDialogFragment$1 listener = this;
      android.view.View itemView = v;
      org.aspectj.lang.JoinPoint jp = Factory.makeJP(staticPart, this, this, itemView);
      YsUserActionInterceptor.aspectOf().hookOnClick(new SquareImageDialogFragment$1$AjcClosure1(new Object[]{listener, itemView, jp}).linkClosureAndJoinPoint(69648));
    } catch (Throwable t) {
      // Throwables from the hook, checked ones included, leave onClick unchanged through
      // sneakyThrow, since onClick cannot declare them.
      throw sneakyThrow(t);
    }
  }
  public SquareImageDialogFragment$1(SquareImageDialogFragment fragment) {
    this.fragment = fragment;
  }
  public static void initStaticPart() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SquareImageDialogFragment.java", com.videogo.square.share.SquareImageDialogFragment$1.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.SquareImageDialogFragment$1", "android.view.View", "v", "", "void"), 124);
  }
  public static final void dismissDialog(com.videogo.square.share.SquareImageDialogFragment$1 listener, View v, JoinPoint jp) {
    // Only the fragment reference matters here; the view and join point are ignored.
    listener.fragment.dismiss();
  }
  // Rethrows any throwable unchecked
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
