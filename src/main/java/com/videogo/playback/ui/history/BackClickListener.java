/*
 * Handles the back button on the person feature page by sending each click through
 * YsUserActionInterceptor as an AspectJ around-closure whose run calls handleBack. handleBack puts
 * the main filter view back into the popup and rebuilds persionInfo from the feature lists. It
 * then refreshes the filter rows so the person row's summary shows the new checks.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BackClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickPart = null;

    static {
        initPointcut();
    }

    public final DeviceFilterPopupView owner;

    public static void initPointcut() {
        Factory factory = new Factory("DeviceFilterPopupView.java", BackClickListener.class);
        // Built once when the class loads and shared by every click. The interceptor sees the
        // declaring type named in these strings, not this class.
        clickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.videogo.playback.ui.history.DeviceFilterPopupView$2",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                335);
    }

    public BackClickListener(DeviceFilterPopupView o) {
        this.owner = o;
    }

    @Override
    public void onClick(View v) {
        try {
            // The state order, listener then view then join point, must match the casts in
            // BackClickClosure.run.
            BackClickClosure rawClosure = new BackClickClosure(new Object[] {this, v, Factory.makeJP(clickPart, this, this, v)});
            YsUserActionInterceptor.aspectOf().hookOnClick(rawClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void handleBack(BackClickListener listener, View v, JoinPoint jp) {
        DeviceFilterPopupView view = listener.owner;
        view.mMainLayout.removeAllViews();
        view = listener.owner;
        view.mMainLayout.addView(view.mainView);

        // persionInfo must be rebuilt before the refresh, because bindItemView reads it to write
        // the person row summary.
        listener.owner.persionInfo = listener.owner.buildPersionInfo();
        listener.owner.filterAdapter.notifyDataSetChanged();
    }

    // rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
