/*
 * Click listener for one mall tab, created for each tab with its owning strip, position, red-dot
 * image and data item. onClick builds a join point and a closure and passes them to the
 * user-action interceptor's hookOnClick. The tab-switching body in handleTabClick runs only when
 * that closure's run method is called. handleTabClick reads and writes the strip's current index
 * through the strip's static accessors.
 */
package com.videogo.hybrid;

import android.view.View;
import android.widget.ImageView;

import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MallScrollTab$1 implements View.OnClickListener {
    /**
     * Describes the onClick execution once per class; the static initializer fills it before any
     * instance exists, and every click reuses it.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final  MallScrollTab tab;
    public final int index;
    public final ImageView redDot;
    public final MallNativeConfigInfo.FooterTab.MiddleButton button;

    static {
        initStaticPart();
    }

    public MallScrollTab$1(MallScrollTab tab, int index, ImageView redDot, MallNativeConfigInfo.FooterTab.MiddleButton button) {
        this.tab = tab;
        this.index = index;
        this.redDot = redDot;
        this.button = button;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("MallScrollTab.java", MallScrollTab$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.hybrid.MallScrollTab$1", "android.view.View", "v", "", "void"), 142);
    }

    // Routes the click through the user-action interceptor aspect.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(joinPointStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, makeJP};
            interceptor.hookOnClick(new MallScrollTab$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void handleTabClick(MallScrollTab$1 clickListener, View v, JoinPoint joinPoint) {
        // Tapping the tab that is already selected does nothing; otherwise the tab's red dot and
        // tip flag are cleared, then the tab styling, index, scroll and listener follow.
        if (MallScrollTab.getCurrentIndex(clickListener.tab) != clickListener.index) {
            clickListener.redDot.setVisibility(View.GONE);
            clickListener.button.setIsTip(0);
            MallScrollTab.selectTab(clickListener.tab, clickListener.index);
            // The index is stored before scrolling and notifying, because both read it back; e.g.
            // current 0, tap 2: the strip scrolls to tab 2 and the listener receives 2.
            MallScrollTab.setCurrentIndex(clickListener.tab, clickListener.index);
            MallScrollTab tab = clickListener.tab;
            MallScrollTab.smoothScrollToTab(tab, MallScrollTab.getCurrentIndex(tab), 0);
            if (MallScrollTab.getTabClickListener(clickListener.tab) != null) {
                MallScrollTab.getTabClickListener(clickListener.tab).onTabClick(MallScrollTab.getCurrentIndex(clickListener.tab));
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so any throwable escapes as is; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
