/*
 * A wait dialog that shows an image loaded through Glide and an optional message. Its show,
 * dismiss and cancel calls print and swallow exceptions and do nothing without a context. The
 * message can be set before or after the dialog's views exist, and onCreate applies any text
 * stored earlier.
 */
package com.videogo.user.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.videogo.user.R;

public class LoginWaitDialog extends Dialog {

    public Context context;
    public ImageView waitAnimView;

    public TextView waitTextView = null;
    public String waitText = null;

    public LoginWaitDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void cancel() {
        // cancel requires the context to be an Activity, because it is cast without a check. It
        // does nothing while that Activity is finishing.
        if (context != null && !((Activity) context).isFinishing()) {
            try {
                super.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        if (context != null) {
            try {
                // Unlike cancel, dismiss does not check whether the Activity is finishing. Any
                // exception is printed and dropped.
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_wait_dialog);
        waitAnimView = (ImageView) findViewById(R.id.wait_anim);
        waitTextView =(TextView) findViewById(R.id.wait_tv);

        // Glide loads the login_loding drawable resource into waitAnimView using the dialog's own
        // context.
        Glide.with(getContext()).asDrawable().load(R.drawable.login_loding).into(waitAnimView);
        // Applies text that setWaitText stored before the views existed. Empty or null text hides
        // the view.
        if (!TextUtils.isEmpty(waitText)) {
            waitTextView.setVisibility(View.VISIBLE);
            waitTextView.setText(waitText);
        } else {
            waitTextView.setVisibility(View.GONE);
        }
    }

    public void setWaitText(String str) {
        waitText = str;
        // Before onCreate the view is not bound yet, so the text is only stored for onCreate to
        // apply.
        if (waitTextView == null) {
            return;
        }
        if (!TextUtils.isEmpty(waitText)) {
            waitTextView.setVisibility(View.VISIBLE);
            waitTextView.setText(waitText);
        } else {
            waitTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if (context != null) {
            try {
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
