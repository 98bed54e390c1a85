/*
 * Listener for the title bar's next-step text in PswSecurityOneActivity. Each click is wrapped in
 * an AspectJ JoinPoint and OnNextClickClosure and handed to YsUserActionInterceptor.hookOnClick.
 * The real handler, onNextClick, reads the entered password and either shows a toast for an empty
 * field or opens PswSecurityTwoActivity with the password attached as an extra.
 */
package com.videogo.personalinfo.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.videogo.personalinfo.R;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PswSecurityOneActivity$2 implements View.OnClickListener {
    /**
     * Built once in the static initializer; every click's JoinPoint shares it.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final PswSecurityOneActivity activity;

    static {
        initStaticPart();
    }

    public PswSecurityOneActivity$2(PswSecurityOneActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("PswSecurityOneActivity.java", PswSecurityOneActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalinfo.mine.PswSecurityOneActivity$2", "android.view.View", "v", "", "void"), 66);
    }

    @Override
    public void onClick(View v) {
        try {
            // The array order here is what OnNextClickClosure.run unpacks by index.
            YsUserActionInterceptor.aspectOf().hookOnClick(new PswSecurityOneActivity$2$OnNextClickClosure(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final void onNextClick(PswSecurityOneActivity$2 this_, View v, JoinPoint thisJoinPoint) {
        // The field is reached through the activity's static accessor getPswEdit, and its text is
        // taken as entered, without trimming.
        String pwd = PswSecurityOneActivity.getPswEdit(this_.activity).getText().toString();
        // TextUtils.isEmpty is true only for null or zero length. So "" shows the password_is_null
        // toast and stays on the page, while a lone space " " passes and moves on.
        if (TextUtils.isEmpty(pwd)) {
            CommonUtils.showToast(this_.activity, R.string.password_is_null);
            return;
        }
        //验证通过，跳转至下个页面，并将已知旧密码传递
        Intent mTwoIntent = new Intent(this_.activity, PswSecurityTwoActivity.class);
        // PswSecurityTwoActivity must read the password back with this same extra key string.
        mTwoIntent.putExtra("com.videogo.EXTRA_OLD_PWD", pwd);
        this_.activity.startActivity(mTwoIntent);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
