/*
 * Handles clicks on placed labels. When the label menu is not already showing, it drops the menu
 * below the tapped label and records that label as the activity's selected label. onClick builds a
 * join point and passes a closure to the user action interceptor, which runs onClickBody.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WifiMarketingPicLabelClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final WifiMarketingPicActivity activity;

    static {
        initJoinPoint();
    }

    public WifiMarketingPicLabelClickListener(WifiMarketingPicActivity wifiMarketingPicActivity) {
        this.activity = wifiMarketingPicActivity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("WifiMarketingPicActivity.java", WifiMarketingPicLabelClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.WifiMarketingPicActivity$2", "android.view.View", "v", "", "void"), 131);
    }

    @Override
    public void onClick(View v) {
        // Runs onClickBody through the user action interceptor
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new WifiMarketingPicLabelClickListener$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Shows the label menu below the clicked label and selects it
    public static final void onClickBody(WifiMarketingPicLabelClickListener listener, View v, JoinPoint joinPoint) {
        // While the menu is open a label tap does nothing, so the selection cannot change under an
        // open menu.
        if (!WifiMarketingPicActivity.getLabelMenu(listener.activity).isShowing()) {
            // Puts the menu's right edge a fixed dip inset inside the label's right edge. Example:
            // a 300 px label, a 296 px menu and a 14 px inset give an offset of -10, so the menu
            // starts 10 px left of the label.
            int offsetX = v.getMeasuredWidth() - WifiMarketingPicActivity.getLabelMenu(listener.activity).getWidth() - CommonUtils.dip2px(listener.activity, 7.0f);
            WifiMarketingPicActivity.getLabelMenu(listener.activity).showAsDropDown(v, offsetX, 0);
            WifiMarketingPicActivity.setSelectedLabel(listener.activity, (WifiMarketingPicLabelView) v);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
