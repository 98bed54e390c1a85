/*
 * Handles the confirm button that ModifyAddressActivity adds to its title bar. onClick passes a
 * closure to YsUserActionInterceptor.hookOnClick, and the closure calls onConfirmClicked. That
 * method logs a stats event, hides the keyboard, returns the edited text as the activity result
 * and closes the page.
 */
package com.videogo.square.share.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyAddressActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;
    /**
     * The activity whose text is returned and which this listener finishes.
     */
    public final ModifyAddressActivity activity;

    static {
        initStaticParts();
    }

    public ModifyAddressActivity$2(ModifyAddressActivity modifyAddressActivity) {
        this.activity = modifyAddressActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ModifyAddressActivity.java", ModifyAddressActivity$2.class);
        // Fills the static part once, when the class loads, with the onClick(View) signature.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.map.ModifyAddressActivity$2", "android.view.View", "v", "", "void"), 70);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new ModifyAddressActivity$2$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so anything thrown inside the hook is
            // passed on unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onConfirmClicked(ModifyAddressActivity$2 listener, View v, JoinPoint joinPoint) {
        // Records the address-save action with HikStat before the result is built.
        HikStat.onEvent(listener.activity, HikAction.ACTION_ADDRESS_EDIT_save);
        ((InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(listener.activity.getCurrentFocus().getWindowToken(), 0);
        Intent data = new Intent();
        // The text is sent as typed, without trimming; the activity's text watcher keeps it at no
        // more than 50 characters.
        data.putExtra(ModifyAddressActivity.ADDRESS_CONTENT, listener.activity.briefEdit.getText().toString());
        // The caller reads the edited address from data under ADDRESS_CONTENT.
        listener.activity.setResult(Activity.RESULT_OK, data);
        // setResult runs before finish, so the result is in place when the page closes.
        listener.activity.finish();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
