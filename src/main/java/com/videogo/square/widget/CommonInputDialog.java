/*
 * Bottom-anchored full-screen dialog for entering text, optionally with an attached image file and
 * an emoji panel. The constructor only stores settings. Views are looked up and listeners bound in
 * onCreate, so view-based setters work only after a first show has created the dialog. Keyboard
 * and emoji panel swap by watching the root layout's height: showEmojiInput sets a flag and hides
 * the keyboard, and the size listener then opens the panel at the keyboard's height. Clicks pass
 * through onClick to the YsUserActionInterceptor aspect, which reaches handleClick via the closure
 * class, and confirm and image clicks go on to the caller's OnClickListener.
 */
package com.videogo.square.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.Toast;

import com.videogo.emoji.EmojiListLayout;
import com.videogo.square.R;
import com.videogo.square.play.SquarePlayActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.BitmapUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.ExLinearLayout;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 输入对话框
 */
public class CommonInputDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
    private InputMethodManager inputMethodManager;
    private ExLinearLayout layout;
    private View outerView;
    private ImageView imageView;
    private EditText inputField;
    private CompoundButton emojiSwitch;
    private EmojiListLayout emojiLayout;
    private Button confirmButton;

    /**
     * Receives image and confirm clicks; when null, those clicks do nothing.
     */
    private CommonInputDialog.OnClickListener clickListener;

    private int maxLength;      //能够输入的最大长度
    private File imageFile;     //关联的图片文件
    private boolean singleLine;  //是否设置单行输入
    /**
     * When false the emoji switch gets no click listener and its visibility is left as the layout
     * sets it.
     */
    private boolean emojiSwitchEnabled;

    public interface OnClickListener {
        void onImageClick(View v, String filePath);

        void onConfirmClick(View v);
    }

    public CommonInputDialog(Activity activity, int maxLength, boolean singleLine) {
        this(activity, maxLength, singleLine, false);
    }

    public CommonInputDialog(Activity activity, int maxLength, boolean singleLine, boolean isEmojiSwitchEnable) {
        super(activity, R.style.BottomDialog_Fullscreen);
        this.activity = activity;
        getWindow().setGravity(Gravity.BOTTOM);
        // ADJUST_RESIZE makes the window shrink when the keyboard opens; that height change is
        // what the size listener below reacts to.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.maxLength = maxLength;
        this.emojiSwitchEnabled = isEmojiSwitchEnable;
        this.singleLine = singleLine;
    }

    /**
     * 是否允许输入所有内容，默认限制15行
     */
    private boolean maxLineDisabled = false;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_input_dialog);
        // Must be set before hideSoftInput or showSoftInput run, which includes dismiss.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        bindListeners();
    }

    private void initViews() {
        layout = findViewById(R.id.layout);
        outerView = findViewById(R.id.outer);
        imageView = findViewById(R.id.image);
        inputField = findViewById(R.id.input);
        emojiSwitch = (CheckTextButton) findViewById(R.id.emoji_switch);
        confirmButton = findViewById(R.id.confirm_button);
        emojiLayout = findViewById(R.id.emoji_layout);
    }

    private void bindListeners() {
        layout.setOnSizeChangeListener(new ExLinearLayout.OnSizeChangeListener() {
            // A height drop of at least 100 dp counts as the keyboard opening; smaller changes
            // move the baseline.
            int threshold = CommonUtils.dip2px(getContext(), 100);
            int lastSize;

            @Override
            public void onSizeChanged(int h, int oldh) {
                // Trace: first layout oldh 0, h 1200 sets the baseline 1200. Keyboard open gives h
                // 700, a drop of 500, so the else branch hides the panel. Closing gives h 1200
                // equal to the baseline, so the middle branch runs, and a pending emoji request
                // opens the panel at 500 px.
                if (oldh == lastSize && (oldh == 0 || oldh - h < threshold)) {
                    lastSize = h;
                } else if (h == lastSize) {
                    if (emojiInputShown) {
                        emojiLayout.setLayoutHeight(Math.abs(h - oldh));
                        emojiLayout.setVisibility(View.VISIBLE);
                        emojiSwitch.setChecked(true);
                    } else {
                        emojiSwitch.setChecked(false);
                    }
                    emojiLayoutHidden = false;
                } else {
                    emojiLayout.setVisibility(View.GONE);
                    emojiSwitch.setChecked(false);
                    emojiLayoutHidden = true;
                }
                // The request from showEmojiInput applies to the next size change only.
                emojiInputShown = false;
            }
        });

        // Caps input at maxLength characters; the toast below fires once this cap is reached.
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled when an image is attached or the text is not blank.
                confirmButton.setEnabled(imageFile != null || !TextUtils.isEmpty(s.toString().trim()));

                if (s.length() >= maxLength) {
                    CommonUtils.showToast(getContext(), getContext().getString(R.string.input_maxlength_prompt, maxLength), Toast.LENGTH_SHORT);
                }
                int lineCount = inputField.getLineCount();
                // Over 15 lines, one character is cut per pass; setText below fires this watcher
                // again.
                if (!maxLineDisabled && lineCount > 15) {
                    String origin = s.toString();
                    String cutText = "";
                    int selectionStart = inputField.getSelectionStart();
                    int selectionEnd = inputField.getSelectionEnd();
                    // With a selection range, or the cursor at the start or end, the last
                    // character goes; otherwise the one before the cursor. For "abcd" with cursor
                    // 3, the result is "ab" + "d" = "abd".
                    if (selectionStart != selectionEnd || selectionStart >= origin.length() || selectionStart < 1) {
                        cutText = origin.substring(0, s.length() - 1);
                    } else {
                        cutText = origin.substring(0, selectionStart - 1) + origin.substring(selectionStart);
                    }
                    if (TextUtils.equals(inputField.getText(), cutText)) return;
                    inputField.setText(cutText);
                    inputField.setSelection(inputField.getText().length());
                }
            }
        });
        inputField.setOnKeyListener(new View.OnKeyListener() {  //监听回退键
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // In an empty field, the first delete removes the attached image and consumes
                    // the key, so no text edit follows.
                    if (imageFile != null && TextUtils.isEmpty(inputField.getText())) {
                        imageFile = null;
                        imageView.setVisibility(View.GONE);
                        confirmButton.setEnabled(imageFile != null || !TextUtils.isEmpty(inputField.getText().toString().trim()));
                        return true;
                    }
                }
                return false;
            }
        });
        inputField.setSingleLine(singleLine);

        confirmButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
        outerView.setOnTouchListener(this);

        if (emojiSwitchEnabled) {
            emojiSwitch.setOnClickListener(this);
            emojiLayout.setEditText(inputField);
            emojiSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        this.show(null);
    }

    /**
     * 显示输入对话框
     *
     * @param file 关联的图片文件
     */
    public void show(File file) {
        // Set before super.show so onStart, which it triggers, can validate and display the file.
        imageFile = file;
        // Passes 1 here, and dismiss passes 0, only when the host is SquarePlayActivity.
        if (activity instanceof SquarePlayActivity) {
            ((SquarePlayActivity) activity).setForceOrientation(1);
        }
        super.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A missing path or a directory clears imageFile, so a later getImageFile returns null.
        if (imageFile != null && imageFile.exists() && imageFile.isFile()) {    //图片有效则显示图片，否则隐藏图片
            // The bitmap is decoded at the image view's layout-param size; the cast needs a
            // LinearLayout parent.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            imageView.setImageBitmap(BitmapUtil.getBitmapFromFile(imageFile, params.width, params.height));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageFile = null;
            imageView.setVisibility(View.GONE);
        }
        confirmButton.setEnabled(imageFile != null || !TextUtils.isEmpty(inputField.getText().toString().trim()));
        emojiSwitch.setChecked(false);
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss while the focused view still has a window token.
        hideSoftInput();
        if (activity instanceof SquarePlayActivity) {
            ((SquarePlayActivity) activity).setForceOrientation(0);
        }
        super.dismiss();
    }

    public void addExtraView(View view, LinearLayout.LayoutParams params) {
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Mutates the passed params; the view goes at child index 1 of the root layout.
        params.weight = 0;
        layout.addView(view, 1, params);
    }

    public File getImageFile() {
        return imageFile;
    }

    /**
     * 设置图片文件
     *
     * @param filePath 文件路径
     */
    public void setImageFile(File filePath) {
        // The image view only changes at the next onStart, that is, the next show.
        imageFile = filePath;
    }

    /**
     * 设置文本内容
     *
     * @param text 内容
     */
    public void setInputText(CharSequence text) {
        // Cursor moves to the end; inputField exists only after onCreate.
        inputField.setText(text);
        inputField.setSelection(inputField.getText().length());
    }

    /**
     * 获取编辑框的编辑内容实例
     */
    public Editable getInputText() {
        return inputField.getText();
    }

    /**
     * 设置输入框默认提示文本
     */
    public void setInputHintText(CharSequence hint) {
        inputField.setHint(hint);
    }

    /**
     * 设置确定按钮文本
     */
    public void setConfirmButtonText(CharSequence text) {
        confirmButton.setText(text);
    }

    public void setOnClickListener(CommonInputDialog.OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * 设置是否禁用最大行数限制
     */
    public void setMaxLineDisable(boolean disable) {
        maxLineDisabled = disable;
    }

    public boolean isMaxLineDisable() {
        return maxLineDisabled;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Does nothing when no view in the dialog has focus.
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示软键盘
     */
    public void showSoftInput() {
        // Focus is requested first so the keyboard attaches to the input field.
        inputField.requestFocus();
        inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the outer area is consumed, and lifting the finger cancels the dialog,
        // which goes through dismiss.
        if (v.getId() == R.id.outer) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                cancel();
            }
            return true;
        }
        return false;
    }

    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Builds the static join-point description once at class load, before any onClick.
        initStaticParts();
    }

    private static void initStaticParts() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("CommonInputDialog.java", CommonInputDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.widget.CommonInputDialog", "android.view.View", "v", "", "void"), 257);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Wraps this dialog, the view and the join point so the interceptor can run
            // handleClick by proceeding; if hookOnClick does not proceed, the click is not
            // handled.
            ProceedingJoinPoint proceedingJoinPoint = new CommonInputDialog$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648);
            interceptor.hookOnClick(proceedingJoinPoint);
        } catch (Throwable throwable) {
            // Rethrows whatever hookOnClick throws, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    // 不经包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave without a throws clause; the return
        // type exists only so callers can write throw.
        throw (T) thrown;
    }

    static final void handleClick(CommonInputDialog dialog, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.image) {
            if (dialog.clickListener != null) {
                dialog.clickListener.onImageClick(v, dialog.imageFile.getPath());
            }
        } else if (id == R.id.emoji_switch) {
            // The CompoundButton has already toggled by the time the listener runs, so checked
            // means the user asked for emoji.
            if (dialog.emojiSwitch.isChecked()) {
                dialog.showEmojiInput();
            } else {
                dialog.showSoftInput();
            }
        } else if (id == R.id.confirm_button) {
            // The stat event and the callback both need a listener; the dialog itself stays open.
            if (dialog.clickListener != null) {
                if (dialog.activity instanceof SquarePlayActivity) {
                    HikStat.onEvent(dialog.activity, HikAction.ACTION_SQUARE_say_something_report);
                }
                dialog.clickListener.onConfirmClick(v);
            }
        }
    }

    /**
     * Set by showEmojiInput and read once, then cleared, by the next size change.
     */
    private boolean emojiInputShown;
    /**
     * True while the keyboard occupies the space the panel would use.
     */
    private boolean emojiLayoutHidden;

    public void showEmojiInput() {
        if (activity instanceof SquarePlayActivity) {
            HikStat.onEvent(activity, HikAction.ACTION_SQUARE_say_something_look);
        }
        emojiInputShown = true;
        // If the keyboard is up, the panel waits for the size listener to show it at the
        // keyboard's height.
        if (!emojiLayoutHidden) {
            emojiLayout.setVisibility(View.VISIBLE);
        }
        // Called after the flag is set so the resulting height change opens the panel.
        hideSoftInput();
    }

}
