/*
 * Shows the dialogs that unlock an encrypted device: a password dialog that can switch to a
 * four-box SMS code dialog and back, with the result reported through a listener. The constructors
 * load the device and camera records and the user's phone number. showPasswordDialog and
 * showSMSDialog each build one dialog and store it in passwordDialog or smsDialog; the text
 * watchers, the countdown and the SMS service callbacks read those fields. A typed password is
 * checked against a stored digest when one was given, while an SMS code is sent to a remote
 * service and the auth code it returns is passed on. release closes both dialogs, empties the
 * code-box list and stops the countdown.
 */
package com.videogo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.R;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.password.SMSReceiver;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SMSReceiver.AutoFill so that a received SMS code can be typed into the code boxes
 * through fill.
 */
public class EZPasswordUtils implements SMSReceiver.AutoFill {

    /**
     * Values of the from argument of onGetPassword: 1 for a typed password, 2 for an auth code
     * obtained through SMS verification.
     */
    public static final int PASSWORD_FROM_USERINPUT = 1;
    public static final int PASSWORD_FRON_SMS = 2;

    /**
     * Values for dialogType, which only picks the message text in showPasswordDialog. That method
     * compares dialogType with PASSWORD_FRON_SMS, whose value 2 equals TYPE_PLAYBACK_NVR, so type
     * 2 gets the NVR message.
     */
    public static final int TYPE_VIDEO=0;
    public static final int TYPE_CLOUDSPACE=1;
    public static final int TYPE_PLAYBACK_NVR=2;

    /**
     * When false, the link to the SMS dialog stays hidden even on a device that supports it.
     */
    public boolean allowSmsAuth = true;
    public int dialogType = TYPE_VIDEO;
    public Context context = null;
    public DeviceInfo deviceInfo = null;
    public CameraInfo cameraInfo = null;
    public EZDialog passwordDialog = null;
    public EZDialog smsDialog = null;
    /**
     * Each flag is set just before one dialog is dismissed to open the other, so that dialog's
     * dismiss listener skips listener.onDismiss. showPasswordDialog clears switchingToSms again
     * and showSMSDialog clears switchingToPassword.
     */
    public boolean switchingToSms = false;
    public boolean switchingToPassword = false;
    /**
     * The four SMS code boxes in order. showSMSDialog refills it, and release or a switch back to
     * the password dialog empties it, so fill and the watchers then find nothing to act on.
     */
    public List<EditText> inputEtList = null;
    public String phoneNumber = "";
    public String password;
    public EZPasswordUtilsListener listener = null;

    /**
     * Seconds left before the resend button is enabled again. startCountdown sets it to 120, and a
     * failed send sets it to 0.
     */
    public int countdownSeconds = 120;
    /**
     * Main-looper handler, created lazily by showSMSDialog. release removes the task and nulls
     * both fields, so a later SMS dialog creates fresh ones.
     */
    public Handler handler = null;
    public Runnable countdownTask = null;
    public String deviceSerial = "";
    public int channelNo = 0;

