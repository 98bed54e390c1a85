/*
 * Shows a verification-code entry screen and reports the entered code and resend requests to an
 * OnCommonVerifyPageListener. The Builder collects settings, packs them into the arguments Bundle
 * through buildArguments and sets the listener on the new instance. When the view is created,
 * initView reads that Bundle, masks the phone number, configures the input box and wires the
 * clear, next and resend click handlers. A TextWatcher enables the next button once the input
 * reaches the minimum length. A 120-second countdown on a background pool updates the resend label
 * on the main thread, and its subscription sits in disposables until onDestroyView or onDestroy clears it.
 */
package com.videogo.verifypage;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.main.RootFragment;
import com.videogo.terminalmanage.R;
import com.videogo.util.ThreadManager;
import com.videogo.utils.PhoneNoUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CommonVerifyFragment extends RootFragment {

	public static final String TAG = CommonVerifyFragment.class.getSimpleName();

	private static final String EXTRA_PHONE_NO = "com.videogo.EXTRA_PHONE_NO"; // 注册手机号
	private static final String EXTRA_VERIFY_CODE_DESC = "com.videogo.EXTRA_VERIFY_CODE_DESC"; // 验证码说明
	private static final String EXTRA_BUTTON_TEXT = "com.videogo.EXTRA_BUTTON_TEXT"; // 按钮文本
	private static final String EXTRA_IS_HIDE_RESEND_CODE_VIEW = "com.videogo.IS_HIDE_RESEND_CODE_TV"; // 是否隐藏重发验证码文本，默认false
	private static final String EXTRA_VERIFY_BOX_INPUT_LENGTH = "com.videogo.VERIFY_BOX_INPUT_LENGTH"; // 启用下一步按钮所需的最短输入长度，为0时按4处理
	private static final String EXTRA_EDITTEXT_INPUT_LENGTH = "com.videogo.EDIT_TEXT_INPUT_LENGTH"; // 限制EditText 长度
	private static final String EXTRA_EDITTEXT_INPUT_TYPE = "com.videogo.EDIT_TEXT_INPUT_TYPE"; // EditText输入类型
	private static final String EXTRA_EDITTEXT_INPUT_HINT = "EDIT_TEXT_INPUT_HINT";
	
	public EditText verifyCodeEdit;
	public ImageView clearVerifyCodeView;
	public TextView verifyCodeDescView;
	public TextView accountTextView;
	public TextView resendTextView;
	public Button nextButton;

	/**
	 * Must be set before the next or resend label is clicked, because those click handlers call it
	 * directly.
	 */
	public OnCommonVerifyPageListener listener;

	/**
	 * Created fresh in onViewCreated, so it is null until the view exists; the countdown
	 * subscription is added to it.
	 */
	public CompositeDisposable disposables;
	
	/**
	 * Read from the arguments in initView; 0, including a missing key, makes the TextWatcher use a
	 * threshold of 4.
	 */
	public int verifyBoxInputLength;

	public CommonVerifyFragment() {}

	/***
	 * 供点击监听类访问的静态方法
	 */
	public static Bundle createArguments(CommonVerifyFragment fragment, String phoneNo, String verifyCodeDesc, String buttonText,
			boolean isHideResendCodeTv, int verifyBoxInputLength, int editTextInputLength, int editTextInputType, String editTextHint) {
		return fragment.buildArguments(phoneNo, verifyCodeDesc, buttonText, isHideResendCodeTv, verifyBoxInputLength,
				editTextInputLength, editTextInputType, editTextHint);
	}

	/**
	 * These static accessors let the separate click listener classes in this package reach the
	 * fragment's views, listener, threshold and disposables.
	 */
	public static ImageView getClearVerifyCodeView(CommonVerifyFragment fragment) {
		return fragment.clearVerifyCodeView;
	}

	public static Button getNextButton(CommonVerifyFragment fragment) {
		return fragment.nextButton;
	}

	public static int getVerifyBoxInputLength(CommonVerifyFragment fragment) {
		return fragment.verifyBoxInputLength;
	}

	public static OnCommonVerifyPageListener getListener(CommonVerifyFragment fragment) {
		return fragment.listener;
	}

	public static CompositeDisposable getDisposables(CommonVerifyFragment fragment) {
		return fragment.disposables;
	}

	public static TextView getResendTextView(CommonVerifyFragment fragment) {
		return fragment.resendTextView;
	}

	public static EditText getVerifyCodeEdit(CommonVerifyFragment fragment) {
		return fragment.verifyCodeEdit;
	}

	public static void showInputMethodFor(CommonVerifyFragment fragment, View view) {
		fragment.showInputMethod(view);
	}

	/***
	 * 设置OnCommonVerifyPageListener
	 * @param listener
	 */
	public void setListener(OnCommonVerifyPageListener listener) {
		this.listener = listener;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_common_verify_layout, container, false);
	}

	private void findViews(@NonNull View view) {
		verifyCodeDescView = view.findViewById(R.id.verifycode_desc);
		accountTextView = view.findViewById(R.id.account);
		verifyCodeEdit = view.findViewById(R.id.verifycode_et);
		clearVerifyCodeView = view.findViewById(R.id.clear_verifycode);
		nextButton = view.findViewById(R.id.next_btn);
		resendTextView = view.findViewById(R.id.resend_verifycode);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Must exist before countDown runs, since the countdown's onSubscribe adds its Disposable
		// here.
		disposables = new CompositeDisposable();

		findViews(view);
		// findViews has to come first because initView dereferences every view it looks up.
		initView();

		/*** 启动倒计时 ***/
		countDown();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The countdown belongs to this view; onViewCreated starts a new one with the next view.
		disposables.clear();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Disposing the running countdown stops further label updates after the fragment is gone;
		// clear leaves the container usable.
		disposables.clear();
	}

	/***
	 * 重新启动倒计时
	 */
	public void retryTime() {
		// Each call subscribes a new 120-tick countdown, and does nothing while the resend label
		// is hidden.
		countDown();
	}

	/***
	 * 初始化view
	 */
	public final void initView() {
		// The arguments are dereferenced without a check, so the fragment must be created with a
		// Bundle, as Builder.build does.
		Bundle arguments = getArguments();
		String phoneNo = arguments.getString(EXTRA_PHONE_NO);
		String verifyCodeDesc = arguments.getString(EXTRA_VERIFY_CODE_DESC);
		String buttonText = arguments.getString(EXTRA_BUTTON_TEXT);
		boolean isHincResendCodeTv = arguments.getBoolean(EXTRA_IS_HIDE_RESEND_CODE_VIEW);
		verifyBoxInputLength = arguments.getInt(EXTRA_VERIFY_BOX_INPUT_LENGTH);
		// -1 is the "not set" value for both the length limit and the input type, matching the
		// Builder's defaults.
		int editTextInputLength = arguments.getInt(EXTRA_EDITTEXT_INPUT_LENGTH, -1);
		int editTvInputType = arguments.getInt(EXTRA_EDITTEXT_INPUT_TYPE, -1);
		String editTextHint = arguments.getString(EXTRA_EDITTEXT_INPUT_HINT);

		if (TextUtils.isEmpty(phoneNo)) {
			accountTextView.setVisibility(View.GONE);
		} else {
			phoneNo = PhoneNoUtil.getRealNo(phoneNo);
			// An 11-character number keeps its first 3 and last 4 characters, e.g. "12345678901"
			// becomes "123****8901"; any other length is shown as is.
			if (phoneNo.length() == 11) {
				String start = phoneNo.substring(0, 3);
				String end = phoneNo.substring(phoneNo.length() - 4, phoneNo.length());
				accountTextView.setText(start + "****" + end);
			} else {
				accountTextView.setText(phoneNo);
			}
		}

		if (!TextUtils.isEmpty(verifyCodeDesc)) {
			verifyCodeDescView.setText(verifyCodeDesc);
		}

		if (!TextUtils.isEmpty(buttonText)) {
			nextButton.setText(buttonText);
		}

		// Hiding the label here also disables the countdown, because countDown returns early when
		// the label is GONE.
		if (isHincResendCodeTv) {
			resendTextView.setVisibility(View.GONE);
		}
		// Shows the full 120 seconds before the first tick arrives.
		resendTextView.setText(getString(R.string.resend_verify_code_time, 120));

		if (editTvInputType != -1) {
			verifyCodeEdit.setInputType(editTvInputType);
		}

		// Zero or a negative value leaves the input unlimited.
		if (editTextInputLength > 0) {
			verifyCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(editTextInputLength)});
		}

		if (!TextUtils.isEmpty(editTextHint)) {
			verifyCodeEdit.setHint(editTextHint);
		}

		showInputMethod(verifyCodeEdit);

		// Clearing empties the box and reopens the keyboard; see CommonVerifyFragment$1.
		clearVerifyCodeView.setOnClickListener(new CommonVerifyFragment$1(this));

		verifyCodeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// Reading the live text rather than the callback arguments covers every edit,
				// including setText("") from the clear icon.
				if (TextUtils.isEmpty(verifyCodeEdit.getText())) {
					clearVerifyCodeView.setVisibility(View.GONE);
					nextButton.setEnabled(false);
				} else {
					clearVerifyCodeView.setVisibility(View.VISIBLE);
					// Example: with a threshold of 6, "12345" keeps next disabled and "123456"
					// enables it; with 0 the threshold is 4, so "1234" enables it.
					if (verifyCodeEdit.getText().length() >= (verifyBoxInputLength == 0 ? 4 : verifyBoxInputLength)) {
						nextButton.setEnabled(true);
					} else {
						nextButton.setEnabled(false);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		// Setting a click listener makes the resend label clickable, so countDown must run after
		// initView for its setClickable(false) to take effect.
		nextButton.setOnClickListener(new CommonVerifyFragment$3(this));

		resendTextView.setOnClickListener(new CommonVerifyFragment$4(this));
	}

	/**
	 * Returns "" rather than null when the box is empty.
	 */
	public String getVerifyCode() {
		if (TextUtils.isEmpty(verifyCodeEdit.getText())) {
			return "";
		} else {
			return verifyCodeEdit.getText().toString();
		}
	}

	/***
	 * 获取时间倒计数
	 */
	public void countDown() {
		if (this.resendTextView.getVisibility() == View.GONE) {
			return;
		}
		final int DURATION_TIME = 2 * 60;
		// intervalRange(1, 120, 0, 1s) emits 1 through 120, the first immediately and then one per
		// second, on the long-task pool; observeOn moves the emissions to the main thread so the
		// label can be updated.
		Observable.intervalRange(1, DURATION_TIME, 0, 1, TimeUnit.SECONDS, Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Long>() {
					@Override
					public void onSubscribe(Disposable d) {
						disposables.add(d);
						// The label stays unclickable while counting, so a resend can only be
						// requested after onComplete.
						resendTextView.setClickable(false);
					}

					@Override
					public void onNext(Long aLong) {
						// Shows 120 minus the tick: 119 on the first tick and 0 on the last.
						resendTextView.setText(getString(R.string.resend_verify_code_time, DURATION_TIME - aLong));
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onComplete() {
						// Runs after the 120th tick and turns the label back into a clickable
						// resend prompt.
						resendTextView.setText(getString(R.string.resend_verify_code));
						resendTextView.setClickable(true);
					}
				});
	}

	/**
	 * Writes every value under its key, including nulls and -1, and uses no fields of this
	 * instance.
	 */
	public final Bundle buildArguments(String phoneNo,
								  String verifyCodeDesc,
								  String buttonText,
								  boolean isHideResendCodeTv,
								  int verifyBoxInputLength,
								  int editTextInputLength,
								  int editTextInputType,
								  String editTextHint) {
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_PHONE_NO, phoneNo);
		bundle.putString(EXTRA_VERIFY_CODE_DESC, verifyCodeDesc);
		bundle.putString(EXTRA_BUTTON_TEXT, buttonText);
		bundle.putBoolean(EXTRA_IS_HIDE_RESEND_CODE_VIEW, isHideResendCodeTv);
		bundle.putInt(EXTRA_VERIFY_BOX_INPUT_LENGTH, verifyBoxInputLength);
		bundle.putInt(EXTRA_EDITTEXT_INPUT_LENGTH, editTextInputLength);
		bundle.putInt(EXTRA_EDITTEXT_INPUT_TYPE, editTextInputType);
		bundle.putString(EXTRA_EDITTEXT_INPUT_HINT, editTextHint);
		return bundle;
	}

	/**
	 * Defaults: -1 for length and input type means unset, and 0 for verifyBoxInputLength means a
	 * threshold of 4. The listener is not stored in the Bundle; it is set on the instance
	 * directly.
	 */
	public static class Builder {
		public String phoneNo;
		public String verifyCodeDesc;
		public OnCommonVerifyPageListener listener;
		public String buttonText;
		public boolean hideResendCodeTv;
		public int verifyBoxInputLength;
		public int editTextInputLength = -1;
		public int editTvInputType = -1;
		public String editTextHint;

		public Builder() {}

		public Builder setPhoneNo(String phoneNo) {
			this.phoneNo = phoneNo;
			return this;
		}

		public Builder setVerifyCodeDesc(String verifyCodeDesc) {
			this.verifyCodeDesc = verifyCodeDesc;
			return this;
		}

		public Builder setOnCommonVerifyPageListener(OnCommonVerifyPageListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setButtonText(String buttonText) {
			this.buttonText = buttonText;
			return this;
		}

		public Builder setHindeResendCodeTv(boolean hideResendCodetv) {
			this.hideResendCodeTv = hideResendCodetv;
			return this;
		}

		public Builder setVerifyBoxInputLength(int verifyBoxInputLength) {
			this.verifyBoxInputLength = verifyBoxInputLength;
			return this;
		}

		public Builder setEditTextInputLength(int editTextInputLength) {
			this.editTextInputLength = editTextInputLength;
			return this;
		}

		public Builder setEditTvInputType(int editTvInputType) {
			this.editTvInputType = editTvInputType;
			return this;
		}

		public Builder setEditTextHint(String hint) {
			this.editTextHint = hint;
			return this;
		}

		/**
		 * Sets the arguments and the listener on the new instance before returning it, so both are
		 * in place before it is shown.
		 */
		public CommonVerifyFragment build() {
			CommonVerifyFragment commonVerifyFragment = new CommonVerifyFragment();
			Bundle bundle = commonVerifyFragment.buildArguments(phoneNo, verifyCodeDesc, buttonText, hideResendCodeTv, verifyBoxInputLength, editTextInputLength, editTvInputType, editTextHint);
			commonVerifyFragment.setListener(listener);
			commonVerifyFragment.setArguments(bundle);
			return commonVerifyFragment;
		}
	}
}
