/*
 * Shows the account's phone number, the SMS text to send and the number to send it to, then asks
 * the presenter to check the verify code for the account. Pressing send hands the SMS to
 * ActivityUtil with request code 100. On return, a background check runs after 5 s, and one
 * failure code repeats it with growing delays before a failure dialog appears. Success opens
 * SetNewPasswordActivity. The other button asks the presenter for auth info; showJiYan then opens
 * a dialog activity with code 101, and success there leads to VerifyCodeActivity. onCreate and
 * onClick run their bodies through interceptor closures.
 */
package com.videogo.user.forgotpassword;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.ToastUtils;
import com.videogo.util.ValidateUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 找回密码第一步，告诉用户发送什么短信到什么号码
 */
public class SendVerifySmsActivity extends BaseActivity<VerifyAccountContract.Presenter>
        implements VerifyAccountContract.SendCheckcodeView, VerifyAccountContract.CheckVerifyCodeView, View.OnClickListener, VerifyAccountContract.AuthInfoView {

    private static final String TAG = "SendVerifySmsActivity";

    /**
     * Static join-point parts for onCreate and onClick, filled once by ajc$preClinit in the static
     * initializer, so each call only builds the dynamic join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Read from the intent extras by readIntentExtras. phoneNumber, smsCarrier and smsContent feed
     * initView, and account and confusedInfo are forwarded to the next screens.
     */
    public String phoneNumber;
    public String account;
    public String smsCarrier;
    public String smsContent;

    @BindView(R.id.title)
    public TitleBar mTitleBar;
    @BindView(R.id.user_phone)
    public TextView mUserPhone;
    @BindView(R.id.sms_content)
    public TextView mSmsContent;
    @BindView(R.id.send_phonenum)
    public TextView mSendPhoneNum;
    @BindView(R.id.send)
    public Button mSend;
    @BindView(R.id.not_have_phone)
    public TextView mNotHavePhone;
    /**
     * Created on the first long press and reused while it exists; closePopupWindow nulls it, so a
     * later press builds a new one.
     */
    public PopupWindow copyPopupWindow;

    public int retryCount = 1;  //轮询验证  点击过一次轮询  所以轮询次数初始值设为1次
    /**
     * Same object as getPresenter(), cast once in readIntentExtras and kept with its concrete type
     * for the background checks and handleClick.
     */
    public VerifyAccountPresenter presenter;
    public ConfusedInfo confusedInfo;

    // 切面用到的连接点信息
    public static void ajc$preClinit() {
        Factory factory = new Factory("SendVerifySmsActivity.java", SendVerifySmsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.user.forgotpassword.SendVerifySmsActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 81);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.forgotpassword.SendVerifySmsActivity", "android.view.View", "v", "", "void"), 358);
    }

    // 经切面拦截后执行performOnCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The order (activity, bundle, join point) must match the indices that
            // SendVerifySmsActivity$AjcClosure1.run casts, and performOnCreate is reached only
            // through that closure.
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new SendVerifySmsActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Real body of onCreate, where order matters. The layout must be set before ButterKnife.bind
     * looks up the views, and the presenter must be set before readIntentExtras caches it.
     * initView and bindListeners need both the extras and the bound views.
     */
    public static final void performOnCreate(SendVerifySmsActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Goes through superOnCreate because a static method cannot use super, and calling
        // onCreate here would enter the interceptor again.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_sendverifysms);
        ButterKnife.bind(activity);

        activity.setPresenter(new VerifyAccountPresenter(activity, null, activity, activity, null, activity));
        activity.readIntentExtras();
        activity.initView();
        activity.bindListeners();
    }

    /**
     * Schedules another verify-code check after 5 s times retryCount, or stops once retryCount is
     * 3. From the starting value 1, the first call sleeps 5 s and leaves 2, and the second sleeps
     * 10 s and leaves 3. A third call shows the non-cancelable failure dialog instead of polling.
     */
    public final void retryVerifyCode() {
        //如果失败 , 轮询三次 主动向平台请求是否收到  隔相应时间重新请求
        if (retryCount == 3) {
            // The waiting dialog shown in onActivityResult stays up through the retries and is
            // only closed here or on another outcome.
            dismissWaitingDialog();
            EZDialog.Builder builder = new EZDialog.Builder(SendVerifySmsActivity.this);
            builder.setMessage(R.string.verify_fail)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setCancelable(false).create().show();
            return;
        }
        // The sleep runs on the long pool instead of the calling thread, and the presenter call
        // follows it on that same pool thread.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000 * retryCount++);
                    presenter.checkVerifyCode(account);
                } catch (InterruptedException e) {
                    // An interrupted sleep skips this check; retryCount has already been
                    // incremented by then.
                    e.printStackTrace();
                }
            }
        });
    }

    public final void initView() {
        mUserPhone.setText(phoneNumber);
        mSmsContent.setText(smsContent);
        mSendPhoneNum.setText(smsCarrier);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code handleClick gives ActivityUtil.sendSMS, so this branch runs when
        // the user comes back from sending.
        if (requestCode == 100) {
            showWaitingDialog(getString(R.string.verifying));
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Fixed 5 s wait before the first check. retryCount is reset to 1 after
                        // the call, so a later polling chain starts again at 5 s.
                        Thread.sleep(5000);
                        presenter.checkVerifyCode(account);
                        retryCount = 1;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            });
        } else if (requestCode == 101) {  //极验验证弹窗 返回
            boolean result = false;
            int errorCode = -1;
            if(data!=null){
                result = data.getBooleanExtra("suc", false);
                errorCode = data.getIntExtra("errorCode", -1);
            }
            if (result) {
                sendCheckcodeSuccess();
            } else {
                if (errorCode != -1) {
                    // Routed through sendCheckcodeFail so the same per-code messages apply as for
                    // the send request.
                    sendCheckcodeFail(new VideoGoNetSDKException("校验失败", errorCode));
                } else {
                    ToastUtils.showShort("验证失败，请重试");
                }
            }
        }
    }

    // 检测结果  提示
    @SuppressWarnings("deprecation")
    @Override
    public void checkVerifyCodeFail(VideoGoNetSDKException e) {
        int errorCode = e.getErrorCode();
        LogUtil.infoLog(TAG, "错误码:" + errorCode);

        //如果失败 , 轮询三次 主动向平台请求是否收到  隔相应时间重新请求
        switch (errorCode) {
            // 101011 ends the flow: the failure dialog finishes this activity when confirmed.
            case 101011:
                showVerifyFailDialog();
                break;
            // 101023 leaves the waiting dialog up and polls again through retryVerifyCode.
            case 101023:
                retryVerifyCode();
                break;
            // Any other code closes the waiting dialog and shows the exception through showToast.
            default:
                dismissWaitingDialog();
                showToast(e);
                break;
        }

    }

    // 检测成功
    @Override
    public void checkVerifyCodeSuccess() {
        // Opens SetNewPasswordActivity with the account, EXTRA_FLAG set to true and the wrapped
        // confusedInfo; this activity is not finished.
        dismissWaitingDialog();
        Intent intent = new Intent(this, SetNewPasswordActivity.class);
        intent.putExtra("com.videogo.EXTRA_ACCOUNT", account);
        intent.putExtra("com.videogo.EXTRA_FLAG", true);
        intent.putExtra("com.videogo.EXTRA_CONFUSED_INFO", Parcels.wrap(confusedInfo));
        startActivity(intent);
    }


    // 展示验证失败的dialog
    @SuppressWarnings("deprecation")
    public final void showVerifyFailDialog() {
        dismissWaitingDialog();
        EZDialog.Builder builder = new EZDialog.Builder(this);
        builder.setMessage(R.string.verify_fail)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming also finishes this activity, so the dialog cannot be left
                        // without leaving this step.
                        finish();
                    }
                }).setCancelable(false).create().show();
    }

    // 发送校验码失败
    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException e) {
        // Each known code picks a fallback string resource and passes it to showToast with the
        // server's description and the code. Unknown codes show only the generic fetch-failure
        // message.
        dismissWaitingDialog();

        String detail = e.getResultDes();
        int errorCode = e.getErrorCode();
        switch (errorCode) {
            case 101008:
                showToast(detail, errorCode, R.string.register_phone_illeagel);
                break;
            case 101009:
                showToast(detail, errorCode, R.string.phone_number_not_match_user_name);
                break;
            case 101019:
                showToast(detail, errorCode, R.string.register_user_name_exist);
                break;
            case 101021:
                showToast(detail, errorCode, R.string.register_para_exception);
                break;
            case 101020:
                showToast(detail, errorCode, R.string.register_get_only_once);
                break;
            case 101010:
                showToast(detail, errorCode, R.string.obtain_verify_code_fail);
                break;
            case 101011:
                showToast(detail, errorCode, R.string.verify_code_incorret);
                break;
            case 101013:
                if (account.contains("@")) {
                    showToast(detail, errorCode, R.string.user_sub_not_exist);
                } else {
                    if(ValidateUtil.isAllDigit(account)) {
                        showToast(detail, errorCode, R.string.user_phone_not_exist);
                    } else {
                        // 用户名没有被注册
                        showToast(detail, errorCode, R.string.user_name_not_exist);
                    }
                }
                break;
            case 101027:
                // 该用户是一个子帐号
                showToast(detail, errorCode, R.string.user_name_is_subaccount);
                break;

            case 101060:
                showToast(detail, errorCode, R.string.retrieve_account_not_bind_phone);
                break;
            case 101043:
                showToast(detail, errorCode, R.string.code_error_limit);
                break;
            case 99991:
                showToast(detail, errorCode, R.string.retrive_password_check_network);
                break;

            default:
                ToastUtils.showShort(getString(R.string.register_get_verify_code_fail));
                break;
        }
    }

    public final void bindListeners() {
        // The back button goes through SendVerifySmsActivity$1, so its click also reaches the
        // user-action interceptor.
        mTitleBar.addBackButton(new SendVerifySmsActivity$1(this));

        // 长按短信内容和发送号码可复制
        mSmsContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPopup(v, mSmsContent.getText());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        mSendPhoneNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPopup(v, mSendPhoneNum.getText());
                return true;
            }
        });
        // Both buttons share this activity's onClick, which dispatches by view id in handleClick.
        mSend.setOnClickListener(this);
        mNotHavePhone.setOnClickListener(this);
    }

    /*
     * 复制选中的消息
     * */
    public final void showCopyPopup(View v, final CharSequence content) {
        // A new content view is inflated on every call, so the copy listener holds the text of the
        // view that was just pressed.
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_copy, null);
        TextView copyTV = (TextView)view.findViewById(R.id.copy);
        copyTV.setOnClickListener(new SendVerifySmsActivity$4(this, content));
        if (copyPopupWindow == null) {
            copyPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The background drawable, focus and outside-touch settings let a tap elsewhere
            // dismiss the popup.
            copyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            copyPopupWindow.setFocusable(true);
            copyPopupWindow.setOutsideTouchable(true);
        } else {
            // A reused window only gets its content view swapped; the settings above were applied
            // when it was created.
            copyPopupWindow.setContentView(view);
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 预先测量尺寸
        view.measure(0, 0);
        // measure(0, 0) above asks for an unspecified size, so the popup's size is known before it
        // is shown. The popup is centred over v with its bottom edge at v's top. For v at x 100
        // with width 200 and a popup 80 wide, x = 100 + 100 - 40 = 160.
        copyPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
                location[0] + v.getWidth() / 2 - view.getMeasuredWidth() / 2,
                location[1] - view.getMeasuredHeight());
    }

    /**
     * Only a window that is showing is dismissed and dropped; one that was created but is hidden
     * keeps its reference. Called from onPause, onDestroy and the copy listener.
     */
    public final void closePopupWindow() {
        if (copyPopupWindow != null && copyPopupWindow.isShowing()) {
            copyPopupWindow.dismiss();
            copyPopupWindow = null;
        }
    }

    /**
     * Static entry that SendVerifySmsActivity$4 uses to close the popup after copying.
     */
    public static void dismissPopupWindow(SendVerifySmsActivity activity) {
        activity.closePopupWindow();
    }

    /**
     * Runs after setPresenter in performOnCreate; if the bundle is missing, every extra field
     * stays null.
     */
    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account = bundle.getString("com.videogo.EXTRA_ACCOUNT");
            phoneNumber = bundle.getString("com.videogo.RETURN_PHONE_NUMBER");
            smsCarrier = bundle.getString("com.videogo.ACCOUNT_SMS_CARRIER");
            smsContent = bundle.getString("com.videogo.ACCOUNT_SMS_CONTENT");
            confusedInfo = Parcels.unwrap(bundle.getParcelable("com.videogo.EXTRA_CONFUSED_INFO"));
        }

        // 上行短信的手机号或短信内容为空时finish此页
        if (TextUtils.isEmpty(smsCarrier) || TextUtils.isEmpty(smsContent)) {
            // finish() does not end performOnCreate: the presenter is still cached, and initView
            // and bindListeners still run afterwards.
            finish();
        }

        presenter = (VerifyAccountPresenter) getPresenter();
    }

    @Override
    public void onDestroy() {
        // Closes the waiting dialog and the popup before the window is torn down.
        dismissWaitingDialog();
        closePopupWindow();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        closePopupWindow();
    }

    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("com.videogo.EXTRA_ACCOUNT", account);
        intent.putExtra("com.videogo.EXTRA_CONFUSED_INFO", Parcels.wrap(confusedInfo));
        intent.putExtra("com.videogo.RETURN_PHONE_NUMBER", phoneNumber);
        intent.putExtra("com.videogo.EXTRA_LOGIN_OAUTH", getIntent().getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // 经切面拦截后执行handleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Same pattern as onCreate: the order matches the indices in
            // SendVerifySmsActivity$AjcClosure3.run, and handleClick runs only through that
            // closure.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new SendVerifySmsActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Real click body. send passes the carrier number and SMS content currently shown to
     * ActivityUtil.sendSMS with request code 100. not_have_phone logs a stat event and asks the
     * presenter for auth info for the account with type RETRIEVE_PASSWORD.
     */
    public static final void handleClick(SendVerifySmsActivity activity, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.send) {
            ActivityUtil.sendSMS(activity, activity.mSendPhoneNum.getText().toString(), activity.mSmsContent.getText().toString(), 100);
        } else if (v.getId() == R.id.not_have_phone) {
            HikStat.onEvent(activity, HikAction.ACTION_reset_password_change_mode);
            activity.presenter.getAuthInitInfo(activity.account, 1, "RETRIEVE_PASSWORD", "");
        }

    }

    @Override
    public void showJiYan() {
        // AuthInfoView callback. The account is sent under the "phone_number" key, and the outcome
        // returns to onActivityResult as request 101.
        Intent intent = new Intent(SendVerifySmsActivity.this, SendVerifySmsAuthDialogActivity.class);
        intent.putExtra("phone_number", account);
        intent.putExtra("GEETEST_VERIFY_BIZTYPE", "RETRIEVE_PASSWORD");
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    // 绕过受检异常声明，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is.
        // Callers infer T as an unchecked type, and the RuntimeException return type only lets
        // them write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach BaseActivity.onCreate, since it cannot use super and
     * onCreate itself is intercepted.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
