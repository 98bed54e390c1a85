/*
 * Screen where the user types a share password and hands it back to the caller as an activity
 * result. onCreate and onClick each pass an AspectJ closure to an interceptor, and those closures
 * call performOnCreate and performOnClick. performOnCreate sets the layout, then findViews binds
 * the field and button, then initUI fills them from the launching intent; initUI depends on the
 * views findViews assigns. The complete button is enabled only while the text has at least 6
 * characters, and submitPassword returns the text under the "password" extra.
 */
package com.videogo.videoshare.othershare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.videogo.main.RootActivity;
import com.videogo.videoshare.R;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RealPlaySharePasswordActivity extends RootActivity implements
		View.OnClickListener {

	/**
	 * Null until findViews runs, so initUI and the listeners all rely on findViews having run
	 * first.
	 */
	public EditText passwordEdit = null;
	public Button completeButton = null;

	public static EditText getPasswordEdit(RealPlaySharePasswordActivity activity) {
		return activity.passwordEdit;
	}

	public static Button getCompleteButton(RealPlaySharePasswordActivity activity) {
		return activity.completeButton;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// The static part comes from onCreatePointcut, which the class's static block fills
			// in; the activity is passed as both the executing and the target object.
			JoinPoint joinPoint = Factory.makeJP(onCreatePointcut, this, this, savedInstanceState);
			// The interceptor receives the closure, and the real setup only happens when that
			// closure's run calls performOnCreate.
			YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new RealPlaySharePasswordActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// rethrow lets any throwable from the interceptor escape unchanged, including checked
			// ones that onCreate does not declare.
			throw rethrow(throwable);
		}
	}

	/**
	 * 初始化界面和绑定事件
	 */
	public final void findViews() {
		completeButton = (Button) findViewById(R.id.complete_btn);
		passwordEdit = (EditText) findViewById(R.id.password_et);
		// Caps input at 12 characters, and the 6-character rule below sets the minimum, so an
		// accepted password is 6 to 12 long.
		passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
		passwordEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Checked after every edit. For example, with 5 characters the button stays
				// disabled and grey, and typing a sixth enables it in black.
				if (passwordEdit.getText().toString().length() >= 6) {
					completeButton.setEnabled(true);
					completeButton.setTextColor(getResources().getColor(R.color.black_text));
				} else {
					completeButton.setEnabled(false);
					completeButton.setTextColor(getResources().getColor(R.color.gray_text));
				}
			}
		});
		// Posted so that focus and the soft keyboard are requested once the field is attached, not
		// while onCreate is still running.
		passwordEdit.post(new Runnable() {
			
			@Override
			public void run() {
				passwordEdit.setFocusable(true);
				passwordEdit.setFocusableInTouchMode(true);
				passwordEdit.requestFocus();
				//强制开启键盘
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(passwordEdit, InputMethodManager.SHOW_FORCED);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		});
	}

	/**
	 * 初始化界面
	 */
	public final void initUI() {
		Intent intent = getIntent();
		if (intent != null) {
			String password = intent.getStringExtra("password");
			// Defaults to false when the extra is absent; true switches the title and the prompt
			// to the new-password texts.
			boolean remodify = intent.getBooleanExtra("modify", false);
			if(remodify) {
				((TextView)findViewById(R.id.title_tv)).setText(R.string.set_new_password);
				((TextView)findViewById(R.id.input_tv)).setText(R.string.please_input_new_password);
			}
			passwordEdit.setText(password);

			// Applies the same 6-character rule to the initial password. The watcher added in
			// findViews also sees this setText.
			if (password.length() >= 6) {
				completeButton.setEnabled(true);				
				completeButton.setTextColor(getResources().getColor(R.color.black_text));
			} else {
				completeButton.setEnabled(false);
				completeButton.setTextColor(getResources().getColor(R.color.gray_text));
			}
		}
	}

	@Override
	public void onClick(View v) {
		try {
			/* 声明一个 JoinPoint 对象 */
			JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
			/* aspectOf 获得切面对象并且执行 aroundJoinPoint */
			YsUserActionInterceptor.aspectOf().hookOnClick(new RealPlaySharePasswordActivity$AjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Runs when the click closure is invoked. Cancel closes the screen without setting a result,
	 * complete submits, and any other id does nothing.
	 */
	public static final void performOnClick(RealPlaySharePasswordActivity realPlaySharePasswordActivity, View v, JoinPoint joinPoint) {
		int id = v.getId();
		if (id == R.id.cancel_btn) {
			realPlaySharePasswordActivity.finish();

		} else if (id == R.id.complete_btn) {
			realPlaySharePasswordActivity.submitPassword();

		}
	}

	/**
	 * 提交密码
	 */
	public final void submitPassword() {
		Intent intent = new Intent();
		intent.putExtra("password", passwordEdit.getText().toString());
		// The caller reads the text from the "password" extra together with RESULT_OK; a cancel
		// leaves the default canceled result.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Builds the static join-point parts for onCreate and onClick. The static block runs this
	 * before either method can run.
	 */
	public static void ajc$preClinit() {
		Factory factory = new Factory("RealPlaySharePasswordActivity.java", RealPlaySharePasswordActivity.class);
		onCreatePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.videoshare.othershare.RealPlaySharePasswordActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 51);
		onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.othershare.RealPlaySharePasswordActivity", "android.view.View", "view", "", "void"), 127);
	}

	public static final void performOnCreate(RealPlaySharePasswordActivity realPlaySharePasswordActivity, Bundle bundle, JoinPoint joinPoint) {
		// Goes through callSuperOnCreate because a static method cannot call super.onCreate
		// directly; the layout must be set before findViews looks up the views.
		realPlaySharePasswordActivity.callSuperOnCreate(bundle);
		realPlaySharePasswordActivity.setContentView(R.layout.realplay_share_set_password);
		realPlaySharePasswordActivity.findViews();
		realPlaySharePasswordActivity.initUI();
	}

	private void callSuperOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * The static block must stay below these declarations. Static initializers run in textual
	 * order, so otherwise these explicit nulls would overwrite what ajc$preClinit assigns.
	 */
	public static JoinPoint.StaticPart onCreatePointcut = null;
	public static JoinPoint.StaticPart onClickPointcut = null;

	static {
		RealPlaySharePasswordActivity.ajc$preClinit();
	}

	// Rethrows any throwable without having to declare it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so any throwable propagates as-is; the RuntimeException
		// return type lets callers write throw rethrow(...) to end a catch block.
		throw (T) thrown;
	}

}
