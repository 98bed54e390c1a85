/*
 * Abstract account-check screen that shows the account's phone number with its middle digits
 * masked. After the user confirms a dialog naming that number, it calls the subclass's
 * onConfirmClick. onCreate is routed through YsDeviceInfoInterceptor, which runs onCreateBody.
 * That body sets the layout, binds views with ButterKnife, loads the number, and then sets up the
 * title bar and the account text. The number comes from the launching intent, or else from locally
 * stored user info.
 */
package com.videogo.terminalmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.data.user.UserRepository;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseAccoutCheckActivity extends RootActivity {

    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R.id.account_tv)
    public TextView mAccountTv;
    @BindView(R.id.next_btn)
    public Button mNextBtn;

    /**
     * phoneNo becomes null when neither the intent nor the stored user info supplies a number.
     * maskedPhoneNo stays empty unless initUI masks a number.
     */
    public String phoneNo = "";
    public String maskedPhoneNo = "";

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("BaseAccoutCheckActivity.java", BaseAccoutCheckActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.terminalmanage.BaseAccoutCheckActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 48);
    }

    // onCreate runs through the device info interceptor, which calls onCreateBody
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new BaseAccoutCheckActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * bind must come before initTitleBar and initUI, which use the bound views, and loadPhoneNo
     * must come before initUI, which reads phoneNo.
     */
    public static final void onCreateBody(BaseAccoutCheckActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Reaches RootActivity.onCreate through a private helper. A static method cannot use
        // super, and calling onCreate itself would enter the interceptor again.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.terminal_manage_account_verify_activity);

        ButterKnife.bind(activity);

        activity.loadPhoneNo();

        activity.initTitleBar();

        activity.initUI();
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.sms_account_check_activity_title);
        // The listener in BaseAccoutCheckActivity$1 handles this button and calls onBackPressed.
        mTitleBar.addBackButton(new BaseAccoutCheckActivity$1(this));

    }

    public final void initUI() {
        // Needs at least eleven characters. A null, empty or shorter number leaves the text view
        // as the layout set it and leaves maskedPhoneNo empty.
        if ((!TextUtils.isEmpty(phoneNo)) && phoneNo.length() >= 11) {
            // Keeps the first three characters of the getRealNo result and everything from index 7
            // on. For 13812345678 that gives 138****5678. The substring calls need that result to
            // be at least seven characters long.
            String suffix = Utils.getRealNo(phoneNo).substring(7);
            maskedPhoneNo = Utils.getRealNo(phoneNo).substring(0, 3) + "****" + suffix;
            mAccountTv.setText(maskedPhoneNo);
        }
    }

    @OnClick(R.id.next_btn)
    public void onClick() {
        // The message holds the masked number, or an empty string when none was masked.
        String dialogMessage = getString(R.string.sms_account_check_dialog,
                maskedPhoneNo == null ? "" : maskedPhoneNo);
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(dialogMessage)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirmClick();
                    }
                })
                .create();

        // getWindow can return null, so gravity is set only when a window exists, and it is set
        // before show.
        Window gravityWindow = dialog.getWindow();
        if (null != gravityWindow) {
            gravityWindow.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    public abstract void onConfirmClick();

    public final void loadPhoneNo() {
        // The intent extra wins; stored user info is read only when the extra is missing or empty.
        phoneNo = getIntent().getStringExtra("com.videogo.EXTRA_PHONE_NO");
        if (TextUtils.isEmpty(phoneNo)) {
            UserInfo info = (UserInfo) UserRepository.getUserInfo().local();
            if (info != null) {
                phoneNo = info.getPhone();
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
