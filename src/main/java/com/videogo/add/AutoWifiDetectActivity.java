/*
 * Measures Wi-Fi quality on a screen that first checks the active network is Wi-Fi, warns about
 * the 5 GHz band, and picks a signal-strength icon from RSSI. A run starts two background tasks
 * against the address resolved from a configured domain: a throughput test and a three-round ping,
 * each updating its text as interim values arrive. The shared detectFinished flag lets whichever
 * task posts second draw the good, common or bad verdict from delay and raw speed thresholds.
 * Exceptions, connect failures, cancellation or a 30-second handler timeout switch to a restart
 * view instead. onCreate and onClick are routed through AspectJ interceptors, with closures
 * carrying the real bodies.
 */
package com.videogo.add;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblatix.utils.NetUtil;
import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.common.HikAsyncTask;
import com.videogo.common.HikHandler;
import com.videogo.constant.UrlManager;
import com.videogo.main.RootActivity;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * WiFi自动检测页面
 * 
 */
public class AutoWifiDetectActivity extends RootActivity implements View.OnClickListener {

    private static final String TAG = "AutoWifiDetectActivity";

    private RelativeLayout wifiQualityArea;
    private ImageView detectImage;
    private ImageView wifiQualityImg;
    private ImageView detectImageTesting;//锁定的检测圈动画 
    private TextView wifiQualityText;
    private TextView wifiQualityTitle;
    private TextView wifiQualityContent;
    private TextView adviceTitle;
    private RelativeLayout wifiBadAdvice;
    private TextView buyLinkText;
    private TextView detectPlaceText;
    private Button detectButton;
    private Button retryDetectButton;
    private Button normalDetectButton;
    private Button finishDetectButton;
    private ScrollView badNormalArea;
    private TextView testingText;
    private TextView delayText;
    private TextView speedText;
    private ImageView connectErrorImage;
    private TextView connectErrorText;
    private RelativeLayout autoLayout;
    private boolean detectFinished;//是否测试完成,网速和延时都测完才能给评判结果

    /**
     * Last measured raw values, read by showQualityResult; speed stays in its raw unit here and is
     * converted only for display.
     */
    private int delay;
    private int speed;
    /**
     * Replaced by fresh instances on every startDetection; the timeout and each task's failure
     * path cancel whichever instances these fields hold at that moment.
     */
    private AutoSpeedDetectTask speedDetectTask;
    private AutoDelayDetectTask delayDetectTask;

    private Handler handler;
    private ObjectAnimator rotationAnimator;//旋转动画

    private final static String wifiDetectDomain = UrlManager.PATH_WIFI_DETECT_DOMAIN;//Wifi检测的地址

    private final static String wifiRepeaterBuyLink = UrlManager.PATH_WIFI_DETECT_REPEATER_BUY_LINK;//购买网络加强器的链接

