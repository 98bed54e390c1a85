/*
 * Handles the new-password step: a watcher rates the strength of the password as it is typed. Next
 * validates it and opens PswSecurityThreeActivity, passing the new password and the old password
 * from the launching intent as extras. passwordLevel is state the watcher writes and
 * isValidPassword reads, and it must reach 3. onCreate goes through the device-info interceptor
 * into onCreateBody, which runs initViews before initTitleBar because the watcher and title bar
 * use the views it looks up.
 */
package com.videogo.personalinfo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videogo.data.user.UserRepository;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.personalinfo.R;
import com.videogo.personalinfo.utils.CheckPswLevelUtils;
import com.videogo.util.CommonUtils;
import com.videogo.util.ValidateUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 账号安全-设置新密码
 */
public class PswSecurityTwoActivity extends RootActivity {

	public static JoinPoint.StaticPart onCreateStaticPart = null;

	public TitleBar mTitleBar;

	public EditText passwordEdit;

	public LinearLayout levelLayout;

	public TextView levelText;

	/**
	 * Starts at 0, so Next is refused until the watcher has rated an entry of at least 8
	 * characters at level 3.
	 */
	public int passwordLevel;

	/**
	 * Only forwarded to the next step as an extra; nothing on this screen reads it otherwise.
	 */
	public String oldPassword;

	static {
		ajc$preClinit();
	}

	/**
	 * Static entry point the Next listener uses to reach goToNextStep.
	 */
	public static void onNextClick(PswSecurityTwoActivity activity) {
		activity.goToNextStep();
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("PswSecurityTwoActivity.java", PswSecurityTwoActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.videogo.personalinfo.mine.PswSecurityTwoActivity",
						"android.os.Bundle", "savedInstanceState", "", "void"), 48);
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
			interceptor.hookOnActivityCreate(new PswSecurityTwoActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static final void onCreateBody(PswSecurityTwoActivity activity, Bundle savedInstanceState, JoinPoint point) {
		// The private super$onCreate helper stands in for super.onCreate, which a static method
		// cannot call directly.
		activity.super$onCreate(savedInstanceState);

		activity.setContentView(R.layout.psw_security_two);

		activity.initData();
		activity.initViews();
		activity.initTitleBar();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public final void initData(){
		oldPassword = getIntent().getStringExtra("com.videogo.EXTRA_OLD_PWD");
	}

	public final void initViews() {
		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTitle(R.string.psw_title);
		passwordEdit = (EditText) findViewById(R.id.psw_edit);
		levelLayout = (LinearLayout) findViewById(R.id.passwd_level_layout);
		levelText = (TextView) findViewById(R.id.passwd_level);
	}

	public final void initTitleBar() {

		mTitleBar.addBackButton(new PswSecurityTwoActivity$1(this));

		TextView nextStepView = new TextView(this);
		nextStepView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		nextStepView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		nextStepView.setTextColor(getResources().getColorStateList(R.color.next_step_selector));
		nextStepView.setText(R.string.next_step);
		// The right padding is converted from 15 dp to pixels here, while setTextSize takes the 16
		// in dip directly.
		nextStepView.setPadding(0, 0, CommonUtils.dip2px(this, 15), 0);
		mTitleBar.addRightView(nextStepView);
		nextStepView.setOnClickListener(new PswSecurityTwoActivity$2(this));
		
		passwordEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the locally cached user info on every change, and passes its user name to
				// getPwdRank.
				UserInfo userInfo = UserRepository.getUserInfo().local();
				String userName = userInfo.getUserName();
				
				// Shorter or empty text hides the indicator but leaves passwordLevel at its last
				// value. isValidPassword rejects such text on length before it looks at the level.
				if (!TextUtils.isEmpty(s) && s.length() >= 8 ) {
					passwordLevel = CheckPswLevelUtils.getPwdRank(s.toString(), userName);
					boolean containChinese = ValidateUtil.isContainChinese(s.toString());
					// Any Chinese character forces level 0, which hides the indicator and later
					// fails validation.
					if (containChinese) {
						passwordLevel = 0;
					}
					if (passwordLevel == 0) {
						levelLayout.setVisibility(View.GONE);
					}
					// Levels 1, 2 and 3 show the weak, centre and better labels in colours c1, c3
					// and c13.
					if (passwordLevel == 1) {
						levelLayout.setVisibility(View.VISIBLE);
						levelText.setText(R.string.password_weak);
						levelText.setTextColor(getResources().getColor(R.color.c1));
					}
					if (passwordLevel == 2) {
						levelLayout.setVisibility(View.VISIBLE);
						levelText.setText(R.string.password_centre);
						levelText.setTextColor(getResources().getColor(R.color.c3));
					}
					if (passwordLevel == 3) {
						levelLayout.setVisibility(View.VISIBLE);
						levelText.setText(R.string.password_better);
						levelText.setTextColor(getResources().getColor(R.color.c13));
					}
				}else {
					levelLayout.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	public final void goToNextStep() {
		String newPassword = passwordEdit.getText().toString();

		// The next activity starts without this one finishing, so back from that screen returns
		// here.
		if (isValidPassword(newPassword)) {
			Intent intent = new Intent(PswSecurityTwoActivity.this, PswSecurityThreeActivity.class);
			intent.putExtra("new_psw", newPassword);
			intent.putExtra("com.videogo.EXTRA_OLD_PWD", oldPassword);
			startActivity(intent);
		}
	}

	public final boolean isValidPassword(final String password) {

		// Every rule shows the same set_password_type message. The checks run in this order, and
		// the first failure returns false. For example, the 7-character entry abc1234 passes this
		// check and stops at the length rule.
		if ("".equals(password)) {
			showToast(R.string.set_password_type);
			return false;
		}

		if (password.length() < 8) {
			showToast(R.string.set_password_type);
			return false;
		}

		if (ValidateUtil.isPwdCharsAllSame(password)) {
			showToast(R.string.set_password_type);
			return false;
		}

		if (ValidateUtil.isAllDigit(password)) {
			showToast(R.string.set_password_type);
			return false;
		}

		if (ValidateUtil.isContainChinese(password)) {
			showToast(R.string.set_password_type);
			return false;
		}
		// Uses the level the text watcher last computed instead of rating password again.
		if (passwordLevel < 3){
			showToast(R.string.set_password_type);
			return false;
		}
		return true;
	}

	/**
	 * Because of erasure the cast checks nothing, so any Throwable from the interceptor is
	 * rethrown as is. RuntimeException is only the declared return so callers can write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private void super$onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
