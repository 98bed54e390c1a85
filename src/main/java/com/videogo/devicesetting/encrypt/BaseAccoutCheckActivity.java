/*
 * Shared account-check screen that shows the user's phone number masked and, after a confirm
 * dialog, hands control to a subclass through onConfirmClick. onCreate routes through
 * YsDeviceInfoInterceptor via a closure. runOnCreateAdvice then runs super.onCreate, inflates the
 * layout, binds views, and calls loadPhoneNo, initTitleBar and initUI in that order, because
 * initUI reads phoneNo and the bound text view. The masked number is kept in maskedPhoneNo for the
 * dialog text.
 */
package com.videogo.devicesetting.encrypt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.data.user.UserRepository;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.R2;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.personalinfo.utils.PhoneNoUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseAccoutCheckActivity extends RootActivity {

    /**
     * Static onCreate join-point description, filled once by the static initializer before any
     * instance runs onCreate.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.account_tv)
    public TextView mAccountTv;
    @BindView(R2.id.next_btn)
    public Button mNextBtn;
    /**
     * Raw number from the intent extra or the stored user info; it can become null when both
     * sources lack one.
     */
    public String phoneNo = "";
    /**
     * Stays empty unless initUI masks a number of at least 11 characters; the dialog then shows an
     * empty slot.
     */
    public String maskedPhoneNo = "";

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("BaseAccoutCheckActivity.java", BaseAccoutCheckActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.encrypt.BaseAccoutCheckActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 48);
    }

    /**********************************************tool method**********************************************************/
    public final void loadPhoneNo() {
        // The extra takes priority; the locally cached user info is only a fallback when the extra
        // is missing or empty.
        phoneNo = getIntent().getStringExtra("com.videogo.EXTRA_PHONE_NO");
        if (TextUtils.isEmpty(phoneNo)) {
            UserInfo info = UserRepository.getUserInfo().local();
            if (info != null) {
                phoneNo = info.getPhone();
            }
        }
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.sms_account_check_activity_title);
        // The listener's click passes through the user-action interceptor before it calls
        // onBackPressed.
        mTitleBar.addBackButton(new BaseAccoutCheckActivity$1(this));
    }

    public final void initUI() {
        // A null, empty or shorter-than-11 number leaves the account text untouched and
        // maskedPhoneNo empty.
        if (!TextUtils.isEmpty(phoneNo) && phoneNo.length() >= 11) {
            String endStr = PhoneNoUtil.getRealNo(phoneNo).substring(7);
            // Keeps the first three characters and everything from index 7 of the real number,
            // with four stars between; for the real number abcdefghijk this gives abc****hijk.
            maskedPhoneNo = PhoneNoUtil.getRealNo(phoneNo).substring(0, 3) + "****" + endStr;
            mAccountTv.setText(maskedPhoneNo);
        }
    }

    /**
     * Subclasses implement the confirm step; it runs only after the user confirms the dialog.
     */
    abstract public void onConfirmClick();

    /**********************************************overtide method**********************************************************/
    // Runs the original onCreate body through the device-info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            // The packing order activity, bundle, join point must match what
            // BaseAccoutCheckActivity$AjcClosure1 reads back.
            interceptor.hookOnActivityCreate(new BaseAccoutCheckActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void runOnCreateAdvice(BaseAccoutCheckActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super.onCreate must run before setContentView; it goes through a private helper because
        // this static method cannot call super directly.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.setting_account_verify_activity);
        // Binding must follow setContentView so the title bar, account text and next button exist
        // for the calls after it.
        ButterKnife.bind(activity);
        activity.loadPhoneNo();
        activity.initTitleBar();
        activity.initUI();
    }

    @OnClick(R2.id.next_btn)
    public void onClick() {
        // maskedPhoneNo is formatted into the confirm message, and the null guard keeps an empty
        // string in its place.
        String message = getString(R.string.sms_account_check_dialog, maskedPhoneNo == null ? "" : maskedPhoneNo);
        DialogInterface.OnClickListener negative = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onConfirmClick();
            }
        };
        // Cancel only dismisses the dialog; confirm defers to the subclass's onConfirmClick.
        new AlertDialog.Builder(this).setMessage(message).setNegativeButton(R.string.cancel, negative).setPositiveButton(R.string.confirm, positive).show();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable is rethrown unchanged whatever its
        // type.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