    // 检测30秒内未完成时，提示重新检测
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Acts only while no verdict is shown. Cancelling both keeps a late
            // result from replacing the restart view.
            if (wifiQualityArea.getVisibility() != View.VISIBLE) {
                showRestartView();
                stopRotation();
                delayDetectTask.cancel(true);
                speedDetectTask.cancel(true);
            }
        }
    };

    // 旋转圈动画
    private void startRotation() {
        detectImageTesting.setVisibility(View.VISIBLE);
        // A new animator is built for each run: one full turn every 2000 ms, repeating without end
        // until stopRotation calls end().
        rotationAnimator = ObjectAnimator.ofFloat(detectImageTesting, "rotation", 0f, 360f);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.start();
    }

    // 停止旋转圈动画
    private void stopRotation() {
        rotationAnimator.end();
    }

    /**
     * Failure state: hides the progress widgets and offers detectButton, relabelled as restart,
     * beside the connection-error image and text. Removing the pending timeout keeps it from
     * firing a second restart after a failure is already shown.
     */
    private void showRestartView() {
        detectImageTesting.setVisibility(View.GONE);
        detectImage.setVisibility(View.GONE);
        autoLayout.setVisibility(View.GONE);
        testingText.setVisibility(View.GONE);
        detectButton.setVisibility(View.VISIBLE);
        detectButton.setText(R.string.test_restart);
        connectErrorImage.setVisibility(View.VISIBLE);
        connectErrorText.setVisibility(View.VISIBLE);
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * 自动检测网速速度类
     */
    class AutoSpeedDetectTask extends HikAsyncTask<Void, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            // Hides the initial prompt and the detect, retry and normal buttons, which start a run
            // or close the screen, then shows the live readings.
            detectPlaceText.setVisibility(View.GONE);
            detectButton.setVisibility(View.GONE);
            retryDetectButton.setVisibility(View.GONE);
            normalDetectButton.setVisibility(View.GONE);
            testingText.setVisibility(View.VISIBLE);
            autoLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                // The test host is resolved once per run; a failure here throws into the catch
                // below, which ends the run with null.
                String ip = ConnectionDetector.getInetAddress(wifiDetectDomain);
                // A one-slot array lets the anonymous listener write the result back. It stays 0
                // if neither onFinish nor onConnectFail has run by the time startSeedTest returns.
                final int[] finish = new int[1];
                NetUtil task = new NetUtil(ip, 5001);
                task.startSeedTest(15, new NetUtil.onSpeedListener() {
                    @Override
                    public void onSpeed(int speed, int persent) {
                        LogUtil.d(TAG, "OnSpeedDetect");
                        // Progress arrives as raw speed followed by percent; onProgressUpdate uses
                        // only the first value.
                        publishProgress(speed, persent);
                    }

                    @Override
                    public void onFinish(int speed) {
                        LogUtil.d(TAG, "SpeedDetectOnFinish");
                        finish[0] = speed;
                    }

                    @Override
                    public void onConnectFail() {
                        LogUtil.d(TAG, "SpeedDetectError");
                        // Cancels both tasks and stores -100, a sentinel below any real speed that
                        // onPostExecute catches with its < -99 test.
                        cancel(true);
                        delayDetectTask.cancel(true);
                        finish[0] = -100;
                    }
                });
                return finish[0];
            } catch (Exception e) {
                LogUtil.d(TAG, "SpeedDetectException");
                e.printStackTrace();
                // Both tasks are cancelled and null is returned, which onPostExecute treats as a
                // failed run.
                this.cancel(true);
                delayDetectTask.cancel(true);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // null comes from the exception path, and the -100 sentinel from onConnectFail fails
            // the next check; both end in the restart view.
            if (result == null) {
                showRestartView();
                stopRotation();
                return;
            }
            // speed is stored before the verdict check so that showQualityResult sees this run's
            // value.
            AutoWifiDetectActivity.this.speed = result;
            if (AutoWifiDetectActivity.this.speed < -99) {
                showRestartView();
                stopRotation();
                return;
            }
            // True only if the delay task already posted. The first finisher just records its
            // value and sets the flag at the end, so the verdict is drawn by whichever task
            // finishes second.
            if (detectFinished) {
                stopRotation();
                showQualityResult();
            }

            // Display uses the clamped value: results at the 2 cap get a '>' prefix and those at
            // the 0.01 floor a '<'; e.g. raw 512 shows >2.00 and raw 0 shows <0.01.
            double speed = convertSpeed(result);
            if (speed == 2) {
                speedText.setText(">" + String.format("%.2f", speed));
            } else if (speed == 0.01) {
                speedText.setText("<" + String.format("%.2f", speed));
            } else {
                speedText.setText(String.format("%.2f", speed));
            }

            detectFinished = true;
        }

        @Override
        protected void onCancelled() {
            // Shows the restart view on cancellation from any source: the timeout, either task's
            // failure path, or onConnectFail inside this task.
            if (isCancelled()) {
                LogUtil.d(TAG, "Cancel Speed Detect");
                showRestartView();
                stopRotation();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... params) {
            // Each interim speed gets the same clamping and prefix rules as the final result.
            double speed = convertSpeed(params[0]);

            if (speed == 2) {
                speedText.setText(">" + String.format("%.2f", speed));
            } else if (speed == 0.01) {
                speedText.setText("<" + String.format("%.2f", speed));
            } else {
                speedText.setText(String.format("%.2f", speed));
            }
        }
    }

    /**
     * 网络延时探测类
     */
    class AutoDelayDetectTask extends HikAsyncTask<Void, Integer, Integer> {

        /**
         * All layout switching for a run is done by the speed task's onPreExecute.
         */
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                int delay = 0;
                LogUtil.d(TAG, "Delay Detect Start: " + System.currentTimeMillis());
                String ip = ConnectionDetector.getInetAddress(wifiDetectDomain);

                NetUtil pingUtil = new NetUtil(ip, 5001);
                // Three rounds of five pings each; every round's average is added to the total and
                // shown at once as the interim delay.
                for (int i = 0; i < 3; i++) {
                    LogUtil.d(TAG, "Delay Detect Start: " + i + " : " + System.currentTimeMillis());
                    int count = 5;
                    NetUtil.NetStatus status = pingUtil.ping(count);
                    // The compound assignment casts each new total back to int, whatever type avg
                    // has.
                    delay += status.avg;
                    publishProgress((int) status.avg);
                    LogUtil.d(TAG, "Delay Detect End: " + i + " : " + System.currentTimeMillis());
                }
                LogUtil.d(TAG, "Delay Detect End: " + System.currentTimeMillis());
                // Integer mean of the three rounds, rounded down: rounds of 40, 50 and 62 give 152
                // / 3 = 50.
                return delay / 3;
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, host resolution included, yields null, which onPostExecute turns
                // into the restart view.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (result == null) {
                showRestartView();
                stopRotation();
                // A delay failure also stops the speed test, since no verdict can be given without
                // both values.
                speedDetectTask.cancel(true);
                return;
            }
            // Stored before the flag check so that, when the speed task finished first,
            // showQualityResult reads this run's delay.
            delay = result;
            if (detectFinished) {
                stopRotation();
                showQualityResult();
            }
            LogUtil.d(TAG, "Delay Detect Post: " + result);
            delayText.setText(String.valueOf(result));

            detectFinished = true;
        }

        @Override
        protected void onCancelled() {
            // Unlike the speed task, this only logs and leaves the view unchanged.
            if (isCancelled()) {
                LogUtil.d(TAG, "Cancel Delay Detect");
            }
        }

        @Override
        protected void onProgressUpdate(Integer... params) {
            LogUtil.d(TAG, "Delay Progress Detect: " + params[0]);
            delayText.setText(String.valueOf(params[0]));
        }
    }

    private void initTitleBar() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.detect_title_bar);
        mTitleBar.setTitle(R.string.wifi_detect_title);
        // The back button uses the woven listener class, whose body calls onBackPressed.
        mTitleBar.addBackButton(new AutoWifiDetectActivity$2(this));
    }

    // 开始WIFI质量检测
    private void startDetection() {
        // Without Wi-Fi only the dialog is shown and no state changes; its confirm button leaves
        // the screen.
        if (!isWifiConnected(AutoWifiDetectActivity.this)) {
            showConnectWifiDialog();
            return;
        }
        detectImageTesting.setVisibility(View.VISIBLE);
        startRotation();
        // Any timeout left from an earlier run is removed first, so a single 30-second deadline is
        // pending.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, 30000L);
        delay = 0;
        speed = 0;
        // The reset matters on retry. If the flag were left true from the last run, the first task
        // to finish would draw a verdict with the other value still 0.
        detectFinished = false;
        wifiQualityArea.setVisibility(View.GONE);
        badNormalArea.setVisibility(View.GONE);
        wifiQualityImg.setVisibility(View.GONE);
        wifiQualityText.setVisibility(View.GONE);
        wifiBadAdvice.setVisibility(View.GONE);
        detectButton.setVisibility(View.GONE);
        retryDetectButton.setVisibility(View.GONE);
        normalDetectButton.setVisibility(View.GONE);
        connectErrorImage.setVisibility(View.GONE);
        connectErrorText.setVisibility(View.GONE);
        detectImage.setVisibility(View.VISIBLE);
        autoLayout.setVisibility(View.VISIBLE);
        testingText.setVisibility(View.VISIBLE);
        speedText.setText("0");
        delayText.setText("0");

        // New task objects for each run. The fields are reassigned before execute so that
        // cross-cancellation and the timeout target this run's tasks.
        speedDetectTask = new AutoSpeedDetectTask();
        delayDetectTask = new AutoDelayDetectTask();
        speedDetectTask.execute();
        delayDetectTask.execute();
    }

    // 展示网络质量
    private void showQualityResult() {
        //如果网络延时小于100
        if (delay < 100 && speed > 100) {
            // Good means delay under 100 and raw speed over 100. Raw speed of exactly 100 fails
            // here and falls to the common branch when delay is at most 300; e.g. delay 50 with
            // speed 100 is common.
            detectImageTesting.setVisibility(View.GONE);
            detectImage.setVisibility(View.GONE);
            autoLayout.setVisibility(View.GONE);
            testingText.setVisibility(View.GONE);
            finishDetectButton.setVisibility(View.VISIBLE);
            wifiQualityArea.setVisibility(View.VISIBLE);
            badNormalArea.setVisibility(View.VISIBLE);
            wifiQualityImg.setVisibility(View.VISIBLE);
            wifiQualityText.setVisibility(View.VISIBLE);
            wifiQualityTitle.setText(R.string.wifi_good);
            wifiQualityTitle.setTextColor(getResources().getColor(R.color.c13));

            double speedd = convertSpeed(speed);
            // The good-Wi-Fi content string is used only when speed hit the 2 cap; e.g. raw 300
            // gives 2.34, clamped to 2.
            if (speedd == 2) {
                wifiQualityContent.setText(getString(R.string.wifi_content_good_wifi_good, delay, String.format("%.2f", speedd)));
            } else {
                wifiQualityContent.setText(getString(R.string.wifi_content_good, delay, String.format("%.2f", speedd)));
            }

            wifiQualityImg.setImageResource(R.drawable.image_wifi_good);
            wifiQualityText.setText(R.string.place_proper);
        } else if (delay <= 300 && speed >= 100) {
            // 如果延时在100-300
            double speedd = convertSpeed(speed);
            // Common means delay up to 300 inclusive with raw speed at least 100 that missed the
            // good branch; e.g. delay 250 with speed 400.
            detectImageTesting.setVisibility(View.GONE);
            detectImage.setVisibility(View.GONE);
            autoLayout.setVisibility(View.GONE);
            testingText.setVisibility(View.GONE);
            normalDetectButton.setVisibility(View.VISIBLE);
            wifiQualityArea.setVisibility(View.VISIBLE);
            badNormalArea.setVisibility(View.VISIBLE);
            wifiQualityImg.setVisibility(View.VISIBLE);
            wifiQualityText.setVisibility(View.VISIBLE);
            wifiQualityTitle.setText(R.string.wifi_common);
            wifiQualityTitle.setTextColor(getResources().getColor(R.color.c13));
            if (speedd == 0.01) {
                wifiQualityContent.setText(getString(R.string.wifi_content_common_wifi_bad, delay, String.format("%.2f", speedd)));
            } else if (speedd == 2) {
                wifiQualityContent.setText(getString(R.string.wifi_content_common_Wifi_good, delay, String.format("%.2f", speedd)));
            } else {
                wifiQualityContent.setText(getString(R.string.wifi_content_common, delay, String.format("%.2f", speedd)));
            }
            wifiQualityImg.setImageResource(R.drawable.image_wifi_commonly);
            wifiQualityText.setText(R.string.place_common_proper);
            wifiBadAdvice.setVisibility(View.VISIBLE);
            adviceTitle.setText(R.string.advice_title_common);

        } else {
            //如果网络延时大于300或网速不足
            double speedd = convertSpeed(speed);
            // Bad covers everything else, that is delay over 300 or raw speed under 100; e.g.
            // delay 80 with speed 60.
            detectImageTesting.setVisibility(View.GONE);
            detectImage.setVisibility(View.GONE);
            autoLayout.setVisibility(View.GONE);
            testingText.setVisibility(View.GONE);
            retryDetectButton.setVisibility(View.VISIBLE);
            wifiQualityArea.setVisibility(View.VISIBLE);
            badNormalArea.setVisibility(View.VISIBLE);
            wifiQualityImg.setVisibility(View.VISIBLE);
            wifiQualityText.setVisibility(View.VISIBLE);
            wifiQualityTitle.setText(R.string.wifi_bad);
            wifiQualityTitle.setTextColor(getResources().getColor(R.color.c12));
            if (speedd == 0.01) {
                wifiQualityContent.setText(getString(R.string.wifi_content_bad_wifi_bad, delay, String.format("%.2f", speedd)));
            } else {
                wifiQualityContent.setText(getString(R.string.wifi_content_bad, delay, String.format("%.2f", speedd)));
            }
            wifiQualityImg.setImageResource(R.drawable.image_wifi_bad);
            wifiQualityText.setText(R.string.place_improper);
            wifiBadAdvice.setVisibility(View.VISIBLE);
        }
        // The verdict ends the run, so the pending timeout is dropped. The timeout also checks
        // wifiQualityArea, which every branch above makes visible.
        handler.removeCallbacks(timeoutRunnable);
    }

    private void findViews() {
        detectImage = (ImageView) findViewById(R.id.detect_image);
        detectButton = (Button) findViewById(R.id.detect_button);
        retryDetectButton = (Button) findViewById(R.id.retry_detect_button);
        normalDetectButton = (Button) findViewById(R.id.normal_detect_button);
        detectPlaceText = (TextView) findViewById(R.id.detect_place_text);
        testingText = (TextView) findViewById(R.id.testing_text);
        connectErrorImage = (ImageView) findViewById(R.id.connect_error_iv);
        connectErrorText = (TextView) findViewById(R.id.connect_error_text);
        autoLayout = (RelativeLayout) findViewById(R.id.auto_layout);
        delayText = (TextView) findViewById(R.id.delay_text);
        speedText = (TextView) findViewById(R.id.speed_text);
        wifiQualityArea = (RelativeLayout) findViewById(R.id.wifi_quality_area);
        wifiQualityImg = (ImageView) findViewById(R.id.wifi_quality_img);
        wifiQualityText = (TextView) findViewById(R.id.wifi_quality_text);
        wifiQualityTitle = (TextView) findViewById(R.id.wifi_quality_title);
        wifiQualityContent = (TextView) findViewById(R.id.wifi_quality_content);
        wifiBadAdvice = (RelativeLayout) findViewById(R.id.wifi_bad_advice);
        buyLinkText = (TextView) findViewById(R.id.buy_link_text);
        TextPaint tp = buyLinkText.getPaint();
        new Paint();
        // Adds underline to the existing paint flags.
        tp.setFlags(tp.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        finishDetectButton = (Button) findViewById(R.id.finish_detect_button);
        detectImageTesting = (ImageView) findViewById(R.id.detect_image_testing);
        adviceTitle = (TextView) findViewById(R.id.advice_title);
        badNormalArea = (ScrollView) findViewById(R.id.bad_normal_area);
        finishDetectButton.setOnClickListener(this);
        detectButton.setOnClickListener(this);
        retryDetectButton.setOnClickListener(this);
        normalDetectButton.setOnClickListener(this);
        buyLinkText.setOnClickListener(this);
        // Initial task objects make the fields non-null before the first run; startDetection
        // replaces them.
        speedDetectTask = new AutoSpeedDetectTask();
        delayDetectTask = new AutoDelayDetectTask();

    }

    // 初始化wifi强度图片
    private void initView() {
        // Only shows the dialog; the strength icon below is still set.
        if (!isWifiConnected(AutoWifiDetectActivity.this)) {
            showConnectWifiDialog();
        }
        if (isWifi5GConnected(AutoWifiDetectActivity.this)) {
            show5GHintDialog();
        }
        int rssi = getCurrentRssi(AutoWifiDetectActivity.this);
        LogUtil.d(TAG, "RSSI: " + rssi);
        // Signal bands: -65 dBm or stronger shows three bars, -74 to -66 shows two, and -75 or
        // weaker shows one; e.g. -70 shows two bars.
        if (rssi >= -65) {
            detectImage.setBackground(getResources().getDrawable(R.drawable.image_wi_fi_bg));
            detectImage.setImageResource(R.drawable.image_wifi_3);
        } else if (rssi < -65 && rssi > -75) {
            detectImage.setBackground(getResources().getDrawable(R.drawable.image_wi_fi_bg));
            detectImage.setImageResource(R.drawable.image_wifi_2);
        } else {
            detectImage.setBackground(getResources().getDrawable(R.drawable.image_wi_fi_bg));
            detectImage.setImageResource(R.drawable.image_wifi_1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the timeout keeps it from touching views after the screen is gone.
        handler.removeCallbacks(timeoutRunnable);
    }

    //获取wifi信号强度
    private int getCurrentRssi(Context context) {
        WifiManager my_wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = PrivacyMethod.getConnectionInfo(my_wifiManager);

        if (null != wifiinfo) {
            return PrivacyMethod.getRssi(wifiinfo);
        } else {
            // With no connection info -76 is returned, which lands in initView's weakest band.
            return -76;
        }
    }

    private double convertSpeed(int speed) {
        // Multiplies raw by 8, divides by 1024, rounds to two decimals, then clamps to the range
        // 0.01 to 2; e.g. 100 becomes 0.78125, then 0.78, and 400 becomes 3.125, then 2.
        double speedd = Math.round(speed * 8 / 1024.0 * 100) / 100.0;
        LogUtil.d(TAG, "convertSpeed: " + speedd);
        if (speedd > 2) {
            // Callers compare against exactly 2 and 0.01, the values these assignments produce, to
            // choose prefixes and content strings. An unclamped 2.00 (raw 256) matches as well.
            speedd = 2;
        } else if (speedd < 0.01) {
            speedd = 0.01;
        }
        return speedd;
    }

    /**
     * 判断是否连接的是5G频段
     */
    private boolean isWifi5GConnected(Context context) {
        WifiManager mWifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResults = PrivacyMethod.getScanResults(mWifi);
        // Scan results are matched by SSID against the current network. The first matching entry's
        // frequency decides, so when several access points share the SSID only that one is
        // checked.
        String wifiSsid = BaseUtil.getWifiSSID(AutoWifiDetectActivity.this);

        if (scanResults != null && scanResults.size() != 0) {
            for (ScanResult scanResult : scanResults) {
                if (scanResult.SSID == null) {
                    //如果SSID为空
                    continue;
                }
                if (scanResult.SSID.equals(wifiSsid)) {
                    LogUtil.d(TAG, "wifiSsid: " + wifiSsid);
                    return isFrequency5G(scanResult.frequency);
                }
            }
        }

        // No scan results, or no result with the current SSID, counts as not 5 GHz.
        return false;
    }

    /**
     * 当前连接的wifi是否是wifi信号
     */
    private boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Mobile data, or a network still connecting, both count as not connected.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()
                && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 更换wifi频段为5G时弹框提示
     */
    private void show5GHintDialog() {
        // Informational only; dismissing it leaves detection available.
        new EZDialog.Builder(this).setMessage(R.string.wifi_5g_hint)
                .setNeutralButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).create().show();
    }

    /**
     * 未连接wifi时弹框提示
     */
    private void showConnectWifiDialog() {
        // The dialog cannot be cancelled, so the only way out is confirm, which leaves the screen.
        new EZDialog.Builder(this).setMessage(R.string.connect_wifi_first)
                .setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        AutoWifiDetectActivity.this.onBackPressed();
                        AutoWifiDetectActivity.this.finish();
                    }
                }).setCancelable(false).create().show();
    }

    private boolean isFrequency5G(int frequency) {
        LogUtil.d(TAG, "frequency: " + frequency);
        // True for 4900 to 5900 MHz inclusive; e.g. 5180 is true and 2437 is false.
        return !(4900 > frequency || frequency > 5900);
    }

    //AspectJ 相关

    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join point descriptors for onCreate and onClick once, at class
     * initialization, before any woven call uses them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AutoWifiDetectActivity.java", AutoWifiDetectActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.AutoWifiDetectActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 94);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.AutoWifiDetectActivity", "android.view.View", "view", "", "void"), 277);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The onCreate body is wrapped in a closure and handed to the device-info
            // interceptor's hookOnActivityCreate; the setup in onCreate_aroundBody0 runs when that
            // closure runs.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor oreateAOP = YsDeviceInfoInterceptor.aspectOf();
            Object[] objArr = {this, savedInstanceState, makeJP};
            oreateAOP.hookOnActivityCreate(new AutoWifiDetectActivity$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onCreate_aroundBody0(AutoWifiDetectActivity autoWifiDetectActivity, Bundle bundle, JoinPoint joinPoint) {
        // Order matters: the layout must be set before findViews looks up views, and findViews
        // must run before initView sets the strength icon. handler is created last, so nothing
        // during setup may use it.
        autoWifiDetectActivity.super$onCreate(bundle);
        autoWifiDetectActivity.setContentView(R.layout.activity_wifi_detect);
        autoWifiDetectActivity.initTitleBar();
        autoWifiDetectActivity.findViews();
        autoWifiDetectActivity.initView();
        autoWifiDetectActivity.handler = new HikHandler(autoWifiDetectActivity);
    }

    @Override
    public void onClick(View view) {
        try {
            // Clicks follow the same pattern: the dispatch in onClick_aroundBody2 runs through a
            // closure handed to the user-action interceptor.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this, view);
            YsUserActionInterceptor oreateAOP = YsUserActionInterceptor.aspectOf();
            Object[] objArr = {this, view, makeJP};
            oreateAOP.hookOnClick(new AutoWifiDetectActivity$AjcClosure3(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClick_aroundBody2(AutoWifiDetectActivity autoWifiDetectActivity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // Detect and retry both start a new run; normal and finish both close the screen.
        if (id == R.id.detect_button) {
            autoWifiDetectActivity.startDetection();
        } else if (id == R.id.retry_detect_button) {
            autoWifiDetectActivity.startDetection();
        } else if (id == R.id.normal_detect_button) {
            autoWifiDetectActivity.finish();
        } else if (id == R.id.finish_detect_button) {
            autoWifiDetectActivity.finish();
        } else if (id == R.id.buy_link_text) {
            // The buy link logs a stat event before opening the repeater purchase page in the
            // common web activity.
            HikStat.onEvent(autoWifiDetectActivity, HikAction.ACTION_wifi_bad_buy_repeater_android);
            WebUtil.openUrlByCommonWebActivity(autoWifiDetectActivity, wifiRepeaterBuyLink);
        }
    }

    // 静态方法中无法直接调用super
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
