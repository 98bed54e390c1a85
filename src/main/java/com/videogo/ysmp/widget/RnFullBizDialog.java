/*
 * Full-screen dialog that hosts a React Native view. The constructor makes the window fill the
 * screen. onCreate wires the close button and sizes a ReactRootView from the business parameters.
 * It then merges those parameters with the shared public parameters into a Bundle, starts the
 * EZHybrid application with that Bundle and places the view in the container. onDetachedFromWindow
 * unmounts that application and drops the view.
 */
package com.videogo.ysmp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface;
import com.videogo.ysmp.R;
import com.videogo.ysmp.api.YsmpConfig;

public class RnFullBizDialog extends Dialog {

    public final Activity activity;

    public FrameLayout containerView;
    public ImageView closeView;

    /**
     * Read in onCreate, with two optional keys: close (a View visibility value) and height (in
     * dp). The whole map also becomes the React initial props.
     */
    public final ReadableMap bizParams;

    public ReactRootView reactRootView;

    public RnFullBizDialog(Activity activity, ReadableMap bizParams) {
        super(activity, R.style.YsmpCommonDialog);
        this.activity = activity;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        this.bizParams = bizParams;
    }

    /**
     * Rounds dp to pixels. For example, 15 dp at density 1.5 gives (int)(22.5 + 0.5) = 23. With no
     * context the dp value is returned as is.
     */
    public int dip2px(Context context, float dip) {
        if (context == null) {
            return (int) dip;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5F);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(R.layout.ysmp_rn_biz_full_dialog);

        // 初始化控件
        this.closeView = findViewById(R.id.close);
        this.closeView.setOnClickListener(new RnFullBizDialog$1(this));

        // The int goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE.
        if (bizParams.hasKey("close")) {
            closeView.setVisibility(bizParams.getInt("close"));
        }

        this.containerView = findViewById(R.id.container);
        this.reactRootView = new ReactRootView(getContext());
        // Without a height key the React view wraps its content.
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (bizParams.hasKey("height")) {
            height = dip2px(activity, (float) bizParams.getDouble("height"));
        }
        LinearLayout.LayoutParams rnContentViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        reactRootView.setLayoutParams(rnContentViewLayoutParams);

        // The public parameters are written after the conversion, so they replace any business
        // keys that have the same names.
        Bundle bizParamsMap = Arguments.toBundle(bizParams);
        PubParamsInterface pubParams = YsmpConfig.getInstance().getPubParams();
        bizParamsMap.putString("host", pubParams.getHost());
        bizParamsMap.putString("sessionId", pubParams.getSessionId());
        bizParamsMap.putString("clientType", pubParams.getClientType());
        bizParamsMap.putString("clientVersion", pubParams.getClientVersion());
        bizParamsMap.putString("netType", pubParams.getNetType());
        reactRootView.startReactApplication(EZReactContextManager.getReactNativeHost().getReactInstanceManager(), "EZHybrid", bizParamsMap);

        // Clears the container first so that only this root view is shown.
        containerView.removeAllViews();
        containerView.addView(reactRootView);
    }

    @Override
    public void onDetachedFromWindow() {
        containerView.removeAllViews();
        // Nulling the field keeps a second detach from unmounting again.
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        super.onDetachedFromWindow();
    }

}
