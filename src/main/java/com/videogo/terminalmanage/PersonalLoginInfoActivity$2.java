/*
 * Click listener that sends the owning activity back by calling its onBackPressed. onClick hands
 * the work to YsUserActionInterceptor.hookOnClick as a closure, and onClickBody, reached from the
 * closure's run, does the back navigation. The join point's static part is built once when the
 * class loads.
 */
package com.videogo.terminalmanage;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 标题栏返回按钮点击监听
 */
public class PersonalLoginInfoActivity$2 implements View.OnClickListener {
    /**
     * Filled by the static block below, which runs after this null assignment because static
     * initializers run in text order.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final PersonalLoginInfoActivity activity;

    static {
        initJoinPoints();
    }

    public PersonalLoginInfoActivity$2(PersonalLoginInfoActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PersonalLoginInfoActivity.java", PersonalLoginInfoActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.terminalmanage.PersonalLoginInfoActivity$2", "android.view.View", "v", "", "void"), 79);
    }

    @Override
    public void onClick(View v) {
        try {
            // The array order of listener, view and join point must match the indexes read in
            // PersonalLoginInfoActivity$2$AjcClosure1.run.
            YsUserActionInterceptor.aspectOf().hookOnClick(new PersonalLoginInfoActivity$2$AjcClosure1(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(PersonalLoginInfoActivity$2 listener, View v, JoinPoint thisJoinPoint) {
        listener.activity.onBackPressed();
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
