/*
 * Screen that offers registration with the phone number passed in by intent, gated by an agreement
 * checkbox, and links to protocol and policy pages. onCreate is wrapped by the
 * YsDeviceInfoInterceptor aspect. The real setup in doOnCreate calls the base onCreate, registers
 * the activity in ActivityStack, inflates the layout, binds views with ButterKnife, and then sets
 * up the title bar, intent data and hint text in that order. Every bound click lands in onClick,
 * which dispatches on view id, and static helpers expose the activity, tag and already-registered
 * dialog to the listener classes in this package.
 */
package com.videogo.user.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.common.ActivityStack;
import com.videogo.constant.UrlManager;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.utils.LoginHelper;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OneKeyRegisterActivity extends BaseActivity {

    /**
     * Filled by the static initializer before any onCreate; onCreate passes it to Factory.makeJP.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.tv_phonenumber)
    public TextView tv_phonenumber;
    @BindView(R2.id.tv_other_phone_register)
    public TextView tv_other_phone_register;
    @BindView(R2.id.tv_protocol)
    public TextView tv_protocol;
    @BindView(R2.id.tv_privacy_policy)
    public TextView tv_privacy_policy;
    @BindView(R2.id.btn_mine_phone_register)
    public Button btn_mine_phone_register;
    @BindView(R2.id.checkbox_agree)
    public CheckBox checkbox_agree;
    @BindView(R2.id.ll_agree_protocol)
    public LinearLayout ll_agree_protocol;
    @BindView(R2.id.tv_third_protocol)
    public TextView tv_third_protocol;
    @BindView(R2.id.ll_third_protocol)
    public LinearLayout ll_third_protocol;    //第三方授权协议

    /**
     * Filled from intent extras in initData; protocolUrl is read again when the third-party
     * protocol row is tapped.
     */
    public String phoneNumber;
    public String protocolName, protocolUrl;
    /**
     * Points at this activity once doOnCreate runs; getActivity returns it to the listener classes
     * and dialog buttons, so it is null before then.
     */
    public Activity activity;
    public final String tag = OneKeyRegisterActivity.class.getSimpleName();

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("OneKeyRegisterActivity.java", OneKeyRegisterActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.user.register.OneKeyRegisterActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 79);
    }

    // The body runs through the device-info interceptor, which proceeds into doOnCreate.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new OneKeyRegisterActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor or doOnCreate is rethrown unchanged through
            // sneakyThrow's generic cast, checked exceptions included.
            throw sneakyThrow(throwable);
        }
    }

    public static final void doOnCreate(OneKeyRegisterActivity target, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Reaches the framework onCreate through superOnCreate, because this static method cannot
        // call super itself.
        target.superOnCreate(savedInstanceState);
        ActivityStack.getInstance().addSingleActivity(target.getLocalClassName(), target);
        target.setContentView(R.layout.activity_onekey_register);
        target.activity = target;
        // Binding must follow setContentView, and initView and initData read the bound fields, so
        // this order has to stay.
        ButterKnife.bind(target);
        target.initView();
        target.initLoader();
        target.initData();
        target.initExtra();
        LoginHelper loginHelper = new LoginHelper();
        // tvHint is looked up directly with findViewById rather than through the ButterKnife
        // bindings.
        loginHelper.setContent((TextView) target.findViewById(R.id.tvHint), target);
    }

    public final void initExtra() {
    }

    public final void initLoader() {
    }

    /**
     * The back button uses OneKeyRegisterActivity$1, whose click reaches onBackPressed through the
     * user-action interceptor.
     */
    public final void initTitleBar() {
        mTitleBar.addBackButton(new OneKeyRegisterActivity$1(this));
    }

    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("phone_number");
            // A missing or empty number leaves the layout's own text in place.
            if (!TextUtils.isEmpty(phoneNumber)) {
                tv_phonenumber.setText(phoneNumber);
            }

            //是否存在第三方授权页面
            protocolName = intent.getStringExtra("protocol_name");
            protocolUrl = intent.getStringExtra("protocol_url");
            if (!TextUtils.isEmpty(protocolName) && !TextUtils.isEmpty(protocolUrl)) {
                Log.e(tag, "protocolName==" + protocolName + ",protocolURL===" + protocolUrl);
            }

            // A name alone is enough to show the third-party protocol row, its separator and its
            // label; the URL is checked only when that row is tapped.
            if (!TextUtils.isEmpty(protocolName)) {
                ll_third_protocol.setVisibility(View.VISIBLE);
                findViewById(R.id.third_protocol_dunHao).setVisibility(View.VISIBLE);
                tv_third_protocol.setText(protocolName);
            }
        }
    }

    public final void initView() {
        initTitleBar();
    }

    @SuppressLint("NewApi")
    @OnClick({R2.id.btn_mine_phone_register, R2.id.tv_other_phone_register, R2.id.tv_protocol, R2.id.tv_privacy_policy, R2.id.ll_agree_protocol, R2.id.tv_third_protocol, R2.id.tv_login_policy})
    public void onClick(View view) {
        int id = view.getId();
        // The register button gets past this point only when the agreement box is ticked;
        // otherwise a toast asks the user to accept the terms first.
        if (id == R.id.btn_mine_phone_register) {
            //一键注册
            if (checkbox_agree.isChecked()) {
                showWaitingDialog("");
            } else {
                showToast("请先阅读并同意相关协议");
            }
        } else if (id == R.id.tv_other_phone_register) {
            Intent intent = new Intent(activity, UserRegisterOneActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        } else if (id == R.id.tv_protocol) {
            ActivityUtil.gotoSystemWebView(this, UrlManager.getInstance().getUrl(UrlManager.URL_SERVICE_PROVISION));
        } else if (id == R.id.tv_privacy_policy) {
            ActivityUtil.gotoSystemWebView(this, "https://service.example/policy?id=196");
        } else if (id == R.id.ll_agree_protocol) {
            // Tapping anywhere on the agreement row flips the checkbox, so the whole row acts as
            // its toggle.
            if (checkbox_agree.isChecked()) {
                checkbox_agree.setChecked(false);
            } else {
                checkbox_agree.setChecked(true);
            }
        } else if (id == R.id.tv_third_protocol) {
            // With an empty or missing protocol URL this tap does nothing.
            if (!TextUtils.isEmpty(protocolUrl)) {
                ActivityUtil.gotoSystemWebView(this, protocolUrl);
            }
        } else if (id == R.id.tv_login_policy) {
            ActivityUtil.gotoSystemWebView(this, "https://service.example/policy?id=382");
        }
    }

    /**
     * 该号码已经注册
     */
    public static void promptExistingAccount(OneKeyRegisterActivity activity) {
        activity.showAlreadyRegisteredDialog();
    }

    /**
     * 弹出手机号已经注册的弹框
     */
    public final void showAlreadyRegisteredDialog() {
        // The positive button opens UserRegisterOneActivity with the same transition as the
        // other-number link and then dismisses; the negative button dismisses and closes this
        // screen.
        new EZDialog.Builder(this).setTitle("本机号码已注册").setMessage("若忘记密码,可在登录页点击忘记密码,或用其他号码注册").setPositiveButton("其他号码注册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity(OneKeyRegisterActivity.this).startActivity(new Intent(getActivity(OneKeyRegisterActivity.this), UserRegisterOneActivity.class));
                getActivity(OneKeyRegisterActivity.this).overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                dialog.dismiss();
            }
        }).setNegativeButton("返回登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getActivity(OneKeyRegisterActivity.this).finish();
            }
        }).show();
    }

    public static Activity getActivity(OneKeyRegisterActivity activity) {
        return activity.activity;
    }

    public static String getTag(OneKeyRegisterActivity activity) {
        return activity.tag;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
