/*
 * Handles taps on main filter rows by sending each click through YsUserActionInterceptor as an
 * around-closure whose run calls handleItemClick. That flips the row's selector view and asks the
 * holder's listener, the FilterAdapter, to toggle the matching FilterData.selected.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FilterItemClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickPart = null;

    static {
        initPointcut();
    }

    public final DeviceFilterPopupView.FilterItemVH holder;

    public static void initPointcut() {
        Factory factory = new Factory("DeviceFilterPopupView.java", FilterItemClickListener.class);
        // Created once at class load and shared by every tap; the interceptor sees the signature
        // these strings give.
        clickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.videogo.playback.ui.history.DeviceFilterPopupView$FilterItemVH$1",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                443);
    }

    public FilterItemClickListener(DeviceFilterPopupView.FilterItemVH holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            FilterItemClickClosure rawClosure = new FilterItemClickClosure(new Object[] {this, v, Factory.makeJP(clickPart, this, this, v)});
            YsUserActionInterceptor.aspectOf().hookOnClick(rawClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void handleItemClick(FilterItemClickListener listener, View v, JoinPoint jp) {
        DeviceFilterPopupView.FilterItemVH vh = listener.holder;
        // Flipping the view first gives immediate feedback. The data flag is toggled in
        // onItemClick without a redraw, so both stay matched only because bindItemView set the
        // selector from selected.
        vh.setSelecter(!vh.itemSelecter.isSelected());

        DeviceFilterPopupView.FilterItemVH.FilterItemVHListener filterItemVHListener = listener.holder.listener;
        if (filterItemVHListener != null) {
            // The Integer tag is the adapter position that bindItemView stored on the row.
            filterItemVHListener.onItemClick(((Integer)v.getTag()).intValue());
        }
    }

    // rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
