/*
 * A centered dialog that is shown when an AP-mode Wi-Fi setup fails, offering reconnect (or
 * re-type verify code), reset device and close. The caller chains addConfigPrama and
 * addOnBusLisrener before the dialog is shown, because onCreate reads configPrama to build the
 * error text. Each click goes first through onClick, which hands an AspectJ closure to
 * YsUserActionInterceptor. The interceptor then reaches handleViewClick, which notifies the
 * listener and dismisses the dialog.
 */
package com.videogo.add.apconfig;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.videogo.add.DeviceConfigPrama;
import com.videogo.add.R;
import com.videogo.add.WifiConfigUtil;
import com.videogo.add.util.ConfigUtil;
import com.videogo.util.AddStaticPrama;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApChooseResetDialog extends Dialog implements View.OnClickListener {
    /**
     * Built once by the static block when the class loads, then shared by every click's join
     * point.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public Button resetButton;
    public Button reconnectButton;
    public ImageView closeButton;
    public TextView wifiErrorTip;
    public TextView dialogTip;
    /**
     * Must be set before the dialog is shown: onCreate, getWifiName, isHcApConfig and
     * handleViewClick all dereference it without a null check.
     */
    public DeviceConfigPrama configPrama;


    /**
     * May stay null; handleViewClick then only dismisses the dialog.
     */
    public OnItemClickListener listener;

    static {
        initJoinPoints();
    }

    public ApChooseResetDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        // Centering, zero decor padding and WRAP_CONTENT in both directions let the layout decide
        // the dialog's size instead of the window stretching it.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the static join point for the woven onClick.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("ApChooseResetDialog.java", ApChooseResetDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.apconfig.ApChooseResetDialog",
                        "android.view.View", "view", "", "void"), 93);
    }

    public final String getWifiName() {
        // The device id is upper-cased before the name is built, so a null id from configPrama
        // throws here.
        return WifiConfigUtil.getDeviceWifiName(configPrama.getDeviceConfigration(), configPrama.getDeviceId().toUpperCase(), configPrama.getVerifycode());
    }

    /**
     * Returns this so that setup can be chained, as in new
     * ApChooseResetDialog(ctx).addConfigPrama(p).addOnBusLisrener(l).show().
     */
    public ApChooseResetDialog addConfigPrama(DeviceConfigPrama configPrama) {
        this.configPrama = configPrama;
        return this;
    }

    public ApChooseResetDialog addOnBusLisrener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Also reads the static AddStaticPrama.mExtraQrcodeLine5, so the result depends on that shared
     * state at the moment of the call, not only on configPrama.
     */
    public final boolean isHcApConfig() {
        return ConfigUtil.isHcAPconfig(
                AddStaticPrama.mExtraQrcodeLine5,
                configPrama.getDeviceType(),
                configPrama.getDeviceConfigration()
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // onCreate makes the dialog non-cancelable, so Dialog's own back handling does not cancel
        // it; this explicit dismiss is what closes it on back.
        dismiss();
    }

    /**
     * Routes the click through the user action interceptor, which then calls {@link #handleViewClick}.
     */
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this dialog as both the this and target object, plus the
            // clicked view as its argument.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] os = {this, v, point};
            // The interceptor decides when to run the closure; the click handling happens only if
            // it does.
            interceptor.hookOnClick(new ApChooseResetDialog$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables leave unchanged through rethrow, even though onClick declares
            // none.
            throw rethrow(throwable);
        }
    }

    public static final void handleViewClick(ApChooseResetDialog dialog, View v, JoinPoint point) {
        // Only the three button ids are handled; a click from any other view does nothing and
        // leaves the dialog open.
        int id = v.getId();
        if (id == R.id.reconnect_device) {
            if (dialog.listener != null) {
                // The same flag also relabels the reconnect button in onCreate, so the label and
                // the callback always agree.
                if (dialog.configPrama.isManualVerifyCode()) {
                    dialog.listener.onReTypeVerifyCodeClick(dialog, dialog.configPrama);
                } else {
                    dialog.listener.onRecnectClick(dialog, dialog.configPrama);
                }
            }
            dialog.dismiss();
        } else if (id == R.id.reset_device) {
            if (dialog.listener != null) {
                dialog.listener.onResetDeviceClick(dialog);
            }
            dialog.dismiss();
        } else if (id == R.id.close) {
            if (dialog.listener != null) {
                dialog.listener.onCloseClick(dialog);
            }
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ap_choose_reset);

        reconnectButton = findViewById(R.id.reconnect_device);
        resetButton = findViewById(R.id.reset_device);
        wifiErrorTip = findViewById(R.id.wifi_error_tip);
        dialogTip = findViewById(R.id.add_dilog_tip);
        closeButton = findViewById(R.id.close);

        reconnectButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // A value is wrapped in a colored font tag so that Html.fromHtml renders it highlighted,
        // e.g. a Wi-Fi name X becomes <font color= "#f37f4c">X</font>.
        String format = "<font color= \"#f37f4c\">%s</font>";
        String wifiErrorText = getContext().getString(R.string.add_wifi_error_tip, String.format(format, getWifiName()));

        if (configPrama.isManualVerifyCode()) {
            // The second line is added only for manual verify-code devices; its argument is chosen
            // by isHcApConfig.
            wifiErrorText += "<br/>" + getContext().getString(R.string.add_wifi_error_tip2, isHcApConfig()? "HAP": "OBLATIX");
            reconnectButton.setText(R.string.retype_verify_code);
        }
        wifiErrorTip.setText(Html.fromHtml(wifiErrorText));

        String tip = getContext().getString(R.string.add_dilog_tip);
        String tip2 = getContext().getString(R.string.add_dilog_tip2);
        // tip2 is highlighted only when it appears inside tip; replace changes every occurrence,
        // not just the first.
        if(tip.contains(tip2)){
            tip = tip.replace(tip2, String.format(format, tip2));
        }
        dialogTip.setText(Html.fromHtml(tip));
        // Back presses and outside taps no longer cancel the dialog; only the three buttons and
        // the onBackPressed override close it.
        setCancelable(false);
    }

    /**
     * Throws any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Callbacks run from handleViewClick just before the dialog is dismissed.
     */
    public interface OnItemClickListener {
        void onRecnectClick(Dialog dialog, DeviceConfigPrama configPrama);

        void onResetDeviceClick(Dialog dialog);

        void onCloseClick(Dialog dialog);

        void onReTypeVerifyCodeClick(Dialog dialog, DeviceConfigPrama configPrama);
    }
}
