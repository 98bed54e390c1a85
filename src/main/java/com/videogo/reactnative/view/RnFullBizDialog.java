/*
 * Full-screen dialog that hosts the React Native app EZHybrid, sized and configured from a
 * ReadableMap the caller passes in. The constructor makes the window fill the screen and removes
 * the decor padding. onCreate inflates the layout, wires the close button and builds a
 * ReactRootView whose initial props are the map plus session and client details, then places it in
 * the container. onDetachedFromWindow empties the container and unmounts the React app, so the
 * root view exists only while the dialog is attached.
 */
package com.videogo.reactnative.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.reactnative.R;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

public class RnFullBizDialog extends Dialog {
    public final Activity activity;
    public ImageView closeButton;
    public FrameLayout containerLayout;
    public ReactRootView reactRootView;
    public final ReadableMap params;

    public RnFullBizDialog(@NonNull Activity context, ReadableMap readableMap) {
        super(context, R.style.CommonDialog);
        this.activity = context;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 设置宽高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        this.params = readableMap;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rn_biz_full_dialog);
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new RnFullBizDialog$1(this));

        if (params.hasKey("close")) {
            // The value goes straight to setVisibility, so the caller must send an Android
            // visibility constant such as 0 for VISIBLE or 8 for GONE.
            closeButton.setVisibility(params.getInt("close"));
        }

        containerLayout = findViewById(R.id.container);
        reactRootView = new ReactRootView(getContext());

        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (params.hasKey("height")) {
            // The height from the map is converted by CommonUtils.dip2px; without the key, the
            // root view wraps its content.
            height = CommonUtils.dip2px(activity, (float) params.getDouble("height"));
        }
        ViewGroup.LayoutParams layoutParams = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        reactRootView.setLayoutParams(layoutParams);

        // Every key of params becomes a prop. The five entries below are added afterwards, so a
        // same-named key in the map is overwritten.
        Bundle bundle = Arguments.toBundle(params);
        RestfulBaseInfo mRestFulBaseInfo = RestfulBaseInfo.getInstance();
        bundle.putString("host", LocalInfo.getInstance().getServAddr());
        bundle.putString("sessionId", VideoGoNetSDK.getInstance().getSessionID());
        bundle.putString("clientType", mRestFulBaseInfo.getClientType());
        bundle.putString("clientVersion", mRestFulBaseInfo.getClientVersion());
        bundle.putString("netType", mRestFulBaseInfo.getNetType());
        reactRootView.startReactApplication(EZReactContextManager.getReactNativeHost().getReactInstanceManager(), "EZHybrid", bundle);


        // Clearing first keeps the container holding just this one root view.
        containerLayout.removeAllViews();
        containerLayout.addView(this.reactRootView);
    }

    @Override
    public void onDetachedFromWindow() {
        this.containerLayout.removeAllViews();

        // The null check and the reset make the React unmount run at most once per attached root
        // view.
        if (this.reactRootView != null) {
            this.reactRootView.unmountReactApplication();
            this.reactRootView = null;
        }

        super.onDetachedFromWindow();
    }
}
