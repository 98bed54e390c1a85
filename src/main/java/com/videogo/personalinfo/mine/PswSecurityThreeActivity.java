/*
 * Handles the password re-entry step: the typed text must equal the new password from the
 * launching intent, and confirming sends the old and new password to the presenter. onCreate goes
 * through the device-info interceptor into onCreateBody. onCreateBody sets the layout and
 * presenter, then runs initData, initViews and initTitleBar in that order. The result arrives in
 * modPasswordSuccess or modPasswordFail, and both close the wait dialog opened before the request.
 */
package com.videogo.personalinfo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.personalinfo.R;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 账号安全-再次输入
 */
public class PswSecurityThreeActivity extends BaseActivity<UserAccountContract.Presenter>
		implements UserAccountContract.PswSecurityView {

	public static JoinPoint.StaticPart onCreateStaticPart = null;

	public TitleBar mTitleBar;

	public EditText passwordEdit;

	/**
	 * Read from the new_psw extra. If that extra is absent, the field stays null, equals always
	 * fails, and only the mismatch toast appears.
	 */
	public String newPassword;
	public String oldPassword;

	/**
	 * Non-cancelable, so it stays up while the request runs. In this class only the two presenter
	 * callbacks dismiss it.
	 */
	public WaitDialog waitDialog = null;

	static {
		ajc$preClinit();
	}

	/**
	 * Static entry point that the confirm listener uses to reach the instance method
	 * tryModifyPassword.
	 */
	public static void onConfirmClick(PswSecurityThreeActivity activity) {
		activity.tryModifyPassword();
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("PswSecurityThreeActivity.java", PswSecurityThreeActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.videogo.personalinfo.mine.PswSecurityThreeActivity",
						"android.os.Bundle", "savedInstanceState", "", "void"), 41);
	}

	/**
	 * Hands the creation to the device-info interceptor, which proceeds into {@link #onCreateBody}.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] state = {this, savedInstanceState, point};
			interceptor.hookOnActivityCreate(new PswSecurityThreeActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static final void onCreateBody(PswSecurityThreeActivity activity, Bundle savedInstanceState, JoinPoint point) {
		// A static method cannot use super, so the private super$onCreate helper makes the
		// required superclass onCreate call, and it runs first.
		activity.super$onCreate(savedInstanceState);

		activity.setContentView(R.layout.psw_security_three);
		activity.setPresenter(new UserAccountPresenter(activity));

		// initData must come first because tryModifyPassword shows the dialog it creates.
		// initViews must come before initTitleBar, which uses mTitleBar.
		activity.initData();
		activity.initViews();
		activity.initTitleBar();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public final void initViews() {
		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTitle(R.string.psw_title);
		passwordEdit = (EditText) findViewById(R.id.psw_edit);
	}

	public final void initData() {
		newPassword = getIntent().getStringExtra("new_psw");
		oldPassword = getIntent().getStringExtra("com.videogo.EXTRA_OLD_PWD");

		waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		waitDialog.setCancelable(false);
	}

	public final void initTitleBar() {
		mTitleBar.addBackButton(new PswSecurityThreeActivity$1(this));

		mTitleBar.addRightButton(R.drawable.common_title_confirm_selector, new PswSecurityThreeActivity$2(this));
	}

	/**
	 * 尝试修改密码
	 */
	public final void tryModifyPassword() {
		// The comparison is exact, so case and surrounding spaces count. On a match the dialog is
		// shown before the request starts, so it covers the whole call.
		final String pwd = passwordEdit.getText().toString();
		
		if (pwd.equals(newPassword)) {
			waitDialog.show();
			getPresenter().modPassword(oldPassword, pwd);
		} else
			showToast(R.string.password_no_equals);
	}


	@Override
	public void modPasswordSuccess() {
		//埋点
		HikStat.onEvent(this, HikAction.AM_modPsd_confirm);
		// After a successful change, every device session is logged out. PswSecurityOneActivity is
		// then brought forward with CLEAR_TOP and SINGLE_TOP, which removes the activities above
		// it in the task instead of stacking a new copy, and this screen finishes.
		DeviceManager.getInstance().logoutAllDevice();
		waitDialog.dismiss();
		showToast(R.string.modify_password_success);
		Intent intent = new Intent(PswSecurityThreeActivity.this, PswSecurityOneActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

		finish();
	}

	@Override
	public void modPasswordFail(VideoGoNetSDKException e) {
		waitDialog.dismiss();

		// Each listed code gets its own response. Code 99999 and any unlisted code both show the
		// server-exception message, and only the default case passes the code as a format
		// argument.
		switch (e.getErrorCode()) {
			case 99999:
				showToast(R.string.modify_password_fail_server_exception);

				break;
			case 99997:
				ActivityUtil.handleSessionException(this);
				break;
			case 101014:
				showToast(R.string.old_password_error);
				break;
			case 99991:
				showToast(R.string.modify_password_fail_network_exception);
				break;
			case 106002:
				ActivityUtil.handleHardwareError(this, null, null, null);
				break;
			default:
				showToast(R.string.modify_password_fail_server_exception, e.getErrorCode());
				break;
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private void super$onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
