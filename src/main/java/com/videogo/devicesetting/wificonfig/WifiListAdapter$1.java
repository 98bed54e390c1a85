/*
 * Click listener shared by the item layout of every new row in WifiListAdapter. onClick does not
 * act directly: it wraps the click in an AspectJ join point and closure and passes them to
 * YsUserActionInterceptor.hookOnClick. When the closure runs, handleClick reports the row position
 * to the adapter's WifiItemListener.
 */
package com.videogo.devicesetting.wificonfig;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * wifi列表项的点击监听
 */
public class WifiListAdapter$1 implements View.OnClickListener {
    /**
     * Built once by ajc$preClinit in the static initializer and reused to create a new join point
     * on every click.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final WifiListAdapter adapter;
    static {
        ajc$preClinit();
    }

    public WifiListAdapter$1(WifiListAdapter adapter) {
        this.adapter = adapter;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("WifiListAdapter.java", WifiListAdapter$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.wificonfig.WifiListAdapter$1", "android.view.View", "v", "", "void"), 184);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            // The array order (this, view, joinPoint) must match the indexes read in
            // WifiListAdapter$1$AjcClosure1.run.
            YsUserActionInterceptor.aspectOf().hookOnClick(new WifiListAdapter$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void handleClick(WifiListAdapter$1 clickListener, View view, JoinPoint joinPoint) {
        // Reads the ViewHolder from the clicked view's tag and forwards its position, so the tag
        // must be a WifiListAdapter.ViewHolder or the cast throws ClassCastException.
        WifiListAdapter.getListener(clickListener.adapter).onWifiItemClicked(((WifiListAdapter.ViewHolder) view.getTag()).position);
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable, checked or not, leaves
     * onClick unchanged; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
