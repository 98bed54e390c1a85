/*
 * Screen where the user enters a verification code to transfer a device to the phone number given
 * in the launching intent. Creation and clicks pass through AspectJ interceptors whose closures
 * call back into onCreateBody and onClickBody; creation reads the extras, binds the views and
 * installs the listeners. The next button is enabled once six or more characters are typed;
 * pressing it shows a wait dialog and runs the transfer request on a pooled background thread. The
 * outcome returns as a message to the handler, which either deletes the device's local resources
 * and goes to the main tab or shows an error chosen by code.
 */
package com.videogo.devicesetting.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 转移确认界面
 */
public class DeviceTransVerifyActivity extends RootActivity implements View.OnClickListener {

    public TitleBar titleBar;
    /**
     * 验证码编辑框
     */
    public EditText verifyCodeEditText;
    /**
     * 删除验证码按钮
     */
    public Button delVerifyCodeButton;
    /**
     * 下一步按钮
     */
    public Button nextButton;

    /**
     * Created in findViews with cancelling turned off, so the user cannot dismiss it while a
     * transfer runs; only handleMessage dismisses it.
     */
    public WaitDialog waitDialog = null;
    /**
     * phoneNo and deviceId are filled from the intent extras in onCreateBody and stay null when an
     * extra is absent.
     */
    public String phoneNo = null;
    public String deviceId = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the handler to removeHandler at teardown; handleMessage also drops any message
        // that arrives once the activity is finishing.
        removeHandler(handler);
    }

    /**
     * Must run after findViews, because every listener is attached to a view field that findViews
     * assigns.
     */
    public final void initListeners() {
        titleBar.addBackButton(new DeviceTransVerifyActivity$1(this));
        delVerifyCodeButton.setOnClickListener(new DeviceTransVerifyActivity$2(this));
        verifyCodeEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String temp = s.toString();
                        if (!TextUtils.isEmpty(temp)) {
                            delVerifyCodeButton.setVisibility(View.VISIBLE);
                        } else {
                            delVerifyCodeButton.setVisibility(View.GONE);
                        }

                        // For example, "12345" keeps the button disabled and "123456" enables it;
                        // no upper length limit is checked here.
                        nextButton.setEnabled(!TextUtils.isEmpty(temp) && temp.length() >= 6);
                    }
                });
        nextButton.setOnClickListener(this);
        // Starts disabled because no text-change event has fired yet for the empty field.
        nextButton.setEnabled(false);
    }

    /**
     * 函数功能描述：定位验证码输入框光标
     */
    public final void focusVerifyCode() {
        // Reached from handleTransferError for code 105002, so the keyboard reopens on the field
        // with the previous entry still in it.
        showInputMethod(verifyCodeEditText);
        // Moving the caret to the end of the text leaves it after the typed code, so the user
        // can correct it after a wrong-code error.
        verifyCodeEditText.setSelection(verifyCodeEditText.getText().length());
    }

    /**
     * Needs setContentView to have run first, which onCreateBody does before calling this.
     */
    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_status);
        titleBar.setTitle(R.string.register_input_verify_code);
        verifyCodeEditText = (EditText) findViewById(R.id.verify_code_et);
        delVerifyCodeButton = (Button) findViewById(R.id.del_verify_code_bt);
        nextButton = (Button) findViewById(R.id.next_btn);
        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
    }

    /**
     * Runs the blocking transfer call on a thread from the long-task pool and reports back only
     * through handler messages, so no view is touched on that thread.
     */
    public final void transferDevice(String verifyCode) {
        ThreadManager.getLongPool()
                .execute(
                        new Runnable() {

                            @Override
                            public void run() {
                                Thread.currentThread().setName("transDevice Thread");
                                try {
                                    if (DeviceInfoCtrl.getInstance().transDevice(phoneNo, verifyCode, deviceId)) {
                                        sendWhat( MSG_TRANS_SUCC);
                                    }
                                } catch (VideoGoNetSDKException e) {
                                    // The error code travels in arg1 and the server description in
                                    // obj; handleMessage passes both to handleTransferError.
                                    sendMessage(MSG_TRANS_FAIL, e.getErrorCode(), e.getResultDes());
                                }
                            }
                        });
    }

    /**
     * Runs on success, from the handler. It drops every locally stored AI and camera resource
     * whose serial begins with the transferred device's id, then shows the success toast, opens
     * the main tab and closes this screen. A delete request is issued only when at least one entry
     * matches.
     */
    public final void clearTransferredResources() {
        List<AiResourceInfo> infos = DeviceRepository.getAllAiResources().local();
        List<AiResourceInfo> aiNeedDeleteInfors = new ArrayList<>();
        if (!CollectionUtil.isEmpty(infos)) {
            for (AiResourceInfo info : infos) {
                // This is a prefix match, so with device id "ABC" both serial "ABC" and serial
                // "ABC01" are removed.
                if (info.getDeviceSerial().startsWith(deviceId)) {
                    aiNeedDeleteInfors.add(info);
                }
            }
            if (aiNeedDeleteInfors.size() > 0) {
                DeviceRepository.deleteAiResources(aiNeedDeleteInfors).local();
            }
        }
        // The camera resources are filtered with the same prefix rule as the AI resources above.
        List<CameraResourceInfo> list = DeviceRepository.getAllCameraResources().local();
        List<CameraResourceInfo> needDeleteInfors = new ArrayList<>();
        if (!CollectionUtil.isEmpty(list)) {
            for (CameraResourceInfo info : list) {
                if (info.getDeviceSerial().startsWith(deviceId)) {
                    needDeleteInfors.add(info);
                }
            }
            if (needDeleteInfors.size() > 0) {
                DeviceRepository.deleteCameraResources(needDeleteInfors).local();
            }
        }
        showToast(R.string.transfter_success);
        ActivityUtil.goToMainTab(this, true);
        finish();
    }

    /**
     * Maps a server error code to feedback; showToast(des, code, resource) receives the server
     * description, the code and a fallback string resource. Code 105002 also refocuses the input.
     * Codes 130010 and 1300036 leave for the main tab and close this screen, while every other
     * code keeps the user here to retry.
     */
    public final void handleTransferError(int code, String des) {
        switch (code) {
            case 101013:
                showToast(des, code, R.string.the_unregistered_phone_unable_to_transfer_fail);
                break;
            case 101015:
                showToast(des, code, R.string.can_not_transfer_to_himself);
                break;
            case 102000:
                showToast(des, code, R.string.device_transfer_not_exist);
                break;
            case 102003:
                showToast(des, code, R.string.camera_not_online);
                break;
            case 102030:
                showToast(des, code, R.string.device_transfer_unsupport);
                break;
            case 102050:
                showToast(des, code, R.string.device_can_not_transfer);
                break;
            case 105002:
                showToast(des, code, R.string.device_transfer_verify_code_error);
                focusVerifyCode();
                break;
            case 130010:
                // Unlike the other cases, this one shows only the string resource, without the
                // server description or code.
                showToast(R.string.device_transfer_cloud_error);
                ActivityUtil.goToMainTab(this, true);
                finish();
                break;
            case 1300035:
                showToast(des, code, R.string.cloud_transfer_fail);
                break;
            case 1300036:
                showToast(des, code, R.string.device_transfered_receive_fail);
                ActivityUtil.goToMainTab(this, true);
                finish();
                break;
            default:
                // Codes not listed above fall back to the generic failure text; this is the only
                // call that passes the extra true argument.
                showToast(des, code, R.string.transfter_fail, true);
                break;
        }
    }

    /**
     * These are the what values that the worker thread posts and handleMessage reads.
     */
    private static final int MSG_TRANS_FAIL = 2;
    private static final int MSG_TRANS_SUCC = 1;
    public Handler handler =
            new HikHandler(this) {
                @Override
                public void handleMessage(Message msg) {
                    // Results that arrive after the activity started finishing are dropped, so no
                    // dialog call, toast or navigation runs on a closing screen.
                    if (isFinishing()) {
                        return;
                    }
                    super.handleMessage(msg);
                    // The dialog is dismissed before branching, so the dialog opened by
                    // onClickBody closes on both success and failure.
                    waitDialog.dismiss();
                    switch (msg.what) {
                        case MSG_TRANS_SUCC:
                            clearTransferredResources();
                            break;
                        case MSG_TRANS_FAIL:
                            handleTransferError(msg.arg1, (String) msg.obj);
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * sendWhat and sendWhatArg fill in defaults (arg1 0, obj null) and funnel into sendMessage;
     * Handler.sendMessage may be called from any thread, which lets the worker use them.
     */
    public final void sendWhat(int what) {
        sendWhatArg(what, 0);
    }

    public final void sendWhatArg(int what, int arg1) {
        sendMessage(what, arg1, null);
    }

    public final void sendMessage(int what, int arg1, Object obj) {
        if (handler != null) {
            // obtainMessage takes a Message from the shared pool with its target already set to
            // this handler.
            Message message = handler.obtainMessage();
            message.what = what;
            message.arg1 = arg1;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    /**
     * These are static join-point descriptions for onCreate and onClick, built once in
     * ajc$preClinit when the class loads and shared by every call.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DeviceTransVerifyActivity.java", DeviceTransVerifyActivity.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.transfer.DeviceTransVerifyActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 75);
        ajc$tjp_1 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.transfer.DeviceTransVerifyActivity", "android.view.View", "v", "", "void"), 145);
    }

    /**
     * Holds the real creation logic and is run by the device-info interceptor through the closure.
     * The order matters: superOnCreate comes first, setContentView must precede findViews, and
     * findViews must precede initListeners.
     */
    public static final void onCreateBody(DeviceTransVerifyActivity deviceTransVerifyActivity, Bundle bundle, JoinPoint joinPoint) {
        deviceTransVerifyActivity.superOnCreate(bundle);
        deviceTransVerifyActivity.setContentView(R.layout.device_trans_verify_page);
        Intent intent = deviceTransVerifyActivity.getIntent();
        deviceTransVerifyActivity.phoneNo = intent.getStringExtra("phone_no_key");
        deviceTransVerifyActivity.deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");

        deviceTransVerifyActivity.findViews();
        deviceTransVerifyActivity.initListeners();
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // The join point records this activity as both the executing object and the target,
            // with the bundle as the argument.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] os = {this, bundle, makeJP};
            interceptor.hookOnActivityCreate(new DeviceTransVerifyActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables are rethrown as they are, without being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Only the next button starts a transfer. The text is trimmed, so with " 12345" the button was
     * enabled at six characters but only "12345" is sent.
     */
    public static final void onClickBody(DeviceTransVerifyActivity deviceTransVerifyActivity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.next_btn) {
            deviceTransVerifyActivity.waitDialog.show();
            deviceTransVerifyActivity.transferDevice(deviceTransVerifyActivity.verifyCodeEditText.getText().toString().trim());
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point records the activity as both the executing object and the target,
            // with the clicked view as the argument.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] os = {this, view, makeJP};
            interceptor.hookOnClick(new DeviceTransVerifyActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The throwable is rethrown unchanged so the interceptor's failure reaches the caller
            // as it was.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody a way to reach the superclass onCreate, which it cannot call
     * directly.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
