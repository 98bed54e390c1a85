/*
 * Screen where the user enters the phone number a device is to be transferred to. onCreate reads
 * the device id extra, may show a notice dialog, then finds the views and binds the listeners; a
 * text watcher keeps the number in display form and enables Next only for an 11-character real
 * number. Next shows a wait dialog and checks the transfer on a pool thread, which reports back
 * only through handler messages: what 1 opens the verify screen, and what 2 carries an error code
 * in arg1 and text in obj. onCreate and onClick pass through interceptor closures before their
 * static bodies run.
 */
package com.videogo.devicesetting.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.personalinfo.utils.PhoneNoUtil;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @ClassName: DeviceTransfterActivity
 * @Discription: 设备转让手机号码输入
 */
@Route(extras = 5, path = "/devicesetting/DeviceTransfterActivity")
public class DeviceTransfterActivity extends RootActivity implements View.OnClickListener {
    /**
     * Static join-point parts for onCreate and onClick, set by ajc$preClinit from the static
     * initializer before any instance exists.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    public TitleBar titleBar;
    public SingleEditText phoneEditText;
    public Button nextButton;
    /**
     * Created non-cancelable in findViews and shown by the Next click; only handleMessage
     * dismisses it, so it stays up until the worker posts a message.
     */
    public WaitDialog waitDialog = null;
    /**
     * Set from the intent extra in hookOnCreate; used for the device lookup, the share check, the
     * server check and the verify intent.
     */
    public String deviceId = null;
    /**
     * May be null; every use in hookOnCreate and findViews checks for null first.
     */
    public DeviceInfo deviceInfo;
    public TextView transferPageText;

