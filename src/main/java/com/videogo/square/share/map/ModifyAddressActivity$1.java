/*
 * Handles the title bar back button of ModifyAddressActivity. onClick wraps the click in a join
 * point and passes a closure to YsUserActionInterceptor.hookOnClick. The closure calls
 * onBackClicked, which hides the soft keyboard and then runs the activity's normal back action.
 */
package com.videogo.square.share.map;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyAddressActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;
    /**
     * The activity whose keyboard and back navigation this listener controls.
     */
    public final ModifyAddressActivity activity;

    static {
        initStaticParts();
    }

    public ModifyAddressActivity$1(ModifyAddressActivity modifyAddressActivity) {
        this.activity = modifyAddressActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ModifyAddressActivity.java", ModifyAddressActivity$1.class);
        // Fills the static part once, when the class loads, with the onClick(View) signature that
        // each join point refers to.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.map.ModifyAddressActivity$1", "android.view.View", "v", "", "void"), 60);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new ModifyAddressActivity$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so anything thrown inside the hook is
            // passed on unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The keyboard is hidden before navigating back, using the window token of the activity's
     * currently focused view, so it does not stay on screen as the page goes away.
     */
    public static final void onBackClicked(ModifyAddressActivity$1 listener, View v, JoinPoint joinPoint) {
        ((InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(listener.activity.getCurrentFocus().getWindowToken(), 0);
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
