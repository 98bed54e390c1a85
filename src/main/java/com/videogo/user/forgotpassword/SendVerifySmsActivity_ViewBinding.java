/*
 * Binds the activity's six @BindView fields. The constructor looks up each id under the source
 * view and assigns the typed view to the matching field; unbind clears those fields and the
 * target. Utils.findRequiredViewAsType fails when an id is missing or has another type and names
 * the field in its message, so layout mismatches show up at bind time.
 */
package com.videogo.user.forgotpassword;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class SendVerifySmsActivity_ViewBinding implements Unbinder {
    public SendVerifySmsActivity target;

    @UiThread
    public SendVerifySmsActivity_ViewBinding(SendVerifySmsActivity target) {
        // The decor view is the default root, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendVerifySmsActivity_ViewBinding(SendVerifySmsActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
        target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
        target.mSmsContent = Utils.findRequiredViewAsType(source, R.id.sms_content, "field 'mSmsContent'", TextView.class);
        target.mSendPhoneNum = Utils.findRequiredViewAsType(source, R.id.send_phonenum, "field 'mSendPhoneNum'", TextView.class);
        target.mSend = Utils.findRequiredViewAsType(source, R.id.send, "field 'mSend'", Button.class);
        target.mNotHavePhone = Utils.findRequiredViewAsType(source, R.id.not_have_phone, "field 'mNotHavePhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendVerifySmsActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds references to the bound views.
        target.mTitleBar = null;
        target.mUserPhone = null;
        target.mSmsContent = null;
        target.mSendPhoneNum = null;
        target.mSend = null;
        target.mNotHavePhone = null;
    }
}
