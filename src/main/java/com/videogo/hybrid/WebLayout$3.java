/*
 * Click listener for WebLayout's retry view, routed through an AspectJ user-action interceptor.
 * onClick packs itself, the view and a join point into WebLayout$3$AjcClosure1 and hands it to
 * YsUserActionInterceptor, which runs retryLoad when it proceeds. retryLoad records a no-network
 * stat event and then reloads the page. It chooses between a plain reload and loading the layout's
 * saved URL by comparing that URL's host with the store URL's host.
 */
package com.videogo.hybrid;

import android.net.Uri;
import android.view.View;

import com.videogo.constant.UrlManager;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebLayout$3 implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once in the static initializer before any
     * click can happen.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final WebLayout layout;

    static {
        initJoinPoints();
    }

    public WebLayout$3(WebLayout layout) {
        this.layout = layout;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("WebLayout.java", WebLayout$3.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.hybrid.WebLayout$3", "android.view.View", "v", "", "void"), 98);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The reload happens only if the interceptor proceeds with the closure; the flag value
            // is handed to AspectJ unchanged.
            YsUserActionInterceptor.aspectOf().hookOnClick(new WebLayout$3$AjcClosure1(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    public static final void retryLoad(WebLayout$3 clickListener, View v, JoinPoint joinPoint) {
        HikStat.onEvent(clickListener.layout.getContext(), HikAction.ACTION_NO_network);
        try {
            // The saved URL is the one WebLayout's client records when a host lookup, timeout or
            // connect error occurs.
            Uri currentUri = Uri.parse(WebLayout.getUrl(clickListener.layout));
            Uri storeUri = Uri.parse(UrlManager.getInstance().getUrl(UrlManager.URL_STORE));
            // On the store host the saved URL is loaded again; any other host uses reload. If
            // parsing throws or the store URI has no host, getHost returns null and the call to
            // equals throws, so the catch below falls back to reload.
            if (currentUri == null || !storeUri.getHost().equals(currentUri.getHost())) {
                WebLayout.getPullToRefreshWebView(clickListener.layout).getRefreshableView().reload();
            } else {
                WebLayout.getPullToRefreshWebView(clickListener.layout).getRefreshableView().loadUrl(WebLayout.getUrl(clickListener.layout));
            }
        } catch (Exception e) {
            LogUtil.e(WebLayout.getLogTag(clickListener.layout), e.getMessage(), e);
            WebLayout.getPullToRefreshWebView(clickListener.layout).getRefreshableView().reload();
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
