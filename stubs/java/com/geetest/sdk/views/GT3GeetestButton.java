// Stand-in for the GeeTest captcha SDK's check button (the SDK is not available here): a button
// that starts the check of the GT3GeetestUtils it is given.
package com.geetest.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.geetest.sdk.GT3GeetestUtils;

public class GT3GeetestButton extends Button {
    private GT3GeetestUtils utils;

    public GT3GeetestButton(Context context) {
        this(context, null);
    }

    public GT3GeetestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Tap to verify");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (utils != null) {
                    utils.startCustomFlow();
                }
            }
        });
    }

    public void setGeetestUtils(GT3GeetestUtils utils) {
        this.utils = utils;
    }
}
