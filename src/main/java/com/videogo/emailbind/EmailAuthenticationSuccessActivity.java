/*
 * Shows the screen reached after an email is verified. It reads the address passed in the
 * launching Intent under AUTHENTICATION_EMAIL and displays it. Both the title-bar back button and
 * the complete button lead to onBackPressed, which opens AccountSecurityActivity and finishes.
 * onCreate does not do the setup itself: it wraps the setup in a closure handed to
 * YsDeviceInfoInterceptor, and that closure calls onCreateBody. onCreateBody must call
 * super.onCreate before setContentView, and must run initData before initView so the email field
 * is set when the label is built.
 */
package com.videogo.emailbind;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.videogo.stat.HikStat;
import com.videogo.terminalmanage.AccountSecurityActivity;
import com.videogo.terminalmanage.R;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <pre>
 *     desc   : 邮箱验证成功界面
 * </pre>
 */
public class EmailAuthenticationSuccessActivity extends BaseActivity {

    public static final String AUTHENTICATION_EMAIL = "AUTHENTICATION_EMAIL";
    /**
     * Static join-point description for onCreate, filled once by ajc$preClinit when the class
     * loads and read on every onCreate call.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public String email;
    public TextView emailTextView;

    static {
        ajc$preClinit();
    }

    // Body of onCreate, run through the interceptor's closure
    public static final void onCreateBody(EmailAuthenticationSuccessActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        // Goes through superOnCreate because this static method cannot call super.onCreate on the
        // activity directly.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.terminal_manage_moudle_activity_email_authentication_success);
        // initData must come before initView; otherwise email is still null and string
        // concatenation would put the text "null" after the label prefix.
        activity.initData();
        activity.initView();
        activity.initTitleBar();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("EmailAuthenticationSuccessActivity.java", EmailAuthenticationSuccessActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.emailbind.EmailAuthenticationSuccessActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 28);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = new Object[]{this, savedInstanceState, joinPoint};
            // The activity setup runs only when the interceptor invokes this closure, since
            // onCreateBody is reached only through the closure's run.
            interceptor.hookOnActivityCreate((new EmailAuthenticationSuccessActivity$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked throwable from the interceptor leave onCreate, which declares
            // none.
            throw rethrow(throwable);
        }
    }

    public void initData() {
        Intent intent = getIntent();
        // Null when the launching Intent carries no such extra.
        email = intent.getStringExtra(AUTHENTICATION_EMAIL);
    }

    public final void initView() {
        emailTextView = findViewById(R.id.authentication_email);
        emailTextView.setText("已绑定邮箱" + email );
        findViewById(R.id.complete).setOnClickListener(new EmailAuthenticationSuccessActivity$2(this));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, AccountSecurityActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so it is not left on the back stack under
        // AccountSecurityActivity.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        HikStat.onEvent(12133);
    }

    public final void initTitleBar() {
        TitleBar mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle("绑定邮箱");
        mTitleBar.addBackButton(new EmailAuthenticationSuccessActivity$1(this));
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
