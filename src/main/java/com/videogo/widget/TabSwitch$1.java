/*
 * Click listener that every tab of a TabSwitch shares. Each click is wrapped with its join point
 * in a closure and handed to the interceptor's hookOnClick. Running that closure calls
 * handleClick, which passes the tab's position to the owning switch's tab click listener.
 */
package com.videogo.widget;

import android.view.View;

import com.oblatix.library.view.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TabSwitch$1 implements View.OnClickListener {
    public final TabSwitch tabSwitch;

    public TabSwitch$1(TabSwitch tabSwitch) {
        this.tabSwitch = tabSwitch;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new TabSwitch$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the interceptor, checked or not, leaves onClick unchanged, and
            // onClick needs no throws clause.
            throw rethrow(thrown);
        }
    }

    public static final void handleClick(TabSwitch$1 clickListener, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // The position tag is the index buildTabs stored on each tab. If no listener is set, the
        // click does nothing.
        if (TabSwitch.getTabClickListener(clickListener.tabSwitch) != null) {
            TabSwitch.getTabClickListener(clickListener.tabSwitch).onTabClick(v, (Integer) v.getTag(R.id.tag_key_position));
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart onClickStaticPart;
    static{
        // Runs once when the class loads. Every click's makeJP reuses this one StaticPart, which
        // describes onClick(View).
        initStaticPart();
        }
    public static void initStaticPart(){
        Factory factory=new Factory("TabSwitch.java",TabSwitch$1.class);
        onClickStaticPart=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.videogo.widget.TabSwitch$1","android.view.View","v","","void"),55);
    }
}
