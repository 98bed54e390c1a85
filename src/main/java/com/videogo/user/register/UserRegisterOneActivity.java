/*
 * First registration step: collects a phone number or email address plus an area code and checks
 * the input. Phone input goes to the presenter as an auth-init request; email input asks the
 * presenter to send a verification code. onCreate binds views and the presenter, reads intent
 * extras in initData, and prepares the screen in initView, which calls updateRegisterTypeView to
 * apply input rules for the current mode. The text watcher then gates the Next button. The
 * presenter callbacks decide what follows: sendCheckcodeSuccess opens the second screen,
 * sendCheckcodeFail maps server codes to messages, and showJiYan opens a verification dialog whose
 * result returns through onActivityResult. The phoneAccount flag is shared by the watcher, the
 * validation, the view update and the mode toggle.
 */
package com.videogo.user.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.constant.UrlManager;
import com.videogo.data.UserVariable;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.open.OAuthType;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.SendVerifyCodeContract;
import com.videogo.user.SendVerifyCodePresenter;
import com.videogo.user.forgotpassword.SendVerifySmsAuthDialogActivity;
import com.videogo.user.log.UserRegisterEvent;
import com.videogo.user.utils.CheckPswLevelUtils;
import com.videogo.user.utils.LoginHelper;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.ActivityUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ToastUtils;
import com.videogo.widget.TitleBar;

import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * <p>
 * 文件描述：注册界面
 */
