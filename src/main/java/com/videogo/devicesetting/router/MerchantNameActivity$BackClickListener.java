/*
 * Handles the back button in the merchant-name title bar. onClick does not act directly. It packs
 * itself, the view and a join point into a closure and hands that closure to the user-action
 * interceptor. The closure's run() then calls handleBackClick. That method hides the keyboard,
 * then either closes the page when the text is unchanged or shows the save prompt through
 * onBackPressed.
 */
package com.videogo.devicesetting.router;

import android.text.TextUtils;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MerchantNameActivity$BackClickListener implements View.OnClickListener {
    public final MerchantNameActivity activity;


    public MerchantNameActivity$BackClickListener(MerchantNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The array order (listener, view, join point) must match the casts in the closure's
            // run().
            YsUserActionInterceptor.aspectOf().hookOnClick(new MerchantNameActivity$BackClickListener$HandleBackClickClosure(new Object[]{this,view,Factory.makeJP(joinPointStaticPart,this,this,view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets a checked Throwable from the interceptor leave onClick, which cannot declare
            // it.
            throw rethrow(throwable);
        }
    }

    final public static void handleBackClick(MerchantNameActivity$BackClickListener view, View onOpenPage, JoinPoint joinPoint) {
        view.activity.resetInputMode();
        // Example: if merchantName is "Shop A" and the field still reads "Shop A", the page closes
        // with no prompt. If merchantName is null, even an empty field counts as changed and the
        // prompt appears.
        if(TextUtils.equals(view.activity.merchantName, view.activity.nameEditText.getText().toString())) {
            view.activity.finish();
        } else {
            view.activity.onBackPressed();
        }
    }

    //----------------------handleBackClick封装规则-------------------
    static {
        // This runs at class load, so joinPointStaticPart is set before any click builds a join
        // point. The field has no initializer, so its later declaration does not reset the value.
        initJoinPointStaticPart();
    }

    public static JoinPoint.StaticPart joinPointStaticPart;
    public static void initJoinPointStaticPart() {
        Factory factoryUtil = new Factory("MerchantNameActivity.java", MerchantNameActivity$BackClickListener.class);
        joinPointStaticPart =  factoryUtil.makeSJP(JoinPoint.METHOD_EXECUTION, factoryUtil.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.MerchantNameActivity$1", "android.view.View", "v", "", "void"), 74);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
