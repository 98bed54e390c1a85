/*
 * Click listener shared by all rows of one WifilistAdapter. onClick builds a JoinPoint for the
 * click and hands a WifilistAdapterClickClosure to YsUserActionInterceptor.hookOnClick. The
 * selection work happens in handleClick, which that closure calls when it runs.
 */
package com.videogo.add.apconfig;

import android.view.View;

import com.videogo.add.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WifilistAdapterClickListener implements android.view.View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final WifilistAdapter adapter;

    static {
        initPointcuts();
    }

    public WifilistAdapterClickListener(WifilistAdapter adapter) {
        this.adapter = adapter;
    }

    public static void initPointcuts() {
        Factory factory = new Factory("WifilistAdapter.java", WifilistAdapterClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.apconfig.WifilistAdapter$1", "android.view.View", "view", "", "void"), 30);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indexes WifilistAdapterClickClosure.run reads: listener,
            // view, JoinPoint.
            Object[] args = {this, view, joinPoint};
            interceptor.hookOnClick(new WifilistAdapterClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor goes on unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(WifilistAdapterClickListener listener, View view, JoinPoint joinPoint) {
        // Needs a view bound by getViewImpl, which writes this position tag; index moves even when
        // no item listener is set.
        listener.adapter.index = (Integer) view.getTag(R.id.tag_key_position);
        if (null != WifilistAdapter.getOnItemClickListener(listener.adapter)) {
            WifilistAdapter.OnItemClickListener itemClickListener = WifilistAdapter.getOnItemClickListener(listener.adapter);
            WifilistAdapter adapter = listener.adapter;
            // Hands the scan result at the new index to the item listener; nothing here redraws
            // the list, so the select icon moves on the next bind.
            itemClickListener.onItemClickListener(adapter.data.get(adapter.index));
        }

    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
