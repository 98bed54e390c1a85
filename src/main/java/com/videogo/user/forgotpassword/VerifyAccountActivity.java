/*
 * First step of password recovery. The user types an account; the screen validates it and asks the
 * presenter for the account's masked contact info. Depending on which contacts are bound and
 * whether the build is international, it then either sends a check code and opens
 * VerifyCodeActivity, or fetches SMS details and opens SendVerifySmsActivity. Presenter results
 * come back through the View and SendCheckcodeView callbacks, which share the confusedInfo field
 * and read the account text field.
 */
package com.videogo.user.forgotpassword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;
import com.videogo.user.utils.CheckPswLevelUtils;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.ValidateUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class VerifyAccountActivity extends BaseActivity<VerifyAccountContract.Presenter> implements VerifyAccountContract.View, VerifyAccountContract.SendCheckcodeView {

    /**
     * Join point descriptor for onCreate, filled by the static initializer before any instance is
     * created.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    @BindView(R2.id.account_et)
    public EditText mAccountEt;
    @BindView(R2.id.next)
    public Button mNext;
    @BindView(R2.id.clear_account)
    public ImageView mClearAccount;
    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;

    /**
     * Prefill value: the intent's account, or the stored user name when the intent gives no
     * account and no OAuth value is stored.
     */
    public String account;
    /**
     * Masked contact info from the last successful lookup; null until then. getSmsCodeInfoFail
     * reads it, and both next screens receive it.
     */
    public ConfusedInfo confusedInfo;
    /**
     * Typed copy of the base presenter, set in initData; the handlers call it directly.
     */
    public VerifyAccountPresenter presenter;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("VerifyAccountActivity.java", VerifyAccountActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.user.forgotpassword.VerifyAccountActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 65);
    }

    /**
     * Must run after setPresenter in performOnCreate, because it reads the presenter back through
     * getPresenter.
     */
    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account = bundle.getString("com.videogo.EXTRA_ACCOUNT");
            // With no extras bundle at all, account stays null and nothing is prefilled.
            if (TextUtils.isEmpty(account) && TextUtils.isEmpty(LocalInfo.getInstance().getOAuth())){
                account = LocalInfo.getInstance().getUserName();
            }
        }
        presenter = (VerifyAccountPresenter) getPresenter();
    }

    /**
     * Keeps Next and the clear icon in step with the field. Empty text disables Next and hides the
     * icon. Non-empty text shows the icon and enables Next only from four characters: "abc" leaves
     * Next disabled, "abcd" enables it.
     */
    public final void addAccountTextWatcher() {
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String currEdit = VerifyAccountActivity.this.mAccountEt.getText().toString();
                if (TextUtils.isEmpty(currEdit)) {
                    VerifyAccountActivity.this.mNext.setEnabled(false);
                    VerifyAccountActivity.this.mClearAccount.setVisibility(View.GONE);
                } else {
                    VerifyAccountActivity.this.mClearAccount.setVisibility(View.VISIBLE);
                    VerifyAccountActivity.this.mNext.setEnabled(currEdit.length() >= 4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Sets the starting state of Next, then prefills. The text watcher is already installed, so
     * setText also updates Next and the clear icon for the prefilled account.
     */
    public final void initView() {
        mTitleBar.addBackButton(new VerifyAccountActivity$BackClickListener(this));

        if (TextUtils.isEmpty(mAccountEt.getText())) {
            mNext.setEnabled(false);
        } else {
            mNext.setEnabled(mAccountEt.getText().length() >= 4);
        }
        if (!TextUtils.isEmpty(account)) {
            mAccountEt.setText(account);
            // Puts the cursor after the last prefilled character.
            mAccountEt.setSelection(account.length());
        }
    }



    /**
     * The binding class routes both views here through debouncing listeners.
     */
    @OnClick({R2.id.next, R2.id.clear_account})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.next) {
            onNextClick();
        } else if (viewId == R.id.clear_account) {
            mAccountEt.setText("");
            // After clearing, the selection end is 0, so the cursor stays at the start of the
            // empty field.
            mAccountEt.setSelection(mAccountEt.getSelectionEnd());
        }
    }


    /**
     * Validation chain; each failed check returns before any request is made. Order: empty check
     * first, then email format for input containing '@', then, on international builds, all-digit
     * input is held for confirmation in a dialog. Only input that passes all three shows the
     * waiting dialog and requests the masked info; the result callbacks dismiss that dialog.
     */
    public final void onNextClick() {
        // Every later request and intent applies the same getRealNo conversion to the field text,
        // so they all use one account form.
        String account = PhoneNoUtil.getRealNo(mAccountEt.getText().toString());
        if (!checkAccountNotEmpty(account)) {
            resetInputFocus();
            return;
        }
        if (account.contains("@") && !CheckPswLevelUtils.checkEmailFormat(account)) {
            showToast(getString(R.string.email_address_is_invalid));
            resetInputFocus();
            return;
        }
        if (Config.IS_INTL && ValidateUtil.isAllDigit(account)) {
            showPhoneLoginDialog(account);
            return;
        }
        showWaitingDialog("");
        presenter.getConfusedInfo(account);
    }


    /**
     * Cancel only closes the dialog. Continue makes the masked-info request that onNextClick held
     * back for the all-digit input.
     */
    public final void showPhoneLoginDialog(final String phone) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.login_use_phone_tip))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.goon, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showWaitingDialog("");
                        // The anonymous listener reaches the presenter through the static
                        // requirePresenter.
                        requirePresenter(VerifyAccountActivity.this).getConfusedInfo(phone);
                    }
                })
                .create();
        // Centers the dialog only when a window is present.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    @Override
    public void getConfusedInfoSuccess(ConfusedInfo confusedInfo) {
        // Stored before branching so the later callbacks and the next screens see it.
        this.confusedInfo = confusedInfo;
        String confusedEmail = confusedInfo.getConfusedEmail();
        String confusedPhone = confusedInfo.getConfusedPhone();
        String account = PhoneNoUtil.getRealNo(mAccountEt.getText().toString());
        if (Config.IS_INTL) {
            if (!TextUtils.isEmpty(confusedEmail)) {
                presenter.sendCheckcode(account, 1, "RETRIEVE_PASSWORD");
            } else if (!TextUtils.isEmpty(confusedPhone)) {
                showVerifyWithoutPhoneDialog(confusedPhone);
            } else {
                // Only branches that start no new request dismiss the wait here; the others leave
                // it for the next callback or the dialog.
                dismissWaitingDialog();
                showToast(R.string.retrieve_account_not_bind_phone);
            }
        } else {
            if (account.contains("@") && !TextUtils.isEmpty(confusedEmail)) {
                presenter.sendCheckcode(account, 3, "RETRIEVE_PASSWORD");
            } else if (!TextUtils.isEmpty(confusedPhone)) {
                presenter.getSmsCodeInfo(account);
            } else if (!TextUtils.isEmpty(confusedEmail)) {
                presenter.sendCheckcode(account, 1, "RETRIEVE_PASSWORD");
            } else {
                dismissWaitingDialog();
                showToast(R.string.retrieve_account_not_bind_phone);
            }
        }
    }

    @Override
    public void getConfusedInfoFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        showToast(e);
    }


    @Override
    public void getSmsCodeInfoSuccess(UnLoginGetVerifySmsCodeData unLoginGetVerifySmsCodeData) {
        dismissWaitingDialog();
        if (unLoginGetVerifySmsCodeData == null) {
            return;
        }
        Intent intent = new Intent(this, SendVerifySmsActivity.class);
        intent.putExtra("com.videogo.EXTRA_ACCOUNT", PhoneNoUtil.getRealNo(mAccountEt.getText().toString()));
        intent.putExtra("com.videogo.EXTRA_CONFUSED_INFO", Parcels.wrap(confusedInfo));
        intent.putExtra("com.videogo.RETURN_PHONE_NUMBER", unLoginGetVerifySmsCodeData.getPhone());
        intent.putExtra("com.videogo.ACCOUNT_SMS_CONTENT", unLoginGetVerifySmsCodeData.getMsg());
        intent.putExtra("com.videogo.ACCOUNT_SMS_CARRIER", unLoginGetVerifySmsCodeData.getCarrier());
        intent.putExtra("com.videogo.EXTRA_LOGIN_OAUTH",getIntent().getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void getSmsCodeInfoFail(VideoGoNetSDKException e) {
        // Falls back on the stored masked info and does not show e. A bound phone shows the
        // verify-without-phone dialog, which ends the wait; otherwise a bound email starts a type
        // 1 code send.
        if (confusedInfo != null) {
            String confusedEmail = confusedInfo.getConfusedEmail();
            String confusedPhone = confusedInfo.getConfusedPhone();
            if (!TextUtils.isEmpty(confusedPhone)) {
                showVerifyWithoutPhoneDialog(confusedPhone);
            } else if (!TextUtils.isEmpty(confusedEmail)) {
                String account = PhoneNoUtil.getRealNo(mAccountEt.getText().toString());
                presenter.sendCheckcode(account, 1, "RETRIEVE_PASSWORD");
            }

        }
    }


    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        navigateToVerifyCode();
    }


    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        int errorCode = e.getErrorCode();
        String description = e.getResultDes();
        switch (errorCode) {
            case 99991:
                showToast(description, errorCode, R.string.retrive_password_check_network);
                break;
            case 101027:
                showToast(description, errorCode, R.string.user_name_is_subaccount);
                resetInputFocus();
                break;
            case 101011:
                showToast(description, errorCode, R.string.verify_code_incorret);
                break;
            case 101008:
                showToast(description, errorCode, R.string.register_phone_illeagel);
                resetInputFocus();
                break;
            case 101021:
                showToast(description, errorCode, R.string.register_para_exception);
                break;
            case 101009:
                showToast(description, errorCode, R.string.phone_number_not_match_user_name);
                resetInputFocus();
                break;
            case 101060:
                showToast(description, errorCode, R.string.retrieve_account_not_bind_phone);
                break;
            case 101013:
                // Chooses the not-found message by the raw field text, not the getRealNo form: '@'
                // first, then all digits, else the user-name message.
                if (mAccountEt.getText().toString().contains("@")) {
                    showToast(description, errorCode, R.string.user_sub_not_exist);
                } else if (ValidateUtil.isAllDigit(mAccountEt.getText().toString())) {
                    showToast(description, errorCode, R.string.user_phone_not_exist);
                } else {
                    showToast(description, errorCode, R.string.user_name_not_exist);
                }
                resetInputFocus();
                break;
            case 101043:
                showToast(description, errorCode, R.string.code_error_limit);
                break;
            case 101019:
                showToast(description, errorCode, R.string.register_user_name_exist);
                resetInputFocus();
                break;
            case 101010:
                showToast(description, errorCode, R.string.obtain_verify_code_fail);
                break;
            case 101020:
                showToast(description, errorCode, R.string.register_get_only_once);
                resetInputFocus();
                break;
            default:
                showToast(description, errorCode, R.string.register_get_verify_code_fail, true);
                break;
        }

    }

    /**
     * Ends any wait first, since request callbacks lead here; the message is formatted with the
     * masked phone. Confirm starts a new wait and sends a type 1 code for the current field text;
     * Cancel only closes.
     */
    public final void showVerifyWithoutPhoneDialog(String phone) {
        dismissWaitingDialog();
        new EZDialog.Builder(this)
                .setMessage(getString(R.string.forgot_password_verify_without_phone_prompt, phone))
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
                        String account = PhoneNoUtil.getRealNo(mAccountEt.getText().toString());
                        showWaitingDialog("");
                        requirePresenter(VerifyAccountActivity.this).sendCheckcode(account, 1, "RETRIEVE_PASSWORD");
                    }
                })
                .show()
                .setPositiveButtonColor(com.videogo.common.R.color.c1);
    }


    /**
     * Opens code entry with the account, the stored masked info wrapped by Parceler, and the
     * incoming OAuth extra.
     */
    public final void navigateToVerifyCode() {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("com.videogo.EXTRA_ACCOUNT", PhoneNoUtil.getRealNo(mAccountEt.getText().toString()));
        intent.putExtra("com.videogo.EXTRA_CONFUSED_INFO", Parcels.wrap(confusedInfo));
        intent.putExtra("com.videogo.EXTRA_LOGIN_OAUTH",getIntent().getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Null or empty input shows a toast and returns false.
     */
    public final boolean checkAccountNotEmpty(String account) {
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.register_user_name_is_null);
            return false;
        }
        return true;
    }

    /**
     * Brings up the keyboard on the account field and keeps the cursor at its current selection
     * end.
     */
    public final void resetInputFocus() {
        showInputMethod(mAccountEt);
        mAccountEt.setSelection(mAccountEt.getSelectionEnd());
    }

    @Override
    public void finish() {
        super.finish();
        hideInputMethod(mAccountEt);
        overridePendingTransition(0, R.anim.fade_down);
    }


    /**
     * Static accessor that the dialog listeners use to reach the presenter field.
     */
    public static VerifyAccountPresenter requirePresenter(VerifyAccountActivity activity) {
        return activity.presenter;
    }

    /**
     * The real onCreate body, reached only through the closure. Its order matters: the layout is
     * set before ButterKnife.bind, the presenter before initData reads it back, and the text
     * watcher before initView so that prefilling triggers it. The screen is also registered in the
     * shared ActivityStack under its local class name.
     */
    public static final void performOnCreate(VerifyAccountActivity activity, Bundle savedInstanceState, JoinPoint jp) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_verify_account);
        ActivityStack.getInstance().addSingleActivity(activity.getLocalClassName(), activity);
        activity.setPresenter(new VerifyAccountPresenter(activity, activity, null, activity, null, null));
        ButterKnife.bind(activity);
        activity.initData();
        activity.addAccountTextWatcher();
        activity.initView();
    }


    // The real onCreate body runs in performOnCreate, wrapped by the device-info aspect.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the device-info interceptor does not proceed the closure, super.onCreate and the view
        // setup never run.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor aspect = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.hookOnActivityCreate(new VerifyAccountActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lets checked throwables from the aspect call leave onCreate unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static performOnCreate a way to run the superclass onCreate, since super cannot be
     * used from a static method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
