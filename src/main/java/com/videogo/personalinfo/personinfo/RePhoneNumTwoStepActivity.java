/*
 * Reads the old account and the checked code from the launching intent, lets the user type a new
 * number, and sends all three through PersonalRepository.changePhone. The Next button is enabled
 * only while the field holds text, and a number PhoneNoUtil rejects is stopped with a toast before
 * any request. On success the cached user info and GlobalVariable.USER_PHONE take the new number
 * and the screen closes; on failure PersonalInfoUtil reports the error against the new number.
 */
package com.videogo.personalinfo.personinfo;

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

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.personalinfo.R;
import com.videogo.personalinfo.http.data.PersonalRepository;
import com.videogo.personalinfo.utils.PersonalInfoUtil;
import com.videogo.personalinfo.utils.PhoneNoUtil;
import com.videogo.ui.BaseActivity;
import com.videogo.util.GlobalVariable;
import com.videogo.widget.TitleBar;

/**
 * Second step of changing the phone number: the new number. The code the first step checked (sent
 * to the old phone or e-mail) proves the change.
 */
public class RePhoneNumTwoStepActivity extends BaseActivity {
    @BindView(R.id.oblatix_user_title_bar)
    public TitleBar mTitleBar;
    @BindView(R.id.oblatix_user_edit_text_desc_tv)
    public TextView mEditDescTv;
    @BindView(R.id.oblatix_user_account_et)
    public EditText mAccountEt;
    @BindView(R.id.oblatix_user_next_btn)
    public Button mNextBtn;

    /** The old phone or e-mail that received the code. */
    public String oldAccount;
    /**
     * The code the first step checked, passed on under RePhoneNumOneStepActivity.OLD_CHECK_CODE
     * and sent back unchanged as the proof.
     */
    public String oldCheckCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oblatix_user_activity_base_verify_account);
        ButterKnife.bind(this);
        // Neither extra is checked here; a missing one leaves its field null.
        oldAccount = getIntent().getStringExtra("com.videogo.EXTRA_ACCOUNT");
        oldCheckCode = getIntent().getStringExtra(RePhoneNumOneStepActivity.OLD_CHECK_CODE);
        mTitleBar.setTitle(R.string.bind_phone);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mEditDescTv.setText(R.string.input_phone_number);
        mAccountEt.setHint(R.string.phone_number);
        // Disabled until the first edit, since the watcher below runs only on changes.
        mNextBtn.setEnabled(false);
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mNextBtn.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.oblatix_user_next_btn)
    public void onNextBtnClick(View v) {
        // The typed text is turned into its real number form first, so the validity check and the
        // request both see the same value.
        final String newPhone = PhoneNoUtil.getRealNo(mAccountEt.getText().toString());
        if (!PhoneNoUtil.isMobileNumber(newPhone)) {
            showToast(R.string.mobilephone_info_is_invalidate);
            return;
        }
        showWaitingDialog("");
        PersonalRepository.changePhone(oldAccount, oldCheckCode, newPhone)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(Boolean result, From from) {
                        dismissWaitingDialog();
                        // The local copy is updated only when one exists; the global phone below
                        // is set either way.
                        UserInfo userInfo = UserRepository.getUserInfo().local();
                        if (userInfo != null) {
                            userInfo.setPhone(newPhone);
                            UserRepository.saveUserInfo(userInfo).local();
                        }
                        GlobalVariable.USER_PHONE.set(newPhone);
                        showToast(R.string.phone_modify_update_success);
                        finish();
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        // The dialog is dismissed on both paths before the outcome is shown; on
                        // failure the screen stays open so the user can try again.
                        dismissWaitingDialog();
                        PersonalInfoUtil.handSendVerifyCodeFail(RePhoneNumTwoStepActivity.this, e, newPhone);
                    }
                });
    }
}
