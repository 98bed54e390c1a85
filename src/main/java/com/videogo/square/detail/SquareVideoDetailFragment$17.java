/*
 * Click listener for a product link tied to one SquareDevice. Unlike the other listeners it
 * captures a device along with the fragment, so each instance opens the URL of its own device.
 * onClick wraps the call in a closure for YsUserActionInterceptor.hookOnClick, and the closure
 * runs handleProductClick, which logs a stat event and opens the device URL with authentication.
 */
package com.videogo.square.detail;

import android.view.View;

import com.videogo.http.bean.square.SquareVideoInfoResp;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareVideoDetailFragment$17 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final SquareVideoDetailFragment fragment;
    /**
     * Kept from construction, so the listener follows this device object rather than any device
     * the fragment loads later.
     */
    public final SquareVideoInfoResp.SquareDevice device;

    static {
        initStaticPart();
    }

    public SquareVideoDetailFragment$17(SquareVideoDetailFragment fragment, SquareVideoInfoResp.SquareDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SquareVideoDetailFragment.java", SquareVideoDetailFragment$17.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.detail.SquareVideoDetailFragment$17", "android.view.View", "view", "", "void"), 1014);
    }

    // The click is routed through the user action interceptor, which runs handleProductClick.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            // The listener instance, not the fragment, goes into slot 0, because
            // handleProductClick needs the captured device as well.
            interceptor.hookOnClick(new SquareVideoDetailFragment$17$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void handleProductClick(SquareVideoDetailFragment$17 listener, View view, JoinPoint point) {
        HikStat.onEvent(listener.fragment.getActivity(), HikAction.ACTION_SQUARE_product_detail);
        // Opened through openUrlWithAuth, unlike the ad handlers, which use openAdUrl.
        WebUtil.openUrlWithAuth(listener.fragment.getActivity(), listener.device.deviceUrl);
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
