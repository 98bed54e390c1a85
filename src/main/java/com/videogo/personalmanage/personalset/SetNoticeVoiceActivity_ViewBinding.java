/*
 * Binds the four custom-ring views of SetNoticeVoiceActivity by id. The one-argument constructor
 * searches the activity's decor view, and the two-argument one searches any given root. Each
 * lookup fails if the view is missing or has the wrong type. unbind clears the same fields and can
 * run only once per binding.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.personalmanage.R;

public class SetNoticeVoiceActivity_ViewBinding implements Unbinder {
    public SetNoticeVoiceActivity target;

    @UiThread
    public SetNoticeVoiceActivity_ViewBinding(SetNoticeVoiceActivity target) {
        // The decor view is the root of the whole window, so it contains the views set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetNoticeVoiceActivity_ViewBinding(SetNoticeVoiceActivity target, View source) {
        this.target = target;

        target.mCustomerVoiceCheck = Utils.findRequiredViewAsType(source, R.id.customer_voice_check, "field 'mCustomerVoiceCheck'", ImageView.class);
        target.mCustomerVoiceParent = Utils.findRequiredViewAsType(source, R.id.customer_voice_parent, "field 'mCustomerVoiceParent'", LinearLayout.class);
        target.mCustomerVoiceText = Utils.findRequiredViewAsType(source, R.id.customer_voice_text, "field 'mCustomerVoiceText'", TextView.class);
        target.mCustomerVoiceChildItem = Utils.findRequiredViewAsType(source, R.id.customer_voice_child_item, "field 'mCustomerVoiceChildItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetNoticeVoiceActivity target = this.target;
        // Since target is nulled on the first call, a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomerVoiceCheck = null;
        target.mCustomerVoiceParent = null;
        target.mCustomerVoiceText = null;
        target.mCustomerVoiceChildItem = null;
    }
}
