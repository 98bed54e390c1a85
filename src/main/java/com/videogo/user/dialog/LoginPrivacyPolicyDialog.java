/*
 * Shows the login privacy-policy dialog, whose message holds two tappable spans that open policy
 * pages in a web view through the router. The disagree button records a statistics event and
 * dismisses. The agree button dismisses and then notifies the PrivacyButtonListener, if one is
 * set.
 */
package com.videogo.user.dialog;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.oblatix.xrouter.XRouter;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseDialog;
import com.videogo.user.R;
import com.videogo.xrouter.navigator.WebNavigator;

/**
 * 登录隐私政策弹窗
 */
public class LoginPrivacyPolicyDialog extends BaseDialog {

    /**
     * This field is read at click time, so it can be set at any point before the user taps agree;
     * if it is null, agreeing only dismisses the dialog.
     */
    public PrivacyButtonListener privacyButtonListener;

    public LoginPrivacyPolicyDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_login_privacy_policy);
        initContent(activity);
    }

    public final void initContent(Activity activity) {
        TextView tvContent = (TextView) findViewById(com.videogo.user.R.id.message);
        Button btnNo = (Button) findViewById(com.videogo.user.R.id.login_privary_disagree);
        Button btnAgree = (Button) findViewById(com.videogo.user.R.id.login_privary_agree);

        btnNo.setOnClickListener(v -> {
            // 统计拒绝数量
            HikStat.onEvent(16716);
            dismiss();
        });
        btnAgree.setOnClickListener(v -> {
            dismiss();
            if (privacyButtonListener != null) {
                privacyButtonListener.onClick();
            }
        });
        // The span ranges 23–31 and 32–40 are fixed character offsets into this string resource
        // and must match its text in every locale. Text shorter than 40 characters makes setSpan
        // throw IndexOutOfBoundsException.
        SpannableString spanableInfo = new SpannableString(activity.getString(R.string.login_privacy_policy_content));
        spanableInfo.setSpan(
            new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    XRouter.getRouter().create(WebNavigator.class).toWebViewActivity("https://service.policy.example/mobile/policy?id=198&f=app&seo=0", null, false, null);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Keeps the default link styling, then sets the brand color and removes the
                    // underline.
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.brand_color));
                    ds.setUnderlineText(false);
                }
            },
            23, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spanableInfo.setSpan(
            new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    XRouter.getRouter().create(WebNavigator.class).toWebViewActivity("https://service.policy.example/policy?id=196", null, false, null);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.brand_color));
                    ds.setUnderlineText(false);
                }
            },
            32, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tvContent.setText(spanableInfo);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setPrivacyButtonListener(PrivacyButtonListener privacyButtonListener) {
        this.privacyButtonListener = privacyButtonListener;
    }


    public interface PrivacyButtonListener {
        void onClick();
    }
}