    public Handler handler = new HikHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Replies come from another thread and may arrive after finish; returning early also
            // skips touching the dialog.
            if (isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            // Dismissed before dispatch, so both success and error leave the screen usable.
            waitDialog.dismiss();
            switch (msg.what) {
                case 1:
                    navigateToVerify();
                    break;
                case 2:
                    // arg1 is the error code; obj is the server description, or null for the local
                    // share check, which sends only a code.
                    handleCheckError(msg.arg1, (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    static {
        ajc$preClinit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Arguments are packed as this, bundle, join point; $AjcClosure1.run casts them back
            // in that order, so the two must change together.
            YsDeviceInfoInterceptor.aspectOf().
                    hookOnActivityCreate(new DeviceTransfterActivity$AjcClosure1(new Object[]{this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Body of onCreate, run through the interceptor's closure
    public static final void hookOnCreate(DeviceTransfterActivity deviceTransfterActivity, Bundle savedInstanceState, JoinPoint jp) {
        // hookOnCreate is static, so it reaches the superclass onCreate through super$onCreate;
        // this must run before setContentView.
        deviceTransfterActivity.super$onCreate(savedInstanceState);
        deviceTransfterActivity.setContentView(R.layout.device_transfter_page);
        deviceTransfterActivity.deviceId = deviceTransfterActivity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // The lookup result may be null, which the null checks here and in findViews allow for.
        deviceTransfterActivity.deviceInfo = DeviceRepository.getDevice(deviceTransfterActivity.deviceId, DeviceDataSource.ALL_FILTER).local();
        DeviceInfo deviceInfo = deviceTransfterActivity.deviceInfo;
        // A device whose support value for adding smart child devices equals 1 gets a
        // non-cancelable notice; its only button just dismisses it.
        if (deviceInfo != null && deviceInfo.getSupports().getSupportAddSmartChildDev() == 1) {
            new EZDialog.Builder(deviceTransfterActivity).setMessage(R.string.hub_translate_tip)
                    .setNeutralButton(R.string.i_know, new DeviceTransfterActivity$1(deviceTransfterActivity))
                    .setCancelable(false).create().show();
        }
        // findViews must run before bindListeners, which uses the title bar, edit text and button
        // that findViews assigns.
        deviceTransfterActivity.findViews();
        deviceTransfterActivity.bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
    }

    public final void findViews() {
        titleBar = findViewById(R.id.title_status);
        titleBar.setTitle(R.string.device_transfter);
        phoneEditText = findViewById(R.id.edit_text);
        nextButton = findViewById(R.id.next_btn);
        transferPageText = findViewById(R.id.transfer_page_tv);

        // Builds the notice text as a numbered list: the first item is fixed, and the optional
        // items take the next numbers. Example: a matching device type plus a disk gives items 2
        // and 3; only a disk gives item 2.
        StringBuilder stb = new StringBuilder(getString(R.string.service_subscribe_text_1));
        int count = 1;
        // The face service counts when the face-detect support value is 2 and the face service
        // status is anything other than 1.
        boolean isFace = deviceInfo != null && deviceInfo.getSupports().getSupportDeviceFaceDetect() == 2 && deviceInfo.getFaceInfo().getFaceServiceStatus() != 1;
        // && binds tighter than ||, so isFace alone is enough to add the item; isFace carries its
        // own null check.
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getDeviceType()) && deviceInfo.getDeviceType().startsWith("CS-C6Wi") || isFace) {
            stb.append(getString(R.string.service_subscribe_text_C6Wi, 2));
            count = 2;
        }

        // A disk count above zero adds the SD card item, numbered count + 1.
        if (deviceInfo != null && deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getDiskNum() > 0) {
            stb.append(getString(R.string.service_subscribe_text_sd_card, count + 1));
        }
        transferPageText.setText(stb.toString());

        // Non-cancelable, so the back key cannot dismiss it while the check runs.
        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
    }

    public final void bindListeners() {
        titleBar.addBackButton(new DeviceTransfterActivity$2(this));
        phoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String originalStr = s.toString();
                String displayNo;
                // Empty text disables Next.
                if (!TextUtils.isEmpty(originalStr)) {
                    try {
                        // Validation uses the real number returned by PhoneNoUtil, not the text as
                        // shown.
                        String realNo = PhoneNoUtil.getRealNo(originalStr);
                        // For an incomplete number, Next stays off and the max length goes back to
                        // 13, undoing the tighter limit set once a number was complete.
                        if (TextUtils.isEmpty(realNo) || realNo.length() != 11) {
                            nextButton.setEnabled(false);
                            phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                            displayNo = PhoneNoUtil.getDisplayNo(realNo);
                            // setText re-enters onTextChanged; this equality check ends the
                            // recursion once the text equals its display form, and the cursor is
                            // moved to the end.
                            if (!displayNo.equals(originalStr)) {
                                phoneEditText.setText(displayNo);
                                phoneEditText.setSelection(displayNo.length());
                            }
                        } else {
                            // For a complete number, Next is enabled and the max length is locked
                            // to the shown length, so no further character can be typed until one
                            // is deleted.
                            nextButton.setEnabled(true);
                            displayNo = PhoneNoUtil.getDisplayNo(realNo);
                            if (!displayNo.equals(originalStr)) {
                                phoneEditText.setText(displayNo);
                                phoneEditText.setSelection(displayNo.length());
                                phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(displayNo.length())});
                            } else {
                                phoneEditText.setSelection(originalStr.length());
                                phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(originalStr.length())});
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions are printed and not rethrown, so a formatting failure does
                        // not crash text entry.
                        e.printStackTrace();
                    }
                } else {
                    nextButton.setEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        nextButton.setOnClickListener(this);
        // Starts disabled until the watcher sees a complete number.
        nextButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        try {
            // Same packing as onCreate: this, view, join point, read back by $AjcClosure3.run.
            YsUserActionInterceptor.aspectOf().
                    hookOnClick(new DeviceTransfterActivity$AjcClosure3(new Object[]{this, v, Factory.makeJP(ajc$tjp_1, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Body of onClick, run through the interceptor's closure
    public static final void hookOnClick(DeviceTransfterActivity deviceTransfterActivity, View v, JoinPoint jp) {
        // Only the Next button is acted on; other views reaching this listener are ignored.
        if (v.getId() == R.id.next_btn) {
            deviceTransfterActivity.waitDialog.show();
            // The trimmed display text is passed; checkTransDevice2 converts it to the real number
            // before the server call.
            deviceTransfterActivity.checkTransDevice2(deviceTransfterActivity.phoneEditText.getText().toString().trim());
        }
    }

    public final void focusPhoneInput() {
        showInputMethod(phoneEditText);
        // Re-applying the current selection end keeps the cursor in place after the keyboard
        // opens.
        phoneEditText.setSelection(phoneEditText.getSelectionEnd());
    }

    /**
     * 调用设备验证接口，判断该设备是否可以转让～
     */
    public final void checkTransDevice2(final String phoneNo) {
        // The blocking server call runs on the long-task pool; results reach the UI only through
        // handler messages.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("checkTransDevice Thread");
                // 如果用户分享过此设备，则直接返回分享错误
                CameraManager cm = CameraManager.getInstance();
                // Local share check first: if the device is shared with at least one friend, the
                // server is not called and code 102050 is posted, which handleCheckError maps to
                // the cannot-transfer message.
                CameraInfoEx camera = cm.getAddedCamera(deviceId);
                if (camera != null && camera.getCameraShareInfo() != null && camera.getCameraShareInfo()
                        .getShareFriendCount() > 0) {
                    sendArgMessage(2, 102050);
                    return;
                }
                try {
                    boolean bOk = VideoGoNetSDK.getInstance().checkTransDevice(PhoneNoUtil.getRealNo(phoneNo),
                            deviceId);
                    // Only a true result posts what 1.
                    if (bOk) {
                        // 验证通过，进入设备转让验证界面
                        sendWhatMessage(1);
                    }
                } catch (VideoGoNetSDKException e) {
                    // Server errors carry their code and description to the UI thread as what 2.
                    sendFullMessage(2, e.getErrorCode(), e.getResultDes());
                }
            }
        });
    }

    public final void navigateToVerify() {
        Intent it = new Intent(this, DeviceTransVerifyActivity.class);
        // The number is read again from the field and converted to its real form, instead of
        // reusing the value that the check was given.
        it.putExtra("phone_no_key", PhoneNoUtil.getRealNo(phoneEditText.getText()
                .toString().trim()));
        it.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);// 填入设备的的ID
        startActivity(it);
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    /**
     * 接口校验失败
     *
     * @param errorCode
     * @param msg
     */
    public final void handleCheckError(final int errorCode, final String msg) {
        // Codes tied to the phone number refocus the input so the user can correct it;
        // device-related codes only show a message.
        switch (errorCode) {
            case 101013:
                // 手机号未注册
                showToast(msg, errorCode, R.string.the_unregistered_phone_unable_to_transfer_fail);
                focusPhoneInput();
                break;
            case 101015:
                showToast(msg, errorCode, R.string.can_not_transfer_to_himself);
                focusPhoneInput();
                break;
            case 102000:
                // 设备不存在
                showToast(msg, errorCode, R.string.device_transfer_not_exist);
                break;
            case 102061:
                // This code passes an empty message string instead of the server text.
                showToast("", errorCode, R.string.the_unregistered_phone_unable_to_transfer_fail);
                focusPhoneInput();
                break;
            case 102030:
                // 设备不支持转让
                showToast(msg, errorCode, R.string.device_transfer_unsupport);
                break;
            case 102050:
                // 设备已分享，不能转让
                showToast(msg, errorCode, R.string.device_can_not_transfer);
                break;
            case 102003:
                showToast(msg, errorCode, R.string.camera_not_online);
                break;
            default:
                // 异常
                showToast(msg, errorCode, R.string.check_transfter_phone_fail, true);
                break;
        }
    }


    public final void sendWhatMessage(int what) {
        // The shorthand senders default arg1 to 0 and obj to null.
        sendArgMessage(what, 0);
    }

    public final void sendArgMessage(int what, int arg) {
        sendFullMessage(what, arg, null);
    }

    public final void sendFullMessage(int what, int arg, Object obj) {
        if (handler != null) {
            // obtainMessage takes a pooled Message, and sendMessage queues it for handleMessage on
            // the handler's thread, which lets the pool thread report its results.
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    public static void ajc$preClinit() {
        // Builds the static join-point parts that describe onCreate and onClick, giving the
        // Factory the source file name and the class.
        Factory factory = new Factory("DeviceTransfterActivity.java", DeviceTransfterActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.transfer.DeviceTransfterActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 86);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.transfer.DeviceTransfterActivity", "android.view.View", "v", "", "void"), 201);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so any throwable, checked or not, leaves
        // unchanged and unwrapped.
        throw (T) thrown;
    }

    // Lets the static onCreate body reach the superclass onCreate
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
