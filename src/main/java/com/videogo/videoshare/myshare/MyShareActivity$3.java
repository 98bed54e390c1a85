/*
 * Handles the title bar's More button by building and showing a dropdown popup around the
 * activity's shared popupView. The click reaches handleMoreClick only through the closure passed
 * to YsUserActionInterceptor.hookOnClick. A new CommonPopupWindow is built on every click and
 * stored back in the activity, where the batch renewal and share devices handlers later dismiss
 * it.
 */
package com.videogo.videoshare.myshare;

import android.view.View;
import android.view.ViewGroup;

import com.videogo.util.CommonUtils;
import com.videogo.widget.popupwindow.CommonPopupWindow;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyShareActivity$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final MyShareActivity activity;

    static {
        initStaticParts();
    }

    public MyShareActivity$3(MyShareActivity activity) {
        this.activity=activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MyShareActivity.java", MyShareActivity$3.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.myshare.MyShareActivity$3",
                        "android.view.View", "v", "", "void"), 192);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            interceptor.hookOnClick(new MyShareActivity$3MoreClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleMoreClick(MyShareActivity$3 listener, View v, JoinPoint joinPoint) {
        // The popup height follows the batch renewal item: 85 dp when that item is visible and 45
        // dp when it is hidden, with the width wrapping its content. updateEmptyState and
        // setShareBatchRenewalVisibility set that item's visibility beforehand.
        if(MyShareActivity.getBatchRenewalText(listener.activity).getVisibility()==View.VISIBLE){
            MyShareActivity.setMorePopupWindow(listener.activity,new CommonPopupWindow.PopupWindowBuilder(listener.activity)
                    .setView(MyShareActivity.getPopupView(listener.activity))
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dip2px(listener.activity, 85))
                    .setOutsideTouchable(true)
                    .setTouchable(true)
                    .setFocusable(true)
                    .build());
        }else{
            MyShareActivity.setMorePopupWindow(listener.activity,new CommonPopupWindow.PopupWindowBuilder(listener.activity)
                    .setView(MyShareActivity.getPopupView(listener.activity))
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dip2px(listener.activity,45))
                    .setOutsideTouchable(true)
                    .setTouchable(true)
                    .setFocusable(true)
                    .build());
        }
        // The window is read back from the activity after being stored, then anchored under the
        // More button, shifted left by three quarters of its width and up by 8 dp. For a width of
        // 200 px the x offset is -600/4 = -150.
        MyShareActivity.getMorePopupWindow(listener.activity).showAsDropDown(MyShareActivity.getMoreButton(listener.activity),-MyShareActivity.getMorePopupWindow(listener.activity).getWidth()*3/4,-CommonUtils.dip2px(listener.activity,8));
    }

    /** 不声明受检异常而重新抛出 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
