/*
 * Handles the clear icon beside the address field. onClick passes a closure to
 * YsUserActionInterceptor.hookOnClick. The closure calls onClearClicked, which empties the field
 * it reaches through ModifyAddressActivity.getBriefEdit.
 */
package com.videogo.square.share.map;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyAddressActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;
    public final ModifyAddressActivity activity;

    static {
        initStaticParts();
    }

    public ModifyAddressActivity$4(ModifyAddressActivity modifyAddressActivity) {
        this.activity = modifyAddressActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ModifyAddressActivity.java", ModifyAddressActivity$4.class);
        // Fills the static part once, when the class loads, with the onClick(View) signature.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.map.ModifyAddressActivity$4", "android.view.View", "v", "", "void"), 126);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new ModifyAddressActivity$4$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so anything thrown inside the hook is
            // passed on unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClearClicked(ModifyAddressActivity$4 listener, View v, JoinPoint joinPoint) {
        // Setting empty text fires the activity's text watcher, which resets the counter to 50.
        ModifyAddressActivity.getBriefEdit(listener.activity).setText("");
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
