/*
 * Runs one Wi-Fi configuration attempt: it sends the entered SSID and password for a device, then
 * waits until a device with the expected serial number is reported. Next calls startConfig2, which
 * takes a multicast lock and sends from a pool thread, while a countdown timer calls inquiry on
 * each tick. Either onDeviceFound or the end of the timer stops sending and clears the configuring
 * flag. The worker thread and stopConfig both lock the fragment around wifiConfigManager. onStop
 * pauses a running attempt, and onStart resumes it while configuring is still set.
 */
package com.videogo.add;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hikvision.wifi.configuration.BaseUtil;
import com.hikvision.wifi.configuration.OneStepWifiConfigurationManager;
import com.videogo.main.RootFragment;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;

public class SmartConfigSadpFragment extends RootFragment
        implements ActivateManager.OnDeviceFoundListener {

    private static final String TAG = "smartConfigSadpFragment";

    public WifiManager.MulticastLock mMulticastLock;
    public String serialNo;

    @BindView(R.id.pwd_status_btn)
    public Button pwdStatusBtn;

    public Unbinder unbinder;
    public TextView tipsView;

    public TextView ssidView;
    public EditText passwordEdit;

    public SmartConfigSadpFragmentListener listener;
    public Button nextButton;
    /**
     * With ticks every 3 s over a 60 s timeout, inquiry runs about 20 times per attempt.
     */
    public long tickIntervalMillis = 3000;
    public long connectTimeoutMillis = 1000 * 60;

    public String ssid;
    public String password;


    public CountDownTimer countDownTimer;

    public OneStepWifiConfigurationManager wifiConfigManager;

    public interface EXTRA_KEY {
        String SERIALNO = "serialNo";
    }

    /**
     * The serial number goes into the fragment arguments, so it survives the fragment being
     * recreated; onActivityCreated copies it into serialNo.
     */
    public static SmartConfigSadpFragment newInstance(String serialNo) {
        SmartConfigSadpFragment fragment = new SmartConfigSadpFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY.SERIALNO, serialNo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.debugLog(TAG, "smarConfigSadpFragment onActivityCreated");
        // The host activity becomes the listener only if it implements the interface; otherwise
        // listener stays null and found devices are not passed on.
        if (getActivity() instanceof SmartConfigSadpFragmentListener) {
            setSmartConfigSadpFragmentListener((SmartConfigSadpFragmentListener) getActivity());
        }
        if (getArguments() != null) {
            serialNo = getArguments().getString(EXTRA_KEY.SERIALNO);
        }
        // The timer is created only here. onStop only cancels it, so handleNextClick can
        // start it again.
        countDownTimer = new CountDownTimer(connectTimeoutMillis, tickIntervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.debugLog(TAG, "CountDownTimer onTick()");
                // Each tick repeats the inquiry for as long as the attempt lasts.
                ActivateManager.getInstance().inquiry();
            }

            @Override
            public void onFinish() {
                LogUtil.debugLog(TAG, "CountDownTimer onFinish()");
                // A timeout ends the attempt: clearing configuring stops onStart from resuming it,
                // and the fragment stops being the found listener before sending stops and the
                // lock is released.
                configuring = false;
                ActivateManager.getInstance().setOnDeviceFoundListener(null);
                stopConfig(false);
                if (!isActivityFinishing()) {
                    if (nextButton != null) {
                        // The button is changed on the UI thread; putting nextClickListener back
                        // lets the user start a new attempt.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                nextButton.setText(R.string.sadp_wifi_connect_fail_retry);
                                nextButton.setOnClickListener(nextClickListener);
                                nextButton.setEnabled(true);
                            }
                        });
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so no layout params from the container are
        // applied to the root view.
        View rootView = inflater.inflate(R.layout.fragment_smartconfig_sadp, null);
        // Binding must come before pwdStatusBtn.setSelected below, because ButterKnife is what
        // fills that field.
        unbinder = ButterKnife.bind(this, rootView);
        tipsView = rootView.findViewById(R.id.tips);
        SpannableString tipStr = new SpannableString(getResourcesEx().getString(R.string.device_unsupport_5g_wifi));
        // The link covers only the last four characters of the tip; for example, a 30-character
        // tip links characters 26 to 30, and tapping them opens the system Wi-Fi settings.
        tipStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResourcesEx().getColor(R.color.c_v5_blue));
            }
        }, tipStr.length() - 4, tipStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpan.
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        tipsView.setText(tipStr);
        ssidView = rootView.findViewById(R.id.tvSSID);
        passwordEdit = rootView.findViewById(R.id.edtPassword);
        nextButton = (Button) rootView.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(nextClickListener);
        LogUtil.debugLog(TAG, "smarConfigSadpFragment onCreateView");
        // Selected means the password is shown as plain text; onViewClicked switches between the
        // two states.
        pwdStatusBtn.setSelected(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, including the click handler on
        // pwd_status_btn.
        unbinder.unbind();
    }


    @Override
    public void onDeviceFound(String ip, boolean isActivated) {
        LogUtil.debugLog(TAG, "isActivated " + isActivated + ",serino:" + ip);
        // only react to the device with the expected serial number
        if (ip.contains(serialNo)) {
            // On a match, this stops being the listener, clears configuring and cancels the timer
            // so onFinish cannot later show the retry state. It then stops sending before telling
            // the activity.
            ActivateManager.getInstance().setOnDeviceFoundListener(null);
            configuring = false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            stopConfig(false);
            if (listener != null) {
                listener.onDeviceFoundByWIFI(ip, isActivated);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 3: connected via Wi-Fi
        if (NetworkUtil.getConnectionType(getActivity())
                != 3) {
            ssidView.setText(R.string.unknow_ssid);
        } else {
            ssidView.setText(BaseUtil.getWifiSSID(getActivity()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof SmartConfigSadpFragmentListener) {
            setSmartConfigSadpFragmentListener((SmartConfigSadpFragmentListener) getActivity());
        }
        // an attempt that onStop stopped goes on
        if (configuring) {
            // The attempt restarts from the views: SSID and password are read again and a new lock
            // is taken, because onStop released the old lock and dropped the manager.
            startConfig2();
            ActivateManager.getInstance().setOnDeviceFoundListener(this);
            // start begins the full 60 s countdown again, not the time that was left.
            countDownTimer.start();
        }
    }

    @Override
    public void onStop() {
        LogUtil.debugLog(TAG, "smarConfigSadpFragment onStop");
        // configuring is left set on purpose, so onStart can resume the attempt; the listener
        // stays null until onStart sets it again.
        stopConfig(false);
        setSmartConfigSadpFragmentListener(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }

    @OnClick(R.id.pwd_status_btn)
    public void onViewClicked() {
        if (pwdStatusBtn.isSelected()) {
            pwdStatusBtn.setSelected(false);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            pwdStatusBtn.setSelected(true);
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Keeps the cursor at the end after the transformation changes.
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    public interface SmartConfigSadpFragmentListener {
        void onDeviceFoundByWIFI(String ip, boolean isActivated);

        void onDeviceNotFoundByWIFI();
    }

    public void setSmartConfigSadpFragmentListener(SmartConfigSadpFragmentListener listener) {
        this.listener = listener;
    }

    /** An attempt runs (from Next until the device is found or the timer ends). */
    public boolean configuring;

    public final void startConfig2() {
        // The flag is set before the worker is queued, so onStart treats the attempt as active
        // even before anything has been sent.
        configuring = true;
        WifiManager wifiManager = (WifiManager)
                getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Each call creates a new lock. Because it is reference counted, each acquire needs a
        // matching release, and stopConfig releases the current lock once while it is held.
        mMulticastLock = wifiManager.createMulticastLock("videogo_multicate_lock");
        mMulticastLock.setReferenceCounted(true);
        mMulticastLock.acquire();

        // SSID and password are read on the UI thread into fields that the worker uses, so edits
        // made after Next do not change this send.
        ssid = ssidView.getText().toString();
        password = passwordEdit.getText().toString();

        ThreadManager.getLongPool().execute(new Runnable() {

            @Override
            public void run() {
                int status;
                // This block shares the fragment lock with stopConfig, so the manager is not built
                // or started while stopConfig is stopping and clearing it. A manager that
                // stopConfig cleared is built again here on the next attempt.
                synchronized (SmartConfigSadpFragment.this) {
                    if (wifiConfigManager == null) {
                        maskIpAddress = BaseUtil.getMaskIpAddress(getActivity().getApplicationContext());
                        wifiConfigManager
                                = new OneStepWifiConfigurationManager(
                                getActivity(), maskIpAddress);
                    }
                    // A return of 2 is logged as a successful send; any other value is logged as a
                    // failure.
                    status = wifiConfigManager.startConfig(ssid, password,
                            5, 200, 0, 10, 20, 10, 20, 200, 1000, 200, 1000);
                }

                if (status == 2) {
                    LogUtil.debugLog(TAG, "发送udp成功...wifiSSID=" + ssid);
                } else {
                    LogUtil.debugLog(TAG, "发送udp失败...");
                }
            }
        });

    }

    /**
     * 配置下一步
     */
    public View.OnClickListener nextClickListener
            = new SmartConfigSadpFragment$1(this);

    /**
     * isStopBonjour is not read. The manager is stopped and dropped, so the next startConfig2
     * builds a new one with a fresh mask address. The lock is released only if it is still held.
     */
    public final synchronized void stopConfig(boolean isStopBonjour) {
        if (wifiConfigManager != null) {
            wifiConfigManager.stopConfig();
            wifiConfigManager = null;
            LogUtil.debugLog(TAG, "stopConfigAndBonjour is invoked...");
        }
        if (mMulticastLock != null && mMulticastLock.isHeld()) {
            mMulticastLock.release();
        }
    }

    public String maskIpAddress;//ip

    // Static accessors used by the click listener class
    public static Button getNextButton(SmartConfigSadpFragment fragment) {
        return fragment.nextButton;
    }

    public static void startConfigFor(SmartConfigSadpFragment fragment) {
        fragment.startConfig2();
    }

    public static CountDownTimer getCountDownTimer(SmartConfigSadpFragment fragment) {
        return fragment.countDownTimer;
    }

    public static View.OnClickListener getNextClickListener(SmartConfigSadpFragment fragment) {
        return fragment.nextClickListener;
    }

    public static OneStepWifiConfigurationManager getWifiConfigManager(SmartConfigSadpFragment fragment) {
        return fragment.wifiConfigManager;
    }

    public static String getMaskIpAddress(SmartConfigSadpFragment fragment) {
        return fragment.maskIpAddress;
    }

    public static String getSsid(SmartConfigSadpFragment fragment) {
        return fragment.ssid;
    }

    public static String getPassword(SmartConfigSadpFragment fragment) {
        return fragment.password;
    }

    public static void stopConfigFor(SmartConfigSadpFragment fragment, boolean isStopBonjour) {
        fragment.stopConfig(isStopBonjour);
    }

    /**
     * Returns the value it stores, so the call can be used inside an assignment expression.
     */
    public static OneStepWifiConfigurationManager setWifiConfigManager(SmartConfigSadpFragment fragment,
                                                                       OneStepWifiConfigurationManager manager) {
        fragment.wifiConfigManager = manager;
        return manager;
    }

    public static String setMaskIpAddress(SmartConfigSadpFragment fragment, String mask) {
        fragment.maskIpAddress = mask;
        return mask;
    }
}
