/*
 * Shows the page that waits for the user to confirm an email address being bound. onCreate hands
 * its work to the device-info interceptor as a closure, whose onCreateBody loads the data, title
 * bar and views and then starts a 60 s resend countdown and repeated server checks through the
 * presenter. The presenter calls back timeing and timeComplete to drive the resend button, and
 * checkEmailAuthenticationSuccess to save the email and open the success page. It also calls the
 * send callbacks after a resend. Pressing back, from the title bar or the system key, shows a
 * confirm dialog.
 */
package com.videogo.emailbind;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.stat.HikStat;
import com.videogo.terminalmanage.AccountSecurityActivity;
import com.videogo.terminalmanage.R;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Package Name: com.videogo.emailbind
 * 邮箱绑定验证页
 */
public class EmailBindAuthenticationActivity extends BaseActivity<EmailBindAuthenticationConstract.Presenter>
		implements EmailBindAuthenticationConstract.View {

	/**
	 * Intent extra key for the address to verify; initData reads it into email.
	 */
	public static final String BIND_EMAIL_ADDRESS = "TERMINAL_MANAGE.BIND_EMAIL_ADDRESS";

	public static JoinPoint.StaticPart ajc$tjp$0 = null;

	/**
	 * Set in initData and used for the tip text, the polling, the resend and the saved user info.
	 * It is null if the intent lacks the extra.
	 */
	public String email;
	public TextView tipTextView;

	public Button resendButton;

	static {
		ajc$preClinit();
	}

	/**
	 * 供重新发送按钮的点击监听读取邮箱
	 */
	public static String getEmail(EmailBindAuthenticationActivity activity) {
		return activity.email;
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("EmailBindAuthenticationActivity.java", EmailBindAuthenticationActivity.class);
		ajc$tjp$0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
				"com.videogo.emailbind.EmailBindAuthenticationActivity", "android.os.Bundle", "savedInstanceState", "",
				"void"), 36);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// onCreateBody runs only when the interceptor runs this closure, which holds the
			// activity, the bundle and the join point.
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp$0, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] args = {this, savedInstanceState, joinPoint};
			interceptor.hookOnActivityCreate(new EmailBindAuthenticationActivity$AjcClosure1(args)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * 页面创建的实际逻辑，由切面回调执行
	 */
	public static final void onCreateBody(EmailBindAuthenticationActivity activity, Bundle savedInstanceState,
			JoinPoint joinPoint) {
		// The base onCreate runs first, through super$onCreate, because a static method cannot use
		// super.
		activity.super$onCreate(savedInstanceState);
		activity.setContentView(R.layout.terminal_manage_moudle_activity_email_bind_authentication);
		// initData must come before initView: initView reads email, and startAuthenticationCheck
		// needs the presenter that initData sets.
		activity.initData();
		activity.initTitleBar();
		activity.initView();
	}

	/**
	 * 开始每隔10S查询一次绑定状态
	 * 1、timer(60)倒数60S，供用户查看重新获取的时间
	 * 2、checkEmailAuthentication控制每10S进行一次检测，最多900次
	 */
	public final void startAuthenticationCheck(){
		getPresenter().timer(60);
		// Makes 900 checks 10 s apart, the first at once, so the last runs at 8990 s. A resend
		// releases the earlier countdown and polling before calling this again.
		getPresenter().checkEmailAuthentication(email,900);
	}

	/**
	 * 绑定成功后，更新本地邮箱，进入绑定成功界面
	 */
	public final void finishWithSuccess(){
		try{
			// A failure reading or saving the local user info is printed and swallowed, so the
			// success page still opens.
			UserInfo userInfo = UserRepository.getUserInfo().local();
			userInfo.setEmail(email);
			UserRepository.saveUserInfo(userInfo).local();
		}catch (Throwable e){
			e.printStackTrace();
		}
		// The success page receives the address under AUTHENTICATION_EMAIL, and finish removes
		// this page from the back stack.
		startActivity(new Intent(EmailBindAuthenticationActivity.this,EmailAuthenticationSuccessActivity.class)
				.putExtra("AUTHENTICATION_EMAIL", email));
		finish();
	}

	/**
	 * 检测邮箱绑定状态成功
	 */
	@Override
	public void checkEmailAuthenticationSuccess() {
		finishWithSuccess();
	}
	/**
	 * 检测邮箱绑定状态失败
	 */
	@Override
	public void checkEmailAuthenticationFail() {}

	public final void initData() {
		email = getIntent().getStringExtra(BIND_EMAIL_ADDRESS);
		setPresenter(new EmailBindAuthenticationPresenter(this));
	}

	public final void initTitleBar() {
		TitleBar titleBar = findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.bind_email);
		// The title bar's back button goes through onBackPressed, so it shows the same confirm
		// dialog as the system back key.
		titleBar.addBackButton(new EmailBindAuthenticationActivity$1(this));
	}

	public final void initView() {
		tipTextView = findViewById(R.id.send_email_verify_sms_des);
		resendButton = findViewById(R.id.resend_email_verify_sms);
		resendButton.setOnClickListener(new EmailBindAuthenticationActivity$2(this));
		// The tip text shows the address. Checking starts only after resendButton exists, because
		// the first countdown tick updates it at once.
		tipTextView.setText(getString(R.string.module_terminal_manage_email_authentication_reminder, email));
		startAuthenticationCheck();
	}

	/**
	 * 邮箱绑定验证时返回，提示意义
	 * 返回到账户安全界面
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the page closes only through the dialog's confirm
		// button. setCancelable(false) keeps the dialog open until the user picks a button.
		new EZDialog.Builder(this)
				.setMessage(R.string.make_sure_to_return_to_restart)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirm opens account security and finishes this page; cancel only
						// dismisses the dialog.
						startActivity(new Intent(EmailBindAuthenticationActivity.this,AccountSecurityActivity.class));
						finish();
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setCancelable(false).create().show();
	}

	/**
	 * 发送邮箱绑定短信的结果
	 * 成功则进入验证检测
	 */
	@Override
	public void sendEmailVerifySmsSuccess() {
		// The earlier countdown and check stop first, so only the new ones run.
		getPresenter().release();
		startAuthenticationCheck();
	}

	/**
	 * 发送短信失败
	 * @param error
	 */
	@Override
	public void sendEmailVerifySmsFail(VideoGoNetSDKException error) {
		String netError = getString(com.videogo.common.R.string.server_exception);
		// A null error, or one with an empty description, shows the generic server_exception text;
		// any other error shows its own description.
		showToast(error == null || TextUtils.isEmpty(error.getResultDes())? netError : error.getResultDes());
	}

	/**
	 * 重新获取的时间更新，先显示倒数，禁用点击
	 * @param remainTime
	 */
	@Override
	public void timeing(long remainTime) {
		// With timer(60), remainTime runs 59, 58, … 0, and every tick keeps the button disabled.
		String text = getString(R.string.module_terminal_manage_resend_email_second,remainTime);

		resendButton.setText(text);
		resendButton.setEnabled(false);
	}

	/**
	 * 倒数结束，显示重新获取，点击则调用邮箱绑定短信
	 */
	@Override
	public void timeComplete() {
		resendButton.setText(R.string.module_terminal_manage_resend_email);
		resendButton.setEnabled(true);
	}

	@Override
	public void onResume() {
		HikStat.onEvent(12131);
		super.onResume();
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private void super$onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
