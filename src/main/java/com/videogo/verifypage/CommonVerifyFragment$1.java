/*
 * Handles clicks on the clear icon. onClick does not run the body itself: it packs this listener,
 * the view and a join point built from the static part into an around-closure and passes it to
 * YsUserActionInterceptor.hookOnClick. clearVerifyCode runs only when that closure is run. The
 * body empties the input and shows the keyboard again; the resulting text change makes the
 * fragment's TextWatcher hide the clear icon and disable the next button.
 */
package com.videogo.verifypage;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommonVerifyFragment$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance for creating join points.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final /* synthetic */ CommonVerifyFragment fragment;

    static {
        initStaticPart();
    }

    public CommonVerifyFragment$1(final CommonVerifyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // 创建onClick的连接点静态信息
    public static void initStaticPart() {
        Factory factory = new Factory("CommonVerifyFragment.java", CommonVerifyFragment$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.verifypage.CommonVerifyFragment$1",
                "android.view.View", "v", "", "void"), 217);
    }

    public static final void clearVerifyCode(final CommonVerifyFragment$1 listener, final View view, final JoinPoint joinPoint) {
        // Setting "" triggers the TextWatcher, which hides the clear icon and disables the next
        // button.
        CommonVerifyFragment.getVerifyCodeEdit(listener.fragment).setText((CharSequence)"");
        CommonVerifyFragment.showInputMethodFor(listener.fragment, CommonVerifyFragment.getVerifyCodeEdit(listener.fragment));
    }

    @Override
    public void onClick(final View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new CommonVerifyFragment$1$AjcClosure1(new Object[] { this, view, Factory.makeJP(CommonVerifyFragment$1.ajc$tjp_0, this, this, view) }).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the interceptor throws, including a checked exception, propagates unchanged
            // to the caller.
            throw rethrow(thrown);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
