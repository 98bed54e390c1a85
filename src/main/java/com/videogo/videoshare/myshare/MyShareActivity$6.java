/*
 * Handles the batch renewal item inside the More popup. The click passes through
 * YsUserActionInterceptor.hookOnClick wrapped in a MyShareActivity$6BatchRenewalClickClosure,
 * whose run calls handleBatchRenewalClick. That method closes the popup. Only when MyShareFragment
 * reports a non-null adapter does it log a statistics event and switch the activity into batch
 * mode through enterBatchMode.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyShareActivity$6 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final MyShareActivity activity;

    static {
        initStaticParts();
    }

    public MyShareActivity$6(MyShareActivity activity) {
        this.activity=activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MyShareActivity.java", MyShareActivity$6.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.MyShareActivity$6",
                        "android.view.View", "v", "", "void"), 337);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            interceptor.hookOnClick(new MyShareActivity$6BatchRenewalClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleBatchRenewalClick(MyShareActivity$6 listener, View v, JoinPoint joinPoint) {
        // The popup is dismissed only when it exists, because morePopupWindow stays null until
        // handleMoreClick has built one.
        if (MyShareActivity.getMorePopupWindow(listener.activity)!=null) {
            MyShareActivity.getMorePopupWindow(listener.activity).dismiss();
        }
        // With no adapter, the click only closes the popup; neither the event nor batch mode
        // happens.
        if(MyShareActivity.getMyShareFragment(listener.activity).isMyShareAdapterNotNull()){
            HikStat.onEvent(21114);
            MyShareActivity.startBatchMode(listener.activity);
        }
    }

    /** 不声明受检异常而重新抛出 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
