/*
 * Shows a dialog listing the device models available for QR-code Wi-Fi setup, fetching the device
 * configuration from the repository when none is supplied. The layout has three areas: loading
 * text, a failure panel with its reason, and the list. refreshState, the request callbacks and the
 * retry button each show one of these areas and hide the other two. onClick wraps the dialog, the
 * view and a join point in an OnClickClosure for YsUserActionInterceptor, and the closure's run
 * calls handleClick. handleClick dismisses, notifies the confirm listener or retries.
 */
package com.videogo.add;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 二维码配网dialog
 */
@SuppressLint({"HandlerLeak", "InflateParams"})
public class QrcodeWifiDialog extends Dialog implements View.OnClickListener {

    // Built once by initOnClickJoinPoint and reused for every click's join point.
    public static JoinPoint.StaticPart onClickStaticPart;

    private OnConfirmClickListener confirmClickListener;

    /**
     * 列表
     */
    private View listLayout;

    /**
     * 失败View
     */
    private View loadingFailLayout;

    /**
     * 加载失败原因
     */
    private TextView loadingReasonText;

    /**
     * 设备列表
     */
    private ListView supportDevicesList;

    /**
     * 设备配置信息
     */
    private DeviceConfigInfo deviceConfigInfo;

    /**
     * 请求成功前Loading
     */
    private LoadingTextView loadingTextView;

    private String deviceSerial;

    // requestDeviceConfig sends null as an empty string.
    private String configToken = null;

    static {
        // Runs at class load, so onClickStaticPart is set before any onClick call.
        initOnClickJoinPoint();
    }

    public QrcodeWifiDialog(Context context) {
        // A null config makes refreshState start a request at once.
        this(context, null, "", "");
    }

    public QrcodeWifiDialog(Context context, DeviceConfigInfo deviceConfigInfo,
                            String deviceSerial, String configToken) {
        super(context, R.style.OblatixDialog);
        this.deviceConfigInfo = deviceConfigInfo;
        this.deviceSerial = deviceSerial;
        this.configToken = configToken;
        setContentView(LayoutInflater.from(
                context).inflate(R.layout.qrcode_wifi_dialog, null));
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_comfirm).setOnClickListener(this);
        findViewById(R.id.retry_btn).setOnClickListener(this);
        loadingTextView = (LoadingTextView) findViewById(R.id.loading_tv);
        supportDevicesList = (ListView) findViewById(R.id.support_devices_list);
        loadingFailLayout = findViewById(R.id.loading_fail_layout);
        loadingReasonText = (TextView) findViewById(R.id.loading_reason);
        listLayout = findViewById(R.id.list_layout);
        // Called last because it uses every view looked up above.
        refreshState();
    }

    public final void refreshState() {
        // With no config, only the loading text is shown until a callback of the request switches
        // areas.
        if (deviceConfigInfo == null) {
            listLayout.setVisibility(View.GONE);
            loadingFailLayout.setVisibility(View.GONE);
            loadingTextView.setVisibility(View.VISIBLE);
            requestDeviceConfig(deviceSerial);
        } else {
            listLayout.setVisibility(View.VISIBLE);
            loadingFailLayout.setVisibility(View.GONE);
            loadingTextView.setVisibility(View.GONE);
            // A supplied config is shown directly, with no request.
            supportDevicesList.setAdapter(new QrcodeAdapter(getContext(), deviceConfigInfo.getQrCodeWifiModelsList()));
        }
    }

    // Callers show the loading state first, and the callbacks replace it with the list or the
    // failure panel.
    public final void requestDeviceConfig(String deviceSerial) {
        DeviceRepository.devicesConfiguration(deviceSerial, configToken == null ? "" : configToken)
                .asyncRemote(new AsyncListener<DeviceConfigInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        listLayout.setVisibility(View.GONE);
                        loadingFailLayout.setVisibility(View.VISIBLE);
                        loadingTextView.setVisibility(View.GONE);
                        // The failure panel shows the exception's result description, and
                        // retry_btn restarts the request.
                        loadingReasonText.setText(e.getResultDes());
                    }

                    @Override
                    public void onResult(DeviceConfigInfo deviceConfigInfo, From from) {
                        // Caching the result lets a later refreshState skip the fetch; a null
                        // result gives the adapter a null list.
                        QrcodeWifiDialog.this.deviceConfigInfo = deviceConfigInfo;
                        listLayout.setVisibility(View.VISIBLE);
                        loadingFailLayout.setVisibility(View.GONE);
                        loadingTextView.setVisibility(View.GONE);
                        supportDevicesList.setAdapter(new QrcodeAdapter(QrcodeWifiDialog.this.getContext(), deviceConfigInfo == null ? null : deviceConfigInfo.getQrCodeWifiModelsList()));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is not handled here: handleClick is reached through OnClickClosure.run on
            // the closure given to the interceptor.
            YsUserActionInterceptor.aspectOf().hookOnClick(new OnClickClosure(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown, checked exceptions included, propagates unchanged rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static final void handleClick(QrcodeWifiDialog qrcodeWifiDialog, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.dialog_cancel) {
            qrcodeWifiDialog.dismiss();
        } else if (id == R.id.dialog_comfirm) {
            // Confirm dismisses first and then notifies the listener; with no listener set, it
            // only dismisses.
            qrcodeWifiDialog.dismiss();
            if (qrcodeWifiDialog.confirmClickListener != null) {
                qrcodeWifiDialog.confirmClickListener.onOKClickListener();
            }
        } else if (id == R.id.retry_btn) {
            // Retry returns the dialog to the loading state and refetches with the stored serial.
            qrcodeWifiDialog.listLayout.setVisibility(View.GONE);
            qrcodeWifiDialog.loadingFailLayout.setVisibility(View.GONE);
            qrcodeWifiDialog.loadingTextView.setVisibility(View.VISIBLE);
            qrcodeWifiDialog.requestDeviceConfig(qrcodeWifiDialog.deviceSerial);
        }
    }

    public static void initOnClickJoinPoint() {
        Factory factory = new Factory("QrcodeWifiDialog.java", QrcodeWifiDialog.class);
        // Describes onClick as a public method execution taking one View named v and returning
        // void.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.QrcodeWifiDialog", "android.view.View", "v", "", "void"), 109);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable escapes with no declared checked exception,
        // and the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    /**
     * 设置确定监听
     */
    public void setOnConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        // Passing null clears the listener.
        this.confirmClickListener = confirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onOKClickListener();
    }
}
