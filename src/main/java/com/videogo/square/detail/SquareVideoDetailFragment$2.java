/*
 * Click listener for the items of the share dialog. onClick hands a closure to
 * YsUserActionInterceptor.hookOnClick, and the closure runs handleShareClick. That handler closes
 * the share dialog, reads the chosen share target from the clicked view's tag and picks a title.
 * It then shares the fragment's captured image through a new SquareShareHelper, which it stores on
 * the fragment.
 */
package com.videogo.square.detail;

import android.view.View;

import com.videogo.square.share.SquareShareHelper;
import com.videogo.widget.ShareDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareVideoDetailFragment$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final SquareVideoDetailFragment this$0;

    static {
        initStaticPart();
    }

    public SquareVideoDetailFragment$2(SquareVideoDetailFragment fragment) {
        this$0 = fragment;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SquareVideoDetailFragment.java", SquareVideoDetailFragment$2.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.detail.SquareVideoDetailFragment$2", "android.view.View", "view", "", "void"), 449);
    }

    // The click is routed through the user action interceptor, which runs handleShareClick.
    @Override
    public void onClick(final View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new SquareVideoDetailFragment$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void handleShareClick(SquareVideoDetailFragment$2 listener, View view, JoinPoint point) {
        SquareVideoDetailFragment.dismissShareDialog(listener.this$0);
        // Each clickable item must carry a ShareDialog.ShareItem as its tag; a tag of any other
        // type throws ClassCastException here.
        ShareDialog.ShareItem tag = (ShareDialog.ShareItem) view.getTag();
        // Title: camera name from a notice link, else the video title, else the camera name from the link.
        String title = SquareVideoDetailFragment.getUri(listener.this$0) != null
                && "notice".equalsIgnoreCase(SquareVideoDetailFragment.getUri(listener.this$0).getQueryParameter("from"))
                ? SquareVideoDetailFragment.getUri(listener.this$0).getQueryParameter("cameraname")
                : SquareVideoDetailFragment.getSquareVideoInfo(listener.this$0) != null ? SquareVideoDetailFragment.getSquareVideoInfo(listener.this$0).title
                : SquareVideoDetailFragment.getUri(listener.this$0) != null
                ? SquareVideoDetailFragment.getUri(listener.this$0).getQueryParameter("cameraname") : "";
        // Example of the title rule: a uri with from=NOTICE and cameraname=Hall gives Hall, since
        // the match ignores case; a notice uri without cameraname gives null; no uri and no video
        // info give an empty string.
        SquareVideoDetailFragment fragment = listener.this$0;
        // Each share click makes a fresh helper that replaces the earlier one on the fragment, and
        // the next line reads it back from there to start the share.
        SquareVideoDetailFragment.setShareHelper(fragment, new SquareShareHelper(fragment.getActivity()));
        SquareVideoDetailFragment.getShareHelper(listener.this$0)
                .shareCaptureImage(listener.this$0.getActivity(), tag, SquareVideoDetailFragment.getCaptureImage(listener.this$0), title);
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
