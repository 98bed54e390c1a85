/*
 * Second step of the OAuth bind. The screen hosts a VerifyCodeFragment and reacts to its
 * callbacks. onNextStep reads the stored OAuth credentials for loginOauth and asks the presenter
 * to check the bind with the normalized account and the entered code. Success turns off the
 * fingerprint flag for the global user and goes to login; failure shows the server description.
 * Resending the code uses the waiting-dialog pair, not the wait-dialog pair used for the bind
 * request, and sendCheckcodeFail/sendCheckcodeSuccess close only the waiting one.
 */
package com.videogo.user.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.OpenAccessInfoKeeper;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.verifycode.OnVerifyCodeListener;
import com.videogo.user.verifycode.VerifyCodeFragment;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.util.HashMap;

public class BindAccountTwoStepActivity extends BaseActivity<BindAccountTwoStepConstract.Presenter>
        implements OnVerifyCodeListener, BindAccountTwoStepConstract.View {
    @BindView(R.id.oblatix_user_title_bar)
    public TitleBar mTitleBar;
    public VerifyCodeFragment verifyCodeFragment;
    /**
     * The number as the user typed it in step one; used for display only.
     */
    public String phoneNo;
    /**
     * The normalized number; used in every server request.
     */
    public String account;
    public String loginOauth;

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.input_verify_code);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onNextStep(String verifyCode) {
        showWaitDialog();
        // Credentials are looked up by the OAuth type forwarded from step one, so loginOauth must
        // be the same key they were stored under.
        OpenAccessInfo openAccessInfo = OpenAccessInfoKeeper.read(this, loginOauth);
        getPresenter().checkOauthBind(loginOauth, openAccessInfo.getUserId(),
                openAccessInfo.getAccessToken(), account ,verifyCode);
    }

    public String getAccount() {
        // Returns "" instead of null, so the fragment argument and the voice-call message always
        // get a string.
        return TextUtils.isEmpty(phoneNo) ? "" : phoneNo;
    }
    public String getNextBtnText() {
        return getString(R.string.oblatix_user_string_complete);
    }

    public void onResendVerifyCodeClick() {
        // For the international build, a code is sent at once with type 1; otherwise the user
        // picks from a menu.
        if (Config.IS_INTL) {
            showWaitingDialog("");
            getPresenter().sendCheckcode(account, 1, getBizType());
        } else {
            // 选择短信或语音方式下发验证码
            new SelectMenuDialog(this, getResources().getStringArray(R.array.send_check_code),
                    new SelectMenuDialog.OnSelectListener() {
                        @Override
                        public void onSelect(SelectMenuDialog dialog, int position) {
                            switch (position) {
                                case 0:
                                    showWaitingDialog("");
                                    getPresenter().sendCheckcode(account, 1, getBizType());
                                    break;
                                // The second menu entry sends type 2, but only after the user
                                // confirms the number shown from getAccount(); cancel sends
                                // nothing.
                                case 1:
                                    new EZDialog.Builder(BindAccountTwoStepActivity.this)
                                            .setMessage(getString(R.string.give_voice_calls_this_number, getAccount()))
                                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    showWaitingDialog("");
                                                    getPresenter().sendCheckcode(account, 2, getBizType());
                                                }
                                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setCancelable(false).show().setPositiveButtonColor(com.videogo.common.R.color.c1);
                                    break;
                                // Menu positions other than 0 and 1 do nothing.
                                default:
                                    break;
                            }
                        }
                    }).show();
        }
    }

    public String getBizType() {
        // Must match the business type step one used, so that resent codes belong to the same
        // flow.
        return "BIND_OAUTH";
    }

    public final void initData() {
        phoneNo = getIntent().getStringExtra("com.videogo.EXTRA_PHONE_NO");
        account = getIntent().getStringExtra("com.videogo.EXTRA_ACCOUNT");
        loginOauth = getIntent().getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH");
        setPresenter(new BindAccountTwoStepPresenter(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
        setContentView(R.layout.oblatix_user_include_verify_code);
        ButterKnife.bind(this);
        initTitleBar();
        // Must run before initVerifyCodeFragment, which reads phoneNo through getAccount, and
        // before any fragment callback reaches getPresenter().
        initData();
        initVerifyCodeFragment();
    }

    public final void initVerifyCodeFragment() {
        // An existing fragment instance is reused; arguments and listener are reset on every call.
        if (verifyCodeFragment == null) {
            verifyCodeFragment = (VerifyCodeFragment) getSupportFragmentManager().findFragmentByTag(VerifyCodeFragment.TAG);
        }
        if (verifyCodeFragment == null) {
            verifyCodeFragment = new VerifyCodeFragment();
        }

        Bundle args = new Bundle();
        args.putString("com.videogo.EXTRA_PHONE_NO", getAccount());
        args.putString("com.videogo.EXTRA_BUTTON_TEXT", getNextBtnText());
        verifyCodeFragment.setArguments(args);
        // Registering this activity is what routes the fragment's onNextStep and onResendCode back
        // here.
        verifyCodeFragment.setListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added under VerifyCodeFragment.TAG only if it is not attached yet, and
        // shown only if it is hidden.
        if (!verifyCodeFragment.isAdded()) {
            transaction.add(R.id.oblatix_user_container_view, verifyCodeFragment, VerifyCodeFragment.TAG);
            transaction.commit();
        }
        if (verifyCodeFragment.isHidden()) {
            transaction.show(verifyCodeFragment);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The title bar's back button also ends up here, so every exit must pass this
        // confirmation. The dialog cannot be cancelled, so the user must choose, and only confirm
        // calls finish().
        new EZDialog.Builder(this)
                .setMessage(R.string.confirm_back)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void onResendCode() {
        // The fragment's resend request goes through the same international-or-menu path.
        onResendVerifyCodeClick();
    }

    @Override
    public void checkOauthBindFail(VideoGoNetSDKException exception) {
        // Closes the wait dialog opened in onNextStep; the user stays on this screen and can enter
        // the code again.
        dismissWaitDialog();
        showToast(exception.getResultDes());
    }

    @Override
    public void checkOauthBindSuccess() {
        dismissWaitDialog();
        // The whole map is read, changed for the current global user name, and written back, so
        // entries for other users are kept.
        HashMap<String, Boolean> fingerprintsEnableMap = LocalInfo.getInstance().getFingerprintsEnable();
        fingerprintsEnableMap.put(LocalInfo.getInstance().getGlobalUserName(), false);
        LocalInfo.getInstance().setFingerprintsEnable(fingerprintsEnableMap);
        ActivityUtil.goToLogin(BindAccountTwoStepActivity.this, false, "", true);
    }

    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException exception) {
        dismissWaitingDialog();
        // Error handling is handed to ActivityUtils with the normalized account.
        ActivityUtils.handSendVerifyCodeFail(this, exception, account);
    }

    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();

        // 获取到验证码后开始倒计时
        if (null != verifyCodeFragment && !verifyCodeFragment.isHidden()) {
            verifyCodeFragment.countDown();
        }
    }
}
