/*
 * Click listener for the copy item of the long-press popup, routed through the user-action
 * interceptor. onClick wraps the listener, the view and a join point from ajc$tjp_0 in
 * SendVerifySmsActivity$4$AjcClosure1 and passes it to hookOnClick. The closure's run calls
 * copyToClipboard, which puts the captured text on the clipboard and closes the activity's popup.
 */
package com.videogo.user.forgotpassword;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.videogo.privacy.PrivacyMethod;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 复制弹窗的点击监听
public class SendVerifySmsActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final SendVerifySmsActivity activity;
    /**
     * Holds the text that was captured when the popup opened, taken from the long-pressed view at
     * that moment; it is not read again when the copy item is clicked.
     */
    public final CharSequence content;

    public SendVerifySmsActivity$4(SendVerifySmsActivity activity, CharSequence charSequence) {
        this.activity = activity;
        this.content = charSequence;
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SendVerifySmsActivity.java", SendVerifySmsActivity$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.forgotpassword.SendVerifySmsActivity$4", "android.view.View", "v", "", "void"), 136);
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new SendVerifySmsActivity$4$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void copyToClipboard(SendVerifySmsActivity$4 listener, View v, JoinPoint joinPoint) {
        // Sets a plain-text clip labelled "simple text" through PrivacyMethod instead of calling
        // the ClipboardManager directly.
        PrivacyMethod.setPrimaryClip((ClipboardManager) listener.activity.getSystemService(Context.CLIPBOARD_SERVICE), ClipData.newPlainText("simple text", listener.content));
        // The popup is showing at this point, so closing it also nulls the activity's field and
        // the next long press builds a new window.
        SendVerifySmsActivity.dismissPopupWindow(listener.activity);
    }

    // 绕过受检异常声明，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
