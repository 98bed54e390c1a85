/*
 * Confirm-button listener for the name screen. A click goes through the user-action interceptor as
 * a join point, and the closure it proceeds with calls handleConfirmClick. That method checks the
 * trimmed name, then either shows a toast or returns the name to the caller and closes the screen.
 */
package com.videogo.add.babymachine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.videogo.add.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BabyMachineSetNameActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final BabyMachineSetNameActivity activity;

    public static void preClinit() {
        Factory factory = new Factory("BabyMachineSetNameActivity.java", BabyMachineSetNameActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.babymachine.BabyMachineSetNameActivity$2", "android.view.View", "v", "", "void"), 65);
    }

    /**
     * Checks are made on the trimmed text. Input "  " fails as empty, and " A " trims to "A",
     * whose length of 1 fails the short check.
     */
    public static final void handleConfirmClick(BabyMachineSetNameActivity$2 listener, View v, JoinPoint joinPoint) {
        BabyMachineSetNameActivity activity = listener.activity;
        if (TextUtils.isEmpty(activity.mNameText.getText().toString().trim())) {
            BabyMachineSetNameActivity.showEmptyNameToast(activity, R.string.company_addr_is_empty);
        } else if (activity.mNameText.getText().toString().trim().length() < 2) {
            BabyMachineSetNameActivity.showShortNameToast(activity, R.string.contact_info_is_too_short);
        } else {
            Intent intent = new Intent();
            // The trimmed name goes back under the same extra key the activity reads its starting
            // name from, so "Ab " returns as "Ab".
            intent.putExtra("com.videogo.EXTRA_NAME", activity.mNameText.getText().toString().trim());
            // The result must be set before finish() for the caller to receive it.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    public BabyMachineSetNameActivity$2(BabyMachineSetNameActivity activity) {
        this.activity = activity;
    }

    static  {
        preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new BabyMachineSetNameActivity$2$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
