/*
 * Click listener for the fragment's retry view. Each click builds a join point and hands the
 * user-action interceptor's click hook a closure that calls handleRetryClick when run.
 * handleRetryClick swaps the retry view for a loading view and asks the presenter for the share
 * list again.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyShareFragment$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final MyShareFragment fragment;

    static {
        ajc$preClinit();
    }

    public MyShareFragment$4(MyShareFragment fragment) {
        this.fragment = fragment;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("MyShareFragment.java", MyShareFragment$4.class);
        // Built once when the class is initialised; every click reuses this static description of
        // onClick.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.MyShareFragment$4", "android.view.View", "v", "", "void"), 262);
    }

    @Override
    public void onClick(View v) {
        // the click interceptor proceeds into handleRetryClick
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, makeJP};
            interceptor.hookOnClick(new MyShareFragment$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through rethrow, so onClick needs no
            // throws clause.
            throw rethrow(throwable);
        }
    }

    public static final void handleRetryClick(MyShareFragment$4 thisAware, View v, JoinPoint joinPoint) {
        thisAware.fragment.dismissLoadingRetryView();
        thisAware.fragment.showLoadingView();
        // Sends 1 while the adapter is in batch-renew mode and 0 otherwise. The request continues
        // from the current pageOffset rather than zero, with the fragment's page size.
        MyShareFragment.getSharePresenter(thisAware.fragment).getMyShareList(MyShareFragment.getAdapter(thisAware.fragment).iShowBatchRenew() ? 1 : 0, MyShareFragment.getPageOffset(thisAware.fragment), MyShareFragment.getPageSize(thisAware.fragment));
    }

    /**
     * The cast to T is erased, so the original throwable propagates without wrapping; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
