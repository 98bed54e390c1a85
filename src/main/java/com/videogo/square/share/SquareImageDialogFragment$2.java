/*
 * Handles the share button that the title bar shows only when the dialog was created shareable.
 * onClick wraps the click as a join point and closure for the user-action interceptor's click
 * hook, and the closure's run calls shareImage. shareImage takes the bitmap cached on the
 * gallery's selected item view. It then opens a share dialog whose listener carries out the chosen
 * share.
 */
package com.videogo.square.share;

import android.graphics.Bitmap;
import android.view.View;

import com.videogo.square.R;
import com.videogo.widget.ShareDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareImageDialogFragment$2 implements View.OnClickListener {
  public final SquareImageDialogFragment fragment;
  public static JoinPoint.StaticPart staticPart = null;

  static {
    // Builds the static part once per class load, so every onClick can make its join point from
    // it.
    initStaticPart();
  }

  // Routes the click through the user-action interceptor, which runs shareImage
  @Override
  public void onClick(View v) {
    try {
      com.videogo.square.share.SquareImageDialogFragment$2 listener = this;
      android.view.View itemView = v;
      org.aspectj.lang.JoinPoint jp = Factory.makeJP(staticPart, this, this, itemView);
      YsUserActionInterceptor.aspectOf().hookOnClick(new SquareImageDialogFragment$2$AjcClosure1(new Object[]{listener, itemView, jp}).linkClosureAndJoinPoint(69648));
    } catch (Throwable t) {
      // Rethrows whatever the hook throws unchanged, including checked exceptions that onClick
      // cannot declare.
      throw sneakyThrow(t);
    }
  }
  public SquareImageDialogFragment$2(SquareImageDialogFragment fragment) {
    this.fragment = fragment;
  }
  public static void initStaticPart() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SquareImageDialogFragment.java", com.videogo.square.share.SquareImageDialogFragment$2.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.SquareImageDialogFragment$2", "android.view.View", "v", "", "void"), 132);
  }
  public static final void shareImage(SquareImageDialogFragment$2 listener, View v, JoinPoint jp) {
    // The adapter sets this tag on the item view once the image is decoded or loaded. It stays
    // null while a remote load is pending or after the load failed.
    Bitmap bitmap = (Bitmap)SquareImageDialogFragment.getGallery(listener.fragment).getSelectedView().getTag(R.id.tag_key_bitmap);
    // With no bitmap yet there is nothing to share, so the click does nothing.
    if (bitmap == null) {
      return;
    }
    // Offers four targets. The listener handles album and both WeChat entries by name, and any
    // other choice falls through to ShareManage.
    ShareDialog dialog = new ShareDialog(listener.fragment.getActivity(), new ShareDialog.ShareItem[]{
      ShareDialog.ShareItem.WECHAT_FRIEND,
      ShareDialog.ShareItem.WECHAT_TIMELINE,
      ShareDialog.ShareItem.QQ,
      ShareDialog.ShareItem.ALBUM});
    dialog.setOnShareListener(new SquareImageDialogFragment$2$1(listener, bitmap));
    dialog.show();
  }
  // Rethrows any throwable unchecked
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