@Route(path = "/user/UserRegisterOneActivity", extras = 5)
public class UserRegisterOneActivity extends BaseActivity<SendVerifyCodeContract.Presenter>
        implements SendVerifyCodeContract.SendCheckcodeView, SendVerifyCodeContract.AuthInfoView {

    //标题栏
    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;

    //手机和邮箱切换
    @BindView(R.id.register_type)
    public TextView mRegisterType;

    //分割线
    @BindView(R.id.telephone_line)
    public View mLine;

    //国家或地区
    @BindView(R.id.area)
    public TextView mArea;
    //右含箭头
    @BindView(R.id.area_arrow)
    public ImageView mAreaArrow;

    //区号
    @BindView(R.id.telephone_code)
    public EditText mAreaCode;
    //区号右边文本-+
    @BindView(R.id.area_code_add_img)
    public ImageView mAreaCodeAddImg;

    //手机或者邮箱账号输入框
    @BindView(R.id.register_account)
    public EditText mRegisterAccount;

    //是否注册手机，否的话就是注册邮箱
    public boolean phoneAccount;

    //关闭按钮
    @BindView(R.id.clear_register_account)
    public ImageView mClearRegisterAccount;

    //下一步按钮
    @BindView(R.id.register_btn)
    public Button mRegisterBtn;

    //注册协议
    @BindView(R.id.agreement)
    public TextView mAgreement;

    //隐私协议
    @BindView(R.id.privacy)
    public TextView mPrivacy;

    //弱密码账号 转注册 - 从登录页面过来时才不为null
    public String backPhoneNo;

    //操作类型，1为注册手机用户；2为升级弱密码用户
    public int operType;

    //邮箱地址
    public String emailAddress;

    //第三方登录类型
    public OAuthType oauthType;

    //选择的地区
    public AreaInfo areaInfo;

    /**
     * Assigned in initView from getPresenter(), so it stays null until initView has run;
     * requestVerifyCode calls it without a null check.
     */
    public SendVerifyCodePresenter presenter;
    @BindView(R.id.ll_agree_protocol)
    public LinearLayout ll_agree_protocol;
    @BindView(R.id.checkbox_agree)
    public CheckBox checkbox_agree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance with the shared activity stack, keyed by its local class name.
        ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
        setContentView(R.layout.activity_user_register_one);
        // The presenter must be set before initView, which reads it back through getPresenter().
        // ButterKnife.bind must run before initData and initView because both touch the bound
        // views.
        setPresenter(new SendVerifyCodePresenter(this, this));
        ButterKnife.bind(this);
        initData();
        initView();
        // The watcher is attached after initView, so the setText calls made there do not trigger
        // it. For that reason initView sets the clear icon and the button state itself.
        initAccountWatcher();

        // Fills the hint text view through LoginHelper; that view is looked up directly rather
        // than bound by ButterKnife.
        new LoginHelper().setContent((TextView) findViewById(R.id.tvHint), this);
    }

    /**
     * @description 根据输入内容显示清除图标，
     * 根据用户输入手机号的长度，决定是否开启注册按钮
     */
    public final void initAccountWatcher() {
        mRegisterAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入非空，显示x图标
                if (TextUtils.isEmpty(mRegisterAccount.getText().toString())) {
                    mClearRegisterAccount.setVisibility(View.GONE);
                } else {
                    mClearRegisterAccount.setVisibility(View.VISIBLE);
                }

                // Next is enabled only when the trimmed text is exactly 11 characters for domestic
                // phone registration, or non-empty otherwise.
                String trimmed = mRegisterAccount.getText().toString().trim();
                // Worked example in domestic phone mode: "1380013800" is 10 characters and leaves
                // Next disabled, and one more digit enables it. In email mode or on international
                // builds, "   " trims to empty and keeps Next disabled.
                if ((phoneAccount && !Config.IS_INTL) ? trimmed.length() != 11 : trimmed.isEmpty()) {
                    mRegisterBtn.setEnabled(false);
                } else {
                    mRegisterBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void finish() {
        // The input method is hidden after super.finish(), and the exit animation is replaced with
        // no enter animation plus fade_down.
        super.finish();
        hideInputMethod(mRegisterAccount);
        overridePendingTransition(0, R.anim.fade_down);
    }

    /**
     * @description 标题栏
     */
    public final void initTitleBar() {
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * @description 聚焦账号输入框并弹出键盘
     */
    public final void focusAccountInput() {
        showInputMethod(mRegisterAccount);
        // Collapses any selection and puts the cursor at its current end, so the typed text stays
        // intact.
        mRegisterAccount.setSelection(mRegisterAccount.getSelectionEnd());
    }

    /**
     * @description 获取验证码
     */
    public final void requestVerifyCode() {
        String account = mRegisterAccount.getText().toString();
        String telCode = mAreaCode.getText().toString();

        // The value from getRealNo is passed to the presenter in both modes, including as the
        // account for email registration.
        String realPhoneNo = PhoneNoUtil.getRealNo(account);

        // On international builds an area id must already exist, set either by initAreaByLocale or
        // by a selection returned with request code 100.
        if (Config.IS_INTL && GlobalVariable.AREA_ID.get() == null) {
            showToast(getString(R.string.plesae_select_area));
            return;
        }

        if (phoneAccount) {
            if (TextUtils.isEmpty(account)) {
                showToast(getString(R.string.phone_num_is_not_null));
                return;
            }
        } else {
            if (TextUtils.isEmpty(account)) {
                showToast(getString(R.string.email_address_is_not_null));
                return;
            } else {
                if (!CheckPswLevelUtils.checkEmailFormat(account)) {
                    showToast(getString(R.string.email_address_is_invalid));
                    return;
                }
            }
        }

        // This check also applies in email mode. There the area code field is hidden, so on
        // international builds it must have been filled by the locale match or by an area
        // selection.
        if (TextUtils.isEmpty(telCode)) {
            showToast(getString(R.string.telephone_code_is_not_null));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_is_not_available_please_check_your_network));
            return;
        }

        if (phoneAccount) {
            String authUserName = null;
            String areaCode = null;
            String phoneNo = null;
            if (Config.IS_INTL) {
                areaCode = telCode;
                authUserName = areaCode + realPhoneNo;
                phoneNo = "+" + areaCode + " " + realPhoneNo;
            }

            // Phone registration requests auth init info with the bare number and the registration
            // business type. Unlike the email path, no waiting dialog is shown here.
            presenter.getAuthInitInfo(realPhoneNo, 1, "USER_REGISTRATION", "");

        } else {
            // The dialog is dismissed in sendCheckcodeSuccess or sendCheckcodeFail.
            showWaitingDialog("");
            //邮箱注册
            if (operType == 2) {
                presenter.sendCheckcode(realPhoneNo, 1, "INIT_WEAKEST_USER");
            } else {
                presenter.sendCheckcode(realPhoneNo, 1, "USER_REGISTRATION");
            }
        }
    }

    /**
     * @description 选择国家和地区
     */
    public final void gotoSelectArea() {

        Intent intent = new Intent(this, SelectAreaActivity.class);
        // Passes the current areaInfo, which may still be null, so the selector can mark it. The
        // choice comes back in onActivityResult under request code 100.
        intent.putExtra("com.videogo.EXTRA_AREA_INFO", Parcels.wrap(areaInfo));
        startActivityForResult(intent, 100);

    }

    /**
     * 更新注册类型
     */
    public final void updateRegisterTypeView() {
        if (phoneAccount) {
            mRegisterType.setText(R.string.use_email_register);

            // INVISIBLE keeps the plus image's space in the row, while email mode uses GONE to
            // collapse the whole area-code row.
            mAreaCodeAddImg.setVisibility(View.INVISIBLE);
            mAreaCode.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);

            mRegisterAccount.setInputType(InputType.TYPE_CLASS_NUMBER);

            if (Config.IS_INTL) {
                mRegisterAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            } else {
                // The domestic limit of 11 matches the exact-length test in the text watcher, so a
                // full number is the longest input allowed.
                mRegisterAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }

        } else {
            mRegisterType.setText(R.string.use_phone_num_register);

            mAreaCodeAddImg.setVisibility(View.GONE);
            mAreaCode.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);

            // Only the email mode sets a hint; switching back to phone mode leaves this hint in
            // place.
            mRegisterAccount.setHint(R.string.email_address);
            mRegisterAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // Email addresses are capped at 100 characters and use the email text input type.
            mRegisterAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        }
    }

    /**
     * @description 初始化弱密码，和操作类型
     */
    public final void initData() {
        // backPhoneNo is non-null only when a caller passes it; operType defaults to 1 (new phone
        // registration) when the extra is absent.
        backPhoneNo = getIntent().getStringExtra("back_phone_no_key");
        operType = getIntent().getIntExtra("com.videogo.EXTRA_OPER", 1);
        oauthType = OAuthType.getOAuthType(getIntent().getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH"));

        // Defaults to email mode, but initView forces phone mode on non-international builds.
        phoneAccount = getIntent().getBooleanExtra("com.videogo.EXTRA_IS_PHONE_ACCOUNT", false);
        emailAddress = getIntent().getStringExtra("com.videogo.EXTRA_EMAIL_ADDRESS");
    }

    /**
     * @description 从弱密码转注册的，
     * 或服务端要求弱密码用户重设账户的，
     * 需要填充账户信息，弹出键盘
     */
    public final void initView() {

        initTitleBar();

        if (!TextUtils.isEmpty(backPhoneNo)) {
            mRegisterAccount.setText(backPhoneNo);
        }
        // If both extras are present, the email address wins because it is written second.
        if (!TextUtils.isEmpty(emailAddress)) {
            mRegisterAccount.setText(emailAddress);
        }

        // Sets the initial button state here because the watcher is not yet attached. Any
        // prefilled value enables Next, whatever its length, until the user edits the field.
        if (TextUtils.isEmpty(mRegisterAccount.getText())) {
            mClearRegisterAccount.setVisibility(View.GONE);
            mRegisterBtn.setEnabled(false);
        } else {
            mClearRegisterAccount.setVisibility(View.VISIBLE);
            mRegisterBtn.setEnabled(true);
        }

        showInputMethod(mRegisterAccount);

        //国际版本可选择国家地区
        if (Config.IS_INTL) {
            mRegisterType.setVisibility(View.VISIBLE);

            // The locale match can fill mArea; if nothing matches, the check below falls back to
            // the "select area" label.
            initAreaByLocale();
            if (TextUtils.isEmpty(mArea.getText())) {
                mArea.setText(R.string.select_area);
            }

            mAreaCode.setFocusable(true);
            mArea.setEnabled(true);
            mAreaArrow.setEnabled(true);
        } else {
            mRegisterType.setVisibility(View.GONE);
            //非国际版本手机注册并且选择中国地区
            phoneAccount = true;

            mArea.setText(R.string.china);
            mArea.setEnabled(false);
            mAreaArrow.setEnabled(false);

            mAreaCode.setText(R.string.oblatix_user_china_area_id);
            // Removing the key listener and focusability makes the China area code read-only.
            mAreaCode.setKeyListener(null);
            mAreaCode.setFocusable(false);
        }

        presenter = (SendVerifyCodePresenter) getPresenter();
        // Runs last so the input rules reflect the final phoneAccount value, including the value
        // forced above.
        updateRegisterTypeView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is handled only with RESULT_OK. The request 101 branch runs only when the
        // result is not RESULT_OK, so the verification dialog reports through a non-OK result
        // code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 && data != null) {
                areaInfo = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_AREA_INFO"));
                if (areaInfo != null) {

                    if (!TextUtils.isEmpty(areaInfo.getName())) {
                        mArea.setText(areaInfo.getName());
                    }
                    // A telephone code of 0 or an empty name leaves the previous text shown, but
                    // AREA_ID is updated either way.
                    if (areaInfo.getTelephoneCode() != 0) {
                        mAreaCode.setText(areaInfo.getTelephoneCode() + "");
                    }
                    GlobalVariable.AREA_ID.set(areaInfo.getId());
                }
            }
        } else if (requestCode == 101) {
            // With no returned data, these defaults lead to the generic verify-failed toast below.
            boolean isSuccess = false;
            int errorCode = -1;
            if (data != null) {
                isSuccess = data.getBooleanExtra("suc", false);
                errorCode = data.getIntExtra("errorCode", -1);
            }

            if (isSuccess) {
                // A successful verification goes straight to step two through the same path as a
                // sent code.
                sendCheckcodeSuccess();
            } else {
                // 没有错误码时只提示验证失败
                if (errorCode == -1) {
                    ToastUtils.showShort(getString(R.string.oblatix_user_verify_failed_tips));
                } else {
                    // Wraps the returned code in an exception, so the same error-code mapping in
                    // sendCheckcodeFail applies.
                    VideoGoNetSDKException e = new VideoGoNetSDKException(getString(R.string.oblatix_user_verify_failed_tip), errorCode);
                    sendCheckcodeFail(e);
                }
            }
        }
    }

    @OnClick({
            R.id.area,
            R.id.area_arrow,
            R.id.register_btn,
            R.id.clear_register_account,
            R.id.register_type,
            R.id.agreement,
            R.id.privacy,
            R.id.ll_agree_protocol,
            R.id.tv_login_policy
    })
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.area || viewId == R.id.area_arrow) {
            gotoSelectArea();

        } else if (viewId == R.id.clear_register_account) {
            mRegisterAccount.setText("");
            showInputMethod(mRegisterAccount);

        } else if (viewId == R.id.register_btn) {
            // The agreement checkbox must be ticked before any validation or request happens.
            if (checkbox_agree.isChecked()) {
                requestVerifyCode();
            } else {
                showToast("请先阅读并同意相关协议");
            }
        } else if (viewId == R.id.register_type) {
            // On non-international builds this toggle view is hidden in initView, so the mode
            // stays phone there.
            if (phoneAccount) {
                phoneAccount = false;
            } else {
                phoneAccount = true;
            }

            updateRegisterTypeView();

        } else if (viewId == R.id.agreement) {
            ActivityUtil.gotoSystemWebView(this, UrlManager.getInstance().getUrl(UrlManager.URL_SERVICE_PROVISION));

        } else if (viewId == R.id.privacy) {
            ActivityUtil.gotoSystemWebView(this, "https://service.vendor.example/policy?id=196");
        } else if (view.getId() == R.id.ll_agree_protocol){
            // Tapping anywhere on the protocol row flips the checkbox.
            if (checkbox_agree.isChecked()) {
                checkbox_agree.setChecked(false);
            } else {
                checkbox_agree.setChecked(true);
            }
        } else if (view.getId() == R.id.tv_login_policy){
            ActivityUtil.gotoSystemWebView(this, "https://service.vendor.example/policy?id=382");
        }
    }

    /**
     * @description 发送验证码失败显示Toast
     */
    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        int status = e.getErrorCode();
        String desc = e.getResultDes();

        // Logs a failed registration event with the status code as a string and the server
        // description.
        OblatixLog.log(new UserRegisterEvent(0, status + "", desc, 1));

        switch (status) {
            // 101006 shows the phone-used message. When a weak-password upgrade comes with an
            // OAuth type, it appears as a centered dialog whose text depends on that type (TAOBAO
            // has its own text); otherwise it is a toast.
            case 101006:
                if (operType == 2 &&
                        oauthType != null) {
                    CharSequence message;
                    switch (oauthType) {
                        case TAOBAO:
                            message = getText(R.string.register_phone_used_prompt_for_alibaba);
                            break;
                        default:
                            message = getText(R.string.register_phone_used_prompt_for_default);
                            break;
                    }

                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setMessage(message)
                            .setPositiveButton(R.string.confirm, null)
                            .create();
                    Window window = dialog.getWindow();
                    // getWindow() can return null here, so gravity is applied only when a window
                    // exists.
                    if (window != null) {
                        window.setGravity(Gravity.CENTER);
                    }
                    dialog.show();
                } else {
                    ToastUtils.showShort(getString(R.string.register_phone_used));
                }

                // Codes 101006, 101020 and 101008 refocus the account field after the message; the
                // other codes only show a message.
                focusAccountInput();
                break;
            case 101020:
                showToast(desc, status, R.string.register_get_only_once);
                focusAccountInput();
                break;
            case 101008:
                showToast(desc, status, R.string.register_phone_illeagel);
                focusAccountInput();

                break;
            case 101021:
                showToast(desc, status, R.string.register_para_exception);
                break;
            case 101011:
                showToast(desc, status, R.string.verify_code_incorret);
                break;
            case 101009:
                showToast(desc, status, R.string.phone_number_not_match_user_name);
                break;
            case 101019:
                showToast(desc, status, R.string.register_user_name_exist);
                break;
            default:
                // Unknown codes show a fixed message and ignore the server description.
                ToastUtils.showShort(getString(R.string.register_get_verify_code_fail));
                break;
        }

    }

    /**
     * @description 跳转第二步界面
     */
    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        Intent intent = new Intent(this, UserRegisterNewTwoActivity.class);
        // Reads the fields again when the callback fires, so the next screen gets whatever the
        // fields hold at that moment.
        String telCode = mAreaCode.getText().toString();
        intent.putExtra("com.videogo.EXTRA_TELEPHONE_CODE", telCode);
        String account = mRegisterAccount.getText().toString();
        String realPhoneNo = PhoneNoUtil.getRealNo(account);
        // Chooses email or phone from the presence of "@" rather than from phoneAccount.
        if (account.contains("@")) {
            intent.putExtra("com.videogo.EXTRA_EMAIL_ADDRESS", account);
        } else {
            String areaCode = null;
            if (Config.IS_INTL) {
                areaCode = telCode;
                // International example: telCode "44" and a real number "7700900123" give
                // EXTRA_ACCOUNT "447700900123". On domestic builds EXTRA_ACCOUNT is the bare
                // number, and phone_no_key always carries the raw field text.
                realPhoneNo = areaCode + realPhoneNo;
            }
            intent.putExtra("phone_no_key", account);
        }
        if (oauthType != null) {
            intent.putExtra("com.videogo.EXTRA_LOGIN_OAUTH", oauthType.getKey());
        }
        intent.putExtra("com.videogo.EXTRA_OPER", operType);
        intent.putExtra("com.videogo.EXTRA_ACCOUNT", realPhoneNo);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Logs a success event with status "0" after the second screen has been started.
        OblatixLog.log(new UserRegisterEvent(0, "0", "", 1));
    }

    /**
     * @description 跳转极验认证
     */
    @Override
    public void showJiYan() {
        Intent intent = new Intent(this, SendVerifySmsAuthDialogActivity.class);
        // Sends the raw field text as the phone number; the dialog's result returns under request
        // code 101.
        intent.putExtra("phone_number", mRegisterAccount.getText().toString());
        intent.putExtra("GEETEST_VERIFY_BIZTYPE", "USER_REGISTRATION");
        startActivityForResult(intent, 101);

        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * @description 根据当前语言国家码定位地区
     */
    public final void initAreaByLocale() {

        // Country code of the default locale, for example "GB" for an en_GB locale.
        String countryCode = Locale.getDefault().getCountry();

        List<AreaInfo> areaList = UserVariable.AREA_LIST.get();
        // If the area list has not been loaded, nothing is set, and initView falls back to the
        // "select area" label.
        if (areaList != null) {
            String[] configValues = getResources().getStringArray(R.array.CountryCodes);
            for (int i = 0; i < configValues.length; i++) {
                // Each resource entry is split on commas: index 1 is compared with the locale
                // country and index 0 with the telephone code as a decimal string. For example, an
                // entry "44,GB" on a GB locale picks the AreaInfo whose telephone code is 44.
                String[] valuePair = configValues[i].split(",");
                if (TextUtils.equals(countryCode, valuePair[1])) {
                    for (AreaInfo info : areaList) {
                        if (TextUtils.equals("" + info.getTelephoneCode(), valuePair[0])) {
                            // areaInfo is kept even when the name is empty, but AREA_ID and the
                            // displayed texts are set only for a named area.
                            areaInfo = info;
                            if (!TextUtils.isEmpty(info.getName())) {
                                GlobalVariable.AREA_ID.set(info.getId());

                                mArea.setText(info.getName());
                                mAreaCode.setText(info.getTelephoneCode() + "");
                            }

                            //特殊格式处理
                            if (valuePair[1].equals("TW")) {
                                // Applies after the name was set, so for this country the shown
                                // label is always this text.
                                mArea.setText("China");
                            }

                            // The first area whose telephone code matches ends the search.
                            return;
                        }
                    }
                    // 只按第一个匹配的国家码查找
                    return;
                }
            }
        }
    }
}