    /**
     * Reads device and camera from the local repository copies and the phone number from
     * LocalInfo; allowSmsAuth stays true and dialogType stays TYPE_VIDEO.
     */
    public EZPasswordUtils(Context context, String deviceSerial, int channelNo, String password, EZPasswordUtilsListener listener) {
        this.context = context;
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
        phoneNumber = LocalInfo.getInstance().getUserPhone();
        this.listener = listener;
        this.password = password;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    /**
     * Same as the constructor above, but the caller can hide the SMS option.
     */
    public EZPasswordUtils(Context context, String deviceSerial, int channelNo, String password, boolean allowSmsAuth, EZPasswordUtilsListener listener) {
        this.context = context;
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
        phoneNumber = LocalInfo.getInstance().getUserPhone();
        this.listener = listener;
        this.password = password;
        this.allowSmsAuth = allowSmsAuth;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    /**
     * Also sets dialogType, which only changes the message shown in the password dialog.
     */
    public EZPasswordUtils(Context context, String deviceSerial, int channelNo, String password, boolean allowSmsAuth, EZPasswordUtilsListener listener, int dialogType) {
        this.context = context;
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
        phoneNumber = LocalInfo.getInstance().getUserPhone();
        this.listener = listener;
        this.password = password;
        this.allowSmsAuth = allowSmsAuth;
        this.dialogType = dialogType;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    /**
     * Uses the records and phone number as given. password stays null, so confirm accepts any
     * input without a digest check; deviceSerial stays empty and channelNo 0 for the fallback
     * camera name.
     */
    public EZPasswordUtils(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo,
                           String phoneNumber, EZPasswordUtilsListener listener) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.cameraInfo = cameraInfo;
        this.phoneNumber = phoneNumber;
        this.listener = listener;
    }

    /** As with an EZPasswordUtilsListener; a password typed in or an SMS code reaches onCheck... */
    public EZPasswordUtils(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo,
                           String phoneNumber, final OnPasswordUtilsListener checkListener) {
        // Adapts the callbacks: from 2 goes to onCheckSAPVerificationCode and any other value to
        // onCheckDevicePassword, both with isSuccess true; onDismiss does nothing.
        this(context, deviceInfo, cameraInfo, phoneNumber, new EZPasswordUtilsListener() {
            @Override
            public void onGetPassword(String password, int from) {
                if (from == PASSWORD_FRON_SMS) {
                    checkListener.onCheckSAPVerificationCode(true, password);
                } else {
                    checkListener.onCheckDevicePassword(true, password);
                }
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Like the record-based constructor, but with a stored password digest that the typed input
     * must match.
     */
    public EZPasswordUtils(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo,
                           String phoneNumber, String password, EZPasswordUtilsListener listener) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.cameraInfo = cameraInfo;
        this.phoneNumber = phoneNumber;
        this.listener = listener;
        this.password = password;
    }

    /**
     * Copies the message one character per box. It does nothing unless an SMS dialog is open and
     * the list has boxes, and it drops characters beyond the box count. For example, "1234" fills
     * all four boxes, while "12" fills the first two and leaves the others as they were.
     */
    @Override
    public void fill(String msg) {
        LogUtil.d("EZPasswordUtils", "fill " + msg);

        if(null != smsDialog && null != inputEtList && inputEtList.size() > 0) {

            // Boxes are emptied first, so that as digits are written one at a time the shared
            // watcher stops at the next empty box and does not join old digits into an early
            // submission.
            for(int j=0; j < msg.length() && j < inputEtList.size(); j++) {
                inputEtList.get(j).setText("");
            }
            int i=0;
            while(i < msg.length() && i < inputEtList.size()) {
                EditText editText = inputEtList.get(i);
                // substring(i, ++i) takes the single character at i and advances the index in the
                // same step, which moves the loop forward.
                editText.setText(msg.substring(i, ++i));
            }
        }
    }

    /**
     * 显示输入设备秘钥界面
     */
    public void showPasswordDialog() {
        // Does nothing without a context, since inflation, strings and colours all need it.
        if (context == null)
            return;

        final View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.video_password_layout, null);

        TextView messageTV = (TextView) dialogView.findViewById(R.id.video_password_message);
        final EditText inputET = (EditText) dialogView.findViewById(R.id.input_et);
        final ImageButton inputCloseBtn = (ImageButton) dialogView.findViewById(R.id.input_close_btn);
        final TextView smsPasswordTv = (TextView) dialogView.findViewById(R.id.password_sms_tv);

        String message;
        // In the last branch with no camera record, the name is serial_channel, for example
        // "ABC_1". A camera name longer than 20 characters is cut to its first 19.
        if (dialogType == TYPE_VIDEO) {
            message = context.getString(R.string.video_password_message);
        } else if (dialogType == PASSWORD_FRON_SMS) {
            message = context.getString(R.string.video_password_nvr_message);
        } else {
            String cameraName=deviceSerial+"_"+channelNo;
            if(this.cameraInfo!=null){
                cameraName=cameraInfo.getCameraName();
                if(cameraName.length()>20){
                    cameraName=cameraName.substring(0,19);
                }
            }
            message = context.getString(R.string.video_password_message_cloudspace, cameraName);
        }
        // toHalfWidth turns full-width punctuation, letters and spaces in the localized text into
        // their ASCII forms.
        messageTV.setText(toHalfWidth(message));
        // Clearing the field fires the text watcher below, which hides this button and disables
        // confirm.
        inputCloseBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ((EditText)dialogView.findViewById(R.id.input_et)).setText("");
            }});

        // Focus and the keyboard are posted to the view's queue, so they run after the dialog has
        // laid the view out.
        focusAndShowKeyboard(inputET);

        // Reset so that dismissing this new dialog reports onDismiss unless the SMS link is used.
        switchingToSms = false;
        // The SMS link appears only when all of these hold: SMS is allowed, the device reports
        // random-code remote auth as 1, and the camera record exists and is not shared. The device
        // record must also be loaded.
        if (allowSmsAuth && null != deviceInfo && deviceInfo.getSupports().getSupportRemoteAuthRandcode() == 1 && cameraInfo != null && !cameraInfo.isSharedCamera()) {

            smsPasswordTv.setVisibility(View.VISIBLE);
            smsPasswordTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HikStat.onEvent(13266);
                    // Set before dismiss, so this dialog's dismiss listener does not report
                    // onDismiss for a switch.
                    switchingToSms = true;

                    if (null != passwordDialog) {
                        passwordDialog.dismiss();
                        passwordDialog = null;
                    }

                    showSMSDialog();
                }
            });

