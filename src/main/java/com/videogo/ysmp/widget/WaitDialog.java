/*
 * Loading dialog that shows an animated image loaded with Glide and an optional message. show,
 * cancel and dismiss act only when a context was given, and they print and swallow any exception
 * from the framework call. cancel also does nothing while the Activity is finishing. The message
 * set through setWaitText is applied in onCreate, and right away once the views exist.
 */
package com.videogo.ysmp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.videogo.ysmp.R;

/**
 * 请求中等待框
 */
public class WaitDialog extends Dialog {
	public ImageView waitAnimView = null;
	public TextView waitTextView = null;
	public String waitText = null;
	public Context context;
	
	public WaitDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

    @Override
    public void show() {
	    if(null != context) {
	        try{
	            super.show();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
    	// The context is cast to Activity here, outside the try, so it must be an Activity or this
    	// throws ClassCastException.
    	if(null != context && !((Activity)context).isFinishing()) {
    		try {
    			super.cancel();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
        }
    }
    
    @Override
    public void dismiss() {
    	if (null != context) {
			try {
				super.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ysmp_wait_dialog);
        waitAnimView = (ImageView) findViewById(R.id.wait_anim);
        waitTextView = (TextView) findViewById(R.id.wait_tv);
        Glide.with(getContext()).asDrawable().load(R.drawable.ysmp_wait_dialog_loading).into(waitAnimView);
        if (!TextUtils.isEmpty(waitText)) {
            waitTextView.setVisibility(View.VISIBLE);
            waitTextView.setText(waitText);
        } else {
            waitTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置提示文字
     */
    public void setWaitText(String waitText) {
        this.waitText = waitText;
        // Before onCreate the text is only stored. onCreate then shows it, or hides the view when
        // the text is empty.
        if (null == waitTextView) return;
        if (!TextUtils.isEmpty(this.waitText)) {
            waitTextView.setVisibility(View.VISIBLE);
            waitTextView.setText(this.waitText);
        } else {
            waitTextView.setVisibility(View.GONE);
        }
    }
}
