/*
 * Click listener for the activate button. onClick does not act directly: it builds a join point
 * and a closure over this listener and the view and hands them to
 * YsUserActionInterceptor.hookOnClick, and that closure's run calls handleClick. handleClick
 * rejects a password that ActivateManager flags. Otherwise it locks the button and the password
 * field and starts the fragment's ActivateTask thread, which unlocks them again if activation
 * fails.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 激活按钮点击事件
 */
public class ActivateFragment$1 implements android.view.View.OnClickListener {
    /**
     * Owning fragment; handleClick reads its views and serialNo and stores the new task in it.
     */
    public final ActivateFragment fragment;

    @Override
    public void onClick(View v) {
        // 点击事件交给拦截器处理，再回调 handleClick
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new ActivateFragment$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave onClick as it is, without
            // being wrapped.
            throw rethrow(throwable);
        }
    }


    public ActivateFragment$1(ActivateFragment fragment) {
        this.fragment = fragment;
    }

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        Factory factory = new Factory("ActivateFragment.java", ActivateFragment$1.class);

        // Static description of onClick that each makeJP call in onClick refers to.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.ActivateFragment$1", "android.view.View", "v", "", "void"), 48);
    }

    public static final void handleClick(ActivateFragment$1 listener, View view, JoinPoint joinPoint) {
        // 校验密码
        if (ActivateManager.getInstance().isValidatePassword(listener.fragment.passwordEditText.getText().toString())) {
            CommonUtils.showToast(listener.fragment.getActivity(), R.string.sadp_password_toast);
            return;
        }

        listener.fragment.activateButton.setText(R.string.sadp_activating);
        listener.fragment.activateButton.setBackgroundResource(R.drawable.btn_dis);
        // Removing the listener and disabling the field keep a second click from starting a
        // parallel task; ActivateTask re-attaches clickListener and re-enables the field on
        // failure.
        listener.fragment.activateButton.setOnClickListener(null);
        listener.fragment.passwordEditText.setEnabled(false);

        // The field is already disabled here, so this is the same text that passed validation.
        String  password = listener.fragment.passwordEditText.getText().toString();
        // 子线程激活设备
        ActivateFragment fragment = listener.fragment;
        fragment.activateTask = fragment.new ActivateTask(fragment.serialNo, password);
        listener.fragment.activateTask.start();
    }

    /**
     * The cast to T erases to Throwable, so checked exceptions pass through without a throws
     * clause; the RuntimeException return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
