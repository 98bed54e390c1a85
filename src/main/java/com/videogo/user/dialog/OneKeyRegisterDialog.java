/*
 * Builds a styled dialog with an optional title, message and two text buttons. The Builder
 * collects text, listeners, an optional drawable and an optional custom view through chained
 * setters. create then fills the views, wires each button to a click handler that dismisses the
 * dialog and calls the matching listener, and returns a dialog that taps outside cannot close.
 * Each create call makes a new dialog and new handlers.
 */
package com.videogo.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videogo.user.R;

public class OneKeyRegisterDialog extends Dialog {

    public OneKeyRegisterDialog(Context context) {
        super(context);
    }

    public OneKeyRegisterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public Context context;
        public String message;
        public String title;
        public String positiveText;
        public String negativeText;
        public Drawable drawable = null;
        /**
         * These listeners receive the dialog and -1 (positive) or -2 (negative) from the click
         * handlers; a button stays unwired if its text or listener is missing.
         */
        public OnClickListener positiveListener;
        public OnClickListener negativeListener;
        public View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Static accessors that the button click handlers use to read a listener at click time.
         */
        public static OnClickListener getPositiveListener(Builder builder) {
            return builder.positiveListener;
        }

        public static OnClickListener getNegativeListener(Builder builder) {
            return builder.negativeListener;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTopImage(int resource) {

            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button text and its listener
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the negative button text and its listener
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public OneKeyRegisterDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            // instantiate the dialog with the custom Theme
            final OneKeyRegisterDialog dialog = new OneKeyRegisterDialog(context, R.style.DialogStyle);
            // A custom content view must contain the title, message, sure_text and tv_back_login
            // ids, because each lookup below is used without a null check.
            View layout = contentView;
            if (layout == null) {
                layout = inflater.inflate(R.layout.onkeyregister_dialog, null);
            }
            TextView titleView = (TextView) layout.findViewById(R.id.title);
            // Only a null title hides the title view; an empty string still leaves it visible.
            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                // setCompoundDrawables draws the drawable only if its bounds were set beforehand.
                if (drawable != null) {
                    titleView.setCompoundDrawables(drawable, null, null, null);
                }
                titleView.setText(title);
            }

            // set the message
            TextView messageView = (TextView) layout.findViewById(R.id.message);
            // The message follows the same rule as the title: only null hides it.
            if (this.message == null) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(this.message);

            }

            TextView positiveButtonView = (TextView) layout.findViewById(R.id.sure_text);
            // The positive button gets its text and handler only when the text is non-empty and a
            // listener is set. Otherwise it keeps the layout's own text and is not hidden.
            if (!TextUtils.isEmpty(positiveText)
                    && positiveListener != null) {
                positiveButtonView.setText(positiveText);
                positiveButtonView.setOnClickListener(new OneKeyRegisterDialog$Builder$1(this, dialog));
            }

            TextView negativeButtonView = (TextView) layout
                    .findViewById(R.id.tv_back_login);
            // The negative button follows the same rule; its handler dismisses the dialog and
            // reports -2.
            if (!TextUtils.isEmpty(negativeText)
                    && negativeListener != null) {
                negativeButtonView.setText(negativeText);
                negativeButtonView.setOnClickListener(new OneKeyRegisterDialog$Builder$2(this, dialog));
            }
            // This is the fallback for a dismiss-only button: positive text is set (even if
            // empty), with no positive listener and no negative text. For example,
            // setPositiveButton("OK", null) skips the block above and lands here, so a tap just
            // closes the dialog.
            if (positiveText != null && negativeText == null && positiveListener == null) {
                positiveButtonView.setOnClickListener(new OneKeyRegisterDialog$Builder$3(this, dialog));
            }

            dialog.setContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Taps outside the dialog do not close it; the back key still can, since the dialog
            // stays cancelable.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

    }
}
