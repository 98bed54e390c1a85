/*
 * Grid-button listener. Each click is routed through YsUserActionInterceptor.hookOnClick as a
 * closure, and handleClick then opens SquareImageCommentGridActivity for a result. The intent
 * carries the fragment's whole comment list, an index of -1, and the square id of the comment
 * currently shown. The answer comes back to the fragment's onActivityResult under
 * REQUEST_CODE_PHOTO, which replaces the list and index.
 */
package com.videogo.square.comment;

import android.content.Intent;
import android.view.View;

import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareImageCommentDialogFragment$2 implements View.OnClickListener {
  public static JoinPoint.StaticPart onClickStaticPart = null;
  public final SquareImageCommentDialogFragment fragment;

  static {
    initStaticParts();
  }

  public SquareImageCommentDialogFragment$2(SquareImageCommentDialogFragment fragment) {
     this.fragment = fragment; 
  }

  public static void initStaticParts() {
    Factory factory = new Factory("SquareImageCommentDialogFragment.java", SquareImageCommentDialogFragment$2.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.videogo.square.comment.SquareImageCommentDialogFragment$2",
            "android.view.View", "v", "", "void"), 163);
  }

  @Override
  public void onClick(View v) {
    try {
      // The state array order (listener, view, join point) must match what
      // SquareImageCommentDialogFragment$2$AjcClosure1.run reads.
      YsUserActionInterceptor.aspectOf().hookOnClick(new SquareImageCommentDialogFragment$2$AjcClosure1(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static final void handleClick(SquareImageCommentDialogFragment$2 listener, View v, JoinPoint joinPoint) {
    Intent intent = new Intent(listener.fragment.getActivity(), SquareImageCommentGridActivity.class);
    intent.putParcelableArrayListExtra(SquareImageCommentDialogFragment.EXTRA_COMMENT_LIST,
        SquareImageCommentDialogFragment.getComments(listener.fragment));
    // -1 is sent as the grid's index, not the fragment's current index; the current comment is
    // used only for its square id below.
    intent.putExtra(SquareImageCommentDialogFragment.EXTRA_INDEX, -1);
    // The fragment's index must be a valid list position here; for example, with 4 comments, only
    // 0 to 3 can be looked up by get.
    SquareCommentInfo current = SquareImageCommentDialogFragment.getComments(listener.fragment)
        .get(SquareImageCommentDialogFragment.getIndex(listener.fragment));
    // The square id is sent as a String, converted with String.valueOf.
    intent.putExtra("com.videogo.EXTRA_SQUARE_ID", String.valueOf(current.getSquareId()));
    // FLAG_ACTIVITY_NEW_TASK is set only while the fragment is not added.
    if (!listener.fragment.isAdded()) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    // The activity is started through the fragment, so the result is delivered to the fragment's
    // own onActivityResult, where request code 1 is matched.
    listener.fragment.startActivityForResult(intent, SquareImageCommentDialogFragment.REQUEST_CODE_PHOTO);
  }

  // Rethrows a checked throwable from the interceptor without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
