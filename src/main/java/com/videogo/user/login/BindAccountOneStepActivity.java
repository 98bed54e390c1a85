/*
 * First step of binding an OAuth login to an existing phone account. The screen pre-fills the
 * account passed in the intent and keeps Next enabled only while the field has text. A click
 * validates the number and asks the presenter to send a code under "BIND_OAUTH". When the send
 * succeeds, it opens BindAccountTwoStepActivity with the typed number, its normalized form and the
 * OAuth type. When the send fails, the user stays on this screen.
 */
package com.videogo.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.common.ActivityStack;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.SendVerifyCodeContract;
import com.videogo.user.SendVerifyCodePresenter;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.widget.TitleBar;

public class BindAccountOneStepActivity extends BaseActivity<SendVerifyCodeContract.Presenter>
        implements SendVerifyCodeContract.SendCheckcodeView {
    @BindView(R.id.oblatix_user_account_et)
    public EditText mAccountEt;
    @BindView(R.id.oblatix_user_next_btn)
    public Button mNextBtn;
    @BindView(R.id.oblatix_user_edit_text_desc_tv)
    public TextView mEditDescTv;
    @BindView(R.id.oblatix_user_title_bar)
    public TitleBar mTitleBar;

    /**
     * OAuth login type read from the intent; it is only forwarded to the second step.
     */
    public String loginOauth;
    /**
     * Prefill for the account field; a null value leaves the field empty.
     */
    public String account;
    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.binding_haved_account);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Next is enabled exactly when the field has at least one character, so a field holding only
     * spaces still enables it; format checks happen on click.
     */
    public final void updateNextButton() {
        if (TextUtils.isEmpty(mAccountEt.getText())) {
            mNextBtn.setEnabled(false);
        } else {
            mNextBtn.setEnabled(true);
        }
    }

    /**
     * Extra keys here must match the ones the caller writes; setting the presenter here means
     * getPresenter() is ready before any click can reach onNext.
     */
    public void initData() {
        account = getIntent().getStringExtra("com.videogo.EXTRA_ACCOUNT");
        loginOauth = getIntent().getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH");
        setPresenter(new SendVerifyCodePresenter(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oblatix_user_activity_base_verify_account);
        // Binding must come before the init calls, because they touch the annotated views.
        ButterKnife.bind(this);
        initData();
        initTitleBar();
        initAccountInput();
    }

    public final void initAccountInput() {
        mEditDescTv.setText(R.string.oblatix_user_string_input_haved_account_phone_num);
        mAccountEt.setHint(R.string.phone_number);
        mAccountEt.setText(account);
        // Puts the cursor at the end of the current selection after the prefill.
        mAccountEt.setSelection(mAccountEt.getSelectionEnd());
        // Called once directly, because setText above ran before the watcher existed and so did
        // not update the button.
        updateNextButton();
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing.
            }
        });
    }

    public void onNext() {
        showWaitDialog();
        // The request carries the normalized number, the same one the click check validated.
        getPresenter().sendCheckcode(PhoneNoUtil.getRealNo(mAccountEt.getText().toString()), 1, "BIND_OAUTH");
    }

    @OnClick(R.id.oblatix_user_next_btn)
    public void onNextBtnClick(View v) {
        String phoneNo = mAccountEt.getText().toString();
        // Validation runs on the normalized number, so an input is rejected with a toast, and no
        // request is sent, when getRealNo's output is not a mobile number.
        String accountNo = PhoneNoUtil.getRealNo(phoneNo);
        if (!PhoneNoUtil.isMobileNumber(accountNo)) {
            showToast(R.string.mobilephone_info_is_invalidate);
        } else {
            onNext();
        }
    }


    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException exception) {
        // 验证码下发失败，不跳到下一页
        dismissWaitDialog();
        showToast(exception.getResultDes());
    }

    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitDialog();
        Intent intent = new Intent(this, BindAccountTwoStepActivity.class);
        // The next screen gets both forms: the typed text under EXTRA_PHONE_NO for display, and
        // the getRealNo result under EXTRA_ACCOUNT for its requests.
        intent.putExtra("com.videogo.EXTRA_PHONE_NO", mAccountEt.getText().toString());
        intent.putExtra("com.videogo.EXTRA_LOGIN_OAUTH", loginOauth);
        intent.putExtra("com.videogo.EXTRA_ACCOUNT", PhoneNoUtil.getRealNo(mAccountEt.getText().toString()));
        startActivity(intent);
    }

}
