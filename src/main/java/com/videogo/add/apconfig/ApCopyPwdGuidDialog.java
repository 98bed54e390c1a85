/*
 * A centered dialog that shows the device hotspot name and a tip with one phrase highlighted, plus
 * Next and Close buttons. Callers chain addConfigPrama and addListener before showing it, because
 * onCreate reads config. Each click goes to YsUserActionInterceptor as a join point and a closure,
 * and the closure runs handleClick. The dialog cannot be cancelled, but the back key still closes
 * it.
 */
package com.videogo.add.apconfig;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.videogo.add.DeviceConfigPrama;
import com.videogo.add.R;
import com.videogo.add.WifiConfigUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApCopyPwdGuidDialog extends Dialog implements View.OnClickListener {

    public static JoinPoint.StaticPart clickJoinPoint = null;
    public TextView tipView;
    public TextView wifiNameView;
    public DeviceConfigPrama config;
    public OnItemClickListener listener;

    static {
        // Runs once at class load so clickJoinPoint is ready before onClick builds a join point
        // from it.
        initJoinPoints();
    }

    public ApCopyPwdGuidDialog(Context context) {
        super(context, R.style.CommonDialog);
        // The window is set to wrap its content with no decor padding, so the layout sets the
        // dialog's size.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    // Describes onClick for the user action interceptor
    public static void initJoinPoints() {
        Factory factory = new Factory("ApCopyPwdGuidDialog.java", ApCopyPwdGuidDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.apconfig.ApCopyPwdGuidDialog",
                        "android.view.View", "view", "", "void"), 75);
    }

    public final String buildWifiName() {
        // Needs config to be set first. The device ID is upper-cased before the hotspot name is
        // derived.
        return WifiConfigUtil.getDeviceWifiName(config.getDeviceConfigration(), config.getDeviceId().toUpperCase(), config.getVerifycode());

    }

    /**
     * Returns this for chaining. It must come before show, since onCreate calls buildWifiName.
     */
    public ApCopyPwdGuidDialog addConfigPrama(DeviceConfigPrama config) {
        this.config = config;
        return this;
    }

    public ApCopyPwdGuidDialog addListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBackPressed() {
        // Because onCreate turns cancelling off, the super call does not close the dialog, so
        // dismiss is called explicitly.
        super.onBackPressed();
        dismiss();
    }

    @Override
    public void onClick(View view) {
        try {
            // The view is wrapped in a join point and a closure. The interceptor then decides when
            // to run the closure, which leads to handleClick.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new ApCopyPwdGuidDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is thrown again unchanged through the generic
            // cast in rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Either button notifies the optional listener and then always dismisses. Clicks from any
     * other view are ignored.
     */
    public static final void handleClick(ApCopyPwdGuidDialog dialog, View view, JoinPoint point) {
        if (view.getId() == R.id.next) {
            if (dialog.listener != null) {
                dialog.listener.onNextClick(dialog);
            }
            dialog.dismiss();
        } else if (view.getId() == R.id.close) {
            if (dialog.listener != null) {
                dialog.listener.onCloseClick(dialog);
            }
            dialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ap_copy_pwd_guid);
        tipView = (TextView) findViewById(R.id.add_dilog_tip);
        final String tips = getContext().getString(R.string.add_dilog_tip);
        String tip2 = getContext().getString(R.string.add_dilog_tip2);
        String sourceDatas = tips;
        // Only when the full tip contains tip2 is that phrase wrapped in a font tag, so
        // Html.fromHtml colours it. Otherwise the text is shown as is.
        if (tips.contains(tip2)) {
            sourceDatas = tips.replace(tip2, "<font color= \"#f37f4c\">" + tip2 + "</font>");
        }
        tipView.setText(Html.fromHtml(sourceDatas));
        wifiNameView = (TextView) findViewById(R.id.wifi_name);
        wifiNameView.setText(buildWifiName());
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        setCancelable(false);
    }

    public interface OnItemClickListener {
        void onNextClick(Dialog dialog);

        void onCloseClick(Dialog dialog);
    }
}
