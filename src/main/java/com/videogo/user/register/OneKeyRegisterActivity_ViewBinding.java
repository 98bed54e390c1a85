/*
 * Wires OneKeyRegisterActivity's ButterKnife fields and click handlers to a view tree and clears
 * them again in unbind. The constructor looks up each required view by id and casts it to its
 * field's type. For each clickable view it keeps the view in its own field and sets a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses all of this: it nulls
 * the target's fields, removes each stored listener and drops the view references, and it may run
 * only once.
 */
package com.videogo.user.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class OneKeyRegisterActivity_ViewBinding implements Unbinder {
    public OneKeyRegisterActivity target;

    public View tvOtherPhoneRegisterView;
    public View tvProtocolView;
    public View tvPrivacyPolicyView;
    public View btnMinePhoneRegisterView;
    public View llAgreeProtocolView;
    public View tvThirdProtocolView;
    public View tvLoginPolicyView;

    @UiThread
    public OneKeyRegisterActivity_ViewBinding(OneKeyRegisterActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole content set
        // by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneKeyRegisterActivity_ViewBinding(final OneKeyRegisterActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, which is found once, cast into the target's field,
        // stored here for unbind and then given a listener.
        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.tv_phonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tv_phonenumber'", TextView.class);
        // findRequiredView throws IllegalStateException, naming the field and method, when the id
        // is absent from the tree, so a missing view stops binding in this constructor.
        view = Utils.findRequiredView(source, R.id.tv_other_phone_register, "field 'tv_other_phone_register' and method 'onClick'");
        target.tv_other_phone_register = Utils.castView(view, R.id.tv_other_phone_register, "field 'tv_other_phone_register'", TextView.class);
        tvOtherPhoneRegisterView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so a fast double tap normally reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'onClick'");
        target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy' and method 'onClick'");
        target.tv_privacy_policy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
        tvPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mine_phone_register, "field 'btn_mine_phone_register' and method 'onClick'");
        target.btn_mine_phone_register = Utils.castView(view, R.id.btn_mine_phone_register, "field 'btn_mine_phone_register'", Button.class);
        btnMinePhoneRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // checkbox_agree and ll_third_protocol get no listener here; the checkbox is toggled
        // through the ll_agree_protocol row's click instead.
        target.checkbox_agree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkbox_agree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_agree_protocol, "field 'll_agree_protocol' and method 'onClick'");
        target.ll_agree_protocol = Utils.castView(view, R.id.ll_agree_protocol, "field 'll_agree_protocol'", LinearLayout.class);
        llAgreeProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_third_protocol, "field 'tv_third_protocol' and method 'onClick'");
        target.tv_third_protocol = Utils.castView(view, R.id.tv_third_protocol, "field 'tv_third_protocol'", TextView.class);
        tvThirdProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_third_protocol = Utils.findRequiredViewAsType(source, R.id.ll_third_protocol, "field 'll_third_protocol'", LinearLayout.class);
        // tv_login_policy has no field on the target, only a click handler, so tvLoginPolicyView
        // is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.tv_login_policy, "method 'onClick'");
        tvLoginPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OneKeyRegisterActivity target = this.target;
        // A second unbind finds target already null and fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity's view fields are null, so no activity code may use them
        // once unbind has run.
        target.mTitleBar = null;
        target.tv_phonenumber = null;
        target.tv_other_phone_register = null;
        target.tv_protocol = null;
        target.tv_privacy_policy = null;
        target.btn_mine_phone_register = null;
        target.checkbox_agree = null;
        target.ll_agree_protocol = null;
        target.tv_third_protocol = null;
        target.ll_third_protocol = null;

        // Each listener captures target, so removing it cuts the reference from the view to the
        // activity before the stored view is dropped.
        tvOtherPhoneRegisterView.setOnClickListener(null);
        tvOtherPhoneRegisterView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        tvPrivacyPolicyView.setOnClickListener(null);
        tvPrivacyPolicyView = null;
        btnMinePhoneRegisterView.setOnClickListener(null);
        btnMinePhoneRegisterView = null;
        llAgreeProtocolView.setOnClickListener(null);
        llAgreeProtocolView = null;
        tvThirdProtocolView.setOnClickListener(null);
        tvThirdProtocolView = null;
        tvLoginPolicyView.setOnClickListener(null);
        tvLoginPolicyView = null;
    }
}
