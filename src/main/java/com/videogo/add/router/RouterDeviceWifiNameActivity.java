/*
 * Lets the user change a router's Wi-Fi name or password, chosen by an intent flag, and returns
 * the updated Wi-Fi info to the caller. Creation goes through the device-info interceptor, which
 * reaches performOnCreate; that method inflates the layout and sets up views, data, title bar and
 * input rules in a fixed order. The confirm button opens a dialog whose save action calls the
 * network SDK on a background pool thread. The outcome comes back as a message to MyHandler, which
 * either shows an error or stores the new value and finishes with RESULT_OK.
 */
package com.videogo.add.router;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.videogo.add.R;
import com.videogo.common.HikHandler;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.WifiInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.inputfilter.BytesLengthFilter;
import com.videogo.widget.inputfilter.IllegalWordFilter;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RouterDeviceWifiNameActivity extends RootActivity {

    /**
     * Keeps an inserted chunk only when every character in it is an ASCII letter, digit or
     * underscore; otherwise the whole chunk is dropped, not just the bad characters. For example,
     * pasting "ab-c" inserts nothing, while typing "abc" is kept.
     */
    public class WifiPasswordFilter implements InputFilter {

        private WifiPasswordFilter() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String speChat = "^[A-Za-z0-9_]+$";
            Pattern pattern = Pattern.compile(speChat);
            // Only the newly inserted range is checked, not the text already in dest. A deletion
            // gives an empty range, which fails the + quantifier, but replacing nothing with the
            // empty string still lets the deletion happen.
            CharSequence inputSeq = source.subSequence(start, end);
            Matcher matcher = pattern.matcher(inputSeq);
            if (!matcher.matches()) {
                return "";
            } else {
                return null;
            }
        }
    }



    /**
     * Receives save results posted by the worker thread and sends each one to the success path or
     * the error path.
     */
    public class MyHandler extends HikHandler {
        public MyHandler(Object outter) {
            super(outter);
        }

        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after the activity has started finishing are dropped, so no
            // toast or result is set on a closing screen.
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_MODIFY_SUCCESS:
                    onModifySuccess();
                    break;

                case MSG_MODIFY_ERROR:
                    // arg1 carries the SDK error code and obj carries its description, as packed
                    // in saveWifiChange.
                    showModifyError(msg.arg1, (String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Intent extra keys. The wifi info extra is read on entry and written back into the same
     * intent as the result.
     */
    private static final String CHANGE_TYPE_FLAG = "com.videogo.EXTRA_FLAG";
    private static final String EXTRA_DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";
    private static final String EXTRA_WIFI_INFO = "com.videogo.EXTRA_WIFI_INFO";


    /**
     * Message codes posted from the save thread to MyHandler.
     */
    private static final int MSG_MODIFY_ERROR = 1001;
    private static final int MSG_MODIFY_SUCCESS = 1002;


    public static final int TYPE_NAME = 1;  // 修改route wifi 名称
    public static final int TYPE_PASSWORD = 2;  // 修改route wifi 密码

    public EditText editText;
    public ImageButton clearButton;
    public TitleBar titleBar;
    public Button rightButton;
    public WaitDialog waitDialog;
    /**
     * Read from the intent and defaults to TYPE_NAME when the flag is absent. It picks the hint,
     * filters, title, initial text and the SDK call.
     */
    public int modifyType;
    public VideoGoNetSDK netSdk;
    /**
     * Trimmed text captured when the confirm dialog opens; the save thread and onModifySuccess
     * both read this field.
     */
    public String newValue;
    public String deviceId;
    public WifiInfo wifiInfo;
    public Handler handler;

    /**
     * Minimum UTF-8 byte count needed to enable the confirm button; initData sets it to 1 for a
     * name and 8 for a password.
     */
    public int minBytes = 1;

    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setBackButton(R.drawable.common_title_cancel_selector);
        editText = (EditText) findViewById(R.id.name_text);
        clearButton = (ImageButton) findViewById(R.id.name_del);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the fade covers this screen leaving, with no enter
        // animation for the screen beneath.
        overridePendingTransition(0, R.anim.fade_down);
    }


    public final void initData() {
        handler = new MyHandler(this);
        netSdk = VideoGoNetSDK.getInstance();

        modifyType = getIntent().getIntExtra(CHANGE_TYPE_FLAG, TYPE_NAME);
        minBytes = modifyType == TYPE_NAME ? 1 : 8;
        // The caller must supply this extra: name mode reads its SSID in initViews, and both modes
        // read its SSID index when saving.
        wifiInfo = getIntent().getParcelableExtra(EXTRA_WIFI_INFO);
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);

        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // Not cancelable, so the user can't dismiss it during the request; only the success and
        // error paths dismiss it.
        waitDialog.setCancelable(false);
    }

    public final void initViews() {
        editText.setHint(modifyType == TYPE_NAME ? R.string.wifi_name_hint : R.string.wifi_password_hint);
        // Name mode caps input at 32 bytes and rejects the listed illegal characters, including
        // space, with a message. Password mode allows only letters, digits and underscore, also
        // capped at 32 bytes.
        editText.setFilters(modifyType == TYPE_NAME ?
                new InputFilter[]{new BytesLengthFilter(32), new IllegalWordFilter(RouterDeviceWifiNameActivity.this, "[\\\\/:\\*\\?\"<>\\|'% ]", getText(R.string.camera_name_contain_illegel_word))}
                : new InputFilter[]{new WifiPasswordFilter(), new BytesLengthFilter(32)});
        // Passwords use the visible-password variation, so the text is shown rather than masked.
        editText.setInputType(modifyType == TYPE_NAME ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//定义输入类型
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This counts bytes, not characters: in password mode "abcdefg" is 7 bytes and
                // keeps the button disabled, while "abcdefgh" reaches 8 and enables it.
                // rightButton must already exist, which is why setupTitleBar runs before
                // initViews.
                rightButton.setEnabled(Utils.countTextBytes(s.toString(), "UTF-8") >= minBytes);
            }
        });
        // Name mode prefills the current SSID and password mode starts empty; setText goes through
        // the watcher above, which sets the confirm button's starting state.
        editText.setText(modifyType == TYPE_NAME ? wifiInfo.getSsid() : null);
        // Places the cursor after any prefilled text.
        editText.setSelection(editText.getText() != null ? editText.getText().length() : 0);

        clearButton.setOnClickListener(new RouterDeviceWifiNameActivity$4(this));
    }

    public final void setupTitleBar() {
        titleBar.setTitle(modifyType == TYPE_NAME ? R.string.wifi_name : R.string.wifi_password);
        titleBar.addBackButton(new RouterDeviceWifiNameActivity$1(this));
        // rightButton is kept so the text watcher can enable or disable it.
        rightButton = titleBar.addRightButton(R.drawable.common_title_confirm_selector, new RouterDeviceWifiNameActivity$2(this));
    }

    public final void showConfirmDialog() {
        // Trimmed so leading or trailing spaces don't count; a name made only of spaces becomes
        // empty and is rejected below. Passwords skip this check because the watcher already
        // requires 8 bytes.
        newValue = editText.getText().toString().trim();
        if (modifyType == TYPE_NAME &&
                TextUtils.isEmpty(newValue)) {
            showToast(R.string.company_addr_is_empty);
            return;
        }

        // The positive button, labelled cancel, only closes the dialog; the negative button,
        // labelled confirm, starts the save.
        new AlertDialog.Builder(this)
                .setMessage(R.string.wifi_name_modify_prompt)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                })
                .setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        saveWifiChange();
                    }
                })
                .show();
    }

    public final void saveWifiChange() {
        // The offline check runs before the wait dialog appears, so tapping while offline only
        // shows a toast.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.offline_warn_text);
            return;
        }

        waitDialog.show();
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                // 100000 acts as the no-error value here: it stays unchanged when the SDK call
                // returns normally and is replaced by the exception's code on failure.
                int errorCode = 100000;
                String errorDesc = null;
                try {
                    switch (modifyType) {
                        case TYPE_NAME:
                            netSdk.updateRouterWifiName(deviceId, wifiInfo.getSsidIndex(), newValue);
                            break;
                        case TYPE_PASSWORD:
                            netSdk.updateRouterWifiPassword(deviceId, wifiInfo.getSsidIndex(), newValue);
                            break;
                        default:
                            break;
                    }
                } catch (VideoGoNetSDKException e) {
                    errorCode = e.getErrorCode();
                    errorDesc = e.getResultDes();
                }

                if (errorCode != 100000) {
                    // Posting to MyHandler keeps all UI work off this worker thread.
                    handler.obtainMessage(MSG_MODIFY_ERROR, errorCode, 0, errorDesc).sendToTarget();
                } else {
                    handler.obtainMessage(MSG_MODIFY_SUCCESS).sendToTarget();
                }
            }
        });
    }

    public final void showModifyError(int errorCode, String errorDesc) {
        // Dismissed first so that every error branch leaves the screen usable again.
        waitDialog.dismiss();

        // Two codes are passed to ActivityUtil handlers and one gets its own fallback string.
        // Every other code passes the SDK description and code to showToast with a generic failure
        // fallback.
        switch (errorCode) {
            case 99997:
                ActivityUtil.handleSessionException(this);
                break;
            case 106002:
                ActivityUtil.handleHardwareError(this);
                break;
            case 102003:
                showToast(errorDesc, errorCode, R.string.camera_not_online);
                break;
            default:
                showToast(errorDesc, errorCode, R.string.detail_modify_fail, true);
                break;
        }
    }

    public final void onModifySuccess() {
        waitDialog.dismiss();
        showToast(R.string.detail_modify_success);
        // Updates the local copy to match what was saved; after a password change the encrypt type
        // is set to 4.
        if(modifyType == TYPE_NAME) {
            wifiInfo.setSsid(newValue);
        } else if (modifyType == TYPE_PASSWORD) {
            wifiInfo.setEncryptType(4);
        }

        // The launching intent is reused as the result, so the caller gets back its own extras
        // plus the updated wifi info under the same key.
        Intent data = getIntent();
        data.putExtra(EXTRA_WIFI_INFO, wifiInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Static accessors let the click listener classes reach showConfirmDialog and editText.
     */
    public static void showConfirmDialogFor(RouterDeviceWifiNameActivity activity) {
        activity.showConfirmDialog();
    }

    public static EditText getEditText(RouterDeviceWifiNameActivity activity) {
        return activity.editText;
    }

    /**
     * Static description of the onCreate execution, built once in the static initializer and used
     * to make a join point on each onCreate.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("RouterDeviceWifiNameActivity.java", RouterDeviceWifiNameActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.router.RouterDeviceWifiNameActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 93);
    }

    // The actual onCreate body, run by the device-info interceptor
    public static final void performOnCreate(RouterDeviceWifiNameActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Order matters here. The superclass onCreate must come first, and initData sets
        // modifyType before the title bar and views read it. setupTitleBar also creates
        // rightButton before initViews attaches the watcher that enables it.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.router_device_wifi_name_page);
        activity.findViews();
        activity.initData();
        activity.setupTitleBar();
        activity.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // onCreate only hands a closure to the device-info interceptor; the screen is set up
            // only when that interceptor proceeds into performOnCreate.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor deviceInfoInteceptor = YsDeviceInfoInterceptor.aspectOf();
            deviceInfoInteceptor.hookOnActivityCreate(new RouterDeviceWifiNameActivity$AjcClosure1(new Object[]{this, savedInstanceState, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so a checked throwable leaves onCreate unwrapped;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach the superclass onCreate, which a static method can't
     * call directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
