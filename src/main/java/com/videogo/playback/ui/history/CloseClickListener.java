/*
 * Handles the close button on the main filter page by sending each click through
 * YsUserActionInterceptor as an around-closure whose run calls handleClose. That closes the popup
 * and undims the activity window without reporting any filter.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloseClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickPart = null;

    static {
        initPointcut();
    }

    public final DeviceFilterPopupView owner;

    public static void initPointcut() {
        Factory factory = new Factory("DeviceFilterPopupView.java", CloseClickListener.class);
        // Created once at class load and shared by all clicks; the interceptor sees the signature
        // given by these strings.
        clickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.videogo.playback.ui.history.DeviceFilterPopupView$1",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                100);
    }

    public CloseClickListener(DeviceFilterPopupView o) {
        this.owner = o;
    }

    @Override
    public void onClick(View v) {
        try {
            CloseClickClosure rawClosure = new CloseClickClosure(new Object[] {this, v, Factory.makeJP(clickPart, this, this, v)});
            YsUserActionInterceptor.aspectOf().hookOnClick(rawClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void handleClose(CloseClickListener listener, View v, JoinPoint jp) {
        // Unlike the confirm click, this neither rebuilds persionInfo nor calls the listener, so
        // checks made since the last confirm stay in the feature lists but are not sent.
        listener.owner.dismissPopup();
    }

    // rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
