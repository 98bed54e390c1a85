/*
 * Lets the user type a Wi-Fi name and password, writes them to a device through HCNetSDK, and then
 * polls the device until it reports the link as up or failed. Save runs submitWifiConfig, which
 * fills the shared wifiConfig and calls applyWifiConfig; that method logs in on a pool thread,
 * sets the config and logs out. Worker threads report only through sendMessage, and MessageHandler
 * dispatches each result: a config success starts pollConnectStatus, whose queries post a link
 * success or failure. On success returnResult hands the SSID bytes back to the caller and closes.
 * The searching flag, retryCount and lastStatus are shared between handler calls and the polling
 * thread.
 */
package com.videogo.devicesetting.wificonfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.NET_DVR_WIFI_CFG;
import com.neutral.netsdk.NET_DVR_WIFI_CONNECT_STATUS;
import com.videogo.common.HikHandler;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.devicesetting.R;
import com.videogo.exception.HCNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceOtherWifiListActivity extends RootActivity implements View.OnClickListener {

    private final static String TAG = "DeviceOtherWifiListActivity";

    private final static int MSG_CONNECT_FAILED = 1001;       // 设置失败
    private final static int MSG_CONFIG_SUCCESS = 1002;       // 设置成功
    private final static int MSG_LINK_SUCCESS = 1005;         // 连接成功
    private final static int MSG_LINK_FAILED = 1006;          // 连接失败

    public EditText nameEditText = null;
    public EditText passwordEditText = null;

    /**
     * A single config object reused across submissions: submitWifiConfig writes into it,
     * applyWifiConfig sends it, and returnResult reads its SSID.
     */
    public NET_DVR_WIFI_CFG wifiConfig = new NET_DVR_WIFI_CFG();
    public HCNetSDK hcNetSdk = null;
    public MessageHandler messageHandler = null;
    public DeviceInfoEx deviceInfo = null;
    public WaitDialog waitDialog;

    /**
     * retryCount and lastStatus track how many consecutive queries returned the same status;
     * pollConnectStatus resets both before each poll.
     */
    public int retryCount = 0;
    public int lastStatus = 0;
    /**
     * True while a polling loop runs. Once it is cleared, queryConnectStatus stops returning true,
     * and a new poll waits until it is false.
     */
    public volatile boolean searching = false;

    public class MessageHandler extends HikHandler {

        public MessageHandler(Context activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has started finishing are dropped, so no
            // toast or dialog call reaches a closing screen.
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_CONNECT_FAILED:
                    showConnectError(msg.arg1);
                    break;

                case MSG_CONFIG_SUCCESS:
                    restartPolling();
                    break;

                case MSG_LINK_SUCCESS:
                    returnResult();
                    break;

                case MSG_LINK_FAILED:
                    showLinkError(msg.arg1);
                    break;
                default:
                    break;
            }

        }
    }

    public final void restartPolling() {
        pollConnectStatus();
    }

    /**
     * errCode is either zero (no network) or an SDK error plus 330000 from applyWifiConfig. SDK
     * error 7 therefore arrives as 330007 and shows the login-failure text. Unlisted codes, zero
     * included, show the generic message with the number.
     */
    public final void showConnectError(int errCode) {
        waitDialog.cancel();

        switch (errCode) {
            case 330007:
                showToast(R.string.wifi_link_login_fail);
                break;

            case 330010:
                showToast(R.string.wifi_link_error_time_out);
                break;

            case 330011:
                showToast(R.string.wifi_link_error_one);
                break;

            default:
                showToast(R.string.wifi_link_error_three, errCode);
                break;
        }

    }

    /**
     * Codes come from pollConnectStatus: 4 for a failed login or the 20-query timeout, 3 when the
     * status read fails (handled by the default branch), or the device's dwErrorCode after three
     * consecutive failure statuses. Clearing searching lets a later poll start.
     */
    public final void showLinkError(int errCode) {

        waitDialog.cancel();

        searching = false;

        switch (errCode) {
            case 1:
                showToast(R.string.wifi_link_error_one);
                break;

            case 2:
                showToast(R.string.wifi_link_error_two);
                break;

            case 4:
                // 超时退出连接失败
                showToast(R.string.wifi_link_error_time_out);
                break;

            default:
                // 连接失败，未知错误
                showToast(R.string.wifi_link_error_three, errCode);
                break;
        }
    }

    /**
     * On a pool thread, logs in and then queries the link status about once a second, up to 20
     * times, while queryConnectStatus returns true. It logs out after the loop. The counters are
     * reset here so that a streak from an earlier poll cannot carry over.
     */
    public final void pollConnectStatus() {

		retryCount = 0;
		lastStatus = 0;

		ThreadManager.getLongPool().execute(new Runnable() {
			@Override
			public void run() {
				// Waits for any earlier polling loop to clear searching before claiming the flag
				// for this one.
				while (true) {
					synchronized (DeviceOtherWifiListActivity.this) {
						if (!searching) {
							searching = true;
							break;
						}
					}
					LogUtil.infoLog(TAG, "wait searching stop");
				}
				long userId = -1;
				try {
					// On failure the catch posts code 4 and userId stays -1, so the check below
					// ends the task without logging out.
					userId = deviceInfo.loginDevice();
				} catch (HCNetSDKException e) {
					e.printStackTrace();
					sendMessage(MSG_LINK_FAILED, 4, 0);
				}

				if (userId == -1 || hcNetSdk == null) {
					return;
				}

				int totalQueryCount = 20; // 每1秒查询一次，总共查询20次
				boolean queryResult = queryConnectStatus(userId);

				// 最多循环20次查询
				while (queryResult && totalQueryCount > 0) {
					// Example: if every query keeps returning true, the count falls from 20 to 0.
					// The twentieth pass posts the timeout failure, and then the loop exits.
					totalQueryCount--;
					if (totalQueryCount == 0) {
						// 查询超时
						sendMessage(MSG_LINK_FAILED, 4, 0);
					}

					try {
						Thread.sleep(1 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					queryResult = queryConnectStatus(userId);
				}

				// Clearing searching here lets a waiting poll proceed.
				searching = false;
				deviceInfo.logoutDevice();

			}
		});
    }

    /**
     * Returns true to keep polling and false to stop. Statuses 1 and 2 each need three consecutive
     * reads before success or failure is posted. A switch between them restarts the streak at 1,
     * while status 3 keeps polling without touching the streak. Example: reads 1, 3, 1, 1 count 1,
     * skip, 2, 3 and post success on the last.
     */
    public final boolean queryConnectStatus(long userId) {

        // Once returnResult or showLinkError clears searching, the next query stops the loop
        // without contacting the device.
        if (!searching) {
            return false;
        }

        NET_DVR_WIFI_CONNECT_STATUS tmpInfo = new NET_DVR_WIFI_CONNECT_STATUS();

        // Fills tmpInfo from the device; a failed read posts code 3 and stops polling.
        if (hcNetSdk.NET_DVR_GetDVRConfig((int) userId, 310, 0, tmpInfo)) {
            switch (tmpInfo.byCurStatus) {
                case 1:
                    // The first read of a poll seeds lastStatus, so that read starts a streak.
                    if (retryCount == 0) {
                        lastStatus = tmpInfo.byCurStatus;
                    }
                    if (lastStatus == tmpInfo.byCurStatus) {
                        retryCount++;
                    } else {
                        lastStatus = tmpInfo.byCurStatus;
                        retryCount = 1;
                    }

                    if (retryCount != 3) {
                        return true;
                    }
                    sendMessage(MSG_LINK_SUCCESS, 0, 0);// 连续三次返回该状态，则认为连接成功
                    break;

                case 2:
                    if (retryCount == 0) {
                        lastStatus = tmpInfo.byCurStatus;
                    }
                    if (lastStatus == tmpInfo.byCurStatus) {
                        retryCount++;
                    } else {
                        lastStatus = tmpInfo.byCurStatus;
                        retryCount = 1;
                    }

                    if (retryCount != 3) {
                        return true;
                    }
                    sendMessage(MSG_LINK_FAILED, tmpInfo.dwErrorCode, 0);// 连续三次返回该状态，则认为连接失败
                    break;

                case 3:
                    return true;

                // Any other status ends polling without posting a message.
                default:
                    break;
            }
        } else {
            // 获取连接状态失败，视为连接失败
            sendMessage(MSG_LINK_FAILED, 3, 0);
        }
        return false;
    }

    /**
     * Runs on link success: it closes the wait dialog, stops polling, and returns RESULT_OK with
     * the SSID under other_wifi_ssid.
     */
    public final void returnResult() {

        waitDialog.cancel();

        searching = false;

        // Cloning gives the caller its own copy of the zero-padded SSID bytes, so later changes to
        // wifiConfig do not reach the returned array.
        byte[] tmpInfo = wifiConfig.sEssid.clone();

        Intent ssidIntent = new Intent();
        ssidIntent.putExtra("other_wifi_ssid", tmpInfo);
        setResult(RESULT_OK, ssidIntent);
        finish();
    }

    /**
     * Worker threads use this to reach the handler. With no handler, the message is only logged
     * and dropped.
     */
    public final void sendMessage(int what, int arg1, int arg2) {
        if (messageHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            messageHandler.sendMessage(msg);
        } else {
            LogUtil.errorLog(TAG, "sendMessage-> mMsgHandler object is null");
        }
    }

    /**
     * Fails fast with code 0 when the network is down. Otherwise it logs in on a pool thread and
     * writes wifiConfig in one SetDVRConfig call. Success posts MSG_CONFIG_SUCCESS, which starts
     * polling; any SDK failure posts its error offset by 330000.
     */
    public final void applyWifiConfig() {

        if (!NetworkUtil.isNetworkAvailable(DeviceOtherWifiListActivity.this)) {
            sendMessage(MSG_CONNECT_FAILED, 0, 0);
            return;
        }

        waitDialog.show();
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                long userId = -1;
                try {
                    userId = deviceInfo.loginDevice();
                } catch (HCNetSDKException e) {
                    e.printStackTrace();
                    // The offset puts SDK errors in the range that showConnectError matches.
                    // userId stays -1, so the task stops below.
                    int lastError = hcNetSdk.NET_DVR_GetLastError() + 330000;
                    sendMessage(MSG_CONNECT_FAILED, lastError, 0);
                }

                if (userId == -1 || hcNetSdk == null) {
                    return;
                }

                if (hcNetSdk.NET_DVR_SetDVRConfig((int) userId,
                        306, 0, wifiConfig)) {
                    sendMessage(MSG_CONFIG_SUCCESS, 0, 0);
                } else {
                    int lastError = hcNetSdk.NET_DVR_GetLastError() + 330000;
                    LogUtil.errorLog(TAG, "set wifi fail" + lastError);
                    sendMessage(MSG_CONNECT_FAILED, lastError, 0);
                }
                // Reached only after a successful login, whether or not the set call worked.
                deviceInfo.logoutDevice();

            }
        });

    }

    /**
     * Validates the name, fills wifiConfig in place and then sends it. An empty name shows a hint
     * and sends nothing.
     */
    public final void submitWifiConfig() {
        String ssid = nameEditText.getText().toString();
        String pwd = passwordEditText.getText().toString();

        if (TextUtils.isEmpty(ssid)) {
            // 输入名字为空
            showToast(R.string.wifi_other_name_hint);
            return;
        }

        // 设置工作模式
        wifiConfig.dwMode = 0;

        // 设置加密安全
        wifiConfig.dwSecurity = 4;// WPA_PSK

        // 设置网络名称
        try {
            byte[] buf = ssid.getBytes("utf-8");
            // Zeroing first and copying at most the array length leaves the SSID zero-padded and
            // cuts longer UTF-8 names to fit.
            Arrays.fill(wifiConfig.sEssid, (byte) 0);
            System.arraycopy(buf, 0, wifiConfig.sEssid, 0, Math.min(buf.length, wifiConfig.sEssid.length));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // An empty password clears the key fields.
        if (!pwd.equals("")) {
            // keyLen counts characters. For ISO-8859-1 text each character becomes one byte, so
            // the character count matches the bytes copied below.
            int keyLen = pwd.length();

            // 设置密钥长度
            wifiConfig.wpa_psk.dwKeyLength = keyLen;

            // 初始化，将密钥信息清零
            Arrays.fill(wifiConfig.wpa_psk.sKeyInfo, (byte) 0);

            // 设置密钥
            try {
                byte[] buf2 = pwd.getBytes("ISO-8859-1");
                System.arraycopy(buf2, 0, wifiConfig.wpa_psk.sKeyInfo, 0, keyLen);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                byte[] buf2 = pwd.getBytes();
                System.arraycopy(buf2, 0, wifiConfig.wpa_psk.sKeyInfo, 0, keyLen);
            }
        } else {
            wifiConfig.wpa_psk.dwKeyLength = 0;
            Arrays.fill(wifiConfig.wpa_psk.sKeyInfo, (byte) 0);
        }

        applyWifiConfig();
    }

    public final void findViews() {
        nameEditText = (EditText) findViewById(R.id.name_et);
        passwordEditText = (EditText) findViewById(R.id.password_et);
    }

    /**
     * Closes the screen when the extras lack a device_serial or the device is unknown. finish()
     * only schedules closing, so the SDK instance, handler and wait dialog are still created
     * below.
     */
    public final void initData() {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String deviceSerial = null;

        if (bundle != null) {
            deviceSerial = bundle.getString("device_serial");
            if (TextUtils.isEmpty(deviceSerial)) {
                finish();
            } else {
                deviceInfo = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
                if (deviceInfo == null) {
                    finish();
                }
            }
        } else {
            finish();
        }

        hcNetSdk = HCNetSDK.getInstance();
        messageHandler = new MessageHandler(DeviceOtherWifiListActivity.this);
        waitDialog = new WaitDialog(DeviceOtherWifiListActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(true);
    }

    /**
     * Static join point descriptions for onCreate and onClick, built once in initJoinPoints and
     * passed to Factory.makeJP on every call.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;


    // AspectJ 连接点静态信息
    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("DeviceOtherWifiListActivity.java", DeviceOtherWifiListActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.wificonfig.DeviceOtherWifiListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 75);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.wificonfig.DeviceOtherWifiListActivity", "android.view.View", "v", "", "void"), 188);
    }


    /**
     * Wraps the real creation work in a closure and hands it to YsDeviceInfoInterceptor;
     * runOnCreate executes when that closure is run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        try {
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new DeviceOtherWifiListActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // rethrow passes the interceptor's Throwable through unchanged. The throw keyword here
            // only satisfies the compiler, because rethrow never returns.
            throw rethrow(e);
        }
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The layout must be set before findViews looks up the edit texts, and initData runs after
     * both.
     */
    public static final void runOnCreate(DeviceOtherWifiListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.device_other_wifi_page);

        activity.findViews();
        activity.initData();
    }

    /**
     * Save submits the form. Cancel closes without calling setResult, so the caller receives
     * Android's default cancelled result.
     */
    public static final void runOnClick(DeviceOtherWifiListActivity activity, View v, JoinPoint joinPoint) {
        int viewId = v.getId();
        if (viewId == R.id.save_btn) {
            activity.submitWifiConfig();
        } else if (viewId == R.id.cancle_btn) {
            activity.finish();
        }
    }

    /**
     * Routes clicks through YsUserActionInterceptor with a closure that runs runOnClick.
     */
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceOtherWifiListActivity$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // 不包装地重新抛出拦截器抛出的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable propagate without being declared,
        // because T is inferred as an unchecked type at the call site.
        throw (T) thrown;
    }

}
