/*
 * A single-line text field with a clear button, laid out horizontally on a white background, that
 * keeps its text at most maxLen characters long. The constructors build the EditText and the clear
 * Button and add them in that order. The layout itself listens for focus, text and click events on
 * its children. Text changes and focus changes decide whether the clear button is visible. A click
 * on the button goes through YsUserActionInterceptor, whose closure ends in clearEditText. Text
 * longer than maxLen is cut back to maxLen, a toast is shown, and the cursor is kept in range.
 */
package com.videogo.square.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.videogo.square.R;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressLint("NewApi")
public class EditLinearLayout extends LinearLayout implements View.OnFocusChangeListener,
        TextWatcher, View.OnClickListener {

    /**
     * Filled in by the static initializer before any instance exists, so onClick always has a
     * static part from which to build its join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public Button clearButton = null;
    public EditText editText = null;
    /**
     * Must not be negative, because onTextChanged passes it to substring. With 0, any typed text
     * is cut back to empty.
     */
    public int maxLen = 20;
    /**
     * String resource shown as a toast each time text is cut back to maxLen.
     */
    public int toastId = R.string.title_not_super_fifty;
    /**
     * Optional. When set, it sees every text change before the length check runs.
     */
    public OnEditClickListener listener;

    static {
        initStaticParts();
    }

    public EditLinearLayout(Context context) {
        super(context);
        initView();
    }


    public EditLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Describes onClick (public, one View argument, void) as a method-execution join point, so
     * that every click can be reported to the interceptor with that signature.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("EditLinearLayout.java", EditLinearLayout.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.square.widget.EditLinearLayout", "android.view.View",
                        "arg0", "", "void"), 243);
    }

    /**
     * The button starts as GONE and is shown only by onFocusChange or onTextChanged. It has a 10dp
     * right margin so it does not touch the edge.
     */
    public final void initClearButton() {
        clearButton = new Button(getContext());
        LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins(0, 0, CommonUtils.dip2px(getContext(), 10), 0);
        clearButton.setLayoutParams(buttonLayoutParams);
        clearButton.setBackgroundResource(R.drawable.dis_btn_selector);
        clearButton.setOnClickListener(this);
        clearButton.setVisibility(View.GONE);
    }

    public final void initEditText() {
        editText = new EditText(getContext());
        // Weight 1 with MATCH_PARENT lets the field take all width left over after the clear
        // button.
        LayoutParams editLayoutPrams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        editText.setLayoutParams(editLayoutPrams);
        editText.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        editText.setSingleLine(true);
        editText.setHint(R.string.brief_introduction_hine);
        editText.setHintTextColor(getContext().getResources().getColor(R.color.setting_hint_text));
        editText.setPadding(CommonUtils.dip2px(getContext(), 20), CommonUtils.dip2px(getContext(), 12), 0, CommonUtils.dip2px(getContext(), 12));
        editText.setTextColor(Color.BLACK);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
        // Together with setSingleLine, this makes the keyboard show a Done action instead of
        // inserting newlines.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public final void initView() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        initEditText();
        initClearButton();
        // The EditText is added before the button, so the clear button sits at the right end of
        // the row.
        addView(editText);
        addView(clearButton);
    }


    public EditText getEdit() {
        return editText;
    }

    /**
     * Returns the text with leading and trailing whitespace removed; the text shown in the field
     * is left unchanged.
     */
    public String getEditText() {
        return this.editText.getText().toString().trim();
    }

    // The click is handed to the user-action interceptor, which then runs clearEditText
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The closure holds this layout, the clicked view and the join point. The interceptor
            // must proceed through it for the field to be cleared.
            interceptor.hookOnClick(new EditLinearLayout$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Setting the text to empty fires onTextChanged, which hides the clear button.
     */
    public static final void clearEditText(EditLinearLayout layout, View view, JoinPoint joinPoint) {
        layout.editText.setText("");
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus shows the button only when there is text; the raw text is checked, so a
        // field holding only spaces still shows it. Losing focus always hides it.
        if (hasFocus) {
            String text = this.editText.getText().toString();
            if (text.equals("")) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }


    /**
     * The listener is called first, with the untruncated change. When truncation happens, setText
     * fires this method again: the listener sees the shortened text, and that nested call finds
     * len equal to maxLen and does nothing more.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
        Editable editable = editText.getText();
        int len = editable.length();
        // Visibility here follows only the length, whatever the focus state.
        if (len == 0) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }

        // Example with maxLen 20: pasting to reach 25 characters with the cursor at 25 keeps the
        // first 20 characters, and the cursor is clamped to 20. Because the tail is always the
        // part dropped, text inserted in the middle survives while older trailing text is lost.
        if (len > maxLen) {
            // The selection end is read before setText, which resets the selection.
            int selEndIndex = Selection.getSelectionEnd(editable);
            CommonUtils.showToast(getContext(), toastId);
            String text = editable.toString();
            String newStr = text.substring(0, maxLen);
            editText.setText(newStr);
            editable = editText.getText();
            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    /**
     * Sets the hint from a String; the int overload below takes a string resource id.
     */
    public void setEditHint(String newHint) {
        editText.setHint(newHint);
    }

    public void setEditText(String newText) {
        // A null argument is ignored and the current text is kept.
        if (newText != null) {
            this.editText.setText(newText);
            // The cursor goes to the trimmed length, so for "ab  " it sits at 2, before the
            // trailing spaces.
            this.editText.setSelection(this.editText.getText().toString()
                    .trim().length());
        }
    }

    public void setListener(OnEditClickListener listener) {
        this.listener = listener;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    public void setToastId(int toastId) {
        this.toastId = toastId;
    }

    public void setEditHint(int nextHint) {
        editText.setHint(nextHint);
    }

    public void setEditText(int newText) {
        // The argument is a string resource id, not a number to display. Unlike the String
        // overload, this does not move the cursor.
        editText.setText(newText);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnEditClickListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