            LinearLayout ll=(LinearLayout)dialogView.findViewById(R.id.video_password_layout);
            // When the link is shown, the bottom padding drops by 5 pixels and is clamped at 0: 12
            // becomes 7 and 3 becomes 0.
            ll.setPadding(ll.getPaddingLeft(),ll.getPaddingTop(),ll.getPaddingRight(),(ll.getPaddingBottom()-5)>0?(ll.getPaddingBottom()-5):0);
        }


        // Built non-cancelable, so it closes only through its buttons, the SMS link or release.
        passwordDialog = new EZDialog.Builder(context)
                .setTitle(R.string.video_password_title)
                .setTitleSize(18)
                .setView(dialogView)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!switchingToSms && listener != null)
                            listener.onDismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, context.getResources().getColor(R.color.c15), 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With a stored digest, the input is accepted only if its double
                                // MD5 equals that digest; on a mismatch the dialog stays open and
                                // a toast is shown. Without a digest, any non-empty input is
                                // passed on.
                                String number = inputET.getText().toString();

                                if (!TextUtils.isEmpty(password)) {
                                    String calPass = MD5Util.getTwiceMD5String(number);
                                    if (TextUtils.equals(password, calPass)) {
                                        // release dismisses this dialog, whose dismiss listener
                                        // also reports onDismiss because switchingToSms is false.
                                        release();
                                        if (listener != null) {
                                            listener.onGetPassword(number,PASSWORD_FROM_USERINPUT);
                                        }
                                    } else {
                                        hideKeyboard();
                                        CommonUtils.showToast(EZPasswordUtils.this.context, R.string.verifycode_error_tip);
                                    }
                                } else {
                                    release();
                                    if (listener != null) {
                                        listener.onGetPassword(number, PASSWORD_FROM_USERINPUT);
                                    }
                                }

                            }
                        }, false)
                .setNegativeButton(R.string.cancel, context.getResources().getColor(R.color.c16), 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel closes everything through release; the dismiss listener
                                // then reports onDismiss.
                                release();
                            }
                        })
                .setCancelable(false)
                .show();

        // Confirm starts disabled, and the watcher below enables it only while the field holds
        // text.
        passwordDialog.setPositiveButtonEnable(false);

        inputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After release, passwordDialog is null but the field can still fire, so the
                // watcher returns early.
                if (null == passwordDialog)
                    return;
                if (s.toString().length() > 0) {
                    inputCloseBtn.setVisibility(View.VISIBLE);
                    passwordDialog.setPositiveButtonColor(R.color.positive_color);
                    passwordDialog.setPositiveButtonEnable(true);
                } else {
                    inputCloseBtn.setVisibility(View.INVISIBLE);
                    passwordDialog.setPositiveButtonColor(R.color.c15);
                    passwordDialog.setPositiveButtonEnable(false);
                }
            }
        });
    }

    /**
     * 显示手机令牌界面
     */
    public void showSMSDialog() {
        if (context == null)
            return;

        // Showing the SMS dialog sends a code right away and then starts a 120-second lock on
        // resending.
        HikStat.onEvent(context,HikAction.ACTION_decrypt_via_sms_verification_code);

        sendSmsCode2(phoneNumber);

        switchingToPassword = false;
        // The handler is kept across shows and is only dropped by release.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.video_sms_layout, null);
        TextView messageTV = (TextView) dialogView.findViewById(R.id.video_sms_message);
        final EditText inputET1 = (EditText) dialogView.findViewById(R.id.sms_input_et1);
        final EditText inputET2 = (EditText) dialogView.findViewById(R.id.sms_input_et2);
        final EditText inputET3 = (EditText) dialogView.findViewById(R.id.sms_input_et3);
        final EditText inputET4 = (EditText) dialogView.findViewById(R.id.sms_input_et4);

        // The same list object is reused, so fill, the watcher and the key listener, which read
        // the field, reach the new boxes.
        if (this.inputEtList != null) {
            inputEtList.clear();
        } else {
            inputEtList = new ArrayList<EditText>(4);
        }
        inputEtList.add(inputET1);
        inputEtList.add(inputET2);
        inputEtList.add(inputET3);
        inputEtList.add(inputET4);

        TextView smsPasswordTv = (TextView) dialogView.findViewById(R.id.sms_password_tv);

        // Only an 11-character number is masked into the message. For example, "13812345678" gives
        // "138" and "5678"; any other length leaves the layout's own text.
        if (phoneNumber.length() == 11) {
            String lastNum = phoneNumber.substring(7);
            String headNum = phoneNumber.substring(0, 3);
            messageTV.setText(context.getString(R.string.video_sms_message, headNum, lastNum));
        }

        focusAndShowKeyboard(inputET1);

        smsPasswordTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HikStat.onEvent(13267);
                // Once smsDialog is null, the countdown task stops at its next tick. The list is
                // emptied after the password dialog is shown, so a late fill or watcher call finds
                // no boxes.
                switchingToPassword = true;
                if (null != smsDialog) {
                    smsDialog.dismiss();
                    smsDialog = null;
                }

                showPasswordDialog();

                if (inputEtList != null)
                    inputEtList.clear();
            }
        });

        // The positive button is labelled cancel and calls release. The neutral button resends the
        // code, restarts the lock and moves focus back to the first box.
        smsDialog = new EZDialog.Builder(context)
                .setTitle(R.string.video_sms_title)
                .setTitleSize(18)
                .setView(dialogView)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!switchingToPassword && listener != null)
                            listener.onDismiss();
                    }
                })
                .setPositiveButton(R.string.cancel, context.getResources().getColor(R.color.c16), 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                release();
                            }
                        })
                .setNeutralButton(R.string.video_sms_reget, context.getResources().getColor(R.color.c15), 0,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendSmsCode2(phoneNumber);
                                startCountdown();

                                focusAndShowKeyboard(inputET1);
                            }
                        }, false)
                .setCancelable(false)
                .show();

        // Started after show(), so smsDialog is set when startCountdown disables the resend
        // button.
        startCountdown();

        // Shared by all four boxes, including the setText calls from fill and error handling;
        // empty text is ignored. It walks the boxes in order, joins the filled ones and locks each
        // against focus. At the first empty box it moves focus there and stops. Once the last box
        // is filled, it verifies the joined code and returns focus to box one. For example, boxes
        // "1","2","","" collect "12" and focus box three.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < inputEtList.size(); ++i) {
                        if (inputEtList.get(i).getText().toString().length() > 0) {
                            sb.append(inputEtList.get(i).getText().toString());
                            inputEtList.get(i).setFocusable(false);
                            inputEtList.get(i).setFocusableInTouchMode(false);
                            if (i == inputEtList.size() - 1) {
                                requestVerifyCode(sb.toString());

                                focusAndShowKeyboard(inputEtList.get(0));
                            }
                        } else {
                            focusAndShowKeyboard(inputEtList.get(i));
                            break;
                        }
                    }
                }
            }
        };

        // Delete always acts on the last filled box, whichever box has focus. It clears that box
        // and focuses it, locks the empty boxes after it, and consumes the key. For example,
        // "1","2","","" locks boxes four and three, then clears and focuses box two. With all
        // boxes empty, every box is locked and none gets focus.
        View.OnKeyListener keyListener = new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    for (int i = inputEtList.size() - 1; i >= 0; --i) {
                        if (inputEtList.get(i).getText().toString().length() > 0) {
                            inputEtList.get(i).setText("");
                            focusAndShowKeyboard(inputEtList.get(i));
                            break;
                        }
                        inputEtList.get(i).setFocusable(false);
                        inputEtList.get(i).setFocusableInTouchMode(false);
                    }
                    return true;
                }
                return false;
            }
        };

        for (int i = 0; i < inputEtList.size(); ++i) {
            inputEtList.get(i).addTextChangedListener(watcher);
            inputEtList.get(i).setOnKeyListener(keyListener);
        }
    }

    /**
     * Does nothing without a device record. Otherwise it shows a wait dialog until the SMS
     * password service answers for the device serial.
     */
    public final void requestVerifyCode(String code) {
        LogUtil.d("EZPasswordUtils", "getVerifyCode " + code);

        if (deviceInfo == null)
            return;

        final WaitDialog waitDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.show();

        XRouter.getRouter().create(DeviceSettingNavigator.class).getSmsPasswordService().getVerifyBySms(context, code, deviceInfo.getDeviceSerial(), new SmsPasswordServiceVerify() {
            @Override
            public void OnGetDeviceVerifyFailed(int errorCode, String requestId) {
                waitDialog.cancel();
                String tip = null;
                switch (errorCode) {
                    // Code 101011 uses video_sms_input_error as the fallback text, and any other
                    // code uses video_sms_verify_failed. The request id and code also go to
                    // getErrorDes.
                    case 101011:
                        tip = CommonUtils.getErrorDes(context, requestId, errorCode, R.string.video_sms_input_error, "", false);
                        break;
                    default:
                        tip = CommonUtils.getErrorDes(context, requestId, errorCode, R.string.video_sms_verify_failed, "", false);
                        break;
                }
                CommonUtils.showToast(context, tip, Toast.LENGTH_LONG);

                // After a failure, every box is emptied and focus returns to box one for re-entry.
                // Each setText("") reaches the watcher, which ignores empty text.
                if (inputEtList.size() > 0) {
                    for (int i = 0; i < inputEtList.size(); ++i) {
                        inputEtList.get(i).setText("");
                    }
                    focusAndShowKeyboard(inputEtList.get(0));
                }
            }

            @Override
            public void OnGetDeviceVerifySuccess(String authCode) {
                // The auth code reaches the listener with from 2 before release closes the
                // dialogs.
                waitDialog.cancel();
                if (listener != null) {
                    listener.onGetPassword(authCode, PASSWORD_FRON_SMS);
                }
                release();
            }
        });

    }

    /**
     * Disables resend and resets the counter to 120. The task is created only once and reposts
     * itself every second, and the first tick runs one second after this call.
     */
    public final void startCountdown() {
        if (smsDialog != null)
            smsDialog.setNetralButtonEnable(false);

        countdownSeconds = 120;

        if (countdownTask == null) {
            /*计时器，120s倒计时后才可以重新获取短信验证码*/
            countdownTask = new Runnable() {

                @Override
                public void run() {
                    // Ticks stop once the SMS dialog is gone, after release or a switch to the
                    // password dialog.
                    if (smsDialog == null)
                        return;
                    // Ticks show "(120)" down to "(1)". At 0 the plain label appears and the
                    // button is enabled; the counter then becomes -1 and no further tick is
                    // posted, so the lock lasts about 121 seconds.
                    String netTrain = countdownSeconds > 0 ? context.getString(R.string.video_sms_reget) + "(" + countdownSeconds + ")" : context.getString(R.string.video_sms_reget);
                    smsDialog.setNetralButtonText(netTrain);
                    if (countdownSeconds == 0)
                        smsDialog.setNetralButtonEnable(true);
                    countdownSeconds--;
                    if (countdownSeconds >= 0 && handler != null && countdownTask != null)
                        handler.postDelayed(countdownTask, 1000);
                }
            };
        }

        if (handler != null)
            handler.postDelayed(countdownTask, 1000);   // 计时器
    }

    /**
     * 设备下发短信验证码
     *
     * @param mPhone
     */
    public final void sendSmsCode2(final String mPhone) {
        // Success leaves the dialog unchanged. Failure ends the lock at once and shows the
        // service's error description.
        XRouter.getRouter().create(DeviceSettingNavigator.class).getSmsPasswordService().sendSmsCode(context, mPhone, new SmsPasswordServiceSms() {
            @Override
            public void OnGetDeviceSmsSuccess() {
                // 短信验证码发送成功
            }

            @Override
            public void OnGetDeviceSmsFailed(int errorCode, String requestId) {
                // Zeroed before the dialog check, so a pending tick shows the plain label and
                // stops even when no dialog is open.
                countdownSeconds = 0;
                if (smsDialog == null)
                    return;

                smsDialog.setNetralButtonText(context.getString(R.string.video_sms_reget));
                smsDialog.setNetralButtonEnable(true);

                String error = CommonUtils.getErrorDes(context, requestId, errorCode, R.string.video_sms_get_failed, "", false);
                CommonUtils.showToast(context, error, Toast.LENGTH_LONG);

                if (inputEtList.size() > 0) {
                    focusAndShowKeyboard(inputEtList.get(0));
                }
            }
        });
    }

    public final void release() {
        // The keyboard is hidden first, because hideKeyboard reads the focused view from the
        // dialogs that are dismissed next.
        hideKeyboard();
        if (inputEtList != null) {
            inputEtList.clear();
        }
        if (passwordDialog != null) {
            passwordDialog.dismiss();
            passwordDialog = null;
        }

        if (smsDialog != null) {
            smsDialog.dismiss();
            smsDialog = null;
        }

        // Handler and task are dropped together, and only when a countdown was created.
        if (handler != null && countdownTask != null) {
            handler.removeCallbacks(countdownTask);
            countdownTask = null;
            handler = null;
        }
    }

    public final void hideKeyboard() {
        // Prefers the password dialog's focus, then the SMS dialog's; without either, nothing is
        // hidden.
        View v = passwordDialog != null ? passwordDialog.getCurrentFocus() : (smsDialog != null ? smsDialog.getCurrentFocus() : null);
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Maps the ideographic space 12288 (U+3000) to an ASCII space, and shifts 65281 to 65374
     * (U+FF01 to U+FF5E) down by 65248 into 33 to 126; for example, full-width "Ａ" (65313) becomes
     * "A" (65). Other characters stay unchanged.
     */
    public final String toHalfWidth(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Posted to the view's queue so it runs after layout. Focusability is restored first because
     * the code-box watchers and the key listener turn it off.
     */
    public final void focusAndShowKeyboard(final View v) {
        v.post(new Runnable() {

            @Override
            public void run() {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();

                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /** Told of the password or SMS code the user gave, for the caller to check. */
    public interface OnPasswordUtilsListener {
        void onCheckSAPVerificationCode(boolean isSuccess, String password);

        void onCheckDevicePassword(boolean isSuccess, String password);

        void onCheckPassword(boolean isSuccess, String password);

        void onForgotPassword();
    }

    /**
     * onGetPassword receives a typed password with from 1 or an SMS auth code with from 2.
     * onDismiss is called when a dialog closes for any reason other than switching to the other
     * dialog.
     */
    public interface EZPasswordUtilsListener {
        public void onGetPassword(String password, int from);       // 获取到输入的密码或者试用手机令牌后获取到的密码
        public void onDismiss();
    }
}
