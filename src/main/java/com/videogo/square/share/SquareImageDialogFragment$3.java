/*
 * Closes the image dialog when the user taps the gallery itself. onClick wraps the tap in a join
 * point and closure and passes it to the user-action interceptor's click hook. The closure's run
 * calls dismissOnGalleryClick. That method dismisses the fragment only when the tapped view is the
 * gallery and the fragment's current position is a valid index into its image list.
 */
package com.videogo.square.share;

import android.view.View;

import com.videogo.square.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareImageDialogFragment$3 implements View.OnClickListener {
  public final SquareImageDialogFragment fragment;
  public static JoinPoint.StaticPart staticPart = null;

  static {
    // Prepares the static part once, so every onClick can build its join point.
    initStaticPart();
  }

  // Routes the click through the user-action interceptor, which runs dismissOnGalleryClick
  @Override
  public void onClick(View v) {
    try {
      com.videogo.square.share.SquareImageDialogFragment$3 listener = this;
      android.view.View itemView = v;
      org.aspectj.lang.JoinPoint jp = Factory.makeJP(staticPart, this, this, itemView);
      YsUserActionInterceptor.aspectOf().hookOnClick(new SquareImageDialogFragment$3$AjcClosure1(new Object[]{listener, itemView, jp}).linkClosureAndJoinPoint(69648));
    } catch (Throwable t) {
      // Passes any throwable from the hook on unchanged.
      throw sneakyThrow(t);
    }
  }
  public SquareImageDialogFragment$3(SquareImageDialogFragment fragment) {
    this.fragment = fragment;
  }
  public static void initStaticPart() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SquareImageDialogFragment.java", com.videogo.square.share.SquareImageDialogFragment$3.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.SquareImageDialogFragment$3", "android.view.View", "v", "", "void"), 196);
  }
  public static final void dismissOnGalleryClick(SquareImageDialogFragment$3 listener, View v, JoinPoint jp) {
    // With three images, positions 0 to 2 dismiss the dialog and 3 or more leave it open. The id
    // check makes taps on any view other than the gallery do nothing.
    if (SquareImageDialogFragment.getPosition(listener.fragment) < SquareImageDialogFragment.getImageUriList(listener.fragment).size() && v.getId() == R.id.gallery) {
      listener.fragment.dismiss();
    }
  }
  // Rethrows any throwable unchecked
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
