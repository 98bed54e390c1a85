/*
 * A single-line text field with a delete button that is shown only while there is text; tapping
 * the button clears the field. The constructor chain inflates single_edittext into this frame,
 * applies the SingleEditText XML attributes to the inner EditText, then wires listeners. That
 * order matters because the attribute text decides the button's first visibility. Each text change
 * checks visibility again, and updatePadding widens the right padding so text does not run under
 * the button. Most public methods forward to the inner EditText or act on its Editable through
 * Selection.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.oblatix.library.view.R;
import com.videogo.widget.Utils;

public class SingleEditText extends FrameLayout {
    public EditText editText;
    public ImageButton deleteButton;

    public SingleEditText(Context context) {
        this(context, null);
    }

    public SingleEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(attrs, defStyleAttr);
        bindListeners();
    }

    public static EditText accessEditText(SingleEditText text) {
        return text.editText;
    }

    public static ImageButton accessDeleteButton(SingleEditText text) {
        return text.deleteButton;
    }

    public static void accessUpdatePadding(SingleEditText text) {
        text.updatePadding();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.single_edittext, this);
        deleteButton = (ImageButton) findViewById(R.id.del_button);
        editText = (EditText) findViewById(R.id.text);
    }

    public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is the default style attribute; no default style resource is given.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SingleEditText, defStyleAttr, 0);
        editText.setText(a.getText(R.styleable.SingleEditText_text));
        editText.setHint(a.getText(R.styleable.SingleEditText_hintText));
        editText.setInputType(a.getInt(R.styleable.SingleEditText_inputType, editText.getInputType()));
        editText.setImeOptions(a.getInt(R.styleable.SingleEditText_imeOptions, 0));
        // -1 means the attribute is absent. Any value of 0 or more installs a LengthFilter, so 11
        // caps input at 11 characters. Otherwise the filters become an empty array, which replaces
        // any the EditText already had.
        int maxLength = a.getInt(R.styleable.SingleEditText_maxLength, -1);
        if (maxLength >= 0) {
            editText.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(maxLength)
            });
        } else {
            editText.setFilters(new InputFilter[]{

            });
        }

        // Every read from a happens above; it must not be used after recycle.
        a.recycle();
    }

    public final void bindListeners() {
        // Sets the starting visibility from the XML text before any watcher exists, since setting
        // that text did not go through afterTextChanged.
        deleteButton.setVisibility(editText.getText().length() == 0 ? View.GONE : View.VISIBLE);
        updatePadding();

        deleteButton.setOnClickListener(new SingleEditText$1(this));
        editText.setSingleLine(true);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                updatePadding();
            }
        });
    }

    public final void updatePadding() {
        // The base is 10 dp converted by Utils.dp2px, say 30 px. A visible button adds its
        // drawable's intrinsic width, say 48 px, giving 78 px; a hidden button leaves 30 px. Top
        // and bottom padding are forced to 0 and the left padding is kept.
        int padding = Utils.dp2px(getContext(), 10.0F);
        if (deleteButton.getVisibility() != View.GONE) {
            padding += deleteButton.getDrawable().getIntrinsicWidth();
        }
        editText.setPadding(editText.getPaddingLeft(), 0, padding, 0);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    public InputFilter[] getFilters() {
        return editText.getFilters();
    }

    /**
     * This replaces every filter, including the maxLength limit from XML.
     */
    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setText(int resid) {
        editText.setText(resid);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public Editable getText() {
        return editText.getText();
    }

    public String getString() {
        return editText.getText().toString();
    }

    public void setHint(int resid) {
        editText.setHint(resid);
    }

    public CharSequence getHint() {
        return editText.getHint();
    }

    public TextPaint getPaint() {
        return editText.getPaint();
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }


    /**
     * The Selection helpers act directly on the EditText's Editable, so the indices refer to
     * positions in its current text.
     */
    public void setSelection(int start, int stop) {
        Selection.setSelection(getText(), start, stop);
    }

    public void setSelection(int index) {
        Selection.setSelection(getText(), index);
    }

    public void selectAll() {
        Selection.selectAll(getText());
    }

    public void extendSelection(int index) {
        Selection.extendSelection(getText(), index);
    }

    public int getSelectionEnd() {
        return Selection.getSelectionEnd(getText());
    }

    public int getSelectionStart() {
        return Selection.getSelectionStart(getText());
    }
}
