/*
 * Retry-button listener for the fragment's error view. onClick goes through an AspectJ closure and
 * the user-action interceptor to handleRetryClick. That method hides the retry view, shows the
 * loading view below the host activity's header height and asks the presenter again for a page at
 * the current offset and page size. The reply comes back through getMySharedListSuccess or
 * getMySharedListFail.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OtherShareFragment$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final OtherShareFragment fragment;

    public OtherShareFragment$4(OtherShareFragment otherShareFragment) {
        fragment = otherShareFragment;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OtherShareFragment.java", OtherShareFragment$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.OtherShareFragment$4", "android.view.View", "v", "", "void"), 217);
    }

    /**
     * Offset and page size are read through the fragment's static accessors at click time, so the
     * retry uses whatever offset is current then.
     */
    public static final void handleRetryClick(OtherShareFragment$4 listener, View view, JoinPoint jp) {
        listener.fragment.dismissLoadingRetryView();
        OtherShareFragment otherShareFragment = listener.fragment;
        otherShareFragment.showLoadingView(OtherShareFragment.getHostActivity(otherShareFragment).getHeadHeight(), 0);
        OtherShareFragment.getSharedPresenter(listener.fragment).getMySharedList(OtherShareFragment.getOffset(listener.fragment), OtherShareFragment.getPageSize(listener.fragment));
    }

    public void onClick(View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new OtherShareFragment$4$AjcClosure1(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
