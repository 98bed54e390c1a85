/*
 * Displays an error state made of an image, a prompt and an optional action button, inflated into
 * this frame. Construction first inflates the layout and looks up the three children, then fills
 * them from XML attributes; the setters change them afterwards. The button is hidden whenever its
 * text is empty or its string resource id is zero, and shown otherwise.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.oblatix.library.view.R;

public class ExceptionView extends FrameLayout {

    public ImageView faceImage;
    public TextView  promptText;
    public Button    handleButton;

    public ExceptionView(Context context) {
        this(context, null);

    }

    public ExceptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(attrs, defStyleAttr);
    }

    public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        // When an attribute is missing from the XML, it gives null text or a null drawable. The
        // prompt and image then start empty and the button starts hidden.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ExceptionView, defStyleAttr, 0);
        promptText.setText(ta.getText(R.styleable.ExceptionView_exceptionText));
        faceImage.setImageDrawable(ta.getDrawable(R.styleable.ExceptionView_exceptionImage));
        CharSequence text = ta.getText(R.styleable.ExceptionView_buttonText);
        handleButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        handleButton.setText(text);

        ta.recycle();
    }

    public final void initViews() {

        // Inflating straight into this frame attaches the children here, so findViewById can find
        // them.
        LayoutInflater.from(getContext()).inflate(R.layout.exception_layout, this);

        faceImage = findViewById(R.id.exception_face);
        promptText = findViewById(R.id.exception_prompt);
        handleButton = findViewById(R.id.handle_button);
    }

    public void setButtonText(@StringRes int resId, View.OnClickListener listener) {
        // A zero id means no text: the button is hidden, but it still gets the listener.
        handleButton.setVisibility(resId == 0? GONE: VISIBLE);

        // The text is set only for a nonzero id, so a hidden button keeps its old text.
        if (resId != 0) handleButton.setText(resId);
        handleButton.setOnClickListener(listener);
    }

    public void setButtonText(CharSequence text, View.OnClickListener listener) {
        handleButton.setVisibility(TextUtils.isEmpty(text)? GONE: VISIBLE);

        handleButton.setText(text);
        handleButton.setOnClickListener(listener);
    }

    public void setExceptionImage(@DrawableRes int resId) {
        faceImage.setImageResource(resId);
    }

    public void setExceptionImage(Drawable d) {
        faceImage.setImageDrawable(d);
    }

    public void setExceptionImage(Bitmap b) {
        faceImage.setImageBitmap(b);
    }

    public void setExceptionText(@StringRes int resId) {
        promptText.setText(resId);
    }

    public void setExceptionText(CharSequence text) {
        promptText.setText(text);
    }

    public void setOnButtonClickListener(View.OnClickListener l) {
        handleButton.setOnClickListener(l);
    }
}
