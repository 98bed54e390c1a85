/*
 * Bottom-anchored input dialog for text with an optional attached image and an optional emoji
 * panel. onCreate inflates the layout, binds the views and installs the listeners, so most setters
 * here work only after onCreate has run. show(File) stores the image before the dialog starts;
 * onStart then loads it or drops it and sets whether confirm is enabled. Clicks go from onClick to
 * the YsUserActionInterceptor aspect as a closure that calls handleClick, which passes image and
 * confirm taps on to the caller's OnClickListener. The keyboardShown and emojiShowing flags,
 * shared by the size listener and showEmojiInput, switch between keyboard and emoji panel.
 */
package com.videogo.user.wish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.videogo.emoji.EmojiListLayout;
import com.videogo.user.R;
import com.videogo.util.BitmapUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.ExLinearLayout;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 输入文本消息框(带发送图片)
 */
public class CommonInputDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
	// onClick 的切面连接点
	public static JoinPoint.StaticPart	onClickStaticPart		= null;

	public ExLinearLayout				layout;
	public View						outerView;
	public EditText inputEdit;
	public Button						confirmButton;
	public ImageView					imageView;

	/**
	 * Image attached to the message; null means text only. It is cleared by onStart when the file
	 * is missing, and by backspace on an empty field.
	 */
	public File						imageFile;

	public OnClickListener				clickListener;

	/**
	 * True after a size change is handled as the keyboard opening, false after the other branch;
	 * showEmojiInput reads it to decide whether to show the panel at once.
	 */
	public boolean						keyboardShown;

	/**
	 * Read once by the LengthFilter built in setupListeners, so a later change alters only the
	 * limit toast, not the filter.
	 */
	public int							maxLength				= 50;

	public InputMethodManager			inputMethodManager;

	public boolean						singleLine				= false;
	public boolean						withEmoji				= false;
	/**
	 * When true, afterTextChanged skips its 15-line cap.
	 */
	public boolean						maxLineDisabled			= false;
	public CompoundButton				emojiSwitch;

	public EmojiListLayout				emojiLayout;
	/**
	 * Set by showEmojiInput and reset at the end of every size change, so a request affects only
	 * the next onSizeChanged call.
	 */
	public boolean						emojiShowing;

	static {
		initStaticParts();
	}

	/**
	 * Builds the static join point for onClick's execution; onClick uses it for every join point
	 * it makes.
	 */
	public static void initStaticParts() {
		Factory factory = new Factory("CommonInputDialog.java", CommonInputDialog.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.videogo.user.wish.CommonInputDialog", "android.view.View",
						"v", "", "void"), 254);
	}

	public CommonInputDialog(Activity activity, int maxLength, boolean singleLine) {
		this(activity, maxLength, singleLine, false);
	}

	/**
	 * Window settings are applied before onCreate, so the dialog sits at the bottom and the window
	 * resizes when the keyboard opens.
	 */
	public CommonInputDialog(Activity activity, int maxLength, boolean singleLine, boolean withEmoji) {
		super(activity, R.style.BottomDialog_Fullscreen);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		this.maxLength = maxLength;
		this.withEmoji = withEmoji;
		this.singleLine = singleLine;
	}

	/**
	 * Each cast relies on the inflated layout holding a view of that type under that id; a
	 * mismatch throws ClassCastException.
	 */
	public final void bindViews() {
		layout = (ExLinearLayout) findViewById(R.id.layout);
		outerView = findViewById(R.id.outer);
		imageView = (ImageView) findViewById(R.id.image);
		inputEdit = (EditText) findViewById(R.id.input);
		emojiSwitch = (CheckTextButton) findViewById(R.id.emoji_switch);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		emojiLayout = (EmojiListLayout) findViewById(R.id.emoji_layout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oblatix_user_common_input_dialog);

		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		// bindViews must come first, because setupListeners dereferences every bound view.
		bindViews();
		setupListeners();
	}

	public final void setupListeners() {
		layout.setOnSizeChangeListener(new ExLinearLayout.OnSizeChangeListener() {
			public int	previousHeight;
			// A change of at least 100 dp, converted to pixels for this screen, is treated as
			// keyboard-sized.
			public int	threshold	= CommonUtils.dip2px(getContext(), 100);

			@Override
			public void onSizeChanged(int w, int h) {
				// A call counts as a change when h differs from the stored value, or when h is
				// non-zero and exceeds w by at least the threshold; otherwise w is stored in
				// previousHeight for the next comparison.
				if (h != previousHeight || (h != 0 && h - w >= threshold)) {
					// When w differs from the stored value, the keyboard is taken as open: the
					// emoji panel is hidden and the switch unchecked.
					if (w != previousHeight) {
						emojiLayout.setVisibility(View.GONE);
						emojiSwitch.setChecked(false);

						keyboardShown = true;
					} else {
						// Otherwise, if showEmojiInput asked for the panel, the panel gets height
						// |w - h| so it fills the space the keyboard gave up.
						if (emojiShowing) {
							emojiLayout.setLayoutHeight(Math.abs(w - h));
							emojiLayout.setVisibility(View.VISIBLE);
							emojiSwitch.setChecked(true);
						} else {
							emojiSwitch.setChecked(false);
						}

						keyboardShown = false;
					}
				} else {
					previousHeight = w;
				}
				emojiShowing = false;
			}
		});

		// 输入长度过滤器
		inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		// 文本变化监听器
		inputEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An attached image alone allows sending; otherwise the trimmed text must be
				// non-empty, so input of only spaces keeps confirm disabled.
				if (imageFile != null) {
					confirmButton.setEnabled(true);
				} else {
					confirmButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
				}
				// Because the LengthFilter stops input past maxLength, this fires on any edit
				// while the text is at the limit, e.g. once the 500th character is in with
				// maxLength 500.
				if (s.length() >= maxLength) {
					CommonUtils.showToast(getContext(),
							getContext().getString(R.string.input_maxlength_prompt, maxLength), 0);
				}

				final int lineCount = inputEdit.getLineCount();
				// Above 15 lines one character is removed: the one before a caret inside the text,
				// otherwise the last one. Example: "abc" with the caret at 2 gives "a" + "c" =
				// "ac".
				if (!maxLineDisabled && lineCount > 15) {
					final String text = s.toString();
					final int start = inputEdit.getSelectionStart();
					final int end = inputEdit.getSelectionEnd();
					final String out;
					if (start == end && start < text.length() && start >= 1) {
						final String backward = text.substring(0, start - 1);
						final String forward = text.substring(start);
						out = backward + forward;
					} else {
						out = text.substring(0, s.length() - 1);
					}

					if (TextUtils.equals(inputEdit.getText(), out)) {
						return;
					}

					// setText resets the cursor, so it is moved to the end of the new text.
					inputEdit.setText(out);
					inputEdit.setSelection(inputEdit.getText().length());

				}
			}
		});
		/* 这里重写删除图片的操作 */
		inputEdit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Backspace on an empty field removes the attached image and consumes the key; in
				// every other case the key is left to the EditText.
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (imageFile != null && TextUtils.isEmpty(inputEdit.getText())) {
						imageFile = null;
						imageView.setVisibility(View.GONE);
						confirmButton.setEnabled(imageFile != null
								|| !TextUtils.isEmpty(inputEdit.getText().toString().trim()));
						return true;
					}
				}
				return false;
			}
		});

		inputEdit.setSingleLine(singleLine);

		confirmButton.setOnClickListener(this);
		imageView.setOnClickListener(this);
		outerView.setOnTouchListener(this);
		// The emoji switch is wired and shown only with withEmoji set; otherwise its clicks never
		// reach handleClick.
		if (withEmoji) {
			emojiSwitch.setOnClickListener(this);
			emojiLayout.setEditText(inputEdit);
			emojiSwitch.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The file must exist and be a regular file; otherwise the image is dropped so
		// getImageFile returns null.
		if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
			// 容错,如果图片文件不存在,取消
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
			// The ImageView's layout width and height are passed as the target decode size.
			Bitmap bmp = BitmapUtil.getBitmapFromFile(imageFile, params.width, params.height);
			imageView.setImageBitmap(bmp);
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageFile = null;
			imageView.setVisibility(View.GONE);
		}
		if (imageFile != null) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(!TextUtils.isEmpty(inputEdit.getText().toString().trim()));
		}
		// Each start begins with the switch unchecked, i.e. in keyboard mode.
		emojiSwitch.setChecked(false);
	}

	@Override
	public void show() {
		// A plain show() passes null, discarding any image set earlier through setImageFile.
		show(null);
	}

	/**
	 * The image is stored before super.show() because onStart, which show triggers, reads it.
	 */
	public void show(File imageFile) {
		this.imageFile = imageFile;
		super.show();
	}

	/**
	 * 点击监听器
	 */
	public void setOnClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	// 点击事件交由 YsUserActionInterceptor 切面处理后再执行 handleClick
	@Override
	public void onClick(View v) {
		try {
			// The join point carries this dialog as both this and target, and v as the one
			// argument.
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			Object[] args = { this, v, joinPoint };
			// Closure state is { dialog, view, joinPoint }, matching the casts in
			// CommonInputDialog$AjcClosure1.run.
			interceptor.hookOnClick(new CommonInputDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// sneakyThrow rethrows any Throwable unchanged, checked exceptions included, without
			// wrapping it.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Routes by view id: a checked emoji switch opens the emoji panel, an unchecked one brings the
	 * keyboard back; image and confirm taps do nothing without a listener.
	 */
	public static final void handleClick(CommonInputDialog commonInputDialog, View v, JoinPoint joinPoint) {
		int id = v.getId();

		if (id == R.id.image) {
			if (commonInputDialog.clickListener != null) {
				commonInputDialog.clickListener.onImageClick(v, commonInputDialog.imageFile.getPath());
			}
		} else if (id == R.id.emoji_switch) {
			if (commonInputDialog.emojiSwitch.isChecked()) {
				commonInputDialog.showEmojiInput();
			} else {
				commonInputDialog.showSoftInput();

			}
		} else if (id == R.id.confirm_button) {
			if (commonInputDialog.clickListener != null) {
				commonInputDialog.clickListener.onConfirmClick(v);
			}
		}
	}

	/**
	 * The unchecked cast to T lets a checked Throwable leave without a throws clause, and the
	 * RuntimeException return type lets callers write throw sneakyThrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch on the outer area is consumed, but cancel runs only on ACTION_UP, once per
		// gesture.
		if (v.getId() == R.id.outer) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				cancel();
			}
			return true;
		}
		return false;
	}

	public void showSoftInput() {
		// Posted to the EditText's queue, so focus and the keyboard request run after the current
		// event has finished.
		inputEdit.post(new Runnable() {
			@Override
			public void run() {
				inputEdit.requestFocus();
				inputEdit.setFocusable(true);
				inputEdit.setFocusableInTouchMode(true);
				inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}

	public void showEmojiInput() {
		// The flag makes the next onSizeChanged size and show the panel when the keyboard closes;
		// with the keyboard already hidden, the panel is shown right away.
		emojiShowing = true;
		if (!keyboardShown) {
			emojiLayout.setVisibility(View.VISIBLE);
		}
		hideSoftInput();
	}

	public void hideSoftInput() {
		// The keyboard is hidden via the view that holds focus in the dialog; with no focused
		// view, nothing is hidden.
		final View decorView = this.getCurrentFocus();
		if (decorView != null) {
			inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void dismiss() {
		// The keyboard is hidden first, while the dialog's window and focused view still exist.
		hideSoftInput();
		super.dismiss();
	}

	/**
	 * 添加额外的视图
	 */
	public void addExtraView(View extraView, LinearLayout.LayoutParams params) {
		// Null params default to full width and wrapped height; weight is then forced to 0 so the
		// extra view takes no share of leftover space.
		if (params == null) {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		params.weight = 0;
		// Index 1 puts the view right after the first child of layout.
		layout.addView(extraView, 1, params);
	}

	/**
	 * 获取已输入图片
	 */
	public File getImageFile() {
		return imageFile;
	}

	/**
	 * 获取已输入文本
	 */
	public Editable getInputText() {
		return inputEdit.getText();
	}

	/**
	 * 设置已输入文本
	 */
	public void setInputText(CharSequence text) {
		inputEdit.setText(text);
		// Null text puts the cursor at 0, otherwise at the end of the new text.
		inputEdit.setSelection(text == null ? 0 : inputEdit.getText().length());
	}

	/**
	 * 设置输入框提示文本
	 */
	public void setInputHintText(CharSequence text) {
		inputEdit.setHint(text);
	}

	/**
	 * 设置确认键文本
	 */
	public void setConfirmButtonText(CharSequence text) {
		confirmButton.setText(text);
	}

	/**
	 * 添加文本变化监听器
	 */
	public void addTextChangedListener(TextWatcher watcher) {
		inputEdit.addTextChangedListener(watcher);
	}

	public void setImageFile(File imageFile) {
		this.imageFile = imageFile;
	}

	/**
	 * 点击类别
	 */
	public interface OnClickListener {

		public void onImageClick(View v, String imagePath);

		public void onConfirmClick(View v);
	}


	/**
	 * 设置标题
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	/**
	 * Turns off the 15-line cap checked in afterTextChanged.
	 */
	public void setMaxLineDisable(boolean maxLineDisbale) {
		this.maxLineDisabled = maxLineDisbale;

	}

	public boolean isMaxLineDisable() {

		return maxLineDisabled;
	}

}
