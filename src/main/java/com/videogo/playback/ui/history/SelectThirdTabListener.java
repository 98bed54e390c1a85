/*
 * Handles clicks on the third tab of the person page by sending them through
 * YsUserActionInterceptor as an around-closure whose run calls selectThirdTab. That moves the
 * feature pager to page 2, and the page-change listener then enlarges this tab's text.
 */
package com.videogo.playback.ui.history;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectThirdTabListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickPart = null;

    static {
        initPointcut();
    }

    public final ViewPager pager;

    public static void initPointcut() {
        Factory factory = new Factory("DeviceFilterPopupView.java", SelectThirdTabListener.class);
        // Built once at class load and shared; the interceptor sees the signature named by these
        // strings.
        clickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.videogo.playback.ui.history.DeviceFilterPopupView$5",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                365);
    }

    public SelectThirdTabListener(DeviceFilterPopupView o, ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        try {
            SelectThirdTabClosure rawClosure = new SelectThirdTabClosure(new Object[] {this, v, Factory.makeJP(clickPart, this, this, v)});
            YsUserActionInterceptor.aspectOf().hookOnClick(rawClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void selectThirdTab(SelectThirdTabListener listener, View v, JoinPoint jp) {
        // Index 2 is the trousers page, the last of the three pages createFeaturePages adds.
        listener.pager.setCurrentItem(2);
    }

    // rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
