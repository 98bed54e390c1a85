/*
 * Handles taps on feature-page rows by sending each click through YsUserActionInterceptor as an
 * around-closure whose run calls handleItemClick. That flips the row's selector view at once, then
 * gives the tagged position to the holder's listener. The listener is the FeatureAdapter, which
 * updates the checked flag, or the whole list for select-all.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeatureItemClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickPart = null;

    static {
        initPointcut();
    }

    public final DeviceFilterPopupView.DeviceFeaturePage.FeatureItemVH holder;

    public static void initPointcut() {
        Factory factory = new Factory("DeviceFilterPopupView.java", FeatureItemClickListener.class);
        // Built once at class load and shared by every row tap; the interceptor sees the signature
        // named here.
        clickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.videogo.playback.ui.history.DeviceFilterPopupView$DeviceFeaturePage$FeatureItemVH$1",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                596);
    }

    public FeatureItemClickListener(DeviceFilterPopupView.DeviceFeaturePage.FeatureItemVH holder, DeviceFilterPopupView.DeviceFeaturePage owner) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            FeatureItemClickClosure rawClosure = new FeatureItemClickClosure(new Object[] {this, v, Factory.makeJP(clickPart, this, this, v)});
            YsUserActionInterceptor.aspectOf().hookOnClick(rawClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void handleItemClick(FeatureItemClickListener listener, View v, JoinPoint jp) {
        DeviceFilterPopupView.DeviceFeaturePage.FeatureItemVH vh = listener.holder;
        // The view flips first for instant feedback. The data flag is toggled separately in
        // onItemClick, so view and data agree only because bindItemView set the selector from
        // checked.
        vh.setSelecter(!vh.itemSelecter.isSelected());
        DeviceFilterPopupView.DeviceFeaturePage.FeatureItemVHListener featureItemVHListener = listener.holder.listener;
        if (featureItemVHListener != null) {
            // Relies on bindItemView having tagged the row view with its Integer position.
            featureItemVHListener.onItemClick(((Integer)v.getTag()).intValue());
        }
    }

    // rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
