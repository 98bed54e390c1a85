/*
 * Shows a bottom-anchored, full-screen input dialog with a length-limited text field, an optional
 * attached image, an optional emoji panel and a confirm button. Views exist only after onCreate,
 * so setConfirmButtonText, setInputHintText, addExtraView, setInputText and getInputText need the
 * dialog created first. show(File) records the image, and onStart validates it and sets whether
 * confirm is enabled. Clicks pass from onClick to an interceptor aspect, which reaches the static
 * handleClick that calls the registered OnClickListener or toggles between keyboard and emoji
 * panel. The emoji panel's height comes from the layout's size change when the keyboard closes,
 * coordinated through emojiInputRequested and keyboardChanged.
 */
package com.videogo.devicesetting.router;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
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

import com.videogo.devicesetting.R;
import com.videogo.emoji.EmojiListLayout;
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
import org.aspectj.runtime.reflect.Factory;

/**
 * 弹出一个Dialog来输入文字
 *
 */
public class CommonInputDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    public ExLinearLayout layout;
    public View outerView;
    public ImageView imageView;
    public File imageFile;
    public EditText inputEditText;
    public Button confirmButton;
    /**
     * The default is replaced by every constructor, which takes the limit as a parameter; it feeds
     * both the length filter and the max-length toast.
     */
    public int maxLength = 50;
    public boolean singleLine = false;
    /**
     * The type is the nested CommonInputDialog.OnClickListener, which shadows the inherited
     * DialogInterface one; while null, confirm and image clicks do nothing.
     */
    public OnClickListener onClickListener;
    public InputMethodManager inputMethodManager;
    public boolean showEmojiSwitch = false;
    public EmojiListLayout emojiListLayout;
    public CompoundButton emojiSwitch;
    public Activity activity;

    /**
     * 表情图标按键选择状态
     */
    public boolean emojiInputRequested;

    /**
     * 键盘变动状态
     */
    public boolean keyboardChanged;

    /**
     * When true, afterTextChanged skips the 15-line cap.
     */
    public boolean maxLineDisable = false;


    public CommonInputDialog(Activity activity, int maxLength, boolean singleLine) {
        this(activity, maxLength, singleLine, false);
    }

    /**
     * @param maxLength 输入字数限制
     * @param singleLine 是否单行显示输入框
     * @param showEmojiSwitch 是否显示表情输入按钮
     */
    public CommonInputDialog(Activity activity, int maxLength, boolean singleLine, boolean showEmojiSwitch) {
        // Adjust-resize makes the window shrink when the keyboard opens, which the size listener
        // in initListeners relies on to detect the keyboard; state-visible asks for the keyboard
        // when the dialog opens.
        super(activity, R.style.BottomDialog_Fullscreen);
        this.activity = activity;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        this.maxLength = maxLength;
        this.showEmojiSwitch = showEmojiSwitch;
        this.singleLine = singleLine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_input_dialog2);

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // findViews must run before initListeners, which dereferences every view it finds.
        findViews();

        initListeners();


    }

    /**
     * 初始化控件监听
     */
    public final void initListeners() {

        layout.setOnSizeChangeListener(new ExLinearLayout.OnSizeChangeListener() {

            /**
             * 键盘高度的最小变动阈值
             */
            public int threshold = CommonUtils.dip2px(getContext(), 100);

            public int lastSize;

            // lastSize holds the layout size with no keyboard. With a threshold of 300 px: the
            // first call (1800, 0) fails both tests and records lastSize 1800; keyboard opens
            // (1000, 1800): 800 >= 300 and w differs from lastSize, so the panel hides and
            // keyboardChanged becomes true; keyboard closes (1800, 1000): oldSize differs from
            // lastSize and w equals it, so a pending emoji request opens the panel 800 px high in
            // the keyboard's place.
            @Override
            public void onSizeChanged(int w, int oldSize) {

                // && binds tighter than ||, so this reads: oldSize differs from the recorded size,
                // or the layout shrank by at least threshold from a non-zero size.
                if(oldSize != lastSize || oldSize != 0 && oldSize - w >= threshold) {

                    if(w == lastSize) {

                        if(emojiInputRequested) {
                            emojiListLayout.setLayoutHeight(Math.abs(w - oldSize));
                            emojiListLayout.setVisibility(View.VISIBLE);
                            emojiSwitch.setChecked(true);
                        } else {
                            emojiSwitch.setChecked(false);
                        }

                        keyboardChanged = false;
                    } else {

                        emojiListLayout.setVisibility(View.GONE);
                        emojiSwitch.setChecked(false);

                        keyboardChanged = true;

                    }

                } else {
                    lastSize = w;
                }

                // Any size change consumes the request, whether or not it opened the panel.
                emojiInputRequested = false;

            }

        });

        // The filter stops input at maxLength characters, so the toast below fires when the limit
        // is reached, not exceeded.
        inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is allowed with an image alone or with text that is not only whitespace.
                confirmButton.setEnabled(imageFile != null || !TextUtils.isEmpty(s.toString().trim()));
                if(s.length() >= maxLength) {
                    CommonUtils.showToast(getContext(), getContext().getString(R.string.input_maxlength_prompt, maxLength), Toast.LENGTH_SHORT);
                }
                int nLineCount = inputEditText.getLineCount();

                // Over 15 lines, one character is removed: with a collapsed caret strictly inside
                // the text the character before it goes ("abc" with the caret at 2 becomes "ac"),
                // otherwise the last character goes; the setText below re-enters this watcher.
                if(!maxLineDisable && nLineCount > 15) {


                    String strMsg = s.toString();
                    int nStartIndex = inputEditText.getSelectionStart();
                    int nEndIndex = inputEditText.getSelectionEnd();

                    if(nStartIndex == nEndIndex &&nStartIndex < strMsg.length() & nStartIndex >= 1) {
                        strMsg = strMsg.substring(0, nStartIndex-1) + strMsg.substring(nStartIndex);
                    } else {
                        strMsg = strMsg.substring(0, s.length() - 1);
                    }

                    if (TextUtils.equals(inputEditText.getText(), strMsg)) {
                        return;
                    }
                    inputEditText.setText(strMsg);
                    // The caret moves to the end, not to where the character was removed.
                    inputEditText.setSelection(inputEditText.getText().length());
                    return;
                }

            }
        });
        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete on an empty field with an image attached removes the image.
                // Returning true consumes the event so the field does not handle it.
                if (keyCode == KeyEvent.KEYCODE_DEL && imageFile != null && TextUtils.isEmpty(inputEditText.getText())) {
                    imageFile = null;
                    imageView.setVisibility(View.GONE);
                    // With the image cleared and the field empty this is always false, so confirm
                    // ends disabled.
                    confirmButton.setEnabled(imageFile != null || !TextUtils.isEmpty(inputEditText.getText().toString().trim()));
                    return true;
                }
                return false;
            }
        });
        inputEditText.setSingleLine(this.singleLine);
        confirmButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
        // Touches on the area around the panel go to onTouch, which cancels the dialog.
        outerView.setOnTouchListener(this);

        // Even when this is false, the size listener still reads and sets the switch and the
        // panel.
        if (showEmojiSwitch) {
            emojiSwitch.setOnClickListener(this);
            emojiListLayout.setEditText(inputEditText);
            emojiSwitch.setVisibility(View.VISIBLE);
        }

    }

    public final void findViews() {

        layout = ((ExLinearLayout)findViewById(R.id.layout));
        outerView = findViewById(R.id.outer);
        imageView = (ImageView) findViewById(R.id.image);
        inputEditText = (EditText) findViewById(R.id.input);
        emojiSwitch = (CheckTextButton) findViewById(R.id.emoji_switch);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        emojiListLayout = (EmojiListLayout)findViewById(R.id.emoji_layout);
    }

    @Override
    public void onStart() {
        super.onStart();
        // An image is shown only if the path exists and is a regular file; otherwise imageFile is
        // reset, so getImageFile returns null and confirm depends on the text alone. The bitmap is
        // decoded at the image view's layout-param size.
        if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            imageView.setImageBitmap(BitmapUtil.getBitmapFromFile(imageFile, lp.width, lp.height));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageFile = null;
            imageView.setVisibility(View.GONE);
        }
        confirmButton.setEnabled(imageFile != null || !TextUtils.isEmpty(inputEditText.getText().toString().trim()));
        // Each start begins with the emoji switch unchecked.
        emojiSwitch.setChecked(false);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while a focused view is still in the window
        // to supply its token.
        hideSoftInput();

        // Passes 0 to setForceOrientation, the counterpart of the portrait value set in
        // show(File).
        if(activity instanceof SquarePlayActivity) {
            ((SquarePlayActivity)activity).setForceOrientation(0);
        }

        super.dismiss();
    }

    /**
     * 隐藏系统的输入法(软键盘)
     */
    public void hideSoftInput() {
        // With nothing focused, the keyboard is left as it is.
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event on the outer area is consumed, but only ACTION_UP cancels, so a full tap
        // outside closes the dialog.
        if (v.getId() == R.id.outer) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                cancel();
            }
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        // Shows with no image, so onStart hides the image view.
        show(null);
    }

    /**
     * 弹出输入Dialog
     *
     * @param file 图片
     */
    public void show(File file) {
        // Stored without checks; onStart, run as the dialog starts, validates it.
        imageFile = file;

        if(activity instanceof SquarePlayActivity) {
            ((SquarePlayActivity)activity).setForceOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.show();
    }

    /**
     * 设置确认按钮的文字
     *
     * @param text 要显示的文字
     */
    public void setConfirmButtonText(CharSequence text) {
        confirmButton.setText(text);
    }

    /**
     * 设置输入框预览的文本
     *
     * @param hint 预览的文本
     */
    public void setInputHintText(CharSequence hint) {
        inputEditText.setHint(hint);
    }

    /**
     * 添加自定义的view
     */
    public void addExtraView(View view, LinearLayout.LayoutParams lp) {
        // A null lp means full width and wrap-content height; a caller's lp has its weight
        // overwritten with 0. Index 1 places the view after the root layout's first child.
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        lp.weight = 0f;
        layout.addView(view, 1, lp);
    }

    /**
     * 添加字数变化监听
     */
    public void addTextChangedListener(TextWatcher watcher) {
        inputEditText.addTextChangedListener(watcher);
    }

    /**
     * 获取输入框的editable
     *
     * @return 输入框
     */
    public Editable getInputText() {
        return inputEditText.getText();
    }

    /**
     * 获取输入框选择的图片
     *
     * @return 选择的图片
     */
    public File getImageFile() {
        return this.imageFile;
    }

    /**
     * 设置输入框显示内容
     */
    public void setInputText(CharSequence text) {
        inputEditText.setText(text);
        // Null text leaves the caret at 0; otherwise it goes to the end.
        inputEditText.setSelection(text == null ? 0 : inputEditText.getText().length());
    }

    /**
     * 添加回调函数
     */
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    /**
     * 设置当前输入框的图片，一般不用调用
     *
     * @param file 图片文件
     */
    public void setImageFile(File file) {
        // The image view reflects this only at the next onStart; getImageFile returns it at once.
        this.imageFile = file;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    public void setMaxLineDisable(boolean maxLineDisable) {
        this.maxLineDisable = maxLineDisable;
    }

    public boolean isMaxLineDisable() {
        return maxLineDisable;
    }

    /*****************表情图标按键部分功能开始*************************/

    /**
     * 表情符号图标被点击时触发,调出表情界面的显示
     *
     */
    public void showEmojiInput() {
        // Statistics are reported only when hosted by SquarePlayActivity.
        if(activity instanceof SquarePlayActivity) {
            HikStat.onEvent(activity, HikAction.ACTION_SQUARE_say_something_look);
        }

        // The size listener reads and clears this flag on the next size change, which hiding the
        // keyboard causes.
        emojiInputRequested = true;
        // keyboardChanged true means the keyboard is up: hiding it below resizes the layout, and
        // the listener then shows the panel at the keyboard's height.
        if (!keyboardChanged) {
            //键盘未变动时需要手动显示表情界面
            emojiListLayout.setVisibility(View.VISIBLE);
        }
        hideSoftInput();

    }

    public void showSoftInput() {
        // Posted to the field's message queue so focusing and the show request run after the
        // current click has been handled.
        inputEditText.post(new Runnable() {
            @Override
            public void run() {
                inputEditText.requestFocus();
                inputEditText.setFocusable(true);
                inputEditText.setFocusableInTouchMode(true);
                inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

    }


    /**
     * Static description of onClick for the aspect runtime; the static initializer sets it before
     * any instance can be clicked.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public static void initJoinPoints() {
        Factory factory = new Factory("CommonInputDialog.java", CommonInputDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.CommonInputDialog", "android.view.View", "v", "", "void"), 257);
    }

    /**
     * 点击事件的实际处理
     */
    public static final void handleClick(CommonInputDialog dialog, View v, JoinPoint joinPoint) {
        // Dispatch is by view id; clicks on other views do nothing.
        int id = v.getId();
        if (id == R.id.confirm_button) {
            if (dialog.onClickListener != null) {

                if(dialog.activity instanceof SquarePlayActivity) {
                    HikStat.onEvent(dialog.activity, HikAction.ACTION_SQUARE_say_something_report);
                }

                dialog.onClickListener.onConfirmClick(v);
            }
        } else if (id == R.id.image) {
            if (dialog.onClickListener != null) {
                // The image view is visible only while imageFile is set (onStart and the delete
                // key hide it when cleared), and its path goes to the listener.
                dialog.onClickListener.onImageClick(v, dialog.imageFile.getPath());
            }
        } else if (id == R.id.emoji_switch) {
            // The switch's checked state picks the input: checked opens the emoji panel, unchecked
            // brings the keyboard back.
            if(dialog.emojiSwitch.isChecked()) {
                dialog.showEmojiInput();
            } else {
                dialog.showSoftInput();
            }
        }
    }

    static {
        // Runs once when the class loads, so onClickStaticPart is set before onClick builds a join
        // point from it.
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        try {
            // onClick does not handle the click itself: it packs this dialog, the view and a join
            // point into a closure and hands it to the interceptor, and handleClick runs only if
            // the interceptor proceeds with that closure.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new CommonInputDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor or handler propagates unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    /**
     * 不经包装地重新抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception is thrown without wrapping and without a
        // throws clause at the call site; the RuntimeException return type only lets callers write
        // throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * 输入框点击确认监听
     *
     */
    public interface OnClickListener {

        /**
         * 确认按钮被点击时被调用
         */
        void onConfirmClick(View v);

        /**
         * 选择图片点击被调用
         */
        void onImageClick(View v, String file);
    }

}
