/*
 * Intercepts calls to a wrapped object through a dynamic proxy. It drops enqueueToast requests
 * whose text contains any comma-separated entry of GlobalVariable.TOAST_HOOK_CONTENT and forwards
 * every other call to the target. newProxyInstance must be called first, as it sets the target the
 * handler forwards to.
 */
package com.videogo.hook;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.videogo.util.GlobalVariable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Toast的动态代理
 */
public class ToastProxy implements InvocationHandler {

    /**
     * Set by newProxyInstance; every call that is not dropped is forwarded to this object.
     */
    public Object target;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            Log.i("ToastProxy", "invoke: method == " + method.getName());
            /**
             * 拦截enqueueToast，内容包含TOAST_HOOK_CONTENT中任一项的Toast不再显示
             */
            if ("enqueueToast".equals(method.getName())) {
                // args[1] is read as a Toast$TN instance, and its mNextView field is the view the
                // toast would show.
                if(args != null && args.length > 1){
                    Class<?> tnClass = Class.forName(Toast.class.getName() + "$TN");
                    Field field = tnClass.getDeclaredField("mNextView");
                    field.setAccessible(true);
                    Object nextView = field.get(args[1]);
                    // Only a LinearLayout view is checked, and its first child is cast to
                    // TextView; a view of another shape, or a failed cast caught below, ends with
                    // the call being forwarded.
                    if (nextView instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) nextView;
                        View view = linearLayout.getChildAt(0);
                        String textContent = ((TextView) view).getText().toString();
                        String hookContent = GlobalVariable.TOAST_HOOK_CONTENT.get();
                        if(!TextUtils.isEmpty(hookContent)){
                            // Example: content "timeout,offline" splits into two entries, and a
                            // toast reading "Device offline" contains the second, so null is
                            // returned and the toast is never enqueued. An empty entry, as from
                            // "a,,b", matches any text.
                            String[] split = hookContent.split(",");
                            if(split != null){
                                for (String toastContent: split) {
                                    if(textContent.contains(toastContent)){
                                        Log.i("ToastProxy","return contains "+toastContent);
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A failure of the real call is printed rather than rethrown and null is returned, so
        // callers never see it.
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param context 上下文
     * @param target  被代理的对象
     * @return 代理对象
     */
    public Object newProxyInstance(Context context, Object target) {
        this.target = target;
        // getInterfaces lists only the interfaces declared on the target's own class, not those
        // inherited from its superclasses, and the proxy implements just those.
        return Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(), this);
    }
}
